/*
 * Panel holding one ResourceCheckBox built from a stored resource, placed left or centred with
 * 3-pixel FlowLayout gaps.
 */
package ui.param.editor;

import java.awt.FlowLayout;

import ui.frmwork.resources.Resource;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panels.LayoutPanel;

public class LabelPanel extends LayoutPanel
{

	private ResourceCheckBox labelComponent;
	private Resource m_resource;

	public LabelPanel(Resource labelResource)
	{
		super(new FlowLayout());
		m_resource = labelResource;
	}

	
	public void setLeftAligned(boolean flag)
	{
		// The checkbox is created only here, so this must run before getLabelComponent or
		// setToolTipText are used.
		labelComponent = new ResourceCheckBox(m_resource);
		if (flag)
		{
			setLayout(new FlowLayout(FlowLayout.LEFT, 3, 3));
			add(labelComponent);
		}
		else
		{
			setLayout(new FlowLayout(FlowLayout.CENTER, 3, 3));
			add(labelComponent);

		}
		setVisible(true);
	}	
	
	public ResourceCheckBox getLabelComponent()
	{
		return labelComponent;
	}
	
	@Override
	public void setToolTipText(String toolTip)
	{
		// The tooltip goes to both the panel and the checkbox, so hovering either shows it.
		super.setToolTipText(toolTip);
		labelComponent.setToolTipText(toolTip);
	}
}
