package ui.views;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import ui.frmwork.ColorKey;
import ui.utils.swing.ScrollPaneFactory;

/**
 *  Provides a specialized scroll pane that fills the viewport with the
 *	color scheme's window background before painting.
 */
class ViewportBackgroundScrollPane extends ScrollPaneFactory {
    final SelectionView view;

    ViewportBackgroundScrollPane(SelectionView view, Component component) {
        super(component);
        this.view = view;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Reads the colour through the view, so the view's colorScheme must be set before the
        // first paint.
        Color color = view.colorScheme.getColor(ColorKey.WINDOW_BACKGROUND);
        view.scrollPane.getViewport().setBackground(color);
        super.paintComponent(g);
    }
}
