/*
 * Single-method interface that hands back an untyped Object on each provide call.
 */
package app.provider;

public interface ValueProvider {
    Object provide();
}
