/*
 * Handles the mouse for one MarkPanel tab label. Hovering an unselected label underlines its text,
 * leaving restores the plain text, and releasing the button selects the tab at the stored index.
 */
package ui.views;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.label.ResourceLabel;

class TabLabelMouseListener extends MouseAdapter {
    final ResourceLabel label;
    final String hoverText;
    final String text;
    final JideTabbedPane tabbedPane;
    final int index;
    final ReportView markPanel;

    TabLabelMouseListener(ReportView markPanel, ResourceLabel label, String underlineText, String plainText, JideTabbedPane pane, int i) {
        this.markPanel = markPanel;
        this.label = label;
        this.hoverText = underlineText;
        this.text = plainText;
        this.tabbedPane = pane;
        this.index = i;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // The selected tab's label is bold, so a plain font means the tab is unselected; only
        // those labels get underlined.
        if (label.getFont().isPlain()) {
            label.setText(hoverText);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        label.setText(text);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        tabbedPane.setSelectedIndex(index);
    }
}
