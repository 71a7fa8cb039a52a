/*
 * Empty marker interface; it declares no methods and holds no state.
 */
package app.comments.actions;

public interface CommentsMarker {}
