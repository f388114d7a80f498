/*
 * Container that fills its centre with one ParamScrollPanel built from the context's GUI data.
 * setContext cleans up the current scroll panel and builds a new one for the new context.
 * refreshFromData then selects the first selected name from the GUI data. The accessors return
 * null or an empty name when there is no scroll panel.
 */
package ui.param.editor;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.data.common.collections.StringList;
import ui.frmwork.ParamContext;
import ui.utils.swing.panels.LayoutPanel;

public class ParamPanelHolder extends LayoutPanel
{
	ParamContext context;
	ParamScrollPanel panel;

	public ParamPanelHolder(ParamContext context)
	{
		this.context = context;
		initialize();
	}

	public ParamScrollPanel getPanel()
	{
		return panel;
	}

	public void refreshFromData()
	{
		if (context.getGuiData() != null)
		{
			StringList sLis = context.getGuiData().getSelectedNames();
			// Only the first selected name is used, and an empty list leaves the current selection
			// as it is.
			if (!sLis.isEmpty())
			{
				panel.selectContent(sLis.first());
			}
		}
	}

	public void setContent(String name)
	{
		if (panel != null)
			panel.selectContent(name);
	}

	public JPanel getTabPanel(String title)
	{
		if (panel == null)
			return null;

		return panel.getTabPanel(title);
	}

	public String getSelectedName()
	{
		if (panel != null)
		{
			return panel.getSelectedName();
		}
		return "";
	}

	protected void initialize()
	{
		this.setLayout(new BorderLayout());
		panel = new ParamScrollPanel(context, context.getGuiData());
		add(panel, BorderLayout.CENTER);
	}

	public void setContext(ParamContext context)
	{
		this.context = context;
		if (panel != null)
			panel.cleanup();

		this.removeAll();
		this.setLayout(new BorderLayout());
		panel = new ParamScrollPanel(this.context, this.context.getGuiData());
		this.add(panel, BorderLayout.CENTER);
	}

	/** Shows the parameters of another session (a project template, say) and selects its chosen page. */
	public void bindSession(ParamContext session)
	{
		setContext(session);
		refreshFromData();
	}

	@Override
	public void cleanup()
	{
		super.cleanup();
		if (panel != null)
			panel.cleanup();
		this.removeAll();
	}

}
