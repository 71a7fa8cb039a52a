/*
 * Holds one shared instance created when the class loads, with no state or behaviour.
 */
package app.dispatch3;

public final class ExecutorHolder {
    public static final ExecutorHolder INSTANCE = new ExecutorHolder();
}
