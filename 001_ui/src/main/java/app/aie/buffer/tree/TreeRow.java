/*
 * Common base for every tree row, holding the owning panel that each subclass passes up.
 */
package app.aie.buffer.tree;

import ui.utils.table.ExpandableTableRow;

abstract class TreeRow extends ExpandableTableRow {
    final BufferTablePanel2 outer;

    TreeRow(BufferTablePanel2 bufferTablePanel) {
        outer = bufferTablePanel;
    }
}
