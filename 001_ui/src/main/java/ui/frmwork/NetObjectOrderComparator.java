package ui.frmwork;

import java.util.Comparator;

/**
 * Orders the item keys of net objects by name as a person reads them: runs of digits compare as
 * numbers, so "net2" comes before "net10"; the key string decides between equal names.
 */
public class NetObjectOrderComparator implements Comparator<ItemKey> {

  @Override
  public int compare(ItemKey a, ItemKey b) {
    int result = compareNatural(a.getName(), b.getName());
    // Names that are equal as numbers or apart from case, such as "net02" and "Net2", fall back to
    // the key.
    return result != 0 ? result : a.getKey().compareTo(b.getKey());
  }

  /** Compares two texts, taking each run of digits as one number and ignoring case elsewhere. */
  static int compareNatural(String a, String b) {
    int i = 0;
    int j = 0;
    while (i < a.length() && j < b.length()) {
      char ca = a.charAt(i);
      char cb = b.charAt(j);
      if (Character.isDigit(ca) && Character.isDigit(cb)) {
        int endA = i;
        while (endA < a.length() && Character.isDigit(a.charAt(endA))) {
          endA++;
        }
        int endB = j;
        while (endB < b.length() && Character.isDigit(b.charAt(endB))) {
          endB++;
        }
        // Leading zeros go, but one digit stays: "007" becomes "7" and "000" becomes "0".
        String numberA = a.substring(i, endA).replaceFirst("^0+(?=.)", "");
        String numberB = b.substring(j, endB).replaceFirst("^0+(?=.)", "");
        // Runs of digits compare by length, then as text, so long runs never overflow: "123" is
        // after "45" because 3 > 2.
        int result = numberA.length() != numberB.length() ? numberA.length() - numberB.length() : numberA.compareTo(numberB);
        if (result != 0) {
          return result;
        }
        i = endA;
        j = endB;
      } else {
        int result = Character.compare(Character.toLowerCase(ca), Character.toLowerCase(cb));
        if (result != 0) {
          return result;
        }
        i++;
        j++;
      }
    }
    // When one name is used up, the shorter rest sorts first: "net" comes before "net2".
    return (a.length() - i) - (b.length() - j);
  }
}
