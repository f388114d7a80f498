package ui.views.ipstatus;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.JPanel;

import ui.data.coregen.CoreInstIterator;
import ui.data.coregen.CoreInstSet;
import ui.data.coregen.IpSummary;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.resources.Resource;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.workspace.DialogOwner;

/**
 * The IP Status view of a window: the IP status table of the project and, above it, one toggle per
 * change level (major, minor, revision, part change, up-to-date, other) that shows how many IPs
 * have that change and whether the table shows them. The table shows the IP of the summary that
 * the project hands on after report_ip_status; Rerun reports again, Upgrade Selected upgrades the
 * IP whose rows are checked.
 */
public class CatalogView extends ReportView {

  final IpStatusPanel ipStatusPanel;
  private final DialogOwner owner;
  private final Map<ChangeLevel, ChangeCountLabel> labels = new EnumMap<ChangeLevel, ChangeCountLabel>(ChangeLevel.class);

  public CatalogView(DialogOwner owner) {
    super(ViewType.IP_STATUS_RESULTS, owner);
    this.owner = owner;
    this.ipStatusPanel = new IpStatusPanel(owner);
    JPanel toggles = new JPanel(new FlowLayout(FlowLayout.LEADING, 6, 2));
    for (ChangeLevel level : ChangeLevel.values()) {
      // Only major, minor and revision changes are shown at first.
      boolean shown = level == ChangeLevel.MAJOR || level == ChangeLevel.MINOR || level == ChangeLevel.REVISION;
      // The key is "IP_STATUS_SHOW_" and the level name, e.g. IP_STATUS_SHOW_MAJOR.
      ChangeCountLabel label = new ChangeCountLabel(this, level, (Resource) null, "IP_STATUS_SHOW_" + level.name(), shown);
      labels.put(level, label);
      toggles.add(label);
    }
    setLayout(new BorderLayout());
    add(toggles, BorderLayout.NORTH);
    add(ipStatusPanel, BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEADING, 6, 2));
    javax.swing.JButton rerun = new javax.swing.JButton("Rerun");
    // Each click starts a new report action.
    rerun.addActionListener(e -> new ReportIpStatusAction(this).start());
    javax.swing.JButton upgrade = new javax.swing.JButton("Upgrade Selected");
    upgrade.addActionListener(e -> ipStatusPanel.applyUpgrades());
    buttons.add(rerun);
    buttons.add(upgrade);
    add(buttons, BorderLayout.SOUTH);
    // Only a project present now gets the listener. A view made without one never receives
    // summaries.
    if (owner.getProjectRef() != null) {
      // Field initializers run before the constructor body, so summaryListener is already set here
      // although it is declared below.
      owner.getProjectRef().addListener(summaryListener);
    }
  }

  /** The type of the project's event that hands on a summary of the IP status (report_ip_status). */
  private static final int IP_SUMMARY = 292;

  /** Shows the IP of a summary that the project hands on, and counts them by change level. */
  private final ClusterEventListener summaryListener = event -> {
    // Other events, and this event with another payload, are ignored.
    if (event.getType() == IP_SUMMARY && event.getObject() instanceof IpSummary) {
      CoreInstSet instances = ((IpSummary) event.getObject()).getCoreInstances();
      Map<ChangeLevel, Integer> counts = new EnumMap<ChangeLevel, Integer>(ChangeLevel.class);
      for (CoreInstIterator it = instances.getIterator(); it.hasNext();) {
        ChangeLevel level = ChangeLevel.fromUpgradeStatus(it.nextInstance().getUpgradeStatus());
        // An instance whose status maps to no level is not counted, but the table still shows it.
        if (level != null) {
          counts.merge(level, 1, Integer::sum);
        }
      }
      // Every level is set, to 0 when it has none, so no count from an earlier summary stays.
      for (ChangeLevel level : ChangeLevel.values()) {
        setCount(level, counts.getOrDefault(level, 0));
      }
      getIpStatusPanel().showInstances(instances);
    }
  };

  @Override
  public void cleanup() {
    if (owner.getProjectRef() != null) {
      // Removes the listener only if a project is present now.
      owner.getProjectRef().removeListener(summaryListener);
    }
    super.cleanup();
  }

  /** The window whose project the view reports on. */
  public DialogOwner getProjectHolder() {
    return owner;
  }

  public IpStatusPanel getIpStatusPanel() {
    return ipStatusPanel;
  }

  /**
   * The file that the view's IP status report is written to: ip_status.rpt in the directory of
   * the project; null while the project has no file.
   */
  public String getReportPath() {
    ui.project.Project2 project = owner.getProjectRef();
    // Null without a project file.
    return (project != null && project.hasFileName())
        ? new java.io.File(project.getDirectoryName(), "ip_status.rpt").getPath() : null;
  }

  /** The Tcl command that writes the IP status report of the project to the file. */
  public StringBuilder buildCommand(String reportPath) {
    StringBuilder command = new StringBuilder("report_ip_status");
    // The braces keep Tcl from splitting a path with spaces: "/a b/ip_status.rpt" gives
    // "report_ip_status -file {/a b/ip_status.rpt}".
    command.append(" -file {").append(reportPath).append('}');
    return command;
  }

  /** Shows the IPs of the change levels whose toggles are on (for the table's selection). */
  public void showStatus(Object selection) {
    for (Map.Entry<ChangeLevel, ChangeCountLabel> entry : labels.entrySet()) {
      // Every level's flag is set before the single refresh.
      ipStatusPanel.setFlag(entry.getKey(), entry.getValue().isSelected());
    }
    ipStatusPanel.refresh();
  }

  /** Shows the number of IPs of the change level. */
  public void setCount(ChangeLevel level, int count) {
    ChangeCountLabel label = labels.get(level);
    // A level without a toggle is ignored.
    if (label != null) {
      label.setCount(count);
    }
  }
}
