package app.upload2;

/**
 * Pairs a value with its position index.
 */
public final class IndexedItem {
   public final int index;
   public final oc.k_2 value;

   public IndexedItem(oc.k_2 value, int index) {
      this.index = index;
      this.value = value;
   }
}
