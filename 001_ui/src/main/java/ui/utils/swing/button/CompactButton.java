/*
 * Builds a borderless, non-focusable, left-to-right button on the ResourceJideButton2 base that
 * paints through RoundedButtonUI. Its text orientation comes from the overridable
 * setDefaultOrientation hook called in the constructor, and its preferred width grows to fit the
 * icon plus seven pixels.
 */
package ui.utils.swing.button;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;

import ui.frmwork.resources.Resource;
import ui.utils.swing.ComponentUtils;
import ui.utils.swing.color.Colors;

public class CompactButton extends ResourceJideButton2
{
	public CompactButton(final Action action, final Resource resource)
	{
		super(action, resource);
		this.setBorder( ComponentUtils.createEmptyBorder() );
		this.setBackground(((Colors) null).getButtonBackground());
		this.setFocusable(false);
		// Runs inside the constructor, so an override such as HorizontalCompactButton's executes
		// before that subclass's own field initializers.
		this.setDefaultOrientation();
		this.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
	}

	protected void setDefaultOrientation()
	{
		this.setOrientation(1);
	}

	@Override
	public void updateUI()
	{
		setUI(RoundedButtonUI.createUI(this));
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize();
		int newWidth;
		Icon icon = getIcon();
		if (icon != null)
		{
			// Example: a 24-pixel icon with a 28-pixel base width gives max(31, 28) = 31; a
			// 16-pixel icon leaves 28.
			newWidth = Math.max(icon.getIconWidth() + 7, dim.width);
			return new Dimension(newWidth, dim.height);
		}
		else
		{
			return dim;
		}
	}

	@Override
	public Insets getInsets()
	{
		// Fixed insets whatever the border, with one extra pixel on the right.
		return new Insets(1, 1, 1, 2);
	}
}
