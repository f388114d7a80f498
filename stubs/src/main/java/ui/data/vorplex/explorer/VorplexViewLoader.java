package ui.data.vorplex.explorer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import ui.TclConsole;
import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.containers.DbObject;
import ui.data.device.part.Part;
import ui.frmwork.event.FrameworkEvent;
import ui.views.ProjectView;

/**
 * Stands in for the Vorplex device explorer, an add-on of the installation (its native library
 * rdi_vorplex and its Java classes) that can't be had here: its loader and shared instance, which
 * the program reaches by name (ui.data.vorplex.VorplexFactory). The explorer shows the device of a
 * project view's part as the device data folder describes it (the catalog's device contents: its
 * clock regions, the sites in them and the site pins of those sites, which are the package pins),
 * keeps the BEL route-throughs that the user adds to a site, and reports the site pins that
 * neither a port of the open design is placed on nor a route-through uses.
 */
public class VorplexViewLoader {

  private static final VorplexViewLoader SHARED_INSTANCE = new VorplexViewLoader();

  /** The explorer's window of each project view, made when it is first shown. */
  private final Map<ProjectView, VorplexWindow> windows = new WeakHashMap<ProjectView, VorplexWindow>();

  private VorplexViewLoader() {
  }

  /** The program makes the explorer's views for a project view: the explorer makes its window when it is first shown. */
  public VorplexViewLoader(ProjectView view) {
  }

  public static VorplexViewLoader getVorplexApiSharedInstance() {
    return SHARED_INSTANCE;
  }

  /** The explorer's window of the view (made on first use). */
  VorplexWindow windowOf(ProjectView view) {
    VorplexWindow window = windows.get(view);
    if (window == null) {
      window = new VorplexWindow(view, deviceOf(view));
      windows.put(view, window);
    }
    return window;
  }

  /** Shows the explorer's window with the object of that name selected and its next level shown. */
  public void showVorplexGraphicsOneLevelDown(ProjectView view, String target) {
    VorplexWindow window = windowOf(view);
    window.showWindow();
    window.select(target, true);
  }

  /** Selects the cell of that name in the explorer's window. */
  public void crossProbeCell(ProjectView view, String name) {
    VorplexWindow window = windowOf(view);
    window.showWindow();
    window.select(name, false);
  }

  /** Selects the pin of that name in the explorer's window. */
  public void crossProbePin(ProjectView view, String name) {
    crossProbeCell(view, name);
  }

  /** A selection in the design: the explorer follows it in the windows that show a node of that name. */
  public void handleVorplexSelectionRules(Design design, DataObject object, FrameworkEvent event) {
    if (object == null || object.getName() == null) {
      return;
    }
    for (VorplexWindow window : windows.values()) {
      if (window.isVisible()) {
        window.select(object.getName(), false);
      }
    }
  }

  /** The device of the view's part, with its contents read from the device data folder; null without a part. */
  static DbObject deviceOf(ProjectView view) {
    Part part = view.getProject() != null ? view.getProject().getPart() : null;
    DbObject partObject = part == null ? null : ui.data.device.parts.part.findPart(part.getName());
    return partObject == null ? null : ui.data.device.parts.part.deviceContents(DbObject.of(partObject.getLong("device")));
  }

  /** The package pins that the ports of the open design are placed on (their PACKAGE_PIN), by name. */
  static List<String> placedPins() {
    List<String> pins = new ArrayList<String>();
    TclConsole console = TclConsole.getInstance();
    if (console.evalTclCommandSilently("get_property PACKAGE_PIN [get_ports -quiet]") == 0) {
      for (String pin : console.getTclResult().trim().split("\\s+")) {
        if (!pin.isEmpty()) {
          pins.add(pin);
        }
      }
    }
    return pins;
  }
}
