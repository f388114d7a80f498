/*
 * Table of parameter rows that picks each cell's renderer and editor by data column. It converts
 * the view column to the model column, then to the underlying column of the owner's wrapped model,
 * so moved or hidden columns still get the right cell type. The columns are 0 name, 1 category, 2
 * init strategy, 3 clock, 4 data width, 5 access mode, and 6 and 7 the two flags.
 */
package ui.data.coregen.axinoc.qos;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Color;

import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;
import ui.views.cells.ComboCellEditor;
import ui.views.cells.NameRenderer;
import ui.views.cells.PortsRenderer;
import ui.views.cells.ProhibitEditor;
import ui.views.cells.ProhibitRenderer;
import ui.views.cells.TextCellEditor;

/**
* Table whose cell renderers and editors are chosen by the actual model column.
*/
class ParamTable extends BaseTable {
    final AxiNocTable owner;

    ParamTable(AxiNocTable owner, TableModel model, Resource resources) {
        super(model, resources);
        this.owner = owner;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        int modelColumn = convertColumnIndexToModel(column);
        // Column indexes can differ between view, wrapper and data model, so both conversions are
        // needed before the switch.
        int col2 = TableModelWrapperUtils.getActualColumnAt(owner.tableModel, modelColumn);

        switch(col2) {
            case 0:
                NameRenderer tf = new NameRenderer();
                // The row index reads owner.rows directly. Names still equal to the default are
                // drawn in light gray.
                if(owner.rows.get(row).isNameCustomized() == false) {
                    tf.setForeground(Color.lightGray);
                }
                return tf;

            case 1:
            case 2:
            case 3:
            case 4: {
                return new PortsRenderer();
            }

            case 5: {
                return new PortsRenderer();
            }

            case 6:
            case 7: {
                return new ProhibitRenderer();
            }
            default:
                return super.getCellRenderer(row, column);
        }
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        int modelColumn = convertColumnIndexToModel(column);
        int col2 = TableModelWrapperUtils.getActualColumnAt(owner.tableModel, modelColumn);
        switch(col2) {
            case 0: {
                return new TextCellEditor();
            }
            case 1: {
                // Each edit builds a new editor from the owner's current choices, so changes to
                // those maps show up the next time a cell is edited.
                ComboCellEditor combo = new ComboCellEditor();
                combo.setModel(new DefaultComboBoxModel(owner.knownPorts.values().toArray()));
                return combo;
            }
            case 2: {
                ComboCellEditor combo = new ComboCellEditor();
                combo.setModel(new DefaultComboBoxModel(owner.iniStrategies.values().toArray()));
                return combo;
            }
            case 3: {
                ComboCellEditor combo = new ComboCellEditor();
                combo.setModel(new DefaultComboBoxModel(owner.clockNames.toArray()));
                return combo;
            }
            case 4: {
                // DataWidthEditor rebuilds its fixed list of Auto, 16, 32 and 64 and preselects
                // the row's width itself.
                return new DataWidthEditor(owner);
            }
            case 5: {
                ComboCellEditor combo = new ComboCellEditor();
                combo.setModel(new DefaultComboBoxModel(owner.accessModes.values().toArray()));
                return combo;
            }
            case 6:
            case 7: {
                // Both flag columns share one renderer and one editor type.
                return new ProhibitEditor();
            }
            default:
                return super.getCellEditor();
        }
    }
}
