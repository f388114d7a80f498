/*
 * Hyperlink-style button drawn in a fixed mid-gray that keeps that gray when the pointer is over
 * it.
 */
package ui.build.summary;

import java.awt.Color;
import java.awt.event.ActionListener;

import ui.frmwork.resources.Resource;
import ui.utils.swing.button.HyperlinkButton;

class GrayActionButton extends HyperlinkButton
{

	final BuildSummaryPanel owner;
	GrayActionButton(BuildSummaryPanel owner, String text, ActionListener l, Resource icon)
	{
		super(text, l, icon);
		this.owner = owner;
	}

	@Override
	protected Color getNormalForeground()
	{
		return new Color(132,132,132);
	}
	
	/**
	 * Reusing the normal color keeps the text gray on rollover.
	 */
	@Override
	protected Color getRolloverForeground()
	{
		return getNormalForeground();
	}
}
