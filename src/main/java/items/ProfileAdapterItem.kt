package items

import app.adapters.DiffComparable
import com.torribex.live.domain.models.ProfileItem

/** A found profile as a row of the tag suggestions: the same profile by uuid, the same content when equal. */
class ProfileAdapterItem(val profile: ProfileItem) : DiffComparable {

    override fun isSame(`object`: DiffComparable): Boolean =
        `object` is ProfileAdapterItem && `object`.profile.uuid == profile.uuid

    override fun isSameContent(`object`: DiffComparable): Boolean =
        `object` is ProfileAdapterItem && `object`.profile == profile
}
