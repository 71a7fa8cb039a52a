package com.torribex.live.presentation.fragments.content.post.video

import app.ui.binding.ComposerBinding

/*
 * The edit screen's names for ComposerBinding's views, each the view that the new video post's
 * description screen (PostVideoDescriptionFragment) gives the same role.
 */
val ComposerBinding.backButton get() = actionButton
val ComposerBinding.descriptionEditText get() = editText
val ComposerBinding.imageView get() = avatarImage
val ComposerBinding.ltpvTagPicker get() = tagPicker
val ComposerBinding.clNewPublication get() = contentLayout
val ComposerBinding.divAudioMessage get() = divider
val ComposerBinding.shareButton get() = primaryButton
val ComposerBinding.friendsScrollView get() = recyclerView
val ComposerBinding.tagPeopleButton get() = secondaryButton
val ComposerBinding.tagProfilesListView get() = tagProfilesList
val ComposerBinding.itvTagsField get() = inputTags
val ComposerBinding.tagsImageView get() = iconImage
val ComposerBinding.textCounterView get() = counterText
val ComposerBinding.tvAddLink get() = subtitleText
val ComposerBinding.tvAudioHint get() = hintText
