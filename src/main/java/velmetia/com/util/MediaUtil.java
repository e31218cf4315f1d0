/*
 * Plays the new-order sound from a raw resource, each call creating its own MediaPlayer that
 * releases itself once playback completes.
 */
package velmetia.com.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import net.shuoshi.app.R;

public final class MediaUtil {
    private static final String TAG = "MedialUtil";


    /**
     * 播放新订单提示音
     */
    public static void playMedia(Context context) {
        // MediaPlayer.create returns null when the sound can't be prepared; the resulting
        // exception is caught below and only logged.
        MediaPlayer mPlayer = MediaPlayer.create(context, R.raw.new_order);
        try {
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mPlayer.start();
        } catch (Exception e) {
            Log.e(TAG, "[playMedia] " + e.getMessage());
        }
    }
}
