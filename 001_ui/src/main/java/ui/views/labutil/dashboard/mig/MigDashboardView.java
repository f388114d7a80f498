package ui.views.labutil.dashboard.mig;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ui.data.labtools.mig.HwMig;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The dashboard of a memory interface (MIG) core of the hardware: the core's name, cell, core id,
 * device and whether its design data is out of date, read again on refresh.
 */
public class MigDashboardView extends ReportView {

  private final HwMig core;
  /**
   * The table only shows properties; no cell can be edited.
   */
  private final DefaultTableModel model = new DefaultTableModel(new Object[] {"Property", "Value"}, 0) {
    @Override
    public boolean isCellEditable(int row, int column) {
      return false;
    }
  };

  public MigDashboardView(ProjectView view, HwMig core) {
    // The core gives the view its title, so it must not be null.
    super(ViewType.MIG_DASHBOARD, view, core.getDisplayName());
    this.core = core;
    setLayout(new BorderLayout());
    add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
    fill();
  }

  public HwMig getCore() {
    return core;
  }

  private void fill() {
    // Emptied first, so that each refresh replaces the rows instead of adding to them.
    model.setRowCount(0);
    model.addRow(new Object[] {"Name", core.getDisplayName()});
    model.addRow(new Object[] {"Cell", core.getCellName()});
    model.addRow(new Object[] {"Core ID", core.getCoreID()});
    // A core without a device shows an empty value.
    model.addRow(new Object[] {"Device", core.getDevice() != null ? core.getDevice().getName() : ""});
    model.addRow(new Object[] {"Memory", core.usesSlotsAndNotRanks() ? "Slots" : "Ranks"});
    model.addRow(new Object[] {"Status", core.isOutOfDate() ? "Out of date" : "Up to date"});
  }

  @Override
  public void refresh() {
    // The rows are read again before the view's own refresh.
    fill();
    super.refresh();
  }
}
