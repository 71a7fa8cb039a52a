/*
 * Maps the terms response to a domain TermsOfUse; JvmName fixes the Java-facing class name.
 */
@file:JvmName("TermsOfUseDataKt")

package com.torribex.live.data.models.responses

import com.torribex.live.domain.models.TermsOfUse

fun TermsOfUseData.toValue() = TermsOfUse(terms)
