/*
 * Resume frame for PostUploader.compressFiles. The store, transform, entries, iterator and file
 * fields hold that call's locals while it is suspended, among them a Map, its Iterator and the
 * current UploadFile.
 */
package app.upload2;

import com.torribex.live.domain.models.UploadFile;

import java.util.Iterator;
import java.util.Map;

public final class UploadMapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public final PostUploader owner;
   public PostUploader store;
   public zc.l_2 transform;
   public Map entries;
   public Iterator iterator;
   public UploadFile file;
   public Object result;
   public int state;

   public UploadMapContinuation(PostUploader owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the frame as resuming so compressFiles reuses it.
      this.state |= Integer.MIN_VALUE;
      return this.owner.compressFiles(null, null, this);
   }
}
