/*
 * Keeps fields for an AppUtils.updateVisibility call. On resume it stores the result, sets
 * labelState's sign bit (2 becomes 0x80000002), and calls updateVisibility again with itself.
 */
package app.data.dao;

import app.story.helpers.AppUtils;

public final class FlaggedContinuation extends qc.c_2 {
   public boolean flag;
   public PublicationDaoImpl dao;
   public int labelState;
   public Object result;
   public String uuid;

   public FlaggedContinuation(oc.d_2 completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelState |= Integer.MIN_VALUE;
      return AppUtils.updateVisibility(null, null, false, this);
   }
}
