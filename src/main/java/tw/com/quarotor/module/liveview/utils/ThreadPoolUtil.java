/*
 * Holds one static executor shared across the whole module.
 */
package tw.com.quarotor.module.liveview.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One shared pool for the short background jobs of the live view module (device commands,
 * snapshots, playback requests). The jobs only send requests to the library, which answers later,
 * so none waits for another: one worker runs them in the order they are handed in, and a pause,
 * seek and resume reach the device in that order.
 */
public class ThreadPoolUtil {

    /**
     * Exactly one thread with an unbounded queue, so submit never rejects work, but a blocking job
     * delays every job queued after it. The zero keep-alive has no effect, because core threads
     * are not timed out.
     */
    private static final ThreadPoolExecutor threadPoolExecutor =
            new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    public static ThreadPoolExecutor getThreadPoolExecutor() {
        return threadPoolExecutor;
    }
}
