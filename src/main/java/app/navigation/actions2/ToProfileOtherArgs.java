/*
 * Describes navigation along R.id.toProfileOther with a required id string and an optional
 * ProfileIdType. The constructor stores only the id; idType enters the public arguments map only
 * if someone puts it there. getArguments() writes both entries, choosing Parcelable or
 * Serializable form for idType by its class and falling back to ProfileIdType.UUID when absent.
 * equals and hashCode combine both entries, idType first.
 */
package app.navigation.actions2;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;


public final class ToProfileOtherArgs implements NavDirections {
   public final HashMap arguments = new HashMap();

   /**
    * Stores only the id; the "idType" key stays absent, which getArguments() turns into the UUID
    * default.
    */
   public ToProfileOtherArgs(String id) {
      if(id == null) {
         throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      } else {
         this.arguments.put("id", id);
      }
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // When absent, the Bundle still gets ProfileIdType.UUID, so every Bundle built here carries
      // an "idType" entry.
      if(this.arguments.containsKey("idType")) {
         ProfileIdType idType = (ProfileIdType)this.arguments.get("idType");
         // Chooses by class, not value: a Parcelable ProfileIdType, or a null stored value, goes
         // through putParcelable. Otherwise a Serializable type goes through putSerializable, and
         // a type that is neither throws on every call that reaches here.
         if(!Parcelable.class.isAssignableFrom(ProfileIdType.class) && idType != null) {
            if(Serializable.class.isAssignableFrom(ProfileIdType.class)) {
               bundle.putSerializable("idType", (Serializable)Serializable.class.cast(idType));
            } else {
               throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
         } else {
            bundle.putParcelable("idType", (Parcelable)Parcelable.class.cast(idType));
         }
      } else {
         bundle.putSerializable("idType", ProfileIdType.UUID);
      }

      if(this.arguments.containsKey("id")) {
         bundle.putString("id", (String)this.arguments.get("id"));
      }

      return bundle;
   }

   @Override
   public int getActionId() {
      return R.id.toProfileOther;
   }

   public String getId() {
      return (String)this.arguments.get("id");
   }

   /**
    * Returns null when idType was never put, even though getArguments() sends UUID in that case.
    */
   public ProfileIdType getIdType() {
      return (ProfileIdType)this.arguments.get("idType");
   }

   public boolean equals(Object other) {
      boolean fallback = false;
      if(this == other) {
         return true;
      } else {
         boolean result = fallback;
         if(other != null) {
            result = fallback;
            if(ToProfileOtherArgs.class == other.getClass()) {
               ToProfileOtherArgs that = (ToProfileOtherArgs)other;
               // A mismatch in idType presence leaves the result false and skips the id
               // comparison.
               if(this.arguments.containsKey("idType") != that.arguments.containsKey("idType")) {
                  result = fallback;
               } else {
                  result = fallback;
                  if(this.getIdType() == null) {
                     if(that.getIdType() != null) {
                        return fallback;
                     }
                  } else {
                     result = fallback;
                     if(!this.getIdType().equals(that.getIdType())) {
                        return fallback;
                     }
                  }

                  result = fallback;
                  // Reached only after idType matched; id presence and then value decide the
                  // result, with two nulls equal.
                  if(this.arguments.containsKey("id") == that.arguments.containsKey("id")) {
                     result = fallback;
                     if(this.getId() == null) {
                        result = fallback;
                        if(that.getId() == null) {
                           result = true;
                        }
                     } else {
                        result = fallback;
                        if(this.getId().equals(that.getId())) {
                           result = true;
                        }
                     }
                  }
               }
            }
         }

         return result;
      }
   }

   public int hashCode() {
      int idTypeHash;
      if(this.getIdType() != null) {
         idTypeHash = this.getIdType().hashCode();
      } else {
         idTypeHash = 0;
      }

      int idHash;
      if(this.getId() != null) {
         idHash = this.getId().hashCode();
      } else {
         idHash = 0;
      }

      // With both values null this is (31 * (31 * 1 + 0) + 0) * 31 = 29791 plus the action id;
      // enum hash codes come from object identity, so a set idType can change the value between
      // processes.
      return (31 * (31 * 1 + idTypeHash) + idHash) * 31 + R.id.toProfileOther;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ToProfileOther(actionId=");
      builder.append(R.id.toProfileOther);
      builder.append("){idType=");
      // Prints null for an absent idType, not the UUID default that getArguments() sends.
      builder.append(this.getIdType());
      builder.append(", id=");
      builder.append(this.getId());
      builder.append("}");
      return builder.toString();
   }
}
