/*
 * Orders block instances by ascending group index, using integer subtraction; a null group index
 * throws when unboxed.
 */
package app.connection;

import java.util.Comparator;

class IndexComparator implements Comparator {
  final ArrayModel owner;

  IndexComparator(ArrayModel array) {
    this.owner = array;
  }

  public int compareByIndex(BlockInstance aieInst1, BlockInstance aieInst2) {
    return aieInst1.getGroupIndex().intValue() - aieInst2.getGroupIndex().intValue();
  }

  @Override
  public int compare(Object aieInst1, Object aieInst2) {
    return compareByIndex((BlockInstance)aieInst1, (BlockInstance)aieInst2);
  }
}
