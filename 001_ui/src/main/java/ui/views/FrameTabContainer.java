package ui.views;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.FrameContainer;

import java.awt.Component;

/**
 * The tabs of the docked frames of one place of a view: each frame a tab, with title-bar buttons
 * that act on the frame in front. The activation of any of its frames is told to its listener.
 */
public class FrameTabContainer extends FrameContainer {

    private static final long serialVersionUID = 1L;

    /** Hears that a frame of the container was activated. */
    public interface FrameListener {
        void frameActivated();
    }

    /**
     * Told whenever any frame of the container is activated.
     */
    final FrameListener frameListener;
    private final DockedFrameButtons buttons;

    public FrameTabContainer(DockingManager dockingManager, FrameListener frameListener, boolean isFloatingWnd) {
        super(dockingManager);
        this.frameListener = frameListener;
        this.buttons = new DockedFrameButtons(this, this, isFloatingWnd);
        setTabTrailingComponent(buttons);
    }

    @Override
    public void addFrame(DockableFrame frame, int index) {
        super.addFrame(frame, index);
        // Each added frame gets its own activation listener. A frame added twice gets two.
        frame.addDockableFrameListener(new DockFrameActivationListener(this));
    }

    /** The view in the frame in front, or null. */
    public ReportView getSelectedPanel() {
        DockableFrame frame = getSelectedFrame();
        if (frame == null) {
            return null;
        }
        // The view is looked for among the frame's content components. A frame without a
        // ReportView gives null.
        for (Component component : frame.getContentPane().getComponents()) {
            if (component instanceof ReportView) {
                return (ReportView) component;
            }
        }
        return null;
    }
}
