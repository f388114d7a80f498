package ui;

import ui.data.ahier.HierInstTerm;
import ui.data.ahier.HierObject;
import ui.data.ahier.Hierarchy;

/**
 * Tells which netlist objects a view keeps the names of to itself: the instances that the netlist
 * hides (the insides of protected IP) and the terms of such instances. A tooltip, say, leaves out
 * their reference and cell names.
 */
public class HiddenFilter
{
  /** Whether the object is a hidden instance or a term of one. */
  public boolean isHidden(HierObject object)
  {
    Hierarchy instance = null;
    // Only instances and their terms can be hidden; any other object, and null since instanceof
    // fails, counts as visible.
    if (object instanceof Hierarchy)
    {
      instance = (Hierarchy) object;
    }
    else if (object instanceof HierInstTerm)
    {
      instance = ((HierInstTerm) object).getInstance();
    }
    return instance != null && instance.isHidden();
  }
}
