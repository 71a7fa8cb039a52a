/*
 * Keeps fields for an AppUtils.saveMediaList call. On invokeSuspend it stores the result, sets the
 * sign bit of labelState while keeping its low bits, and calls saveMediaList again with itself.
 */
package app.data.dao;

import com.torribex.live.data.database.entities.posts.PostWithMedia;

import app.story.helpers.AppUtils;

import java.util.Iterator;

public final class PostMediaContinuation extends qc.c_2 {
   public PublicationDaoImpl dao;
   public Iterator iterator;
   public PostWithMedia post;
   public int labelState;
   public Object result;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelState |= Integer.MIN_VALUE;
      return AppUtils.saveMediaList(null, null, this);
   }

   public PostMediaContinuation(oc.d_2 completion) {
      super(completion);
   }
}
