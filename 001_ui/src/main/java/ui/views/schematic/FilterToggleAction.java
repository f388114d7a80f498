package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icons.IconSet;

/**
 * The toolbar toggle of the platform interfaces view that shows only the enabled interfaces: the
 * view is filtered again when it changes.
 */
class FilterToggleAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    final PlatformInterfaceView view;

    FilterToggleAction(PlatformInterfaceView view) {
        super("Show Enabled Only");
        this.view = view;
        putValue(Action.SHORT_DESCRIPTION, "Show only the enabled interfaces");
        putValue(Action.SMALL_ICON, IconSet.FILTER.getSmallIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Every change, on or off, rebuilds the view with false. The toggle's state is not passed
        // in.
        view.rebuild(false);
    }
}
