/*
 * Describes navigation along R.id.toLogin with an optional isAddAccount flag. The constructor
 * stores nothing, so the flag is present only if an entry is put into the public arguments map.
 * getArguments() and isAddAccount() both fall back to false when it is absent. equals, hashCode
 * and toString read the flag through isAddAccount().
 */
package app.navigation.actions2;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToLoginArgs implements NavDirections {
   public final HashMap arguments = new HashMap();

   public ToLoginArgs() {
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      if(this.arguments.containsKey("isAddAccount")) {
         // A key mapped to null throws NullPointerException when unboxed here, while
         // isAddAccount() treats the same entry as false.
         bundle.putBoolean("isAddAccount", ((Boolean)this.arguments.get("isAddAccount")).booleanValue());
      } else {
         bundle.putBoolean("isAddAccount", false);
      }

      return bundle;
   }

   @Override
   public int getActionId() {
      return R.id.toLogin;
   }

   public boolean isAddAccount() {
      // Boolean.TRUE.equals gives false for a missing key, a null value or a non-Boolean value.
      return Boolean.TRUE.equals(this.arguments.get("isAddAccount"));
   }

   public boolean equals(Object other) {
      boolean matched = true;
      if(this == other) {
         return true;
      } else {
         boolean result;
         if(other != null && ToLoginArgs.class == other.getClass()) {
            ToLoginArgs that = (ToLoginArgs)other;
            // An absent key and an explicit false read the same through isAddAccount() but are
            // unequal, because key presence is compared first.
            if(this.arguments.containsKey("isAddAccount") != that.arguments.containsKey("isAddAccount")) {
               result = false;
            } else {
               if(this.isAddAccount() == that.isAddAccount()) {
                  result = matched;
               } else {
                  result = false;
               }

               return result;
            }
         } else {
            result = false;
         }

         return result;
      }
   }

   public int hashCode() {
      char addAccountBit;
      if(this.isAddAccount()) {
         addAccountBit = 1;
      } else {
         addAccountBit = 0;
      }

      // The flag counts as 1 or 0, so the result is 992 or 961 plus R.id.toLogin.
      return (addAccountBit + 31) * 31 + R.id.toLogin;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ToLogin(actionId=");
      builder.append(R.id.toLogin);
      builder.append("){isAddAccount=");
      builder.append(this.isAddAccount());
      builder.append("}");
      return builder.toString();
   }
}
