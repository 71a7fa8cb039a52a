/*
 * Scheduler task that wraps a plain Runnable together with its submission time and task context.
 * Running the task simply runs the wrapped block.
 */
package app.dispatch3;

import E1.L;

import Jc.D_2;

public final class RunnableTask extends SchedulerTask {

    public final Runnable block;

    public RunnableTask(final Runnable block, final long submissionTime, final L context) {
        super(submissionTime, context);
        this.block = block;
    }

    @Override
    public void run() {
        block.run();
    }

    @Override
    public String toString() {
        // The text lists the block's simple class name, D_2.n of the block, the submission time
        // and the task context.
        return "Task["+ block.getClass().getSimpleName() + "@" + D_2.n(block) + ", "+ submissionTime + ", " + taskContext + "]";
    }
}
