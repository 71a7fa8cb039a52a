package app.upload2;

import com.torribex.live.domain.models.UploadVideoFile;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class UploadVideoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public final StoryUploadRepository owner;
   public StoryUploadRepository repository;
   public UploadVideoFile videoFile;
   public List files;
   public String name;
   public File file;
   public int retries;
   public Map metadata;
   public float progress;
   public int attempt;
   public Object result;
   public int state;

   public UploadVideoContinuation(StoryUploadRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The fields hold compressVideos' locals, including retries, attempt and progress, across
      // suspension. The sign bit marks resumption, and compressVideos is called on the owner.
      this.state |= Integer.MIN_VALUE;
      return this.owner.compressVideos(null, null, null, this);
   }
}
