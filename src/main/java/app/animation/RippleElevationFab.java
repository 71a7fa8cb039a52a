/*
 * Gives a floating action button its background and elevation behavior by extending FabDelegate
 * with a RippleDrawable and a StateListAnimator. updateBackgroundDrawable builds a tinted shape,
 * layers it over a four-color border when the width is positive, and wraps the result in a
 * RippleDrawable that becomes mainDrawable. setRippleColor later recolors that ripple in place.
 * setElevations installs per-state elevation animators on the button, but only when the button's
 * current animator is the same object as the stateListAnimator field. getPadding defers to the
 * superclass, centers the button inside minSize, or returns no padding.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.Property;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.compat.ColorResolver;
import app.dispatch2.TaggedDelegate;
import app.ripple.RippleColorHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RippleElevationFab extends FabDelegate {
    /**
     * Holds the animator this class last installed on the button; setElevations compares it by
     * identity with the button's current animator to decide whether to rebuild.
     */
    public StateListAnimator stateListAnimator;

    public RippleElevationFab(@NonNull final FloatingActionButton fab, @NonNull final TaggedDelegate shadowDelegate) {
        super(fab, shadowDelegate);
    }

    @Override
    public final float getElevation() {
        // Reads the live view elevation rather than a stored value, because the state animators
        // change it.
        return fab.getElevation();
    }

    @Override
    public final void onPaddingRefresh() {
        updatePadding();
    }

    @Override
    public final boolean isPaddingRequired() {
        // Padding is needed when the owner's k flag is set, or when compat padding is on and the
        // button is smaller than minSize; getPadding tests the same two conditions in the same
        // order.
        return ((FloatingActionButton) shadowWrapper.owner).k || (compatPadding && fab.getSizeDimension() < minSize);
    }

    @Override
    public final void getPadding(@NonNull final Rect rect) {
        if (((FloatingActionButton) shadowWrapper.owner).k) {
            super.getPadding(rect);
        } else if (compatPadding && fab.getSizeDimension() < minSize) {
            // Splits the shortfall evenly on each side: with minSize 48 and size 40, each edge
            // gets 4; integer division drops an odd remainder, so size 39 also gives 4.
            final int padding = (minSize - fab.getSizeDimension()) / 2;
            rect.set(padding, padding, padding, padding);
        } else {
            // Zero insets overwrite whatever the caller's rect held.
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void onStateChanged(@NonNull final int[] states) {}

    @Override
    public final void setRippleColor(@Nullable final ColorStateList rippleColor) {
        // Recolors the existing ripple in place when updateBackgroundDrawable has built one;
        // otherwise the superclass handles the color.
        if (rippleDrawable instanceof RippleDrawable) {
            ((RippleDrawable) rippleDrawable).setColor(RippleColorHelper.toRippleColor(rippleColor));
        } else {
            super.setRippleColor(rippleColor);
        }
    }

    @Override
    public final void onCompatShadowChanged() {}

    @Override
    public final void onCompatShadowRemoved() {}

    @Override
    public final void updateBackgroundDrawable(@Nullable final ColorStateList color, @Nullable final PorterDuff.Mode mode, @Nullable final ColorStateList rippleColor, final int borderWidth) {
        // A fresh shape drawable is built on every call from shapeAppearance, which must already
        // be set or requireNonNull throws.
        shapeDrawable = new TintedShapeDrawable(Objects.requireNonNull(shapeAppearance));
        shapeDrawable.setTintList(color);
        // A null mode keeps the drawable's default tint mode.
        if (mode != null) {
            shapeDrawable.setTintMode(mode);
        }
        shapeDrawable.initializeElevationOverlay(fab.getContext());

        final Drawable wrapperDrawable;
        // A positive width layers the border under the shape; a width of zero or less skips the
        // border and clears borderDrawable.
        if (borderWidth > 0) {
            final Context context = fab.getContext();
            final FabBorderDrawable border = new FabBorderDrawable(Objects.requireNonNull(shapeAppearance));
            // Four theme colors feed the border's stroke colors; the resource identifiers are used
            // as given.
            final int inner1 = ColorResolver.getColor(context, 2131099772);
            final int inner2 = ColorResolver.getColor(context, 2131099771);
            final int outer1 = ColorResolver.getColor(context, 2131099769);
            final int outer2 = ColorResolver.getColor(context, 2131099770);
            border.firstStrokeColor = inner1;
            border.secondStrokeColor = inner2;
            border.thirdStrokeColor = outer1;
            border.fourthStrokeColor = outer2;
            final float width = borderWidth;
            // The stroke is the border width times 1.3333, so a width of 3 paints a stroke of
            // about 4; the shader is marked dirty so that it is rebuilt.
            if (border.borderWidth != width) {
                border.borderWidth = width;
                border.paint.setStrokeWidth(width * 1.3333F);
                border.shaderDirty = true;
                border.invalidateSelf();
            }
            if (color != null) {
                // Picks the color for the border's current drawable state and keeps the previous
                // color when the list has no match.
                border.currentBorderColor = color.getColorForState(border.getState(), border.currentBorderColor);
            }
            border.borderTint = color;
            border.shaderDirty = true;
            border.invalidateSelf();
            borderDrawable = border;
            // The border comes first in the layer list, so the shape is drawn over it.
            wrapperDrawable = new LayerDrawable(new Drawable[]{
                    Objects.requireNonNull(borderDrawable),
                    Objects.requireNonNull(shapeDrawable)
            });
        } else {
            borderDrawable = null;
            wrapperDrawable = shapeDrawable;
        }
        // With no mask drawable, the ripple is clipped to the wrapped content.
        rippleDrawable = new RippleDrawable(
                RippleColorHelper.toRippleColor(rippleColor),
                wrapperDrawable,
                null
        );
        // mainDrawable and rippleDrawable refer to the same ripple, which setRippleColor later
        // updates.
        mainDrawable = rippleDrawable;
    }

    @Override
    public final void setElevations(final float elevation, final float hoveredFocusedTranslationZ, final float pressedTranslationZ) {
        // Rebuilds only when the button still carries this class's animator, or both are null, so
        // an animator set on the button from elsewhere stays in place.
        if (fab.getStateListAnimator() == stateListAnimator) {
            final StateListAnimator stateListAnimator = new StateListAnimator();
            // A StateListAnimator uses the first entry that matches, so pressed wins over hover
            // and focus, and the enabled and empty entries act as fallbacks.
            stateListAnimator.addState(
                    FabDelegate.PRESSED_STATE_SET,
                    createElevationAnimatorSet(elevation, pressedTranslationZ)
            );
            stateListAnimator.addState(
                    FabDelegate.HOVERED_FOCUSED_STATE_SET,
                    createElevationAnimatorSet(elevation, hoveredFocusedTranslationZ)
            );
            stateListAnimator.addState(
                    FabDelegate.FOCUSED_STATE_SET,
                    createElevationAnimatorSet(elevation, hoveredFocusedTranslationZ)
            );
            stateListAnimator.addState(
                    FabDelegate.HOVERED_STATE_SET,
                    createElevationAnimatorSet(elevation, hoveredFocusedTranslationZ)
            );
            // In the resting enabled state, elevation jumps to its value and then translationZ
            // eases back to 0 over 100 ms, one after the other.
            final AnimatorSet animSet = new AnimatorSet();
            final List<Animator> set = new ArrayList<>();
            set.add(ObjectAnimator.ofFloat(fab, "elevation", elevation).setDuration(0));
            final Property<View, Float> TRANSLATION_Z = View.TRANSLATION_Z;
            set.add(ObjectAnimator.ofFloat(fab, TRANSLATION_Z, 0f).setDuration(100));
            animSet.playSequentially(set.toArray(new Animator[0]));
            animSet.setInterpolator(FabDelegate.ELEVATION_INTERPOLATOR);
            stateListAnimator.addState(FabDelegate.ENABLED_STATE_SET, animSet);
            // The empty state set covers a disabled button and drops both elevation and
            // translationZ to 0.
            stateListAnimator.addState(
                    FabDelegate.EMPTY_STATE_SET,
                    createElevationAnimatorSet(0f, 0f)
            );
            this.stateListAnimator = stateListAnimator;
            fab.setStateListAnimator(this.stateListAnimator);
        }
        // Padding is reapplied whenever isPaddingRequired holds, whether or not the animator was
        // rebuilt.
        if (isPaddingRequired()) {
            updatePadding();
        }
    }

    /**
     * Creates an AnimatorSet that sets the elevation at once and animates the translationZ of the view.
     */
    @NonNull
    public final AnimatorSet createElevationAnimatorSet(final float elevation, final float translationZ) {
        // Elevation has a 0 ms duration so it snaps, and play/with starts both animators together,
        // unlike the sequential enabled-state set.
        final AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.play(ObjectAnimator.ofFloat(fab, "elevation", elevation).setDuration(0))
                .with(ObjectAnimator.ofFloat(fab, View.TRANSLATION_Z, translationZ).setDuration(100));
        animatorSet.setInterpolator(FabDelegate.ELEVATION_INTERPOLATOR);

        return animatorSet;
    }
}
