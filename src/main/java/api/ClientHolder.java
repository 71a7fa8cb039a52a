/*
 * Holds one ProfileRepository in the final field client, fixed once at construction.
 */
package api;

import app.repository.ProfileRepository;

public final class ClientHolder {
    public final ProfileRepository client;

    public ClientHolder(ProfileRepository profileRepository) {
        super();
        this.client = profileRepository;
    }
}
