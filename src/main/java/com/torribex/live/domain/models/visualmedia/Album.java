package com.torribex.live.domain.models.visualmedia;

/**
 * Common base for albums. T is the identifier type that each implementation chooses.
 */
public interface Album<T> {
    T getId();
}
