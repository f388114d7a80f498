/*
 * A visitor for Localizer.setTooltipRecursive that gives each visited JComponent the same text:
 * raw for ResourceHolder components, passed through Localizer.wrapHtml for the rest, while
 * non-Swing components are skipped.
 */
package ui.utils.swing;

import java.awt.Component;

import javax.swing.JComponent;

import ui.frmwork.resource.ResourceHolder;

class ToolTipTextSetter implements ComponentVisitor
{
	final String text;

	ToolTipTextSetter(final String text)
	{
		this.text = text;
	}

	@Override
	public void apply(final Component component)
	{
		if (component instanceof JComponent)
		{
			if (component instanceof ResourceHolder)
			{
				((JComponent) component).setToolTipText(text);
			}
			else
			{
				((JComponent) component).setToolTipText(Localizer.wrapHtml(text));
			}
		}
	}
}
