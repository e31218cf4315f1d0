/*
 * Android service that, once created, broadcasts an "action.updateUI" intent every second until it
 * is destroyed, reusing one Intent whose two extras are filled from a shared counter.
 */
package velmetia.com.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 更新订单提醒的服务
 */
public class ServiceUpdateOrderTip extends Service{
    private Timer timer;
    private TimerTask task;
    private int count;

    @Override
    public void onCreate() {
        super.onCreate();
         final Intent intent=new Intent();
        intent.setAction("action.updateUI");

        timer=new Timer();
        task=new TimerTask() {
            @Override
            public void run() {
                // Pre-increment then pre-decrement: when count is 0, orderTip gets 1 and
                // groupOrderTip gets 0, so count is back at its start after every tick.
                intent.putExtra("orderTip",++count);
                intent.putExtra("groupOrderTip",--count);
                sendBroadcast(intent);
            }
        };
        // The first run comes after 1000 ms, then again every 1000 ms.
        timer.schedule(task,1000,1000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer thread, so no broadcasts follow destruction.
        timer.cancel();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
