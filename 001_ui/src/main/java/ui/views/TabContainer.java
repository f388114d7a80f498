package ui.views;

import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.FrameContainer;
import com.jidesoft.swing.JideTabbedPane;

/**
 * Specialized frame container with custom button rendering.
 */
class TabContainer extends FrameContainer {

    /** Parent layout. */
    final DocumentLayout host;

    /**
     * Creates a new tabbed container.
     *
     * @param host parent layout
     * @param manager docking manager of the container
     */
    TabContainer(DocumentLayout host, DockingManager manager) {
        super(manager);
        this.host = host;
    }

    /**
     * Creates custom no-focus button implementation for tabs.
     *
     * @param buttonType button type
     * @return custom no-focus button
     */
    @Override
    public JideTabbedPane.NoFocusButton createNoFocusButton(int buttonType) {
        // Every no-focus button of this container, whatever its type, is a TabButton whose painter
        // is built from that type.
        return new TabButton(this, buttonType);
    }
}
