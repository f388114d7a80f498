/*
 * Orders by the base comparator built with the ignoreCase flag; a tie falls back to
 * case-insensitive string order reversed, so "b" precedes "a".
 */
package ui.utils;

import ui.utils.sort.ComparatorBase;

class DescendingComparator extends ComparatorBase {

  DescendingComparator(boolean ignoreCase) {
    super(ignoreCase);
  }

  @Override
  public int compare(Object o1, Object o2) {
    int result = super.compare(o1, o2);
    if (result == 0) result = -1 * o1.toString().compareToIgnoreCase(o2.toString());
    return result;
  }
}
