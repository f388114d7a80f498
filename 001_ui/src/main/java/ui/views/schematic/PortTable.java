package ui.views.schematic;

import javax.swing.table.TableModel;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;

/**
 * Table of catalog VLNVs in the interface dialog. It keeps references to its panel and dialog and
 * returns a fixed table name, which is what BaseTable receives to identify this table.
 */
class PortTable extends BaseTable {
  final CreateInterfaceDialog dialog;
  final PortTablePanel panel;

  PortTable(PortTablePanel p, TableModel model, Resource formatter, CreateInterfaceDialog dialog) {
    super(model, formatter);
    this.panel = p;
    this.dialog = dialog;
  }

  @Override
  public String getTableName() {
    return "CREATE_RSB_INTERFACE_PORT_TABLE";
  }
}
