package ui.views.hardware.target;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import ui.data.common.AppMode;
import ui.data.labtools.HardwareDevice;
import ui.data.labtools.HardwareTarget;
import ui.data.labtools.HwIlaIterator;
import ui.data.labtools.HwDevices;
import ui.data.labtools.LabTools;
import ui.data.labtools.ServerTarget;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The pane of one hardware target in the debug layout of the hardware manager: the devices of the
 * target, refreshed while the pane lives. The target is the hardware target of the server target
 * that the pane was opened for (one object of the database, seen as both).
 */
public class TargetView extends ReportView {

  /** How often the device list is read again, in milliseconds. */
  private static final int REFRESH_MS = 2000;

  private final ServerTarget serverTarget;
  private final HardwareTarget target;
  private final DefaultListModel<String> devices = new DefaultListModel<String>();
  private final Timer timer;

  public TargetView(ContentView host, ServerTarget serverTarget) {
    super(ViewType.HARDWARE, host, serverTarget.getName());
    this.serverTarget = serverTarget;
    // A second view of the same database object, through the server target's handle.
    this.target = new ui.data.labtools.HwTarget(serverTarget.getHandle());
    setLayout(new BorderLayout());
    add(new JScrollPane(new JList<String>(devices)), BorderLayout.CENTER);
    // A Swing timer, so each refresh runs on the event thread.
    timer = new Timer(REFRESH_MS, e -> refreshDevices());
    timer.setRepeats(true);
    // Reads once before the timer starts, so the list is not empty for the first two seconds.
    refreshDevices();
    timer.start();
  }

  /** The hardware target of the pane. */
  public HardwareTarget getTarget() {
    return target;
  }

  /** The server target that the pane was opened for. */
  public ServerTarget getServerTarget() {
    return serverTarget;
  }

  public boolean isTargetOpen() {
    return serverTarget.isOpen();
  }

  /** True when the hardware holds no debug core (no ILA, no VIO) while the target is open. */
  public boolean hasNoDebugCores() {
    // A closed target counts as having no debug cores.
    if (!isTargetOpen()) {
      return true;
    }
    HwIlaIterator cores = HwDevices.getIlaIterator();
    // A null ILA iterator counts as no ILA.
    return (cores == null || !cores.hasNext()) && HwDevices.getVios().isEmpty();
  }

  /**
   * Whether targets can be opened from here: in server mode always; else when a known target is
   * not open yet.
   */
  public boolean canOpenTargets() {
    if (AppMode.isServerMode()) {
      return true;
    }
    for (ServerTarget candidate : LabTools.getAvailableTargets()) {
      if (!candidate.isOpen()) {
        return true;
      }
    }
    return false;
  }

  /** Reads the devices of the target again into the list. */
  public void refreshDevices() {
    // The list is cleared first, so a null device list leaves it empty.
    ArrayList list = target.getDevices();
    devices.clear();
    if (list == null) {
      return;
    }
    int index = 0;
    for (Object item : list) {
      // A device with a part shows as the part name, "_" and its position. Position 2 of part P
      // gives "P_2". The position counts every item, also those without a part.
      if (item instanceof HardwareDevice && ((HardwareDevice) item).getPart() != null) {
        devices.addElement(((HardwareDevice) item).getPart().getName() + "_" + index);
      } else {
        devices.addElement(String.valueOf(item));
      }
      index++;
    }
  }

  @Override
  public void refresh() {
    // The devices are read before the rest of the view refreshes.
    refreshDevices();
    super.refresh();
  }

  /** Stops reading the devices (when the hardware manager shuts down or the pane closes). */
  public void stopTimer() {
    timer.stop();
  }

  @Override
  public void cleanup() {
    // Stops the timer so that it no longer reads the devices once the pane is cleaned up.
    stopTimer();
    super.cleanup();
  }
}
