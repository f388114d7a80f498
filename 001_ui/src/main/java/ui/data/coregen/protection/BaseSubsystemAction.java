package ui.data.coregen.protection;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Action on the subsystems of the segment tree: by default it asks for the name of a new
 * subsystem.
 */
class BaseSubsystemAction extends AbstractAction {

    final SegmentTreePanel owner;
    final JComponent component;

    BaseSubsystemAction(SegmentTreePanel owner, String label, JComponent component, Icon icon) {
        super(label, icon);
        this.owner = owner;
        this.component = component;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Subclasses may override this. By default it opens the owner's search popup at the
        // component, with null as its first argument.
        owner.showSearchPopup(null, component);
    }
}
