/*
 * Abstract root of the view states; it declares no members.
 */
package app.stories2;

public abstract class ViewState {
}
