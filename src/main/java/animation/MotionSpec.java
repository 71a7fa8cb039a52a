/*
 * Turns an animator resource into per-property timing and value tables keyed by the ObjectAnimator
 * property name. fromTypedArray resolves an attribute to a resource id and hands it to
 * fromResource. fromResource inflates it and passes either a top-level AnimatorSet's direct
 * children or a lone animator to fromAnimators. fromAnimators builds one MotionTiming and one
 * PropertyValuesHolder array per animator. getTiming later reads a timing back by name.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class MotionSpec {
   /**
    * A later animator with the same property name replaces the earlier entry in both maps.
    */
   public final SimpleArrayMap timings = new SimpleArrayMap();
   public final SimpleArrayMap propertyValues = new SimpleArrayMap();

   /**
    * Returns null when the attribute is absent or resolves to resource id 0.
    */
   public static MotionSpec fromTypedArray(Context context, TypedArray attributes, int index) {
      if (attributes.hasValue(index)) {
         int resourceId = attributes.getResourceId(index, 0);
         if (resourceId != 0) {
            return fromResource(context, resourceId);
         }
      }

      return null;
   }

   public static MotionSpec fromResource(Context context, int resId) {
      try {
         Animator animator = AnimatorInflater.loadAnimator(context, resId);
         // getChildAnimations gives only the direct children, so a nested AnimatorSet fails the
         // ObjectAnimator check in fromAnimators, and the catch below turns that into null.
         if (animator instanceof AnimatorSet) {
            return fromAnimators(((AnimatorSet)animator).getChildAnimations());
         }

         if (animator != null) {
            ArrayList animators = new ArrayList();
            animators.add(animator);
            return fromAnimators(animators);
         }

         return null;
      } catch (Exception e) {
         Integer.toHexString(resId);
         return null;
      }
   }

   /**
    * An empty list gives an empty spec.
    */
   public static MotionSpec fromAnimators(ArrayList animators) {
      MotionSpec spec = new MotionSpec();
      int size = animators.size();

      for(int index = 0; index < size; ++index) {
         Animator animator = (Animator)animators.get(index);
         if (!(animator instanceof ObjectAnimator)) {
            throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
         }

         ObjectAnimator objectAnimator = (ObjectAnimator)animator;
         String propertyName = objectAnimator.getPropertyName();
         PropertyValuesHolder[] values = objectAnimator.getValues();
         spec.propertyValues.put(propertyName, values);
         propertyName = objectAnimator.getPropertyName();
         long delay = objectAnimator.getStartDelay();
         long duration = objectAnimator.getDuration();
         TimeInterpolator interpolator = objectAnimator.getInterpolator();
         // platform interpolators are swapped for the shared ones; a missing one falls back too
         if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
            // Accelerate maps to easeOut and Decelerate to easeInOut. AccelerateDecelerate or null
            // take the else branch to easeIn, and any other interpolator is kept as it is.
            if (interpolator instanceof AccelerateInterpolator) {
               interpolator = Interpolators.easeOut;
            } else if (interpolator instanceof DecelerateInterpolator) {
               interpolator = Interpolators.easeInOut;
            }
         } else {
            interpolator = Interpolators.easeIn;
         }

         MotionTiming timing = new MotionTiming();
         timing.repeatCount = 0;
         timing.repeatMode = 1;
         timing.delay = delay;
         timing.duration = duration;
         timing.interpolator = interpolator;
         // These replace the 0 and 1 written just above with the animator's own repeat settings.
         timing.repeatCount = objectAnimator.getRepeatCount();
         timing.repeatMode = objectAnimator.getRepeatMode();
         spec.timings.put(propertyName, timing);
      }

      return spec;
   }

   /**
    * Throws IllegalArgumentException when nothing is stored under name.
    */
   public final MotionTiming getTiming(String name) {
      SimpleArrayMap timings = this.timings;
      if (timings.getOrDefault(name, (Object)null) == null) {
         throw new IllegalArgumentException();
      } else {
         return (MotionTiming)timings.getOrDefault(name, (Object)null);
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MotionSpec)) {
         return false;
      } else {
         MotionSpec that = (MotionSpec)other;
         return this.timings.equals(that.timings);
      }
   }

   @Override
   public final int hashCode() {
      return this.timings.hashCode();
   }

   @Override
   public final String toString() {
      // The output is a leading newline, then the class name, '{', the identity hash in hex, '
      // timings: ', the map, and '}' with a trailing newline.
      StringBuilder builder = new StringBuilder("\n");
      builder.append(MotionSpec.class.getName());
      builder.append('{');
      builder.append(Integer.toHexString(System.identityHashCode(this)));
      builder.append(" timings: ");
      builder.append(this.timings);
      builder.append("}\n");
      return builder.toString();
   }
}
