/*
 * Animatable Float property for a ViewGroup that keeps its value in a view tag and pushes that
 * value onto the alpha of each child present when it is set. CHILDREN_ALPHA is the shared instance
 * to animate.
 */
package animation;

import android.util.Property;
import android.view.ViewGroup;
import com.torribex.live.R;

public final class ChildrenAlphaProperty extends Property {
   public static final ChildrenAlphaProperty CHILDREN_ALPHA = new ChildrenAlphaProperty(Float.class, "childrenAlpha");

   public ChildrenAlphaProperty(Class type, String name) {
      super(type, name);
   }

   @Override
   public final Object get(Object object) {
      Float tag = (Float)((ViewGroup)object).getTag(R.id.tagChildrenAlpha);
      Object alpha;
      // A group whose tag was never set reads as 1.0.
      if (tag == null) {
         alpha = 1.0F;
      } else {
         alpha = tag;
      }

      return alpha;
   }

   @Override
   public final void set(Object object, Object value) {
      ViewGroup group = (ViewGroup)object;
      Float alphaValue = (Float)value;
      // Unboxing throws NullPointerException on a null value before the tag is written. Children
      // added after this call keep their own alpha.
      float alpha = alphaValue;
      group.setTag(R.id.tagChildrenAlpha, alphaValue);
      int childCount = group.getChildCount();

      for(int i = 0; i < childCount; ++i) {
         group.getChildAt(i).setAlpha(alpha);
      }

   }
}
