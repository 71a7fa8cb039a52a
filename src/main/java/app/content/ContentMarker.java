/*
 * Empty marker interface with no methods or state.
 */
package app.content;

public interface ContentMarker {}
