/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package app.registration;

public interface ArgumentsMarker {}
