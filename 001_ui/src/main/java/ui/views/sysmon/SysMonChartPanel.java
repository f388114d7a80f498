package ui.views.sysmon;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.utils.swing.config.ComponentHost;

/**
 * The chart area of a system monitor view: a header with the name of the system monitor over the
 * content of the view, with the plot settings beside it (they can be hidden in the host).
 */
class SysMonChartPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JLabel header = new JLabel();
    private final ComponentHost host;

    SysMonChartPanel(SysMonView view, String title) {
        super(new BorderLayout());
        // The host exists from construction on, because SysMonView places the plot settings in
        // getHost() before calling setup.
        host = new ComponentHost(view);
        header.setText(title);
        header.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        add(header, BorderLayout.NORTH);
        add(host, BorderLayout.CENTER);
    }

    /** The host of the content and of the plot settings beside it. */
    ComponentHost getHost() {
        return host;
    }

    /** Shows the content with the plot settings beside it. */
    void setup(PlotSettingsPanel plotSettings, Component content) {
        host.setScrollingEnabled(false);
        // content must be a JComponent; any other Component fails this cast.
        host.setContent(plotSettings, (JComponent) content);
    }

    void setHeaderVisible(boolean visible) {
        header.setVisible(visible);
    }
}
