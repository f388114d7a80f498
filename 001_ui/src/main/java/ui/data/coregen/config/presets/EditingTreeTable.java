/*
 * Data table that draws every column with a StyledCellRenderer and can turn a row's port checkbox
 * into a cell editor through createEditor. Each selection change goes straight into editing, so
 * together with the single-click editor one click on an Enable cell reaches the checkbox. Tooltips
 * are switched off.
 */
package ui.data.coregen.config.presets;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.table.DataTable;

public class EditingTreeTable extends DataTable {
    
 
    final GenSettingTreePanel owner;
    
    public EditingTreeTable(GenSettingTreePanel theOwner, Resource theResource) {
        super(theResource);
        owner = theOwner;
        
    }

    @Override
    public TableCellRenderer getColumnRenderer(int column) {
        return new StyledCellRenderer(owner, owner);
    }
    
    /**
     * Returns a new editor for the component, or null when the component
     * can't be edited.
     */
    protected CheckBoxCellEditor createEditor(JComponent component, Column column) {
        if (component == null)
            return null;
        
        // A disabled component gets no editor, except in the Enable column, where its checkbox is
        // still edited.
        if (!component.isEnabled() && column != Column.ENABLE)
            return null;
        
        // get an editor if we can
        if (component instanceof JCheckBox) {
            // don't change the color
            component.setBackground(new Color(0, 0, 0, 0));
            
            // The editor wraps the port's own checkbox, so toggling the cell changes the same box
            // the owner tracks; its background was made fully transparent just above so the row
            // color shows through.
            return new CheckBoxCellEditor(owner.owner, (JCheckBox) component);
        } 
        return null;
    }    
    
    @Override
    public void onPropertyChange(PropertyChangeEvent evt) {
        super.onPropertyChange(evt);
        
        if (owner.table.getRowCount() == 1) {
            // select the row by default when we have only one row
            owner.table.setSelectedRow(owner.table.getRowAt(0));
        }
    }
    

    
    @Override
    public String getToolTipText(MouseEvent event) {
        return null;
    }
    
    @Override
    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
        super.changeSelection(rowIndex, columnIndex, toggle, extend);
        editCellAt(rowIndex, columnIndex);
        transferFocus();
        
    }
    

}
