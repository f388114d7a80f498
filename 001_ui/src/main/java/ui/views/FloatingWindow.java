/*
 * A floating window for document-layout frames whose title follows what the window holds.
 * updateTitle looks for exactly one ContainerContainer or FrameContainer in the content pane. With
 * no such container, or with two or more, the title stays as it was. A split container gives the
 * title of its one frame, or of the active frame followed by the count. A tab container gives the
 * title of its selected frame, or of its first frame followed by the tab count.
 */
package ui.views;

import com.jidesoft.docking.ContainerContainer;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.FloatingContainer;
import com.jidesoft.docking.FrameContainer;
import com.jidesoft.docking.FrameFloatingContainer;

import java.awt.Component;
import java.util.List;

/**
 * Floating frame specialized for document layout integration.
 */
class FloatingWindow extends FrameFloatingContainer {

    /** Parent document layout. */
    final DocumentLayout host;

    /**
     * Creates a new floating window.
     *
     * @param host parent document layout
     * @param dockingManager docking manager of the window
     * @param fcm floating container manager
     */
    FloatingWindow(DocumentLayout host, DockingManager dockingManager, FloatingContainer.FloatingContainerManager fcm) {
        super(dockingManager, fcm);
        this.host = host;
    }

    /**
     * Updates the window title from the single contained frame, or from the
     * active or first frame followed by the frame count.
     */
    public void updateTitle() {
        Component temp = null;
        for (Component component : getContentPane().getComponents()) {
            if (component instanceof ContainerContainer || component instanceof FrameContainer) {
                // A second candidate clears temp and ends the scan, so two containers never decide
                // the title.
                if (temp != null) {
                    temp = null;
                    break;
                }
                temp = component;
            }
        }
        if (temp != null) {
            if (temp instanceof ContainerContainer) {
                // The count in the title is the size of this collected list, not only the frames
                // in it.
                List components = DocumentLayout.collectContainerComponents((ContainerContainer) temp);
                if (components.size() == 1 && components.get(0) instanceof DockableFrame) {
                    String title = ((DockableFrame) components.get(0)).getTitle();
                    if (!title.equals(getTitle())) {
                        setTitle(title);
                    }
                } else if (components.size() > 1) {
                    // When no frame is active the title stays as it was. With frames A, B and C
                    // and B active, the title becomes "B (3)".
                    for (int i = 0; i < components.size(); i++) {
                        if (components.get(i) instanceof DockableFrame && ((DockableFrame) components.get(i)).isActive()) {
                            String title = ((DockableFrame) components.get(i)).getTitle() + " (" + components.size() + ")";
                            if (!title.equals(getTitle())) {
                                setTitle(title);
                                return;
                            }
                        }
                    }
                }
            } else {
                int tabCount = ((FrameContainer) temp).getTabCount();
                if (tabCount == 1) {
                    // A lone tab with no selected frame gives an empty title.
                    String title = ((FrameContainer) temp).getSelectedFrame() == null ? "" : ((FrameContainer) temp).getSelectedFrame().getTitle();
                    if (!title.equals(getTitle())) {
                        setTitle(title);
                    }
                } else if (tabCount > 1) {
                    // This uses tab 0, not the selected tab. Tabs "Log" then "Report" give "Log
                    // (2)", whichever tab is selected.
                    String title = ((FrameContainer) temp).getFrame(0).getTitle() + " (" + tabCount + ")";
                    if (!title.equals(getTitle())) {
                        setTitle(title);
                    }
                }
            }
        }
    }
}
