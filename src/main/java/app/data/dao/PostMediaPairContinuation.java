/*
 * Keeps two posts and a pending value for an AppUtils.saveMediaEntry call. On invokeSuspend it
 * records the result, ORs Integer.MIN_VALUE into labelState, and re-enters saveMediaEntry with
 * null arguments and itself.
 */
package app.data.dao;

import com.torribex.live.data.database.entities.posts.PostWithMedia;

import app.story.helpers.AppUtils;

public final class PostMediaPairContinuation extends qc.c_2 {
   public Object pendingValue;
   public PostWithMedia secondPost;
   public PostWithMedia firstPost;
   public int labelState;
   public Object result;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelState |= Integer.MIN_VALUE;
      return AppUtils.saveMediaEntry(null, null, this);
   }

   public PostMediaPairContinuation(oc.d_2 completion) {
      super(completion);
   }
}
