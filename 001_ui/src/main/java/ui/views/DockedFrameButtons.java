/*
 * Header toolbar for a tabbed group of docked frames in a FrameTabContainer. Every button acts on
 * the container's currently selected frame, not on a fixed panel. Maximize, pin, dock, float and
 * hide requests are passed to a frame only when it is a ViewFrame; other frames are ignored.
 * updateButtons works out each button's icon and visibility again from the selected tab, so it has
 * to run again whenever the selection or the frame's state changes.
 */
package ui.views;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;

import ui.utils.help.HelpContext;
import ui.utils.help.QuickHelp;
import ui.utils.lnf.LookAndFeelManager;
import ui.views.tabs.ViewHeader;

class DockedFrameButtons extends ViewHeader {
    /**
     * The tab count and the selected component of this pane decide which buttons updateButtons
     * shows.
     */
    private final JideTabbedPane tabbedPane;
    final FrameTabContainer owner;

    public DockedFrameButtons(FrameTabContainer host, JideTabbedPane tabbedPane, boolean isFloatingWnd) {
        super(isFloatingWnd);
        this.owner = host;
        this.tabbedPane = tabbedPane;
    }

    @Override
    protected void toggleMaximize() {
        // A null selection or one that is not a ViewFrame is ignored, so the button does nothing
        // when no suitable tab is selected.
        DockableFrame frame = this.owner.getSelectedFrame();
        if (frame != null && (frame instanceof ViewFrame)) {
            ((ViewFrame) frame).triggerMaximize();
        }
    }

    @Override
    protected boolean isMaximized() {
        DockableFrame frame = this.owner.getSelectedFrame();
        return frame != null && frame.isMaximized();
    }

    /**
     * @return the ReportView corresponding to the currently selected frame in the tabbedPane.
     */
    @Override
    protected ReportView getPanel() {
        return this.owner.getSelectedPanel();
    }

    @Override
    protected ReportView getActivePanel(boolean selectActive) {
        // The selectActive flag is ignored; this returns the same panel as getPanel.
        return this.owner.getSelectedPanel();
    }

    @Override
    protected void updateButtons() {
        // The pin button is shown only when the pane holds exactly one tab; with two tabs it stays
        // hidden whatever the frame allows. A later check also hides it when that single frame
        // cannot be maximized.
        TrailingComponent buttonPinUnpinHide = getPinButton();
        if (buttonPinUnpinHide != null)
            buttonPinUnpinHide.setVisible(this.tabbedPane.getTabCount() == 1);
        // The action button is hidden at the start of every update and comes back only through
        // syncActionButton, when the selected frame supplies an extra action.
        if (getActionButton() != null)
            getActionButton().setVisible(false);
        Component cmp = this.tabbedPane.getSelectedComponent();
        if (cmp != null) {
            if (cmp instanceof ViewFrame) {
                ViewFrame frame = (ViewFrame) cmp;

                // Icons show what the button will do next: a floated frame gets the unfloat icon,
                // and a maximized frame gets the restore icon.
                Icon floatIcon = frame.isFloated() ? LookAndFeelManager.unfloatIcon : LookAndFeelManager.floatIcon;
                getFloatButton().setIcon(floatIcon);
                getFloatButton().updateIcon();

                Icon maxIcon = frame.isMaximized() ? LookAndFeelManager.restoreIcon : LookAndFeelManager.maximizeIcon;
                if (getMaximizeButton() != null) {
                    getMaximizeButton().setIcon(maxIcon);
                    getMaximizeButton().updateIcon();
                }
                if (buttonPinUnpinHide != null && buttonPinUnpinHide.isVisible()) {
                    buttonPinUnpinHide.setVisible(frame.isMaximizable());
                }
                if (getAutohideButton() != null)
                    getAutohideButton().setVisible(frame.isAutohidable());
                if (getMaximizeButton() != null)
                    getMaximizeButton().setVisible(frame.isMaximizable());
                if (getFloatButton() != null)
                    getFloatButton().setVisible(frame.isFloatable());
                if (getHelpButton() != null)
                    getHelpButton().setVisible(QuickHelp.isButtonHelpAvailable(getHelpButton(), frame.getKey(), HelpContext.WINDOW));
                syncActionButton(frame);
            }
        }
        // Revalidate and repaint run even when no ViewFrame is selected, so visibility changes
        // made above still reflow the header.
        revalidate();
        repaint();
    }

    private void syncActionButton(ViewFrame frame) {
        TrailingComponent actionButton = getActionButton();
        Action action = frame.getExtraAction();
        if (actionButton != null && action != null) {
            // All existing listeners are removed first. After switching tabs, a click then runs
            // only the current frame's action, never one attached for an earlier frame.
            ActionListener[] listeners = actionButton.getActionListeners();
            for (ActionListener l : listeners)
                actionButton.removeActionListener(l);
            // These keys are the standard Action small-icon and short-description properties.
            actionButton.setIcon((Icon) action.getValue("SmallIcon"));
            actionButton.setToolTipText((String) action.getValue("ShortDescription"));
            actionButton.addActionListener(action);
            actionButton.setVisible(true);
        }
    }

    @Override
    protected void onPanelDocked(ReportView panel) {
        // Docking, floating and hiding act on the frame of the panel passed in, not on the
        // selected frame.
        DockableFrame frame = panel.getDockableFrame();
        if (frame != null && (frame instanceof ViewFrame)) {
            ((ViewFrame) frame).dockFrame();
        }
    }

    @Override
    protected void onPanelMoved(ReportView panel, Rectangle bounds) {
        DockableFrame frame = panel.getDockableFrame();
        if (frame != null && (frame instanceof ViewFrame)) {
            ((ViewFrame) frame).floatFrame();
        }
    }

    @Override
    protected void onPanelPinned() {
        DockableFrame frame = this.owner.getSelectedFrame();
        if (frame != null && (frame instanceof ViewFrame)) {
            ((ViewFrame) frame).triggerMaximize();
        }
    }

    @Override
    protected void onPanelHidden(ReportView panel) {
        DockableFrame frame = panel.getDockableFrame();
        if (frame != null && (frame instanceof ViewFrame)) {
            ((ViewFrame) frame).closeFrame();
        }
    }

    @Override
    protected void onPanelDetached(ReportView panel) {
    }

    @Override
    protected void onPanelAttached(ReportView panel) {
    }

    @Override
    protected void onPanelSelected(ReportView panel) {
    }

    @Override
    protected void onPanelResized(ReportView panel) {
    }
}
