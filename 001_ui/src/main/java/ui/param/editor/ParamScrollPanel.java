/*
 * Top-level param panel over an HCEDGuiData node that fills its container. When a tab is selected,
 * it records the node name of the ParamPanel shown in that tab. It stores the first nonzero
 * preferred width and height it receives, so update can apply that size again. Each accepted size
 * also resizes the tab pane and rebuilds the OK/Cancel content and button panels to fit.
 */
package ui.param.editor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import ui.frmwork.ParamContext;
import ui.frmwork.HCEDGuiData;
import ui.frmwork.ParamNode;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;

public class ParamScrollPanel extends ParamPanel
{
	public String getSelectedName()
	{
		return selectedName;
	}

	int width, height;

	public ParamScrollPanel(ParamContext context, HCEDGuiData parent)
	{
		super(context, parent);
	}

	protected HCEDGuiData getData()
	{
		return (HCEDGuiData) super.getNode();
	}

	ActionListener _listener = null;
	
	public void addActionListener(ActionListener l)
	{
		// Only one listener is held, and a later call replaces the earlier one.
		_listener = l;
	}

	@Override
	protected void initialize()
	{
		// Fill the container
		layoutConstraints = "fill";
		super.initialize();
	}
	
	@Override
	public void onTabSelected(int index)
	{
		Component c = getTabbedPane().getComponentAt(index);
		if (c != null && c instanceof JScrollPane)
		{
			JScrollPane sPane = (JScrollPane) c;
			if (LookAndFeelManager.isSynthetica())
				sPane.setBorder(BorderProvider.getTabBorder());
			
			// Remember the name of the panel shown in the selected tab.
			JPanel c2 = (JPanel) ((JViewport) sPane.getComponent(0)).getView();
			ParamPanel param = (ParamPanel) c2.getComponent(0);
			selectedName= param.getNode().getName();
		}
	}

	@Override
	public void setCurrentTab(String tabTitle)
	{
		this.currentTabTitle = tabTitle;
	}
	
	@Override
	public void setPreferredSize(Dimension size)
	{
		// A zero width or height is ignored, so an update that runs before any real size is stored
		// changes nothing here.
		if(size.getWidth() == 0.0 || size.getHeight() == 0.0)
			return;
		super.setPreferredSize(size);
		// Only the first accepted width and height are kept, and update applies that stored size
		// again.
		if(width == 0)		
			width = (int)size.getWidth();
		if(height == 0)
			height = (int)size.getHeight();		
		// Size of the tab pane.
		if(getTabbedPane() != null && getTabbedPane().getTabCount() != 0)
		{
			// The tab pane is 10 narrower and 20 shorter; for example, 800x600 gives 790x580.
			getTabbedPane().setPreferredSize(new Dimension((int)size.getWidth() - 10, 
					(int)size.getHeight() - 20));
		}
				
		// Re-add the content and button panels with the new size.
		if(getOkCancelPanel() != null && getOkCancelPanel().getContentPanel() != null && 
				getOkCancelPanel().getButtonPanel() != null)
		{
			if(getOkCancelPanel().getContentPanel() != null)
				mainPanel.remove(getOkCancelPanel().getContentPanel());
			if(getOkCancelPanel().getButtonPanel() != null)
				mainPanel.remove(getOkCancelPanel().getButtonPanel());
			// The content panel is 10 narrower and 85 shorter, for example 790x515 for 800x600,
			// which leaves room for the button row added after it.
			getOkCancelPanel().getContentPanel().setPreferredSize(new Dimension((int)size.getWidth() - 10, 
					(int)size.getHeight() - 85));
			mainPanel.add(getOkCancelPanel().getContentPanel(), "push, span, wrap, growx, growy");
			mainPanel.add(getOkCancelPanel().getButtonPanel(), "span, growx, growy");
			mainPanel.revalidate();
		}
	}

	@Override
	public void update()
	{
		super.update();
		repaint();
		Dimension size = new Dimension(width, height);
		setPreferredSize(size);
		refreshLayout();
	}

	@Override
	protected ParamNode getNode()
	{
		return getData();
	}
	
}
