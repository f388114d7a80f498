package ui.data.coregen.protection;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.actions3.PopupMenu;

/**
 * Action that adds segments to a subsystem of the segment tree: by default it offers the kinds of
 * slaves, the one chosen becoming a new segment of the subsystem (see SlaveSelectAction).
 */
class BaseSegmentAction extends AbstractAction {

    final SegmentTreePanel owner;
    final String subsystem;
    /** Where a new segment goes among the segments (0: first). */
    final int mode;
    final JComponent component;

    BaseSegmentAction(SegmentTreePanel owner, String label, String subsystem, int mode,
            JComponent component) {
        super(label);
        this.owner = owner;
        this.subsystem = subsystem;
        this.mode = mode;
        this.component = component;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Set on the owner before the menu is built, since the slave chosen from it becomes a
        // segment of this subsystem.
        owner.pendingName = subsystem;
        PopupMenu menu = owner.buildSlaveMenu(subsystem);
        // The pointer's screen location is converted into the component's coordinates, so the menu
        // opens under the pointer.
        Point pointer = java.awt.MouseInfo.getPointerInfo().getLocation();
        // With no component, or one not showing, no menu opens, but pendingName stays set.
        if (component != null && component.isShowing()) {
            SwingUtilities.convertPointFromScreen(pointer, component);
            menu.show(component, pointer.x, pointer.y);
        }
    }
}
