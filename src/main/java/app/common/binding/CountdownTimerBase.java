/*
 * Base for countdown timers that subclasses drive through onTick. start builds and starts one
 * CountdownTick from the stored remaining time and interval, and clears ready so later calls do
 * nothing; because start is synchronized, two threads cannot both pass the ready check.
 */
package app.common.binding;

public abstract class CountdownTimerBase {
    public final long interval;
    public boolean ready;
    public long remaining;
    public CountdownTick timer;

    public CountdownTimerBase(long interval) {
        this.ready = true;
        this.interval = interval;
        // A start value of Long.MAX_VALUE milliseconds makes the first countdown effectively
        // endless, and each tick then overwrites it.
        this.remaining = Long.MAX_VALUE;
    }

    public abstract void onTick();

    public final synchronized void start() {
        if (this.ready) {
            long remaining = this.remaining;
            this.timer = new CountdownTick(this, remaining, this.interval);
            this.timer.start();
            this.ready = false;
        }
    }
}
