package ui.tcl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.TclConsole;
import ui.data.chipscope.ProbeList;
import ui.data.labtools.TargetInfo;
import ui.project.Project2;
import ui.utils.collections.tuples.Pair;

/**
 * The hardware target commands of the hardware manager, as the views issue them: they run the
 * hardware Tcl commands in the console, so they show in the journal like typed ones. The targets
 * that the views opened are kept here with the part and arguments they were opened with.
 */
public final class TargetActions {

  /** A target that a view opened: its server URL, its part and the arguments of its connection. */
  public static final class OpenedTarget {
    private final String id;
    private final String url;
    private final String partName;
    private final List<String> args;

    OpenedTarget(String id, String url, String partName, List<String> args) {
      this.id = id;
      this.url = url;
      this.partName = partName;
      // The list is copied, so later changes to the caller's list do not reach the record; null
      // becomes an empty list.
      this.args = args == null ? Collections.<String>emptyList() : new ArrayList<String>(args);
    }

    public String getId() { return id; }
    public String getUrl() { return url; }
    public String getPartName() { return partName; }
    /**
     * A read-only view, so callers cannot change the kept arguments.
     */
    public List<String> getArgs() { return Collections.unmodifiableList(args); }
  }

  /**
   * Keyed by target id in insertion order. Registering an id again replaces its record without
   * moving it.
   */
  private static final Map<String, OpenedTarget> openedTargets = new LinkedHashMap<String, OpenedTarget>();

  private static final List<Pair<String, String>> targetParams = new ArrayList<Pair<String, String>>();

  private TargetActions() {
  }

  /**
   * None of the commands here look at the console's result.
   */
  private static int run(String command) {
    return TclConsole.getInstance().evaluate(command);
  }

  /** Opens the hardware manager of the project (of the session without a project). */
  public static void openHardwareManager(Project2 project) {
    // Without a project, initDisklessIfNone runs before the command is evaluated.
    if (project == null) {
      Project2.initDisklessIfNone();
    }
    run("open_hw_manager");
  }

  /** Opens the hardware target of that name. */
  public static void openTarget(String targetName) {
    // The name goes inside braces, so Tcl takes it as one word without substitution.
    run("open_hw_target [get_hw_targets {" + targetName + "}]");
  }

  /** Closes the hardware target of that name and forgets it. */
  public static void closeTarget(String targetName) {
    run("close_hw_target [get_hw_targets {" + targetName + "}]");
    // Drops the record whose id equals the name; other records stay.
    openedTargets.remove(targetName);
  }

  /** Marks the target of the handle as the active one, or not. */
  public static void setActive(long targetHandle, boolean active) {
    new TargetInfo(targetHandle).setActive(active);
  }

  /** Keeps the target that a view opened, with its server URL, part and connection arguments. */
  public static void register(String targetId, String url, String partName, List<String> args) {
    openedTargets.put(targetId, new OpenedTarget(targetId, url, partName, args));
  }

  /** Keeps the parameters (name and value) of the target opened last. */
  public static void setParams(List<Pair<String, String>> params) {
    // Replaces rather than adds: the earlier parameters are dropped first, and null leaves none.
    targetParams.clear();
    if (params != null) {
      targetParams.addAll(params);
    }
  }

  /** The target that a view opened under that id, or null. */
  public static OpenedTarget getOpenedTarget(String targetId) {
    return openedTargets.get(targetId);
  }

  /** The parameters of the target opened last. */
  public static List<Pair<String, String>> getParams() {
    // A read-only view of the kept list, so it also shows what later setParams calls put there.
    return Collections.unmodifiableList(targetParams);
  }

  /** Reads the targets of the current hardware server again. */
  public static void refresh() {
    run("refresh_hw_server [current_hw_server]");
  }

  /** Reads the devices of the current hardware target again. */
  public static void refreshHardware() {
    run("refresh_hw_target [current_hw_target]");
  }

  /** Shows the names of the probes in the display type of that id (short, long or custom). */
  public static void setProbeNameDisplayType(ProbeList probes, int displayTypeId) {
    probes.setNameDisplayType(displayTypeId);
  }
}
