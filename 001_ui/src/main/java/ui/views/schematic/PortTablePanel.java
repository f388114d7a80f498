/*
 * Builds the VLNV table for CreateInterfaceDialog and stores it in dialog.portTable. The dialog
 * and ScrollToSelectedRow reach the table through that field. It selects the model's matching row,
 * if there is one, sizes the two columns, and places the table in a scroll pane before marking the
 * panel ready.
 */
package ui.views.schematic;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import ui.boards.table.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.strings.Strings2;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.table.TableHelper;

public class PortTablePanel extends ListPanelBase {
  final CreateInterfaceDialog dialog;

  public PortTablePanel(CreateInterfaceDialog dialog) {
    super(Strings2.CreateRSBInterfaceDialog_TABLE);
    this.dialog = dialog;

    String TABLE_NAME = "Table";
    ui.views.schematic.VlnvTableModel tm = new ui.views.schematic.VlnvTableModel(dialog);
    dialog.portTable = new ui.views.schematic.PortTable(this, tm, Strings2.CreateRSBInterfaceDialog_TABLE, dialog);
    dialog.portTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    dialog.portTable.setSelectedRow(tm.getSelectedIndex());
    if (tm.getSelectedIndex() >= 0) {
      dialog.portTable.setSelectedRow(tm.getSelectedIndex());
      // Scrolling is queued on the event thread, so it runs after this constructor has put the
      // table into its scroll pane.
      SwingUtilities.invokeLater(new ScrollToSelectedRow(this, dialog, tm));
    }

    TableColumn column;
    // Each width is set only if the column exists. The VLNV column gets 200 scaled units and the
    // description column 500.
    column = TableHelper.getColumnAt(dialog.portTable, 0);
    if (column != null) {
      column.setPreferredWidth(SwingUtils.scaleWidth(200.0F));
    }
    column = TableHelper.getColumnAt(dialog.portTable, 1);
    if (column != null) {
      column.setPreferredWidth(SwingUtils.scaleWidth(500.0F));
    }

    add(new ScrollPaneFactory(dialog.portTable));

    setReady(true);
  }

  @Override
  public FilterableList getFilterableList() {
    // The table itself is what filtering works on.
    return dialog.portTable;
  }
}
