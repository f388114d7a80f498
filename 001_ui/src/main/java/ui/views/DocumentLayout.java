/*
 * Docking manager for the view frames. It supplies its own split, tab and floating containers and
 * autohide event manager, and casts every frame lookup to ViewFrame, so getFrame, findFrame and
 * getViewFrame return the same object. A new floating window takes its icon from the active frame.
 * Before the floated state toggles, the active frame's title and icon are adjusted. Bulk helpers
 * float every docked frame or hide frames with nothing to show. Layout changes are bracketed by
 * beginLayoutChange and endLayoutChange.
 */
package ui.views;

import com.jidesoft.docking.ContainerContainer;
import com.jidesoft.docking.ContainerContainerDivider;
import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.FloatingContainer;
import com.jidesoft.docking.FrameContainer;
import com.jidesoft.docking.FrameFloatingContainer;
import com.jidesoft.docking.Workspace;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.RootPaneContainer;

import ui.icons.IconSet;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.tabs.TabListRenderer;

public class DocumentLayout extends DefaultDockingManager {

    public DocumentLayout(RootPaneContainer rootContainer, Container containerPane) {
        super(rootContainer, containerPane);
    }

    public ContainerContainer createContainerContainer() {
        // Takes the component orientation of the docked frame container, so a new split orders its
        // children left-to-right or right-to-left the same way.
        ContainerContainer containerContainer = new SplitContainer(this, this);
        containerContainer.applyComponentOrientation(getDockedFrameContainer().getComponentOrientation());
        return containerContainer;
    }

    public FrameContainer createFrameContainer() {
        FrameContainer frameContainer = new TabContainer(this, this);
        // The tab list gets its own cell renderer only under the Synthetica look and feel; other
        // looks keep the default renderer.
        if (LookAndFeelManager.isSynthetica()) {
            frameContainer.setTabListCellRenderer(new TabListRenderer());
        }
        // set colors of frame container
        customizeFrameContainer(frameContainer);
        return frameContainer;
    }

    public FloatingContainer createFloatingContainer(Window owner) {
        FloatingContainer container = super.createFloatingContainer(owner);
        // The icon comes from whichever frame is active when the container is created. With no
        // active frame, or a container that is not a JFrame, the window keeps its default icon.
        DockableFrame view = getViewFrame(getActiveFrameKey());
        if (container instanceof JFrame && view != null) {
            JFrame f = (JFrame) container;
            f.setIconImage(createIconImage(f, view.getFrameIcon()));
        }
        return container;
    }

    /**
     * Walks a split container depth first and returns its leaves in component order: workspaces,
     * the component of every tab in nested tab containers, and frames placed directly. Dividers
     * are skipped.
     */
    static List<Component> collectContainerComponents(ContainerContainer containerContainer) {
        List<Component> list = new ArrayList<>();
        // visit container container branches
        for (int i = 0; i < containerContainer.getComponentCount(); i++) {
            Component node = containerContainer.getComponent(i);
            if (node instanceof ContainerContainerDivider)
                continue;
            // This test sits outside the else chain below, so a node added here is still checked
            // against the branch types.
            if (node instanceof Workspace) {
                list.add(node);
            }
            if (node instanceof ContainerContainer) {
                list.addAll(collectContainerComponents((ContainerContainer) node));
            } else if (node instanceof FrameContainer) {
                list.addAll(collectTabComponents((FrameContainer) node));
            } else if (node instanceof DockableFrame) {
                list.add(node);
            }
        }
        return list;
    }

    /**
     * Returns the component of each tab in tab order; an empty tab container gives an empty list.
     */
    static List<Component> collectTabComponents(FrameContainer tabbedPane) {
        List<Component> list = new ArrayList<>();
        // visit tabbed pane branches
        for (int i = 0; i < tabbedPane.getTabCount(); i++) {
            list.add(tabbedPane.getComponentAt(i));
        }
        return list;
    }

    protected FrameFloatingContainer createFrameFloatingContainer(InternalEventManager internalEventManager) {
        return new FloatingWindow(this, this, internalEventManager);
    }

    /**
     * Every frame registered with this manager must be a ViewFrame, or the cast throws
     * ClassCastException; a null lookup stays null.
     */
    public ViewFrame getViewFrame(String frameKey) {
        return (ViewFrame) super.getFrame(frameKey);
    }

    /** The view frame of the key, as the views look it up. */
    public ViewFrame findFrame(String frameKey) {
        return getViewFrame(frameKey);
    }

    /**
     * This works on the active frame, not necessarily the frame of frameKey. Both branches reset
     * the title to the tab title when they differ. A frame about to dock loses its icon under
     * Synthetica, and a frame about to float with no icon gets the LOGO16 icon.
     */
    public void toggleState(String frameKey, boolean floating) {

        ViewFrame view = getViewFrame(getActiveFrameKey());
        if (view != null) {

            String title = view.getTabTitle();
            if (view.isFloated()) {
                if (title != null && !title.equals(view.getTitle())) {
                    view.setTitle(title);
                }

                if (LookAndFeelManager.isSynthetica()) {
                    view.setFrameIcon(null);
                }

            } else {
                if (title != null && !title.equals(view.getTitle())) {
                    view.setTitle(title);
                }
                if (view.getFrameIcon() == null) {
                    view.setFrameIcon(IconSet.LOGO16.getIcon());
                }
            }
        }

        super.toggleState(frameKey, floating);

    }

    /**
     * Paints the icon at its own width and height into a transparent ARGB image that serves as the
     * window icon. A null icon gives a null image.
     */
    private Image createIconImage(JFrame f, Icon icon) {
        BufferedImage image = null;
        if (icon != null) {
            int width = icon.getIconWidth();
            int height = icon.getIconHeight();
            image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            icon.paintIcon(f, g, 0, 0);
            g.dispose();
        }
        return image;
    }

    protected InternalEventManager getInternalEventManager() {
        return new AutoHideEventManager(this);
    }

    /**
     * Keys with no frame are skipped, so the list can be shorter than the key list it was sized
     * from.
     */
    public ArrayList<DockableFrame> getAllViewFrames() {
        List<String> keys = getAllFrameNames();
        ArrayList<DockableFrame> frames = new ArrayList<>(keys.size());
        for (String key : keys) {
            ViewFrame view = getViewFrame(key);
            if (view != null) {
                frames.add(view);
            }
        }
        return frames;
    }

    /**
     * Fires each docked frame's floating action with a synthetic event, as a click would, so any
     * wrapper installed as that action runs too. Every key from getAllFrameNames must resolve to a
     * frame here.
     */
    public void floatAllFrames() {
        for (String key : getAllFrameNames()) {
            DockableFrame frame = getViewFrame(key);
            if (!frame.isFloated()) {
                frame.getFloatingAction().actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Floating"));
            }
        }

    }

    public void hideEmptyFrames() {
        for (String key : getAllFrameNames()) {
            ViewFrame frame = getViewFrame(key);
            if (isEmptyFrame(frame)) {
                hideFrame(key);
            }
        }
    }

    /**
     * A frame counts as empty when its content pane has no components, or when any direct child is
     * a ReportView that allows autohide, even if other components sit beside it.
     */
    private boolean isEmptyFrame(DockableFrame frame) {
        if (frame.getContentPane().getComponentCount() == 0) {
            return true;
        } else {
            for (Component component : frame.getContentPane().getComponents()) {
                if (component instanceof ReportView) {
                    ReportView reportView = (ReportView) component;
                    if (reportView.isAutoHideAllowed()) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    @Override
    public DockableFrame getFrame(String frameKey) {
        return getViewFrame(frameKey);
    }

    // ---------------------------------------------------------------------------------------------
    // Changing the layout of a view

    /** Begins a change of the layout: the frames are not laid out until the change ends. */
    public void beginLayoutChange() {
        beginLoadLayoutData();
    }

    /** Ends a change of the layout: the frames are laid out as the change left them. */
    public void endLayoutChange() {
        applyLayout();
    }

    /**
     * Restores the layout of the view: the layout that the view stored under its layout name, else
     * the saved layout of the view's kind.
     */
    public void restoreLayout(ProjectView view) {
        // The view's own bytes win. When it has none, or load returns false, the layout saved
        // under the view's layout key is loaded instead.
        byte[] data = view.getLayoutData();
        if (data == null || !load(new java.io.ByteArrayInputStream(data))) {
            loadLayoutDataFrom(view.getLayoutKey());
        }
    }

    // ---------------------------------------------------------------------------------------------
    // The dock of a view, by the view's key

    /** Whether the frame of the key is docked in the window (not floating, hidden or autohidden). */
    public boolean isDocked(String frameKey) {
        DockableFrame frame = getFrame(frameKey);
        return frame != null && frame.isDocked();
    }

    /** Docks the frame of the key in the window, or floats it out of the window. */
    public void setDocked(String frameKey, boolean docked) {
        // Does nothing for an unknown key or for a frame already in the asked state. Docking puts
        // the frame back at its initial side and index; undocking floats it at its current bounds.
        DockableFrame frame = getFrame(frameKey);
        if (frame == null || frame.isDocked() == docked) {
            return;
        }
        if (docked) {
            dockFrame(frameKey, frame.getInitSide(), frame.getInitIndex());
        } else {
            floatFrame(frameKey, frame.getBounds(), true);
        }
    }

    /** Takes the frame of the key out of the window. */
    public void removeDock(String frameKey) {
        // An unknown key is ignored rather than passed to removeFrame.
        if (getFrame(frameKey) != null) {
            removeFrame(frameKey);
        }
    }
}
