/*
 * Runs each submitted task according to an integer kind fixed at construction: kind 0 posts it to
 * the handler from AsyncUtil.getHandler(), kinds 3 and 4 start a new Thread per task, and every
 * other kind, including unknown values, runs it at once on the calling thread.
 */
package app.async;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
    public final int kind;

    public DispatchExecutor(int kind) {
        this.kind = kind;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                AsyncUtil.getHandler().post(runnable);
                return;
            case 1:
                runnable.run();
                return;
            case 2:
                runnable.run();
                return;
            case 3:
                new Thread(runnable).start();
                return;
            case 4:
                new Thread(runnable).start();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
