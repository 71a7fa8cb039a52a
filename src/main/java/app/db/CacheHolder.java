/*
 * Mutable holder for a single Database reference, null until assigned.
 */
package app.db;

public final class CacheHolder {
    public Database cache;
}
