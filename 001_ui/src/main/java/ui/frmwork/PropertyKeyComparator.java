package ui.frmwork;

import java.util.Comparator;

/**
 * Orders the keys of the general settings as the preference files list them: by their text,
 * ignoring case first, so that the files do not depend on the order of a hash table.
 */
public class PropertyKeyComparator implements Comparator<Object> {

  public PropertyKeyComparator(Preferences preferences) {
  }

  @Override
  public int compare(Object a, Object b) {
    // String.valueOf turns a null key into "null", so null keys sort as that text.
    String first = String.valueOf(a);
    String second = String.valueOf(b);
    int result = first.compareToIgnoreCase(second);
    // Keys that differ only in case are ordered case-sensitively, so "Key" comes before "key" and
    // neither is dropped.
    return result != 0 ? result : first.compareTo(second);
  }
}
