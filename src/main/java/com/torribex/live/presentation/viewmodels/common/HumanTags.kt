/*
 * Wraps a list of HumanTag so it can travel as one Serializable value.
 */
package com.torribex.live.presentation.viewmodels.common

import com.torribex.live.domain.models.HumanTag
import java.io.Serializable

data class HumanTags(
    val tags: List<HumanTag>
) : Serializable
