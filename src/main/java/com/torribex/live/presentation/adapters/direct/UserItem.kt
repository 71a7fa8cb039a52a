package com.torribex.live.presentation.adapters.direct

import com.torribex.live.data.models.responses.ProfileData

/** One row of the accounts search: the user the server found. */
data class UserItem(val user: ProfileData)
