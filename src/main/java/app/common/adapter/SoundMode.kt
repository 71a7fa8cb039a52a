package app.common.adapter

import com.torribex.live.R

/** The flips viewer's sound, shared by its rows: the player's volume and the icon that shows it. */
enum class SoundMode(val volume: Float, val iconRes: Int) {
    ON(1f, R.drawable.ic_sound_on),
    OFF(0f, R.drawable.ic_sound_off),
}
