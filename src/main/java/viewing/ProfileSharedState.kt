package viewing

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the profile flips viewer keeps of the profile it pages: its uuid and its publications count,
 * kept in step with the stored profile.
 */
class ProfileSharedState {
    var profileUuid: String = ""
    val postsCount = MutableStateFlow(0L)
}
