/*
 * One ThreadLocal class whose kind, fixed at construction, picks in initialValue what each thread
 * first receives: a Random, a ConcurrentLinkedQueue, false, 0L, a J_2, or a date formatter.
 */
package app.platform;

import hc.J_2;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ThreadLocalHolder extends ThreadLocal {
    public final int kind;

    public ThreadLocalHolder(int i) {
        this.kind = i;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        // Kinds 0 to 4 map to fixed values; every other int, negatives included, yields the
        // formatter.
        switch (this.kind) {
            case 0:
                return new Random();
            case 1:
                return new ConcurrentLinkedQueue();
            case 2:
                return Boolean.FALSE;
            case 3:
                return 0L;
            case 4:
                return new J_2();
            default:
                // Each thread needs its own SimpleDateFormat because that class is not
                // thread-safe; non-lenient parsing rejects out-of-range fields instead of rolling
                // them over.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(dd.b_2.e);
                return simpleDateFormat;
        }
    }
}
