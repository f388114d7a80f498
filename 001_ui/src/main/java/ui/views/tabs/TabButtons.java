package ui.views.tabs;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import com.jidesoft.swing.JideTabbedPane;

import ui.utils.lnf.LookAndFeelManager;
import ui.views.TrailingComponent;

/**
 * The buttons after the tabs of the document area: maximize the area over the tool frames, or
 * restore them. They show only while the pane has a single tab (see TabbedPaneSetup).
 */
public class TabButtons extends JPanel {
    private static final long serialVersionUID = 1L;

    private final ViewPaneHost host;
    private final TrailingComponent trailing;

    public TabButtons(ViewPaneHost host) {
        super(new FlowLayout(FlowLayout.TRAILING, 0, 0));
        this.host = host;
        setOpaque(false);
        // The icon starts as maximize and is set again in updateButtons once host is known.
        trailing = new TrailingComponent(LookAndFeelManager.MAXIMIZE_ICON);
        trailing.addActionListener(e -> {
            // The state is read again at each click, so the button toggles whatever changed the
            // area before.
            if (host.isMaximized()) {
                host.restore();
            } else {
                host.maximize();
            }
            // Runs after the toggle, so the icon offers the opposite of the new state.
            updateButtons();
        });
        add(trailing);
        updateButtons();
    }

    public TrailingComponent getTrailing() {
        return trailing;
    }

    /** Follows the pane after its tabs changed. */
    public void refresh(JideTabbedPane tabbedPane) {
        // With no tabs there is nothing to maximize, so the button is disabled but stays visible.
        trailing.setEnabled(tabbedPane.getTabCount() > 0);
        updateButtons();
    }

    /** The button offers restore while the area is maximized, else maximize. */
    public void updateButtons() {
        boolean maximized = host.isMaximized();
        trailing.setIcon(maximized ? LookAndFeelManager.RESTORE_ICON : LookAndFeelManager.MAXIMIZE_ICON);
        trailing.setToolTipText(maximized ? "Restore" : "Maximize");
        // Both calls are needed, so the panel lays out and paints the new icon and tooltip.
        revalidate();
        repaint();
    }
}
