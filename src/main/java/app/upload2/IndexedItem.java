package app.upload2;

/**
 * Pairs a value with its position index.
 */
public final class IndexedItem implements com.arthenica.mobileffmpeg.ExecuteCallback {
   public final int index;
   public final kotlin.coroutines.Continuation value;

   public IndexedItem(kotlin.coroutines.Continuation value, int index) {
      this.index = index;
      this.value = value;
   }

   /** The FFmpeg run has ended: resumes the waiting coroutine with whether it succeeded. */
   @Override
   public void apply(long executionId, int returnCode) {
      this.value.resumeWith(returnCode == 0);
   }
}
