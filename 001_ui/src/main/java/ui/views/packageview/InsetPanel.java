/*
 * A container that paints only its children and reports a fixed 10-pixel inset on every side, so
 * layouts keep a margin around them.
 */
package ui.views.packageview;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;

class InsetPanel extends JComponent
{
    final DiagramDialog view;

    InsetPanel(DiagramDialog parent)
    {
        super();
        view = parent;
    }

    /**
     * Paints no background or border of its own, only the child components.
     */
    @Override
    public void paint(Graphics g)
    {
        // Paint subcomponents
        paintChildren(g);
    }

    @Override
    public Insets getInsets()
    {
        // Fixed 10-pixel margin on every side
        return new Insets(10, 10, 10, 10);
    }
}
