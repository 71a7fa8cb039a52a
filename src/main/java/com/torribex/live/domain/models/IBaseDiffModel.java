package com.torribex.live.domain.models;

/**
 * Redeclaring equals forces no override, because Object already supplies one.
 */
public interface IBaseDiffModel<T> {
    @Override
    boolean equals(Object obj);

    T getId();
}
