package app.upload2;

/**
 * Pairs a value with its position index.
 */
public final class IndexedItem {
   public final int index;
   public final kotlin.coroutines.Continuation value;

   public IndexedItem(kotlin.coroutines.Continuation value, int index) {
      this.index = index;
      this.value = value;
   }
}
