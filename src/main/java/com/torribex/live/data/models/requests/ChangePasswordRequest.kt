/*
 * Password change body: the old password travels with the new one.
 */
package com.torribex.live.data.models.requests

data class ChangePasswordRequest (val oldPassword: String, val newPassword: String)
