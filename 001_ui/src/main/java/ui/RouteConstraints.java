package ui;

import java.util.Collections;

import ui.data.ahier.HierNet;
import ui.views.commands.base.ViewAction;

/**
 * The routing constraints of the nets of the design, as the Fix Routing and Unfix Routing commands
 * set them: a net whose IS_ROUTE_FIXED property is on keeps its route when the design is routed
 * again.
 */
public class RouteConstraints
{
  /** Whether the route of the net is fixed. */
  public boolean isFixed(HierNet net)
  {
    // A null net has no route, so it counts as not fixed.
    if (net == null)
    {
      return false;
    }
    TclConsole console = TclConsole.getInstance();
    String command = "get_property IS_ROUTE_FIXED " + ViewAction.tclObjects("get_nets", Collections.singletonList(net));
    // A command that fails (nonzero Tcl code) also counts as not fixed, so callers never see an
    // error here.
    if (console.evalTclCommandSilently(command) != 0)
    {
      return false;
    }
    String value = console.getTclResult().trim();
    // Tcl may print the property as 1 or true; anything else, an empty result included, means not
    // fixed.
    return "1".equals(value) || "true".equalsIgnoreCase(value);
  }
}
