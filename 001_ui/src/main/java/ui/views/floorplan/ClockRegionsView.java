/*
 * Shows the clock regions of the floorplan part's device in a sortable table. refresh refills the
 * region list from the device and tells the table model. The model reads that list on every call,
 * and each row is the region at the same index. A settled choice of rows becomes the floorplan's
 * cell selection, with this view as its source.
 */
package ui.views.floorplan;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import ui.data.device.Device;
import ui.data.device.clock.ClockRegion;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The clock regions of the floorplan's device: a row for each region with its name, its row and
 * column in the region grid, and its extent in tiles. Choosing rows selects the regions.
 */
public class ClockRegionsView extends ReportView {

  private static final long serialVersionUID = 1L;

  private static final String[] COLUMNS = { "Name", "Row", "Column", "Left", "Top", "Right", "Bottom" };

  private final FloorplanView floorplan;
  private final List<ClockRegion> regions = new ArrayList<>();
  private final RegionModel model = new RegionModel();
  private final JTable table = new JTable(model);

  /**
   * Holds no data of its own. The row count and the cells come straight from regions, so the list
   * must be refilled only through refresh, which notifies the table.
   */
  private final class RegionModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    @Override
    public int getRowCount() {
      return regions.size();
    }

    @Override
    public int getColumnCount() {
      return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
      return COLUMNS[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
      ClockRegion region = regions.get(row);
      // Column indexes follow COLUMNS. The default case serves index 6, Bottom.
      switch (column) {
        case 0:
          return region.getName();
        case 1:
          return region.getRow();
        case 2:
          return region.getColumn();
        case 3:
          return region.getLeftX();
        case 4:
          return region.getTopY();
        case 5:
          return region.getRightX();
        default:
          return region.getBottomY();
      }
    }
  }

  public ClockRegionsView(FloorplanView floorplan) {
    super(ViewType.CLOCK_REGIONS, floorplan);
    this.floorplan = floorplan;
    setLayout(new BorderLayout());
    // Sorting makes the table's row order differ from the order of regions, which is why
    // selectChosen converts each row index.
    table.setAutoCreateRowSorter(true);
    table.getSelectionModel().addListSelectionListener(e -> {
      if (!e.getValueIsAdjusting()) {
        selectChosen();
      }
    });
    add(new JScrollPane(table), BorderLayout.CENTER);
    // Filling the table here means it shows the regions as soon as it is built.
    refresh();
  }

  /** Reads the device's clock regions again. */
  @Override
  public void refresh() {
    regions.clear();
    // With no part or no device the list stays empty, and the table shows no rows.
    Device device = (floorplan.getPart() != null) ? floorplan.getPart().getDevice() : null;
    if (device != null) {
      regions.addAll(device.getClockRegions());
    }
    // Fired after every refill, even an empty one, so the table and its sorter read all rows
    // again.
    model.fireTableDataChanged();
  }

  private void selectChosen() {
    List<ClockRegion> chosen = new ArrayList<>();
    for (int row : table.getSelectedRows()) {
      // For example, sorted by name, view row 0 may be model row 3. The region comes from index 3
      // of regions.
      chosen.add(regions.get(table.convertRowIndexToModel(row)));
    }
    // An empty choice, as after a refresh, does not clear the floorplan's selection.
    if (!chosen.isEmpty()) {
      floorplan.getCellSelection().setSelection(chosen, this);
    }
  }
}
