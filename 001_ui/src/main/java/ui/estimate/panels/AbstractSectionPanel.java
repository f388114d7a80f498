/*
 * Base class for report sections. Each subclass supplies buildContent, and the constructor wraps
 * the instance in a SectionDisplay that calls back into buildContent whenever that display builds
 * its content. Callers therefore reach a section through getDisplayPanel and not through
 * buildContent directly.
 */
package ui.estimate.panels;

import java.awt.Component;

import ui.utils.swing.content.ContentPanel;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.k.power.DeviceSelection;
import ui.k.xppview.ProjectSession;

public abstract class AbstractSectionPanel extends ReportView
{

	protected String m_title = "";

	protected ProjectSession project;

	/**
	 * Taken from DeviceSelection.getDeviceSelection when the panel is constructed; subclasses read
	 * their section data from it.
	 */
	protected final DeviceSelection reportData;

	protected ContentPanel displayPanel;

	public AbstractSectionPanel(ProjectSession project, String title)
	{
		super(ViewType.XPP_VIEW, project.getContext());
		m_title = title;
		this.project = project;
		reportData = DeviceSelection.getDeviceSelection();
		displayPanel = new SectionDisplay(this, m_title,"TODO: xpp base panel section panel display name");
	}

	public abstract Component buildContent();

	public ContentPanel getDisplayPanel()
	{
		return displayPanel;
	}

	public String getTabTitle()
	{
		return m_title;
	}
}
