package com.torribex.live.databinding

/** Another user's story day (ItemOtherEvvoDorBindingInflater): the OtherStoriesView row that OtherStoriesViewHolder takes. */
typealias ItemOtherEvvoDorBinding = app.ui.binding.OtherStoriesBinding
