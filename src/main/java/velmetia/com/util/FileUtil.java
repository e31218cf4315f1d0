package velmetia.com.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * File helpers for the pictures that products upload.
 */
public final class FileUtil {

    /**
     * Writes the bitmap as a JPEG to a new file in the app's temporary folder and returns it.
     */
    public static File getFile(Bitmap bitmap) throws IOException {
        File file = File.createTempFile("IMG_", ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file;
    }
}
