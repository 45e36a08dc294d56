package tw.com.quarotor.module.liveview.utils;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One shared pool for the short background jobs of the live view module (device commands,
 * snapshots, playback requests). Jobs may block on the device, so idle threads are reused and new
 * ones are made when all are busy.
 */
public class ThreadPoolUtil {

    private static final ThreadPoolExecutor threadPoolExecutor =
            new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());

    public static ThreadPoolExecutor getThreadPoolExecutor() {
        return threadPoolExecutor;
    }
}
