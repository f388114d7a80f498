/*
 * Reads the selected row of the tree table and takes the data object behind it. It then hands that
 * object to the segment model's removal method for its kind. Rows that are not tree rows, and data
 * of any other kind, are left untouched.
 */
package ui.data.coregen.protection;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.jidesoft.grid.Row;

import ui.data.prefs.DataObject;

/**
 * Deletes what the selected row of the segment tree shows: a segment from its slaves, a master from
 * its subsystem, or a whole subsystem.
 */
class DeleteAction extends AbstractAction {

    final SegmentTreePanel owner;

    DeleteAction(SegmentTreePanel owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int index = owner.treeTable.getSelectedRow();
        Row row = owner.treeTable.getRowAt(index);
        if (!(row instanceof TreeRow)) {
            return;
        }
        DataObject data = ((TreeRow) row).getSourceRow();
        if (data instanceof MasterItem) {
            owner.segmentModel.removeMasterItem((MasterItem) data);
        } else if (data instanceof ParameterItem && row instanceof ConfigTreeNode) {
            Master master = ((ConfigTreeNode) row).getNodeInfo();
            if (master != null) {
                owner.segmentModel.removeSegment(master, ((ParameterItem) data).getID());
            }
        } else if (data instanceof FolderNode && "SUBSYSTEM".equals(((FolderNode) data).getType())) { //$NON-NLS-1$
            owner.segmentModel.removeSubsystem(data.getName());
        }
    }
}
