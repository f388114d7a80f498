/*
 * A resource label whose text colour follows the diagram canvas's background colour once the
 * owning view is set.
 */
package ui.views.packageview;

import java.awt.Color;

import javax.swing.Icon;

import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ResourceLabel;

class ToolbarButton extends ResourceLabel
{
    final DiagramDialog view;

    ToolbarButton(DiagramDialog parent, String text, Icon icon, int align, Resource resource)
    {
        super(text, icon, align, resource);
        view = parent;
    }

    @Override
    public Color getForeground()
    {
        // view is null until the superclass constructor returns, so any call made during that
        // construction uses the default foreground.
        if (view == null)
            return super.getForeground();
        return view.context.canvas.getBackgroundColor();
    }
}
