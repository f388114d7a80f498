/*
 * Gathers the timing paths of a selection and shows them in a modeless dialog, one table row per
 * path. The static open method builds the list from paths selected directly and from the paths of
 * selected path groups, in selection order. It returns null when the list is empty; otherwise it
 * builds the window and shows it beside the view's main frame. The inner table model reads the
 * window's path list for its row count and for each cell value.
 */
package ui.views.paths;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.timing.TimingPath;
import ui.views.ProjectView;

/**
 * A small window beside the main window that lists the timing paths of a selection: for each
 * path its name, its start and end point, its clocks, and its arrival and required times.
 */
public class PathInfoWindow extends JDialog {

  private static final long serialVersionUID = 1L;

  /**
   * The column order here must match the case numbers in getValueAt; index 6, Required, is reached
   * through the default branch.
   */
  private static final String[] COLUMNS = { "Name", "From", "To", "Source Clock", "Destination Clock", "Arrival",
      "Required" };

  private final List<TimingPath> paths;

  private PathInfoWindow(Window owner, String title, List<TimingPath> paths) {
    super(owner, title, ModalityType.MODELESS);
    this.paths = paths;
    JTable table = new JTable(new PathTableModel());
    table.setAutoCreateRowSorter(true);
    getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
    setPreferredSize(new Dimension(700, 200));
    pack();
    setLocationRelativeTo(owner);
  }

  /**
   * Opens a window of the timing paths of the selection; nothing opens when it holds none.
   *
   * @return the window, or null
   */
  public static PathInfoWindow open(ProjectView view, CellSelection selection, String title) {
    List<TimingPath> paths = new ArrayList<>();
    if (selection != null) {
      for (DataObject object : selection.getSelectedObjects()) {
        if (object instanceof TimingPath) {
          paths.add((TimingPath) object);
        } else if (object instanceof TimingPathGroup) {
          paths.addAll(((TimingPathGroup) object).getTimingPaths());
        }
      }
    }
    if (paths.isEmpty()) {
      return null;
    }
    // With no view the dialog has no owner, and setLocationRelativeTo(null) centres it on the
    // screen.
    Window owner = (view == null) ? null : view.getMainFrame();
    PathInfoWindow window = new PathInfoWindow(owner, title, paths);
    window.setVisible(true);
    return window;
  }

  private final class PathTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    @Override
    public int getRowCount() {
      return paths.size();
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
      TimingPath path = paths.get(row);
      switch (column) {
        case 0:
          return path.getName();
        case 1:
          return (path.getStartpoint() == null) ? "" : path.getStartpoint().getName();
        case 2:
          return (path.getEndpoint() == null) ? "" : path.getEndpoint().getName();
        case 3:
          return path.getSrcClockName();
        case 4:
          return path.getDstClockName();
        case 5:
          // A path without an arrival time gets an empty string, so this column can hold both
          // Integer and String values.
          return path.hasArrivalTime() ? Integer.valueOf(path.getArrivalTime()) : "";
        default:
          return Integer.valueOf(path.getRequiredTime());
      }
    }
  }
}
