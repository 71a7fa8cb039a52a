/*
 * Single shared ViewState instance with no fields, compared by identity.
 */
package app.stories2;

public final class LoadingState extends ViewState {
    public static final LoadingState instance = new LoadingState();
}
