/*
 * Zero-size Swing component kept hidden and inert, since painting, validation and any later
 * visibility change are all no-ops.
 */
package ui;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

// Zero-size, never-visible marker that anchors the position of the IP separator
class InvisibleSpacer extends JComponent {
    final MainToolbar toolbar;

    InvisibleSpacer(MainToolbar mainToolbarMgr) {
        toolbar = mainToolbarMgr;
        setMaximumSize(new Dimension());
        setOpaque(false);
        setDoubleBuffered(false);
        // Calls super directly because the overridden setVisible below ignores every call.
        super.setVisible(false);
    }

    @Override
    public void paint(Graphics graphics) {
    }

    @Override
    public void validate() {
    }

    @Override
    public void setVisible(boolean z) {
    }
}
