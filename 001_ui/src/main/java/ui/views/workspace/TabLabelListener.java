/*
 * Gives a non-selected tab's label link behaviour: hovering swaps its text and releasing the mouse
 * selects the tab at the stored index.
 */
package ui.views.workspace;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

class TabLabelListener extends MouseAdapter {
    final JLabel label;

    final String text;
    /**
     * As built by TaskBanner.createTabComponent, normalText is the underlined HTML shown at rest
     * and text is the plain name shown while hovered.
     */
    final String normalText;
    final int index;
    final TaskBanner banner;

    TabLabelListener(TaskBanner banner, JLabel label, String text, String normalText, int index) {
        this.banner = banner;
        this.label = label;
        this.text = text;
        this.normalText = normalText;
        this.index = index;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        label.setText(text);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        label.setText(normalText);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        this.banner.tabbedPane.setSelectedIndex(index);
    }
}
