/*
 * Placeholder section for report sections that have no panel of their own. Its content is a single
 * label reading "Feature not available: " followed by the title, for example "Feature not
 * available: Clock" for the Clock sub-section.
 */
package ui.xpp.report;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ResourceLabel;
import ui.k.xppview.ProjectSession;
import ui.estimate.panels.AbstractSectionPanel;

public class FeatureUnavailableTab extends AbstractSectionPanel
{


	final ReportTab reportTab;

	FeatureUnavailableTab(ReportTab reportTab, ProjectSession project, String title)
	{
		super(project, title);
		this.reportTab = reportTab;
	}

	@Override
	public Component buildContent()
	{
		JPanel content = new JPanel(new BorderLayout());
		String labelText = "Feature not available: " + m_title;
		content.add(new ResourceLabel(labelText, (Resource) null));
		return content;
	}



}
