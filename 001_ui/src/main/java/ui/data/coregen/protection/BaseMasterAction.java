package ui.data.coregen.protection;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Action on the masters of a subsystem of the segment tree: by default it offers the masters that
 * the subsystem can be given.
 */
class BaseMasterAction extends AbstractAction {

    final SegmentTreePanel owner;
    final String subsystem;
    final JComponent component;

    BaseMasterAction(SegmentTreePanel owner, String label, String subsystem, JComponent component,
            Icon icon) {
        super(label, icon);
        this.owner = owner;
        this.subsystem = subsystem;
        this.component = component;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Subclasses may override this. By default it opens the owner's partition popup for this
        // subsystem, anchored to the component, with null as its first argument.
        owner.showPartitionPopup(null, subsystem, component);
    }
}
