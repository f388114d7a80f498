package ui.boards.widgets;

import java.awt.Dimension;

import javax.swing.JLabel;

import ui.utils.swing.SwingUtils;

/**
 * The empty label in a divider row of a form: it gives the row its height, one line of a pixel or
 * two (more on high resolution screens).
 */
class SpacerLabel extends JLabel {
    private static final long serialVersionUID = 1L;

    final FormBuilder owner;

    SpacerLabel(FormBuilder owner) {
        this.owner = owner;
    }

    @Override
    public Dimension getPreferredSize() {
        // A width of 1 keeps the label from widening the row; the height is 2 pixels scaled for
        // the screen.
        return new Dimension(1, SwingUtils.scale(2));
    }
}
