/*
 * Single shared ViewState with no fields; equality is by identity.
 */
package app.stories2;

public final class EmptyState extends ViewState {
    public static final EmptyState instance = new EmptyState();
}
