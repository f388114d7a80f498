package ui.views;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ui.data.partition.PartitionConfig;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;

/**
 * The partition configurations of a partial reconfiguration project (those that the Partial
 * Reconfiguration Wizard makes), one a row by name. They are read again when the project changes.
 */
public class PartitionConfigurationsView extends ReportView {

  private static final long serialVersionUID = 1L;

  private final ProjectView view;
  /**
   * One column, "Name". The table starts with no rows.
   */
  private final DefaultTableModel rows = new DefaultTableModel(new Object[] {"Name"}, 0) {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean isCellEditable(int row, int column) {
      // No cell can be edited here, so a name only changes through the project.
      return false;
    }
  };

  public PartitionConfigurationsView(ProjectView view) {
    super(ViewType.PARTITION_CONFIGURATIONS, view);
    this.view = view;
    setLayout(new BorderLayout());
    add(new JScrollPane(new JTable(rows)), BorderLayout.CENTER);
    refresh();
    // a configuration made shows at once
    ConfigRegistry.getInstance().addListener(ConfigEventType.PROJECT_CHANGE, view.getProject(), event -> {
      // Only post events are handled, after the change is made, so the configurations read are the
      // new ones. A dead view ignores them.
      if (event.isPostEvent() && !view.isDead()) {
        refresh();
      }
    }, true);
  }

  @Override
  public void refresh() {
    // Emptied first, so a refresh replaces the rows rather than adding to them.
    rows.setRowCount(0);
    for (PartitionConfig config : view.getProject().getSettings().getConfigs()) {
      rows.addRow(new Object[] {config.getName()});
    }
  }
}
