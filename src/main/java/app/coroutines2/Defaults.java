/*
 * Holds one shared ProfileRepository built from three null arguments, plus a mutable static slot
 * for another instance.
 */
package app.coroutines2;

import app.data.dao.ProfileRepository;

public abstract class Defaults {
    public static final ProfileRepository EMPTY = new ProfileRepository(null, null,
            null);

    public static ProfileRepository mutableDefault;
}
