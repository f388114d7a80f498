/*
 * Cell renderer for the port tree. For a port row's Enable cell it hands back the port's checkbox
 * itself, colored for selection; for every other cell it returns the styled label from the base
 * renderer. Folder labels get a black style range after the base customization runs.
 */
package ui.data.coregen.config.presets;

import com.jidesoft.grid.Row;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.data.prefs.DataObject;
import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;
import ui.utils.table.DataTable;

public class StyledCellRenderer extends BaseCellRenderer { 
    /**
     * Read once per renderer instance, and EditingTreeTable makes a new instance on each
     * getColumnRenderer call.
     */
    Color selectionColor = UIDefaultsLookup.getColor("Table.selectionBackground");
    
    final GenSettingTreePanel owner;
    
    public StyledCellRenderer(GenSettingTreePanel theOwner, CellRenderContext context) {
        super(context);
        owner = theOwner;
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, 
            boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        
        DataTable dataTable = (DataTable)table;
        Row rowAt = dataTable.getRowAt(row);
        
        assert rowAt instanceof SettingRow;
        SettingRow settingRow = (SettingRow) rowAt;
        
        
        if (settingRow.getSourceRow() instanceof PortData) {
            JComponent comp = settingRow.getComponentAt(column);
            // column is the view index; the panel turns off column reordering, so it matches the
            // visible index from Column.
            boolean isEnableColumn = column == Column.ENABLE.getIndex();
            if (comp != null && (comp.isEnabled() || isEnableColumn)) {
                if (isSelected) {
                    // new Color(int) ignores the alpha byte, so the selection color is drawn
                    // opaque on the checkbox.
                    setComponentBackground(comp, new Color(selectionColor.getRGB()));
                } else {
                    // Unselected rows get a fully transparent background so the row behind shows
                    // through.
                    setComponentBackground(comp, new Color(0, 0, 0, 0));
                }
                if (comp instanceof JCheckBox) {
                    JCheckBox cb = (JCheckBox) comp;
                    // This clears the port name that PortCheckBox set as the checkbox text, since
                    // the Name column already shows it. The change is made on the port's own
                    // checkbox object.
                    cb.setText("");
                    if (isEnableColumn) {
                        cb.setHorizontalAlignment(SwingConstants.CENTER);
                    }
                }
                return comp;
            }
        }
        return this;
    }

    @Override
    protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, 
            boolean hasFocus, int row, int column) {
        
        DataTable dataTable = (DataTable)table;
        Row rowAt = dataTable.getRowAt(row);
        
        assert rowAt instanceof SettingRow;
        
        SettingRow settingRow = (SettingRow) rowAt;
        
        DataObject srcRow = settingRow.getSourceRow();
        
        // The base customization runs first, so the style ranges added below come after its own.
        super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);
        
        
        if (srcRow instanceof PortData){
            // leaf row
            if (settingRow.getChildren() != null && !settingRow.getChildren().isEmpty() && column == 0)
                addStyleRange(new StyleRange(0, Color.black));
            return;
        } 
        
        // rest (folders) set it to black
        addStyleRange(new StyleRange(0, Color.black));
        
        return;  
    }
    
    private void setComponentBackground(JComponent component, Color background){
        if(component == null)
            return;
        component.setBackground(background);
    }
}
