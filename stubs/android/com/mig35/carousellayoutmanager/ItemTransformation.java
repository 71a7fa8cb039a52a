package com.mig35.carousellayoutmanager;

/**
 * Stand-in (stubs/) for the carousel layout manager library (com.mig35.carousellayoutmanager),
 * which the package registry does not serve: how one item is scaled and shifted after layout.
 */
public class ItemTransformation {

    final float scaleX;
    final float scaleY;
    final float translationX;
    final float translationY;

    public ItemTransformation(float scaleX, float scaleY, float translationX, float translationY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translationX = translationX;
        this.translationY = translationY;
    }
}
