package ui.views.assignrouting;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The row of the assign routing panel's buttons (assign, exit mode): its buttons are enabled only
 * while the panel is attached to a device editor.
 */
@SuppressWarnings("serial")
class MainMenuBar extends JPanel {

    final AssignRoutingPanel owner;

    MainMenuBar(AssignRoutingPanel owner, LayoutManager layout) {
        super(layout);
        this.owner = owner;
    }

    @Override
    public void addNotify() {
        // The enabled state is set only when the bar becomes displayable. A later change of
        // routingContext shows only at the next addNotify.
        super.addNotify();
        boolean attached = owner.routingContext != null;
        for (Component button : getComponents()) {
            button.setEnabled(attached);
        }
    }
}
