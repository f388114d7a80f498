package ui.utils.help;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;

import javax.help.JHelp;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import ui.frmwork.resources.Resource;
import ui.utils.alertpopup.DraggablePopup;
import ui.utils.alertpopup.PopupHeader;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton2;
import ui.utils.swing.color.Colors;

/**
 * 
 * A movable pop-up for displaying a JHelp.
 *
 */
class HelpQuickPopup extends DraggablePopup {

    /**
     * Shrinks the room to the right of the source and is added again in the overflow checks.
     */
    private static final int GAP = 10;
    private static final int MARGIN = 10;
    private final JHelp help;
    private String m_title;
    private final Resource m_resource;
    private WindowAdapter windowListener;
    private Point lastLocation;
    /**
     * Cleared on every showAt and set only by the close button or Escape, so other ways of closing
     * leave it false.
     */
    boolean dismissedByUser;
    private ActionListener escapeListener;

    /**
     * Create a popup.
     *
     * @param help the help to show.
     * @param resource the current resource.
     */
    public HelpQuickPopup(JHelp help, Resource resource) {
        this("Quick Help", help, resource);
    }

    /**
     * Create a popup.
     *
     * @param title the title.
     * @param help the help to show.
     * @param resource the current resource.
     */
    public HelpQuickPopup(String title, JHelp help, Resource resource) {
        m_title = title;
        this.help = help;
        m_resource = resource;

        init();
    }

    private void init() {
        // Look
        setColor(Color.white);
        setPopupBorder(
                BorderFactory.createCompoundBorder(
                        SwingUtils.createMatteBorder(1, 1, 1, 1, Colors.sec),
                        SwingUtils.createEmptyBorder(1, 1, 1, 1)));
        // Not transient and not attachable, so it stays open when clicked outside and is moved
        // only by dragging.
        setTransient(false);
        setAutoPack(false);
        setMovable(true); // Make the Popup movable
        setAttachable(false); // Make the Popup unattachable
        setFocusable(true); // Make the Popup focusable

        // Initialize the close button
        ResourceJideButton2 closeButton = getTitleBar().getCloseButton();
        if (closeButton != null) {
            // Keeps clicks on the close button from counting as outside clicks.
            addExcludedComponent(closeButton);
            // This listener only records that the user dismissed the popup; the header's own
            // listener hides it.
            closeButton.addActionListener(new HelpQuickPopupShowListener(this));
        }

        // Set up the main panel
        JPanel panel = createContentPanel();
        add(panel);
        setDefaultFocusComponent(panel);
        // Focus stays where it is on hide instead of going back to the owner.
        setReturnFocusToOwner(false);

        // Listener
        windowListener = new HelpQuickPopupWindowListener(this);
    }

    private JPanel createContentPanel() {
        JPanel content = new JPanel(new BorderLayout());
        content.setOpaque(false);
        content.add(help, BorderLayout.CENTER);

        return content;
    }

    @Override
    protected PopupHeader createTitleBar() {
        // The title is fixed here, so m_title and setTitle have no effect on the header.
        PopupHeader popupTitleBar = new PopupHeader("Quick Help", new HelpQuickPopupHideListener(this));

        return popupTitleBar;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    /**
     * Shows the pop-up at the given position and remembers its location.
     *
     * @param x
     * @param y
     * @param owner
     */
    public void showAt(int x, int y, Component owner) {
        this.dismissedByUser = false;
        packPopup();

        showPopup(x, y, owner);

        // Read after showing, since the screen position is known only once the popup is on screen.
        this.lastLocation = getLocationOnScreen();
    }

    /**
     * The superclass may move a reused heavy-weight window, so its old position is saved and put
     * back.
     */
    @Override
    protected void showPopupImmediately() {
        // Keep the heavy-weight window where it was
        Point lastPos = null;
        if (getPopupType() == HEAVY_WEIGHT_POPUP) {
            lastPos = _window.getLocation();
        }

        super.showPopupImmediately();

        // Reposition
        if (getPopupType() == HEAVY_WEIGHT_POPUP) {
            _window.setLocation(lastPos);
        }
    }

    @Override
    protected void installListeners() {
        super.installListeners();

        // Listen for the owner frame closing
        Component owner = getActualOwner();
        if (owner != null) {
            Component window = getTopLevelAncestor(owner);
            if (window instanceof Window) {
                ((Window) window).addWindowListener(windowListener);
            } else {
                getFrame(owner).addWindowListener(windowListener);
            }
        }

        // Close the pop-up when escape is pressed
        escapeListener = new HelpQuickPopupEscapeListener(this);
        // Escape is registered in two focus conditions so it works both on the popup and inside
        // its content.
        registerKeyboardAction(escapeListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(escapeListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);
    }

    @Override
    public void hidePopupImmediately(boolean hideSiblings) {
        // Store the location for next time
        if (isShowing()) {
            // The screen position can only be read while showing.
            this.lastLocation = getLocationOnScreen();
        }

        // Stop listening for the owner frame closing
        Component owner = getActualOwner();
        // Must mirror installListeners, or the window keeps a listener for a hidden popup.
        if (owner != null) {
            Component window = getTopLevelAncestor(owner);
            if (window instanceof Window) {
                ((Window) window).removeWindowListener(windowListener);
            } else {
                getFrame(owner).removeWindowListener(windowListener);
            }
        }

        // Stop listening for escape
        if (escapeListener != null) {
            unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
            escapeListener = null;
        }

        super.hidePopupImmediately(hideSiblings);
    }

    /**
     * Places the popup just left of the source's right edge, moving it left or up when it would
     * pass the screen edge, but never below 0.
     */
    public void showRelativeTo(Component source) {
        // Position relative to the given component
        // - including very basic handling of the popup not being inside the screen bounds.
        Dimension screen = SwingUtils.getScreenSize();
        int width = SwingUtils.getScreenWidth();
        Dimension prefSize = getPreferredSize();
        Dimension delta = new Dimension(30, 60);
        Insets insets = new Insets(3, 5, 3, 5);
        Point p = source.getLocationOnScreen();
        int x = p.x + source.getWidth() - GAP;
        int y = p.y;

        // Correct horizontal overflow
        if ((x + prefSize.width + GAP + insets.left + insets.right + delta.width) > width) {
            // Example: screen width 1000, x=800, width 300 with margins 10+10+30: overflow 150, so
            // x becomes 650.
            x = Math.max(0, x - (x + prefSize.width + GAP + insets.left + insets.right + delta.width - width));
        }

        // Correct vertical overflow
        if ((y + prefSize.height + GAP + insets.top + insets.bottom + delta.height) > screen.height) {
            y = Math.max(0, y - (y + prefSize.height + GAP + insets.top + insets.bottom + delta.height - screen.height));
        }

        this.showAt(x, y, source);
    }

    @Override
    protected void endDragging() {
        super.endDragging();
        // Remembers where the user dropped the popup.
        this.lastLocation = getLocationOnScreen();
    }

    /**
     * Get the location on screen when the pop-up was last shown,
     * hidden or dragged.
     * 
     * @return the last location or null if it has never been shown.
     */
    public Point getLastLocation() {
        return this.lastLocation;
    }

    /**
     * Whether or not the pop-up has been dismissed by the 
     * user pressing X or Escape.
     * 
     * @return true if dismissed by user otherwise false (e.g. frame closing)
     */
    public boolean isDismissedByUser() {
        return this.dismissedByUser;
    }

}
