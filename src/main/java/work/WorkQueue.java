package work;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs tasks in order on a fixed number of background threads. */
public final class WorkQueue extends ThreadPoolExecutor {
    public WorkQueue(int threads, boolean daemon) {
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), runnable -> {
            Thread thread = new Thread(runnable, "WorkQueue");
            thread.setDaemon(daemon);
            return thread;
        });
    }
}
