/*
 * Holds the privacy policy text from a response and maps it to the domain PrivacyPolicy, passing
 * confidentiality through unchanged.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.DataMapper
import com.torribex.live.domain.models.PrivacyPolicy

data class PrivacyPolicyData(
    val confidentiality: String
) : DataMapper<PrivacyPolicy> {
    override fun toValue(): PrivacyPolicy {
        return PrivacyPolicy(confidentiality = confidentiality)
    }
}
