/*
 * Carries the terms-of-use text from a response as one string.
 */
package com.torribex.live.data.models.responses

data class TermsOfUseData(
    val terms: String
)
