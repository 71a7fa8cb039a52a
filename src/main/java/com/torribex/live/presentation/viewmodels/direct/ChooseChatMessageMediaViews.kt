package com.torribex.live.presentation.viewmodels.direct

import app.ui.binding.CardItemBinding

/*
 * The picker card's views (CardItemBinding) under the names ChooseChatMessageMediaFragment reads
 * them; the two spinners as ChoosePostContentFragment maps them.
 */
internal val CardItemBinding.spinerContentType get() = secondSpinner
internal val CardItemBinding.spinnerAlbums get() = firstSpinner
internal val CardItemBinding.btnClose get() = closeButton
internal val CardItemBinding.btnContinue get() = actionButton
internal val CardItemBinding.btnMultiselect get() = checkBox
internal val CardItemBinding.rvMediaList get() = recycler
internal val CardItemBinding.tvTitle get() = label
