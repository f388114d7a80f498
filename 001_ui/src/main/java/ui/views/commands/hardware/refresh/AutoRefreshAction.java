package ui.views.commands.hardware.refresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Timer;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.hardware.HardwareObjectsAction;

/**
 * Starts or stops the automatic refresh of the selected memory debug cores (DDR memory
 * controllers, high-bandwidth memories, memory interface cores): while it runs, the cores'
 * status is read again every few seconds. One refresh runs per view; starting it again takes the
 * cores that are selected then.
 */
public class AutoRefreshAction extends HardwareObjectsAction {

  /** The time between two refreshes, in milliseconds. */
  public static final int REFRESH_INTERVAL = 5000;

  /** The running refresh of each view. */
  private static final Map<ProjectView, Timer> RUNNING = new HashMap<ProjectView, Timer>();

  /** Whether the command starts the refresh (or stops it). */
  private final boolean start;

  public AutoRefreshAction(ProjectView view, boolean start) {
    // The command and getter given here are not used; refreshCommands builds one command for each
    // kind.
    super(view, "refresh", "", DataType.HW_DDRMC, DataType.HW_HBM, DataType.HW_MIG);
    this.start = start;
  }

  /** Whether the automatic refresh runs in the view. */
  public static boolean isRunning(ProjectView view) {
    return RUNNING.containsKey(view);
  }

  @Override
  protected boolean canRun() {
    // Start is on only while no refresh runs and a core is selected. Stop is on only while a
    // refresh runs.
    return start ? !isRunning(view) && super.canRun() : isRunning(view);
  }

  @Override
  protected void run() {
    // Any running refresh stops first, so a view never has two timers. For the stop command this
    // line is all the work.
    stop(view);
    if (start) {
      // The commands are built once from the selection now, so later selection changes don't alter
      // them.
      final List<String> commands = refreshCommands(getTargets());
      if (commands.isEmpty()) {
        // With no core of the three kinds there are no commands, and no timer starts.
        return;
      }
      // A Swing timer's first tick also waits the full interval, so the first refresh comes after
      // 5000 ms. The ticks run on the event thread.
      Timer timer = new Timer(REFRESH_INTERVAL, event -> {
        if (!view.isDead()) {
          runTclCommands(commands);
        } else {
          // A dead view stops its own timer and drops it from the map.
          stop(view);
        }
      });
      RUNNING.put(view, timer);
      timer.start();
    }
  }

  /** Stops the automatic refresh of the view, where one runs. */
  public static void stop(ProjectView view) {
    // remove returns null when no refresh runs, so stopping twice does nothing.
    Timer timer = RUNNING.remove(view);
    if (timer != null) {
      timer.stop();
    }
  }

  /** One refresh command for each kind of core among the objects. */
  private static List<String> refreshCommands(List<DataObject> cores) {
    List<String> commands = new ArrayList<String>();
    // For one DDR controller and two HBM cores this gives two commands, refresh_hw_ddrmc and
    // refresh_hw_hbm, each naming its own cores.
    addRefresh(commands, cores, DataType.HW_DDRMC, "refresh_hw_ddrmc", "get_hw_ddrmcs");
    addRefresh(commands, cores, DataType.HW_HBM, "refresh_hw_hbm", "get_hw_hbms");
    addRefresh(commands, cores, DataType.HW_MIG, "refresh_hw_mig", "get_hw_migs");
    return commands;
  }

  private static void addRefresh(List<String> commands, List<DataObject> cores, DataType kind, String command, String getter) {
    List<DataObject> ofKind = new ArrayList<DataObject>();
    for (DataObject core : cores) {
      if (core.getKind() == kind) {
        ofKind.add(core);
      }
    }
    if (!ofKind.isEmpty()) {
      commands.add(command + " " + tclObjects(getter, ofKind));
    }
  }

  @Override
  public String getActionName() {
    return start ? "StartAutoRefresh" : "StopAutoRefresh";
  }
}
