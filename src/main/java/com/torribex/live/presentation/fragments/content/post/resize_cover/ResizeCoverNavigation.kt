package com.torribex.live.presentation.fragments.content.post.resize_cover

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.cover.CoverDone
import cover.CoverCancelled

/**
 * The resize dialog's view-model events (ViewStateHandler's kind 19): cancelled closes it; done
 * hands the cover to the screen that opened it (request key "BaseResizeCoverDialog", key "cover")
 * and then closes it.
 */
internal fun BaseResizeCoverDialog<*, *>.navigateTo(navigation: Any) {
    if (navigation is CoverCancelled) {
        navigateUp()
    } else if (navigation is CoverDone) {
        setFragmentResult("BaseResizeCoverDialog", bundleOf("cover" to navigation.cover))
        navigateUp()
    }
}
