/*
 * Editing tree table used by the panel. For each edit it asks the row for its component in that
 * column and builds an editor only from that component, so folder rows and columns without a
 * checkbox get none.
 */
package ui.data.coregen.config.presets;

import com.jidesoft.grid.Row;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;

import ui.frmwork.resources.Resource;
import ui.utils.swing.checkbox.ResourceCheckBox;

class SettingTreeTable extends EditingTreeTable {
    
    final GenSettingTreePanel owner;

    SettingTreeTable(GenSettingTreePanel theOwner, Resource theResource) {
        super(theOwner, theResource);
        owner = theOwner;
        
    }

    @Override
    public TableCellEditor getColumnEditor(int column) {
        if (column < 0 || column >= Column.getColumns().size())
            return null;
        
        // The column-wide editor exists only for Enable and wraps a fresh checkbox, not a port's
        // own.
        Column enable = Column.getColumns().get(column);
        if (enable  == Column.ENABLE) {
            return new CheckBoxCellEditor(owner.owner, new ResourceCheckBox(null));
        }
        return null;
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        // The base editor is looked up but not returned; the row-specific editor from createEditor
        // takes its place.
        super.getCellEditor(row, column);
        
        Row rowAt = getRowAt(row);
        assert rowAt instanceof SettingRow;
        SettingRow settingRow =  (SettingRow) rowAt;
        JComponent componentAt = settingRow.getComponentAt(column);
        return createEditor(componentAt, Column.getColumns().get(column));
    }


    @Override
    public boolean isCellEditable(int row, int column) {
       Row rowAt = getRowAt(row);
       assert rowAt instanceof SettingRow;
       SettingRow settingRow =  (SettingRow) rowAt;
       JComponent componentAt = settingRow.getComponentAt(column);
       // A disabled port checkbox locks its cell; all other cells defer to the base table.
       if (componentAt instanceof JCheckBox && !componentAt.isEnabled())
           return false;
        
        return super.isCellEditable(row, column);
    }

}
