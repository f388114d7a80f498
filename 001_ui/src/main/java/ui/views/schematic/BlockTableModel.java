package ui.views.schematic;

import java.util.Iterator;

import javax.swing.event.TableModelEvent;

import ui.data.addr.BlockObject;

/**
 * The model of a table of the blocks (cells) of a design: only blocks are kept.
 */
public class BlockTableModel extends ItemTableModel {
    private static final long serialVersionUID = 1L;

    public BlockTableModel(int columnCount) {
        super(columnCount);
    }

    @Override
    public void setItems(Iterator objects) {
        // The old rows are dropped first; objects that are not blocks are skipped.
        rows.clear();
        while (objects.hasNext()) {
            Object o = objects.next();
            if (o instanceof BlockObject) {
                rows.add((BlockObject) o);
            }
        }
        // One change event for the whole table after all rows are in.
        fireTableChanged(new TableModelEvent(this));
    }
}
