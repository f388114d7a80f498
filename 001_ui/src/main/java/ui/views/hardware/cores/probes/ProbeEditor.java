package ui.views.hardware.cores.probes;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import ui.data.labtools.HwDevice;
import ui.data.labtools.HwDevices;
import ui.data.labtools.LabProbe;
import ui.views.ProbeTargetSelector;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The editor of the probes of a debug core, as the hardware manager makes it on a tick: titled by
 * the device that is current in the view, it lists the probes that its data source gives (of its
 * core, once placed in a core pane) and knows the target that holds them.
 */
public class ProbeEditor extends ReportView {

  private final long startTime;
  private final long endTime;
  private final DefaultListModel<String> probes = new DefaultListModel<String>();
  private final JLabel header = new JLabel();
  private ProbeTargetSelector targetSelector;
  private ProbeDataSource dataSource;
  private String coreName;

  /**
   * @param view      the hardware manager's view
   * @param startTime the time (ms) of the tick that made the editor
   * @param endTime   the end of the time window shown; 0 while it is open
   */
  public ProbeEditor(ProjectView view, long startTime, long endTime) {
    // The title is taken once, from the device current at construction.
    super(ViewType.PROBES, view, titleOf(view));
    this.startTime = startTime;
    this.endTime = endTime;
    setLayout(new BorderLayout());
    add(header, BorderLayout.NORTH);
    add(new JScrollPane(new JList<String>(probes)), BorderLayout.CENTER);
    updateHeader();
  }

  /** The name of the device that is current in the view, else the view's name. */
  private static String titleOf(ProjectView view) {
    HwDevice device = HwDevices.getCurrentDevice(view);
    if (device != null && device.getName() != null && !device.getName().isEmpty()) {
      return device.getName();
    }
    // With no current device, or one without a name, the title is the view type's name.
    return ViewType.PROBES.getName();
  }

  private void updateHeader() {
    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
    // Time of day only, as "14:03:07 - 14:05:00"; an endTime of 0 or less shows just the start.
    String window = format.format(new Date(startTime)) + (endTime > 0 ? " - " + format.format(new Date(endTime)) : "");
    String target = (targetSelector != null && targetSelector.hasTarget()) ? "  target: " + targetSelector.getTarget() : "";
    // Header order: the core name if set, the time window, then the target only when the selector
    // has one.
    header.setText((coreName != null ? coreName + "  " : "") + window + target);
  }

  public long getStartTime() {
    return startTime;
  }

  public long getEndTime() {
    return endTime;
  }

  public ProbeTargetSelector getTargetSelector() {
    return targetSelector;
  }

  public void setTargetSelector(ProbeTargetSelector targetSelector) {
    this.targetSelector = targetSelector;
    // The header names the target, so it is rebuilt with the new selector.
    updateHeader();
  }

  public ProbeDataSource getDataSource() {
    return dataSource;
  }

  public void setDataSource(ProbeDataSource dataSource) {
    this.dataSource = dataSource;
    // A new source lists its probes at once.
    reloadProbes();
  }

  /** The core whose probes the editor shows; null shows all probes of the device. */
  public String getCoreName() {
    return coreName;
  }

  public void setCoreName(String coreName) {
    this.coreName = coreName;
    // The probes are filtered by core, so a new core reloads them and the header.
    reloadProbes();
    updateHeader();
  }

  /** Reads the probes from the data source again. */
  public void reloadProbes() {
    // Cleared first so a missing source leaves the list empty rather than stale.
    probes.clear();
    if (dataSource == null) {
      return;
    }
    for (LabProbe probe : dataSource.getProbes(coreName)) {
      probes.addElement(String.valueOf(probe));
    }
  }

  @Override
  public void refresh() {
    // Probes are read again before the base refresh runs.
    reloadProbes();
    super.refresh();
  }
}
