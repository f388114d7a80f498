/*
 * Wizard page that wraps a content ParamPanel and takes its name from it, building the page's
 * scroll pane once and reusing it. When the page becomes current, setupWizardButtons sends button
 * events and clears the content panel's dirty flag. It also selects this page in the owner's page
 * list, points the summary panel at the page's tab, and sets the Back and Next events from the
 * page's position.
 */
package ui.param.editor;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import ui.utils.setup.wizard.WizardPage2;

public class WizardPage extends WizardPage2
{
	private ParamPanel contentPanel;
	private ParamPanel summaryPanel;
	
	public WizardPage(String name, ParamPanel contentPanel, ParamPanel summaryPanel)
	{
		super(name);
		this.contentPanel = contentPanel;
		this.summaryPanel = summaryPanel;
	}
	
	@Override
	public String getName()
	{
		return (contentPanel != null) ? contentPanel.getName() : super.getName();
	}

	public ParamPanel getContentPanel()
	{
		return this.contentPanel;
	}
	
	public JComponent createWizardContent()
	{
		contentPanel.setBorder(null);
		// The scroll pane is created only on the first request and stored on the content panel, so
		// later calls return the same component.
		if(contentPanel.getScrollPane() == null)
		{
			// vertical scrollbar as needed, horizontal scrollbar as needed
			contentPanel.setScrollPane(new JScrollPane(
					contentPanel.createPagePanel(this.getName(), contentPanel), 
					ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED));
		}
		return contentPanel.getScrollPane();
	}


	@Override
	public void setupWizardButtons()
	{
		fireButtonEvent(3300, "FINISH");
		fireButtonEvent(3300, "CANCEL");
		
		int pageIdx = getOwner().getPageList().getPageIndexByFullTitle(getTitle());
		// The dirty flag is cleared each time the page is shown, before the summary tab moves to
		// this page's title.
		contentPanel.setDirty(false);
		WizardPage selectedPage = (WizardPage)getOwner().getPageList().getPage(pageIdx);
		getOwner().getPageList().setSelectedItem(selectedPage);
		summaryPanel.setCurrentTab(selectedPage.getTitle());
				
		// Disable Back on first page
		if( pageIdx == 0)
		{
			fireButtonEvent(3302, "BACK");
		}
		else
		{
			fireButtonEvent(3301, "BACK");
		}
		
		// Disable Next on last page
		if ( pageIdx == getOwner().getPageList().getPageCount()-1)
		{
			fireButtonEvent(3302, "NEXT");
		}
		else
		{
			fireButtonEvent(3301, "NEXT");
			fireButtonEvent(3307, "NEXT");
		}			
	}
}
