package ui.frmwork;

import java.util.Comparator;

/**
 * Orders the item keys of hierarchical paths: level by level along the '/' separated names (a
 * parent before its children), each level as NetObjectOrderComparator orders names.
 */
public class PathOrderComparator implements Comparator<ItemKey> {

  @Override
  public int compare(ItemKey a, ItemKey b) {
    String[] first = a.getName().split("/");
    String[] second = b.getName().split("/");
    for (int i = 0; i < Math.min(first.length, second.length); i++) {
      int result = NetObjectOrderComparator.compareNatural(first[i], second[i]);
      if (result != 0) {
        return result;
      }
    }
    // All shared levels are equal: the shorter path, the parent, comes first, so "a/b" sorts
    // before "a/b/c". Equal paths fall back to the key.
    int result = first.length - second.length;
    return result != 0 ? result : a.getKey().compareTo(b.getKey());
  }
}
