/*
 * Base for scheduler work items: a Runnable that carries a submission time and a task context,
 * both public and mutable.
 */
package app.dispatch3;

import E1.L;

public abstract class SchedulerTask implements Runnable {

    public long submissionTime;

    public L taskContext;

    public SchedulerTask(long submissionTime, L taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
