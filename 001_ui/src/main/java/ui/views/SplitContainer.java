package ui.views;

import com.jidesoft.docking.ContainerContainer;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.JideSplitPaneDivider;

/**
 * Specialized split container that hosts dockable frames and provides
 * custom resize divider support.
 */
class SplitContainer extends ContainerContainer {

    /** Parent document layout. */
    final DocumentLayout host;

    /**
     * Creates a new split container instance.
     *
     * @param host parent document layout
     * @param manager docking manager of the container
     */
    SplitContainer(DocumentLayout host, DockingManager manager) {
        super(manager);
        this.host = host;
    }

    /**
     * Returns the divider implementation used by this container.
     *
     * @return divider instance
     */
    @Override
    protected JideSplitPaneDivider createSplitPaneDivider() {
        // The container is itself the split pane, so it is passed both as owner and as pane; every
        // divider it creates is a ResizeDivider.
        return new ResizeDivider(this, this);
    }
}
