package ui.views.ports;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import com.jidesoft.grid.TableModelWrapperUtils;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.table.DataTable;

/**
 * The tree table of a ports view: one row for each port of the design, its columns those of the
 * signal table model that suit the part. It maps the table's columns to the model's, picks the
 * icons of the folder rows, and lets the user drag ports onto package pins.
 */
public class SignalTreeController extends DataTable {

  private static final long serialVersionUID = 1L;

  /** The ports view that shows the table. */
  final PortsView projectView;

  SignalTreeController(PortsView projectView, Resource resource) {
    super(resource);
    this.projectView = projectView;
    // Column 0 holds the tree's expand handles.
    setExpandableColumn(0);
    setDragEnabled(true);
  }

  /** The name column draws the folder rows' icons. */
  @Override
  public TableCellRenderer getColumnRenderer(int column) {
    return (kindOf(column) == SignalColumn.NAME_COL) ? new SignalTreeCellRenderer(this, null) : null;
  }

  /** The package pin and I/O standard columns are edited with hints of the values that fit. */
  @Override
  public TableCellEditor getColumnEditor(int column) {
    SignalColumn kind = kindOf(column);
    if (kind == SignalColumn.PACKAGE_PIN_COL) {
      // A new editor on each call, bound to the floorplan for its hints.
      return new SignalCellEditor(projectView.floorplanView);
    }
    return (kind == SignalColumn.IO_STD_COL) ? new IoStdCellEditor(projectView.floorplanView) : null;
  }

  /** What the table's (view) column shows, or null. */
  private SignalColumn kindOf(int column) {
    // The table's model wraps the signal table model, so it is unwrapped before asking for column
    // kinds.
    TableModel model = TableModelWrapperUtils.getActualTableModel(getModel());
    // The view column is turned into a model column first, so moved columns keep their kind.
    return (model instanceof SignalTableModel) ? ((SignalTableModel) model).getColumnKind(getActualColumnAt(column)) : null;
  }

  /** The column of the signal table model that the table's (view) column shows. */
  public int getActualColumnAt(int column) {
    // Differs from the view index once the user moves columns.
    return convertColumnIndexToModel(column);
  }

  /**
   * The icon of a folder row: a signal bus or an interface, open or closed, marked placed when
   * every signal that it holds is placed.
   */
  public IconSet iconFor(boolean signal, boolean ifc, boolean allLeaves, boolean expanded) {
    // Checked first, so an interface never gets a bus icon.
    if (ifc) {
      return IconSet.PORT_INTERFACE;
    }
    if (signal) {
      // Only buses show the placed mark; other folders show only open or closed.
      return allLeaves ? IconSet.SIGNAL_GROUP_PLACED : IconSet.SIGNAL_GROUP_UNPLACED;
    }
    return expanded ? IconSet.OPENED_FOLDER : IconSet.CLOSED_FOLDER;
  }
}
