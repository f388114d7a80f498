/*
 * Hyperlink-style button whose text uses the theme color from Colors, fetched again on each call.
 */
package ui.build.summary;

import java.awt.Color;
import java.awt.event.ActionListener;

import ui.frmwork.resources.Resource;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.color.Colors;

class ThemedActionButton extends HyperlinkButton
{

	final BuildSummaryPanel owner;
	ThemedActionButton(BuildSummaryPanel owner, String text, ActionListener l, Resource icon)
	{
		super(text, l, icon);
		this.owner = owner;
	}

	@Override
	protected Color getNormalForeground()
	{
		return Colors.getThemeColor();
	}
	
	/**
	 * Reusing the normal color means hovering does not change the text color.
	 */
	@Override
	protected Color getRolloverForeground()
	{
		return getNormalForeground();
	}

}
