package ui.frmwork;

import java.util.Comparator;

/**
 * Orders the item keys as the preference files list them: by key string.
 */
public class ItemKeyComparator implements Comparator<ItemKey> {

  public ItemKeyComparator(Preferences preferences) {
  }

  @Override
  public int compare(ItemKey a, ItemKey b) {
    // String order is case sensitive: "Z" sorts before "a".
    return a.getKey().compareTo(b.getKey());
  }
}
