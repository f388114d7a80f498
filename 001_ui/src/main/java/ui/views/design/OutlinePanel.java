package ui.views.design;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.ProjectWindow;
import ui.views.flow.navigator.FlowNavigatorView;

/**
 * The strip at the side of a project window that stands for the flow navigator while the
 * navigator is collapsed: its button, or activate, opens the navigator again and gives it the
 * focus.
 */
public class OutlinePanel extends JPanel {
    private final ProjectWindow window;
    private final FlowNavigatorView navigator;

    public OutlinePanel(ProjectWindow window, FlowNavigatorView navigator) {
        super(new BorderLayout());
        this.window = window;
        this.navigator = navigator;
        JButton restore = new JButton("Flow Navigator");
        restore.setHorizontalAlignment(SwingConstants.CENTER);
        // Not focusable, so a click leaves the focus free for activate to give to the navigator.
        restore.setFocusable(false);
        restore.setToolTipText("Show the Flow Navigator");
        restore.addActionListener(event -> activate());
        add(restore, BorderLayout.NORTH);
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        // Width is the button's plus 4 for the 2-pixel border on each side; height 0 lets the
        // layout size it.
        setPreferredSize(new Dimension(restore.getPreferredSize().width + 4, 0));
        // Hidden until its owner shows it.
        setVisible(false);
    }

    /** Opens the collapsed navigator and focuses it. */
    public void activate() {
        window.setMainVisible(true);
        // Without a navigator, activate only shows the main area.
        if (navigator != null) {
            navigator.requestFocusInWindow();
        }
    }
}
