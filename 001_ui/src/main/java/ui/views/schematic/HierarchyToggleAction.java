package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * The toolbar toggle of the design tree that reveals the objects selected elsewhere: when it is
 * switched on, the object selected now is revealed at once.
 */
class HierarchyToggleAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    final SystemTreePanel panel;

    HierarchyToggleAction(SystemTreePanel panel) {
        super("Reveal Selection");
        this.panel = panel;
        putValue(Action.SHORT_DESCRIPTION, "Reveal the selected objects in the design tree");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // A source that is not a toggle button counts as switched on, so the selection is
        // revealed.
        boolean on = !(source instanceof javax.swing.AbstractButton) || ((javax.swing.AbstractButton) source).isSelected();
        // Switching off does nothing; a null selection is left alone.
        if (on && panel.selection != null) {
            panel.selectBlock(panel.selection.getPrimary());
        }
    }
}
