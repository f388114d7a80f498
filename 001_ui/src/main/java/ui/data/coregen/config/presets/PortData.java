/*
 * Data object behind a port row, holding its name, direction, size and info text plus the checkbox
 * that enables the port. SettingRow asks it for cell values by visible column index and for the
 * component to show or edit in a column.
 */
package ui.data.coregen.config.presets;

import javax.swing.JComponent;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;

public class PortData implements DataObject{
    String m_name;

    String info;

    String direction;
    
    String size;
    
    PortCheckBox checkBox;
    
    final GenSettings owner;

    PortData(GenSettings theOwner, PortCheckBox theCheckBox,String theName
            , String theDirection
            , String theSize
            , String theInfo) {
        owner = theOwner;
        m_name = theName;
        info = theInfo;
        direction = theDirection;
        size = theSize;
        checkBox = theCheckBox;
        
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public String getText(Object context) {
        return getName();
    }

    @Override
    public BlockKind getBlockKind() {
        return DataType.CORE_FOLDER;
    }

    @Override
    public String getTypeName() {
        return "MIO MIGBankBasedTreeFolder";
    }

    @Override
    public String getDescription(boolean noTrailingDot) {
        return getName();
    }
    
    
    public JComponent getEnabledComponent(Column column) {
        // Hidden columns have index -1 and never get a component; among the visible columns only
        // Enable gets one.
        if (column.getIndex() < 0)
            return null;
        
        if (column == Column.ENABLE)
            return checkBox;
        return null;
    }

    public Object getValue(int column) {
        // column is a visible index, so 0 maps to ENABLE, 1 to NAME and 2 to INFO. An index
        // outside that range makes List.get throw, which SettingRow.getCellValue checks for first.
        Column col = Column.getColumns().get(column);
        if (col == Column.NAME) {
            return getName();
        }

        if (col == Column.SIZE) {
            return size;
        }

        if (col == Column.DIRECTION) {
            return direction;
        }
        
        if (col == Column.INFO) {
            return info;
        }
        
        JComponent comp = getEnabledComponent(col);
        if (comp != null) {
            if (!comp.isEnabled() && col != Column.ENABLE)
                return "";
            
            return comp;
        } 
        
        // A column with neither a value nor a component falls back to the object itself.
        return this;
    }

}
