/*
 * Data class holding one string, confidentiality, as its only property.
 */
package com.torribex.live.domain.models

data class PrivacyPolicy(
    val confidentiality: String
)
