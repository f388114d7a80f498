package ui.data.coregen.protection;

import javax.swing.JComponent;

/**
 * A row of the segment tree: a folder, or an item whose cells are edited by editors of their own.
 */
public interface ConfigNode extends TreeRow {

    /** Whether the row is a folder that groups other rows. */
    boolean isFolder();

    /** Whether the row shows an item with values. */
    boolean isData();

    /** The editor of the cell in the column; null when the cell has none. */
    JComponent getEditor(int column);

    /** Whether the row may be edited. */
    boolean isEnabled();
}
