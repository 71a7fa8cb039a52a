package com.torribex.live.presentation.viewmodels.content.post

import com.torribex.live.domain.models.ProfileItem

/**
 * What the profile picker (SearchFriendsViewModel) hands its screen: the profile picked for the
 * point (offsetX, offsetY) of the photo, as fractions of its width and height.
 */
class EditFriendsEvent(val item: ProfileItem, val offsetX: Float, val offsetY: Float)
