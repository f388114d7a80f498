package ui.views.waveform.menu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

/**
 * Shows the status tip of a waveform menu item in the view's status line while the pointer is
 * over the item.
 */
class MouseAdapterHolder extends MouseAdapter {
    final MenuBuilder builder;

    MouseAdapterHolder(MenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        if (builder.view != null && e.getSource() instanceof JMenuItem) {
            // The item's tooltip doubles as its status tip.
            builder.view.onStatusText(((JMenuItem) e.getSource()).getToolTipText());
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (builder.view != null) {
            // Leaving any source clears the status line.
            builder.view.onStatusText("");
        }
    }
}
