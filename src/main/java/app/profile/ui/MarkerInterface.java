/*
 * Declares an empty interface with no methods; implementing it adds only a type.
 */
package app.profile.ui;

public interface MarkerInterface {}
