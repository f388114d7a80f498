package ui.views.tabs;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;

import ui.utils.lnf.LookAndFeelManager;
import ui.views.ReportView;
import ui.views.TrailingComponent;

/**
 * The buttons in the title bar of a tabbed view or frame: float or dock the selected panel,
 * maximize or restore it, pin it, hide it, close it, its help and an extra action of its own. The
 * buttons act on the selected panel through the hooks that each kind of header overrides; the
 * header of a document area acts on the area's documents.
 */
public class ViewHeader extends JPanel {
    private static final long serialVersionUID = 1L;

    private final TabbedView parent;
    private final boolean compact;
    private final TrailingComponent actionButton;
    private final TrailingComponent pinButton;
    private final TrailingComponent autohideButton;
    private final TrailingComponent floatButton;
    private final TrailingComponent maximizeButton;
    private final TrailingComponent helpButton;
    private final TrailingComponent closeButton;

    /** The header of a frame container; the floating one shows in a window of its own. */
    public ViewHeader(boolean floating) {
        // Without a parent view every hook here does nothing and there is no panel, so a frame
        // header overrides the hooks.
        this(null, false);
    }

    /** The header of the document area. */
    public ViewHeader(TabbedView parent) {
        this(parent, false);
    }

    /** The header of the document area; a compact header offers neither float nor close. */
    public ViewHeader(TabbedView parent, boolean compact) {
        // Buttons sit flush at the right end, with no gaps, in the order they are added below.
        super(new FlowLayout(FlowLayout.TRAILING, 0, 0));
        this.parent = parent;
        this.compact = compact;
        setOpaque(false);
        actionButton = createButton(null, "");
        pinButton = createButton(LookAndFeelManager.maximizeIcon, "Pin");
        autohideButton = createButton(LookAndFeelManager.maximizeIcon, "Auto-hide");
        floatButton = createButton(LookAndFeelManager.floatIcon, "Float");
        maximizeButton = createButton(LookAndFeelManager.maximizeIcon, "Maximize");
        helpButton = createButton(null, "Help");
        closeButton = createButton(null, "Close");
        // Close has no icon, so it shows the multiplication sign as text.
        closeButton.setText("\u00d7");

        actionButton.setVisible(false);
        pinButton.setVisible(false);
        autohideButton.setVisible(false);
        helpButton.setVisible(false);
        // Only a header without a parent starts with maximize shown. updateButtons changes its
        // icon, never its visibility.
        maximizeButton.setVisible(parent == null);
        floatButton.setVisible(!compact);
        closeButton.setVisible(!compact);

        floatButton.addActionListener(e -> {
            ReportView panel = getActivePanel(true);
            if (panel == null) {
                return;
            }
            // One button both floats and docks: the panel of a floated frame is docked, and any
            // other panel floats at its floating bounds.
            if (panel.getDockableFrame() != null && panel.getDockableFrame().isFloated()) {
                onPanelDocked(panel);
            } else {
                onPanelMoved(panel, panel.getFloatingBounds());
            }
            // The floated state has just changed, and the buttons follow it.
            updateButtons();
        });
        maximizeButton.addActionListener(e -> {
            toggleMaximize();
            updateButtons();
        });
        pinButton.addActionListener(e -> onPanelPinned());
        closeButton.addActionListener(e -> {
            ReportView panel = getActivePanel(true);
            if (panel != null) {
                onPanelHidden(panel);
            }
        });
        add(actionButton);
        add(helpButton);
        add(pinButton);
        add(autohideButton);
        add(floatButton);
        add(maximizeButton);
        add(closeButton);
    }

    private TrailingComponent createButton(javax.swing.Icon icon, String tip) {
        TrailingComponent button = new TrailingComponent(icon);
        button.setToolTipText(tip);
        button.setFocusable(false);
        return button;
    }

    public TabbedView getParentView() {
        return parent;
    }

    public boolean isCompact() {
        return compact;
    }

    public TrailingComponent getActionButton() {
        return actionButton;
    }

    public TrailingComponent getPinButton() {
        return pinButton;
    }

    public TrailingComponent getAutohideButton() {
        return autohideButton;
    }

    public TrailingComponent getFloatButton() {
        return floatButton;
    }

    public TrailingComponent getMaximizeButton() {
        return maximizeButton;
    }

    public TrailingComponent getHelpButton() {
        return helpButton;
    }

    public TrailingComponent getCloseButton() {
        return closeButton;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // The header stays at least 16 pixels high, so the title bar keeps its height when every
        // button is hidden.
        return new Dimension(size.width, Math.max(size.height, 16));
    }

    // ======================================================================== hooks

    /** The panel that the header stands for. */
    protected ReportView getPanel() {
        return parent != null ? parent.getSelectedDocument(false) : null;
    }

    /** The panel that the buttons act on; with selectActive set, the one in front. */
    protected ReportView getActivePanel(boolean selectActive) {
        // With no parent this falls back to getPanel, so a header that overrides getPanel serves
        // both.
        return parent != null ? parent.getSelectedDocument(selectActive) : getPanel();
    }

    protected boolean isMaximized() {
        return parent != null && parent.isMaximized();
    }

    protected void toggleMaximize() {
        if (parent != null) {
            parent.onMaximizeToggled();
        }
    }

    /** Shows the buttons that the selected panel allows, and the state of maximize. */
    protected void updateButtons() {
        maximizeButton.setIcon(isMaximized() ? LookAndFeelManager.restoreIcon : LookAndFeelManager.maximizeIcon);
        maximizeButton.setToolTipText(isMaximized() ? "Restore" : "Maximize");
        ReportView panel = getActivePanel(false);
        // A compact header never shows float or close, whatever the panel allows. With no panel,
        // the buttons keep their visibility.
        if (panel != null && !compact) {
            floatButton.setVisible(panel.isFloatable());
            closeButton.setVisible(panel.isClosable());
        }
        revalidate();
        repaint();
    }

    /** The floating panel is docked again. */
    protected void onPanelDocked(ReportView panel) {
        if (parent != null) {
            parent.addDocument(panel, true);
        }
    }

    /** The panel floats into a window of its own at the bounds. */
    protected void onPanelMoved(ReportView panel, Rectangle bounds) {
        if (parent != null) {
            parent.placeDocument(panel, bounds);
        }
    }

    /**
     * Pin does the same as maximize here; the pin button starts hidden.
     */
    protected void onPanelPinned() {
        toggleMaximize();
    }

    /** The panel is closed. */
    protected void onPanelHidden(ReportView panel) {
        if (parent != null) {
            parent.closeDocument(panel);
        }
    }

    protected void onPanelDetached(ReportView panel) {
        updateButtons();
    }

    protected void onPanelAttached(ReportView panel) {
        updateButtons();
    }

    protected void onPanelSelected(ReportView panel) {
        updateButtons();
    }

    protected void onPanelResized(ReportView panel) {
        revalidate();
    }

    /** The last tab of the area closed: the header has nothing to stand for. */
    protected void onLastTabClosed() {
        // Nothing in this class shows the header again; updateButtons leaves its visibility alone.
        setVisible(false);
    }
}
