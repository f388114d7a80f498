/*
 * Orders DeviceConstraint objects for sorting. The same reference, including two nulls, compares
 * equal, a null sorts before any non-null value, and other pairs go to the StringUtils2
 * comparator.
 */
package ui.data.prefs;

import ui.data.Design;

import java.util.Comparator;

import ui.data.device.pins.DeviceConstraint;
import ui.utils.StringUtils2;

/** A class that compares DeviceConstraint objects for sorting, nulls first */
public class DeviceComparator implements Comparator
{
  public DeviceComparator(Design d)
  {
    design = d;
  }

  public int compareDevices(DeviceConstraint a, DeviceConstraint b)
  {
    if ( a == b)
      return 0;

    if ( a == null )
      return -1;
    
    if ( b == null)
      return 1;
    
    return StringUtils2.getComparator().compare(a, b);
  }

  @Override
  public int compare(Object lhs, Object rhs)
  {
    // Both arguments are cast, so an object that is not a DeviceConstraint throws
    // ClassCastException.
    return compareDevices((DeviceConstraint)lhs, (DeviceConstraint)rhs);
  }

  final Design design;
}
