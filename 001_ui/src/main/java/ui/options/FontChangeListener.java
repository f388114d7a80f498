/*
 * On any display-control action, asks the host for a scaled font derived from the current settings
 * font's name, style and size, stores it in the settings, then calls page.enableApply.
 */
package ui.options;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontChangeListener implements ActionListener {
    final DisplayPage page;

    FontChangeListener(DisplayPage page) {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Font activeFont = page.host.deriveScaledFont(page.getSettings().getFont().getName(), page.getSettings().getFont().getStyle(),
                page.getSettings().getFont().getSize());
        page.getSettings().setFont(activeFont);
        page.enableApply();
    }
}
