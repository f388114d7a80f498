/*
 * Adapts one configuration entry to a row of an expandable table. The row wraps either a folder or
 * a parameter item, depending on which constructor is used. It forwards label, source row, editor,
 * value and enabled queries to whichever of the two it holds.
 */
package ui.data.coregen.protection;

import javax.swing.JComponent;

import ui.data.prefs.DataObject;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

public class ConfigTreeNode extends ExpandableTableRow implements ConfigNode {
    
    protected FolderNode folder;
    protected ParameterItem dataItem;
    protected NodeInfo nodeInfo;
    
    /**
     * Folder constructor: dataItem stays null, so isData is false and getEditor returns null for
     * this row.
     */
    public ConfigTreeNode(FolderNode folder, TableModelBase model,NodeInfo nodeInfo) {
        super(model);
        this.nodeInfo = nodeInfo;
        this.folder = folder;
    }
    
    public ConfigTreeNode(ParameterItem item,TableModelBase model,NodeInfo nodeInfo) {
        super(model);
        this.nodeInfo = nodeInfo;
        this.dataItem = item;
    }
    
    @Override
    public boolean isFolder() {
        return folder != null;
    }
    
    @Override
    public DataObject getSourceRow() {
        if (isFolder())
            return folder;
        else
            return dataItem;
    }
    
    @Override
    public boolean isData() {
        return dataItem != null;
    }
    
    @Override
    public String getLabel(boolean isCell) {
        if(isFolder()) {
            return folder.getName();
        }else {
            return dataItem.getName();
        }
    }
    
    @Override
    public JComponent getEditor(int conditionIndex) {
        if(isData()) {
            return dataItem.getEditor2(conditionIndex);
        }else {
            return null;
        }
    }
    /**
     * nodeInfo must actually be a Master; otherwise this cast throws ClassCastException.
     */
    public Master getNodeInfo() {
        return (Master) nodeInfo;
    }
    @Override
    public boolean isEnabled() {
        if(isData()) return dataItem.isEnabled();
        else return true;
    }
    
    @Override
    public Object getCellValue(int conditionIndex) {
        // A negative condition index yields null. For a folder, any index of zero or more returns
        // this row itself, while a data row returns the item's value for that index.
        if(conditionIndex>=0) {
            if(isFolder()) return this;
            return this.dataItem.getValue(conditionIndex);
        }else {
            return null;
        }
    }
    
    @Override
    public boolean isCellEditable(int conditionIndex) {
        return true;
    }
    
    @Override
    public boolean isLeafRow() {
        return isFolder();
    }
}
