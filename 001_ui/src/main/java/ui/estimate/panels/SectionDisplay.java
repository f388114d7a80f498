/*
 * ContentPanel that builds its content by delegating to its owning section panel's buildContent.
 * Note that its super call passes displayName before sectionName.
 */
package ui.estimate.panels;

import java.awt.Component;

import ui.utils.swing.content.ContentPanel;

class SectionDisplay extends ContentPanel
{

	final AbstractSectionPanel owner;

	SectionDisplay(AbstractSectionPanel owner, String sectionName, String displayName)
	{
		super(displayName, sectionName);
		this.owner = owner;
	}

	@Override
	protected Component buildContent()
	{
		return owner.buildContent();
	}

}
