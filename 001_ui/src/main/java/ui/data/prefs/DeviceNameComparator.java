/*
 * Orders IoStandard objects by their toString text, with nulls first.
 */
package ui.data.prefs;

import ui.data.Design;

import java.util.Comparator;

import ui.data.device.io.IoStandard;

/** A class that compares IoStandard objects by their string form, nulls first */
public class DeviceNameComparator implements Comparator
{
  public DeviceNameComparator(Design d)
  {
    design = d;
  }

  public int compareNames(IoStandard a, IoStandard b)
  {
    String aString = (a == null) ? null : a.toString();
    String bString = (b == null) ? null : b.toString();

    // A null object and a null string both count as null: null against "X" gives -1, "X" against
    // null gives 1, and two nulls give 0.
    if ( aString == null || bString == null)
      return (aString == null) ? ((bString == null) ? 0 : -1) : 1;

    // Non-null strings compare with String.compareTo, so case matters and "B" sorts before "a".
    return aString.compareTo(bString);
  }

  @Override
  public int compare(Object lhs, Object rhs)
  {
    return compareNames((IoStandard)lhs, (IoStandard)rhs);
  }

  final Design design;
}
