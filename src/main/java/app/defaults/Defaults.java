/*
 * Holds one shared PageLimit of 25, created once when the class loads.
 */
package app.defaults;

import app.paging.PageLimit;

public abstract class Defaults {
    public static final PageLimit defaultPageSize = new PageLimit(25);
}
