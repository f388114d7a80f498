/*
 * Supplies the editors and renderers for the input/output constraint table by model column.
 * Columns 3 and 5 get combo boxes filled with secondary and primary choices, column 4 gets the
 * owner's editor, columns 1 and 2 show port icons, and columns 3 to 5 render with PortsRenderer.
 */
package ui.constraints;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.resources.MainMenuMgr;
import ui.views.cells.PortsRenderer;

class ConstraintTableCellFactory extends ConstraintsTableBase {
    final ConstraintTablePanel owner; // instantiator
    ConstraintTableCellFactory(ConstraintTablePanel owner) {
        super(owner, MainMenuMgr.InputOutputTablePanel_TABLE);
        this.owner = owner;
    }

    @Override
    public TableCellEditor getCellEditor(int viewColumn) {
        TableCellEditor answer;
        // The view column is turned into a model column id, so the choice of editor stays correct
        // when columns are reordered.
        int column = owner.getColumnId(viewColumn);
        switch (column) {
            case 5:
                // A new editor is created on every call, so no editor state carries over from one
                // cell to the next.
                answer = new PrimaryChoiceCellEditor(owner);
                break;
            case 4:
                answer = owner.createCellEditor();
                break;
            case 3:
                answer = new SecondaryChoiceCellEditor(owner);
                break;
            default:
                answer = super.getCellEditor(viewColumn);
                break;
        }
        return answer;
    }

    @Override
    public TableCellRenderer getCellRenderer(int viewColumn) {
        int column = owner.getColumnId(viewColumn);
        TableCellRenderer answer;
        TableCellRenderer renderer = super.getCellRenderer(viewColumn);
        // A checkbox renderer from the superclass wins over every column-specific choice below.
        if (renderer instanceof BooleanCheckBoxCellRenderer)
        {
            answer = renderer;
        } else {
            switch (column) {
                case 1:
                case 2:
                    // The inherited panel is passed along so that the icon renderer can draw
                    // through the same panel as this table.
                    answer = new PortIconCellRenderer(this, panel);
                    break;
                case 5:
                    answer = new PortsRenderer();
                    break;
                case 4:
                    answer = new PortsRenderer();
                    break;
                case 3:
                    answer = new PortsRenderer();
                    break;
                default:
                    answer = super.getCellRenderer(viewColumn);
                    break;
            }
        }
        return answer;
    }
}
