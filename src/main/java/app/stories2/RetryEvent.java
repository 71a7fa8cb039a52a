/*
 * Single shared UiEvent with no fields; equality is by identity.
 */
package app.stories2;

public final class RetryEvent implements UiEvent {
    public static final RetryEvent instance = new RetryEvent();
}
