/*
 * Creates two static singletons when the class loads: a DefaultPlatform instance and the
 * RandomProvider chosen below.
 */
package app.platform;

public abstract class Platform {
    public static final DefaultPlatform defaultInstance = new DefaultPlatform();

    public static final RandomProvider platformRandom;

    static {
        // API level below 34 uses the thread-local provider
        Integer num = uc.a_2.a;
        // A null uc.a_2.a also selects Dc.a_2.
        platformRandom = (num == null || num.intValue() >= 34) ? new Dc.a_2() : new ThreadLocalRandomProvider();
    }
}
