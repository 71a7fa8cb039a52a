package app.profile

import com.torribex.live.R

/** Sound of the posts list's videos; [iconRes] is the volume button's icon. */
enum class ProfileSelection(val iconRes: Int) {
    ON(R.drawable.ic_sound_on),
    OFF(R.drawable.ic_sound_off),
}
