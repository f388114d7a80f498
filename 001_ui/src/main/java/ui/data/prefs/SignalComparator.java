/*
 * Orders PortSignal objects with nulls first. The same reference gives 0, a null left side gives
 * -1, a null right side gives 1, and other pairs go to the StringUtils2 comparator.
 */
package ui.data.prefs;

import ui.data.Design;

import java.util.Comparator;

import ui.data.signal.PortSignal;
import ui.utils.StringUtils2;

/** A class that compares PortSignal objects for sorting, nulls first */
public class SignalComparator implements Comparator
{
  public SignalComparator(Design d)
  {
    design = d;
  }

  public int compareSignals(PortSignal a, PortSignal b)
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
    return compareSignals((PortSignal)lhs, (PortSignal)rhs);
  }

  final Design design;
}
