/*
 * Wraps the terms-of-use text as a single string value.
 */
package com.torribex.live.domain.models

data class TermsOfUse(
    val terms: String
)
