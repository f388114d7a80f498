package ui.views.commands.actions.filters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.TclConsole;
import ui.actions3.MenuItem;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.views.ProjectView;

/**
 * The items of the menus that list the hardware devices of the hardware manager, one item for each
 * device: the item selects its device and runs the menu's command on it (add a configuration
 * memory, program the device).
 */
public final class ActionItems {

  private ActionItems() {
  }

  /** The items of the "Add Config Memory" menu: one for each hardware device of the open targets. */
  public static Collection<MenuItem> collectFilterItems(ProjectView view) {
    // Same as collectDeviceItems with ADD_CONFIG_MEMORY.
    return collectDeviceItems(view, CommandId.ADD_CONFIG_MEMORY);
  }

  /**
   * One item for each hardware device of the open targets, which selects the device and runs the
   * command on it; none when the view has no handler of the command that can run.
   */
  public static Collection<MenuItem> collectDeviceItems(ProjectView view, CommandId command) {
    ArrayList<MenuItem> items = new ArrayList<>();
    // An empty list is returned when there is no view, no handler of the command, or a handler
    // that is not available.
    if (view == null) {
      return items;
    }
    ActionHandler handler = view.findHandler(command);
    if (handler == null || !handler.isAvailable()) {
      return items;
    }
    // Device names are read once, when the menu is built; each item keeps its own name.
    for (String device : getDeviceNames()) {
      MenuItem item = new MenuItem(device, (Resource) null);
      item.addActionListener(e -> {
        TclConsole console = TclConsole.getInstance();
        // The device is selected first, and the handler runs only when select_objects returns 0,
        // so the command acts on that device. Braces send the name as one Tcl word.
        if (console.evalTclCommandSilently("select_objects [get_hw_devices {" + device + "}]") == 0) {
          handler.runWithHandling();
        }
      });
      items.add(item);
    }
    return items;
  }

  /** The names of the hardware devices of the open hardware targets, as the hardware database lists them. */
  public static List<String> getDeviceNames() {
    ArrayList<String> names = new ArrayList<>();
    TclConsole console = TclConsole.getInstance();
    // A failed query gives an empty list, not an error.
    if (console.evalTclCommandSilently("get_hw_devices -quiet") != 0) {
      return names;
    }
    String result = console.getTclResult();
    if (result != null) {
      // Splits the result on runs of whitespace. The empty check matters because an empty result
      // splits into one empty string; "a  b" gives [a, b].
      for (String name : result.trim().split("\\s+")) {
        if (!name.isEmpty()) {
          names.add(name);
        }
      }
    }
    return names;
  }
}
