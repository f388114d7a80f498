/*
 * Orders objects by the base comparator first; only on a tie, and when StringUtils2.isValid
 * accepts the first object, compares their strings ignoring case.
 */
package ui.utils;

import ui.utils.sort.ComparatorBase;

class CaseInsensitiveComparator extends ComparatorBase {

  CaseInsensitiveComparator() {
    super();
  }

  @Override
  public int compare(Object o1, Object o2) {
    int result = super.compare(o1, o2);
    if (result == 0 && StringUtils2.isValid(o1))
      result = o1.toString().compareToIgnoreCase(o2.toString());
    return result;
  }
}
