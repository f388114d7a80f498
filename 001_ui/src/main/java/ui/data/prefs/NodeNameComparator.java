/*
 * Orders Hierarchy objects by name with the shared StringUtils2 comparator. There is no null
 * check, so a null Hierarchy throws NullPointerException.
 */
package ui.data.prefs;

import ui.data.Design;

import java.util.Comparator;

import ui.data.ahier.Hierarchy;
import ui.utils.StringUtils2;

/** A class that compares Hierarchy objects by name for sorting */
public class NodeNameComparator implements Comparator
{
  public NodeNameComparator(Design d)
  {
    design = d;
  }

  public int compareNames(Hierarchy a, Hierarchy b)
  {
    return StringUtils2.getComparator().compare(a.getName(), b.getName());
  }

  @Override
  public int compare(Object lhs, Object rhs)
  {
    return compareNames((Hierarchy)lhs, (Hierarchy)rhs);
  }

  final Design design;
}
