package app.comments.actions;

/**
 * The guest comments screen's entry point on the component (Hilt_UnauthorizedCommentsFragment casts
 * the generated component to it before reading the app component's members). Declares no members.
 */
public interface CommentsNavDirections {}
