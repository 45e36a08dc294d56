/*
 * Lets one thread wait for a value that another thread supplies later, using a one-count
 * CountDownLatch as the completion signal. Exactly one of done, fail or cancel brings the latch to
 * zero. The shared lock makes the first of them the only one whose result, throwable or cancelled
 * flag is stored. Both get methods block on the latch and then report, in order, the recorded
 * failure, the cancellation, or the value. isDone is true after any of the three paths.
 */
package tw.com.quarotor.android.myfuture;

import androidx.annotation.NonNull;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * CountDownLatch 的簡易
 * <pre>{@code
 * public static void main(String[]args) throws Exception {
 *     MyFuture<String> future = new MyFuture<>();
 *     //等待結果的執行緒
 *     new Thread(() -> {
 *         try {
 *             System.out.println("收到:" + future.get());
 *         } catch (Exception e) {
 *             e.printStackTrace();
 *         }
 *         System.out.println("執行緒結束");
 *     }).start();
 *     Thread.sleep(2000);
 *     //送回結果的執行緒
 *     new Thread(() -> {
 *         try {
 *             Thread.sleep(3000);
 *         } catch (Exception ignored) {
 *         }
 *         if (!future.isCancelled()) {
 *             future.done("我做很久的事完成了");
 *         }
 *     }).start();
 *     Thread.sleep(10000);
 *     future.cancel(true);//如果已完成就不會讓他取消
 * }
 * }</pre>
 *
 * @param <T> 結果型別
 */
public class MyFuture<T> implements Future<T> {
    /**
     * Result stored by done; returned by get only when neither throwable nor cancelled is set.
     */
    private T t;
    private Throwable throwable;
    /**
     * Held by done, fail and cancel so the isDone check and the countDown happen as one step;
     * without it two callers could both see count 1 and overwrite each other's outcome.
     */
    private final Object lock = new Object();
    private boolean cancelled = false;
    /**
     * Count 1 means pending and 0 means finished; the count is read by isDone and awaited by both
     * get methods.
     */
    private final CountDownLatch countDownLatch = new CountDownLatch(1);

    public MyFuture() {
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (lock) {
            // A future already completed by done or fail cannot be cancelled, e.g. cancel after
            // done("x") returns false and get still returns "x".
            if (isDone()) {
                return false;
            }
            cancelled = true;
            countDownLatch.countDown();
            // The latch has just reached zero and the cancel took effect.
            return true;
        }
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        // Returns once any completion path has counted down; the countDown/await pair makes the
        // fields written under the lock visible here.
        countDownLatch.await();
        // Failure is checked before cancellation, though only one of them can be set because the
        // first completion blocks the others.
        if (throwable != null) {
            throw new ExecutionException(throwable);
        }
        if (isCancelled()) {
            throw new CancellationException();
        }
        return t;
    }

    @Override
    public T get(long timeout, @NonNull TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // b is false when the wait ran out with the count still at 1.
        boolean b = countDownLatch.await(timeout, unit);
        if (throwable != null) {
            throw new ExecutionException(throwable);
        }
        if (!b) {
            throw new TimeoutException();
        }
        if (isCancelled()) {
            throw new CancellationException();
        }
        return t;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return countDownLatch.getCount() == 0;
    }

    public void done(T t) {
        synchronized (lock) {
            // Later calls are ignored, e.g. done("a") then done("b") leaves get returning "a".
            if (!isDone()) {
                this.t = t;
                countDownLatch.countDown();
            }
        }
    }

    public void fail(Throwable throwable) {
        synchronized (lock) {
            if (!isDone()) {
                this.throwable = throwable;
                countDownLatch.countDown();
            }
        }
    }

    /**
     * Completes with a null result, so get returns null instead of throwing.
     */
    public void done() {
        done(null);
    }
}
