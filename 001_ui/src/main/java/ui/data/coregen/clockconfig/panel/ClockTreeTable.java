/*
 * Clock tree table that chooses a renderer and an editor for each column. Renderers depend only on
 * the column: COMP uses a CompCellRenderer and every other column a ValueCellRenderer. Editors are
 * built around the component that the ClockTreeRow at the requested row returns for that column.
 */
package ui.data.coregen.clockconfig.panel;

import com.jidesoft.grid.Row;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;

class ClockTreeTable extends ParamTreeTable {
    final ClockTreeTablePanel owner;           // Panel holding this table

    ClockTreeTable(ClockTreeTablePanel owner, Resource resource) {
        super(owner, resource);
        this.owner = owner;
    }


    @Override
    public TableCellRenderer getColumnRenderer(int column) {

        int iCount = ClockColumn.getColumns().size();
        // Only an in-range COMP index gets CompCellRenderer; every other index, including
        // out-of-range ones, falls through to ValueCellRenderer. Each call builds a new renderer.
        if(column >= 0 && column < iCount && ClockColumn.getColumns().get(column) == ClockColumn.COMP)
        {
        	return new CompCellRenderer(owner, owner);
        }
        return new ValueCellRenderer(owner, owner);
    }


    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        super.getCellEditor(row, column);
        TableCellEditor editor = null;
        ClockColumn col = ClockColumn.getColumns().get(column);
        Row r = getRowAt(row);
        assert r instanceof ClockTreeRow;
        ClockTreeRow clkrow = (ClockTreeRow)r;
        // The row supplies the editing component, so the editor here only adapts that component to
        // the table.
        JComponent comp = clkrow.getEditorComponent(column);

        // CLKSRC and both divisor columns wrap the component as-is. COMP gets a button editor only
        // when the component is an AbstractButton. RANGE and other columns return null.
        switch (col) {
            case CLKSRC:
                editor = createComponentEditor(comp);
            break;

            case DIVISOR0:
                editor = createComponentEditor(comp);
            break;

            case DIVISOR1:
                editor = createComponentEditor(comp);
            break;

        	case COMP:
        		if (comp instanceof AbstractButton)
        			editor = createButtonEditor((AbstractButton)comp);
        	break;
        }

        return editor;
    }
}
