/*
 * A scroll pane for the scratch pad tree table. While the panel's headerHidden flag is set it
 * draws a white area with the empty-content label instead of its contents. Its insets are always
 * zero.
 */
package ui.views.scratchpad;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

class TreeTableScrollPane extends JScrollPane {
    final ScratchPadView outer;
    final JLabel emptyLabel;
    final TreeTablePanel panel;

    TreeTableScrollPane(TreeTablePanel panel, Component view, ScratchPadView outer, JLabel emptyLabel) {
        super(view);  // scrollable component
        this.panel = panel;
        this.outer = outer;
        this.emptyLabel = emptyLabel;
    }

    @Override
    public void paint(Graphics gr) {
        if (panel.headerHidden) {
            // draw white as background
            Rectangle r = getVisibleRect();
            gr.setColor(Color.white);
            ((Graphics2D) gr).fill(r);
            // draw label over the visible area
            emptyLabel.setBounds(getVisibleRect());
            emptyLabel.paint(gr);
        } else
            super.paint(gr);
    }

    @Override
    public Insets getInsets() {
        // zero insets
        return new Insets(0, 0, 0, 0);
    }
}
