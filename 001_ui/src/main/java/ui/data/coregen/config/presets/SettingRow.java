/*
 * Tree row that wraps either a folder or a port; the constructor used decides which, and the other
 * field stays null. Labels, cell values and components all come from that one source object.
 */
package ui.data.coregen.config.presets;

import javax.swing.JComponent;

import ui.data.prefs.DataObject;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

public class SettingRow extends ExpandableTableRow {
    
    protected FolderItem folder;
    protected PortData port;
    
    final GenSettings owner;
    
    
    public SettingRow(GenSettings theOwner, FolderItem theFolder, TableModelBase theModel) {
        super(theModel);
        owner = theOwner;
        folder = theFolder;
    }

    public SettingRow(GenSettings theOwner, PortData thePort, TableModelBase theModel) {
        super(theModel);
        owner = theOwner;
        port = thePort;
    }
    
    boolean isFolder() {
        return folder != null;
    }

    boolean isData() {
        return port != null;
    }

    @Override
    public DataObject getSourceRow() {
        if (isFolder())
            return folder;
        
        return port;
    }

    @Override
    public String getLabel(boolean onlyDomain) {
        if (isData())
            return port.getName();
        
        return folder.getName();
     }


    /**
     * Folder rows have no components, so they get neither a checkbox renderer nor an editor.
     */
    public JComponent getComponentAt(int column) {
        if (isData()) {
            Column col = Column.getColumns().get(column);
            return port.getEnabledComponent(col);
        } else {
           return null; 
        }
    }

    @Override
    public Object getCellValue(int column) {
        if (column < 0 || column >= Column.getColumns().size()) {
            return null;
        }
        
        // A folder row returns the folder itself in every column, once the range check has passed.
        if (isFolder()) {
            return folder;
        }
        
        return port.getValue(column);
    }
    
    @Override
    public boolean isLeafRow() {
        // Returns false for folders, the rows that hold children, and true for port rows.
        return !isFolder();
    }
    
    /**
     * Every cell claims to be editable here; SettingTreeTable refuses disabled checkboxes and
     * gives no editor where a row has no component.
     */
    @Override
    public boolean isCellEditable(int column) {
        return true;
    }

}
