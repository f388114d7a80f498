package ui.data.coregen.protection;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Adds a segment of one kind of slave to the subsystem that the slave menu was opened for.
 */
class SlaveSelectAction extends AbstractAction {

    final SegmentTreePanel owner;
    final String slaveName;

    SlaveSelectAction(SegmentTreePanel owner, String slaveName) {
        // The kind's name is also the menu text.
        super(slaveName);
        this.owner = owner;
        this.slaveName = slaveName;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // This replaces any earlier choice, so only this kind is chosen when selectAndShow runs.
        owner.segmentModel.getSelection().setSelected(slaveName);
        owner.selectAndShow(null, owner.pendingName, owner.treeTable);
    }
}
