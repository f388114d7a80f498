/*
 * Table model that shows only the block objects among a set of design items, with three string
 * columns: name, the display name of the item owning the block's parent block, and the block's
 * TYPE property read with the shared table settings.
 */
package ui.views.schematic;

import java.util.Iterator;

import javax.swing.event.TableModelEvent;

import ui.data.prefs.DataObject;
import ui.data.addr.BlockObject;
import ui.data.Design;
import ui.data.addr.DesignItem;

class ComponentTableModel extends ItemTableModel {
    public ComponentTableModel(int prefGroup) {
        super(prefGroup);
    }

    @Override
    public void setItems(Iterator objs) {
        items.clear();
        while (objs.hasNext()) {
            DesignItem obj = (DesignItem) objs.next();
            if (obj instanceof BlockObject) {
                items.add((BlockObject) obj);
            }
        }
        // One event without a row range tells listeners the whole table changed.
        fireTableChanged(new TableModelEvent(this));
    }

    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return "Name";
            case 1:
                return "Parent";
            case 2:
                return "Type";
        }
        return "";
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
            case 1:
            case 2:
                return String.class;
        }
        return super.getColumnClass(columnIndex);
    }

    @Override
    public Object getValueAt(int row, int col) {
        DataObject obj = items.get(row);
        switch (col) {
            case 0:
                return obj.getName();
            case 1:
                if (obj instanceof BlockObject) {
                    BlockObject block = (BlockObject) obj;
                    // Goes from the block to its parent block and then to that parent's owner,
                    // whose display name is shown.
                    return Design.getDisplayName(
                            block.getParentBlock().getOwnerItem());
                }
                break;
            case 2:
                if (obj instanceof BlockObject) {
                    return ((BlockObject) obj).getProperty("TYPE", TablePanelBase.sharedSettings);
                }
                break;
        }

        // Unknown columns, and rows that are not blocks, show an empty string.
        return "";
    }
}
