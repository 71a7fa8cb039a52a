package com.torribex.live.domain.models

/**
 * What a recording is made for; the flips picker opens the video recorder for a flips.
 */
enum class FunctionalityType {
    FLIPS,
}
