package com.torribex.live.presentation.fragments.content.post.photo

import app.ui.binding.PostFormBinding

/*
 * The edit screen's names for PostFormBinding's views, each the view that the new photo post's
 * description screen (PostPhotoDescriptionFragment) gives the same role.
 */
val PostFormBinding.audioRecordView get() = audioRecordContainer
val PostFormBinding.descriptionEditText get() = contentEditText
val PostFormBinding.ltpvTagPicker get() = livesTagPickerView
val PostFormBinding.clNewPublication get() = containerLayout
val PostFormBinding.divAudioMessage get() = divider
val PostFormBinding.shareButton get() = supportButton
val PostFormBinding.friendsScrollView get() = fileList
val PostFormBinding.tagPeopleButton get() = tailButton
val PostFormBinding.tagProfilesListView get() = tagsSelectedList
val PostFormBinding.itvTagsField get() = inputTagsView
val PostFormBinding.tagsImageView get() = topImageView
val PostFormBinding.textCounterView get() = tvTail
val PostFormBinding.tvAddLink get() = tvSubtitle
val PostFormBinding.tvAudioHint get() = tvTitle
