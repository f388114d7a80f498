package ui.bytePlanner;

import javax.swing.Icon;

import ui.data.device.packagepin.PinByteGroup;
import ui.data.prefs.DataObject;
import ui.data.signal.Signal;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

/**
 * Representation of either a folder or a byte lane within the tree.
 *
 */
public class PlannerNode extends ExpandableTableRow {
    /**
     * Exactly one of bank or byteItem is set, depending on the constructor. This decides whether
     * the row is a folder or a byte lane.
     */
    protected BankFolder bank;
    protected PlannerByte byteItem;

    public PlannerNode(BankFolder folder, TableModelBase model) {
        super(model);
        bank = folder;
    }
        
    public PlannerNode(PlannerByte item, TableModelBase model) {
        super(model);
        this.byteItem = item;

        // Inform the associated byte of the reference to the tree node that wraps it.  This provides the linkage the byte
        // needs to pass signal assignment updates back to the tree.
        this.byteItem.setTreeNode(this);
    }    

    boolean isFolder() {
        return bank != null;
    }    
    
    @Override
    public DataObject getSourceRow() {
        if (isFolder()) {
            return bank.getDataObject();
        }
        else {
            return byteItem.getPinGroup();
        }
    }

    boolean isData() {
        return byteItem != null;
    }
    
    @Override
    public String getLabel(boolean getId) {
        if (isFolder()) {
            return bank.getName();
        }
        else {
            return byteItem.getName();
        }
    }
    
    public boolean isEnabled() {
        if (isData()) {
            return byteItem.isEnabled();
        }
        return true;
    }
    
    public void setValid(boolean valid) {
        if (isData()) {
            byteItem.setValid(valid);
        }
    }
    
    public void setToolTip(String tip) {
        if (isData()) {
            byteItem.setToolTip(tip);
        }
    }
    
    @Override
    public void setValueAt(Object value, int col) {
        if (byteItem != null) {
            byteItem.setValue(col, value);
        }
    }

    @Override
    public Object getCellValue(int col) {
        Object value;
        // Out-of-range columns return null before PlannerColumn.getColumns().get would throw.
        if (col < 0 || col >= PlannerColumn.getColumns().size()) {
            value = null;
        }
        else {
            // A folder row returns the node itself, so the renderer gets the whole row rather than
            // a single value.
            if (isFolder()) {
                value = this;
            }
            else {
                value = byteItem.getValue(col);
            }
        }
        return value;
    }

    @Override
    public boolean isCellEditable(int col) {
        // Folder rows are always editable. Byte rows defer to PlannerByte.canEdit.
        if (isData()) {
            return byteItem.canEdit();
        }
        return true;
    }

    @Override
    public boolean isLeafRow() {
        return !isFolder();
    }
    
    public boolean isValid() {
        if (isData()) {
            return byteItem.isValid();
        }
        return true;
    }
    
    public String getToolTip() {
        if (isData()) {
            return byteItem.getToolTip();
        }
        // Folders have an empty tool tip rather than null.
        return "";
    }
    
    /**
     * Return the base data object for this byte lane.
     * @return	The base data object.
     */
    public PinByteGroup getByteGroup() {
    	final PinByteGroup returnValue;
    	if (isData()) {
    		returnValue = byteItem.getByteGroup();
    	}
    	else {
    		returnValue = null;
    	}
		return returnValue;
    }
    
    /**
     * Assigns the signal to the tree item.
     * @param signal	The signal to assign.
     */
    public void setSignal(Signal signal) {
    	// It should not be possible to call this method on a folder.
    	assert isData();
    	// The guard keeps a folder row a no-op when assertions are disabled.
    	if (isData()) {
    		byteItem.setSignal(signal);
        }
    }
    
    /**
     * Return the disabled icon for this tree node.
     */
    public Icon getDisabledIcon() {
    	Icon returnValue = null;
    	if (isData()) {
    		returnValue = byteItem.getIcon();
    	}
    	return returnValue;
    }
}
