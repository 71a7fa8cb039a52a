/*
 * Pairs an ExoPlayer with an isFree flag that starts true; equals and hashCode both include the
 * flag.
 */
package app.media2;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerInfo {
    public final ExoPlayer player;
    public boolean isFree;

    public PlayerInfo(ExoPlayer player) {
        this.player = player;
        this.isFree = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerInfo)) {
            return false;
        }
        PlayerInfo playerInfo = (PlayerInfo) obj;
        return this.player.equals(playerInfo.player) && this.isFree == playerInfo.isFree;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.player.hashCode() * 31;
        // Since isFree is mutable and hashed, the hash changes when the flag flips: with player
        // hash h, true gives h * 31 + 1231 and false gives h * 31 + 1237.
        return Boolean.hashCode(this.isFree) + hashCode;
    }

    @Override
    public final String toString() {
        return "PlayerInfo(player=" + this.player + ", isFree=" + this.isFree + ')';
    }
}
