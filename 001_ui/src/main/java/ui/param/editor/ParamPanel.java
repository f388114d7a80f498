package ui.param.editor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import com.jidesoft.dialog.StandardDialog;

import net.miginfocom.swing.MigLayout;
import ui.frmwork.HCEDGuiCommon;
import ui.frmwork.HCEDGuiCommonParent;
import ui.frmwork.HCEDGuiPage;
import ui.frmwork.ParamContext;
import ui.frmwork.ParamNode;
import ui.frmwork.ProjectTemplate;
import ui.utils.swing.panels.LayoutPanel;

/**
 * Panel of one element of the customization GUI and the elements below it. An element with pages
 * shows one tab per page, each a scroll pane around a panel whose first component is the page's
 * own ParamPanel; any other element shows the group panel of its widgets. The content sits in the
 * inner panel, which sits in mainPanel (a MigLayout laid out with layoutConstraints).
 */
public class ParamPanel extends LayoutPanel implements Refreshable
{
	protected ParamContext context;
	private final ParamNode node;
	protected JPanel mainPanel;
	protected String layoutConstraints = "fillx,insets 0";
	protected String selectedName = "";
	protected String currentTabTitle;

	private final JPanel innerPanel = new JPanel(new BorderLayout());
	private ParamTabbedPane tabbedPane;
	private final List<ParamPanel> pagePanels = new ArrayList<ParamPanel>();
	private GroupPanel groupPanel;
	private JScrollPane scrollPane;
	private StandardDialog okCancelPanel;
	private boolean dirty;

	/**
	 * initialize runs from this constructor, so a subclass's own field initializers have not yet
	 * run when an override of it runs.
	 */
	public ParamPanel(ParamContext context, ParamNode node)
	{
		this.context = context;
		this.node = node;
		// A null node leaves the panel unnamed, and getParamName then returns null.
		if (node != null)
		{
			setName(node.getName());
		}
		initialize();
	}

	protected ParamNode getNode()
	{
		return node;
	}

	public String getParamName()
	{
		return node != null ? node.getName() : null;
	}

	public ParamContext getContext()
	{
		return context;
	}

	/**
	 * Builds the panel: the pages as tabs, or the group of widgets.
	 */
	protected void initialize()
	{
		setLayout(new BorderLayout());
		// layoutConstraints is read here, during construction, so a subclass must not expect to
		// change it in its own constructor.
		mainPanel = new JPanel(new MigLayout(layoutConstraints));
		add(mainPanel, BorderLayout.CENTER);
		// The inner panel grows to fill the main panel and ends its row, so anything added later
		// goes below it.
		mainPanel.add(innerPanel, "push,grow,span,wrap");
		List<HCEDGuiCommon> pages = getPages();
		if (!pages.isEmpty())
		{
			tabbedPane = new ParamTabbedPane(this);
			for (HCEDGuiCommon page : pages)
			{
				// Each page gets its own ParamPanel, so a page with pages of its own shows nested
				// tabs.
				ParamPanel pagePanel = new ParamPanel(context, page);
				pagePanels.add(pagePanel);
				JPanel holder = new JPanel(new BorderLayout());
				// NORTH keeps the page at its preferred height at the top of the scroll pane
				// instead of stretched to the viewport.
				holder.add(pagePanel, BorderLayout.NORTH);
				tabbedPane.addTab(page.getDisplayName(), new JScrollPane(holder));
			}
			// The listener is added after all tabs, so adding them fires nothing; the first
			// selection is recorded by hand below.
			tabbedPane.addChangeListener(new TabChangeListener(this));
			innerPanel.add(tabbedPane, BorderLayout.CENTER);
			if (tabbedPane.getTabCount() > 0)
			{
				onTabSelected(0);
			}
		}
		else if (node instanceof HCEDGuiCommon && context instanceof ProjectTemplate)
		{
			// Reached only when there are no pages; with another node or context type the inner
			// panel stays empty.
			groupPanel = new GroupPanel((ProjectTemplate) context, (HCEDGuiCommon) node);
			innerPanel.add(groupPanel, BorderLayout.CENTER);
		}
	}

	/**
	 * Only children that are pages become tabs, in child order; a node without children gives an
	 * empty list.
	 */
	private List<HCEDGuiCommon> getPages()
	{
		List<HCEDGuiCommon> pages = new ArrayList<HCEDGuiCommon>();
		if (node instanceof HCEDGuiCommonParent)
		{
			for (HCEDGuiCommon child : ((HCEDGuiCommonParent) node).getChildren())
			{
				if (child instanceof HCEDGuiPage)
				{
					pages.add(child);
				}
			}
		}
		return pages;
	}

	// ---------------------------------------------------------------------------------------------
	// Parts

	public JPanel getInnerPanel()
	{
		return innerPanel;
	}

	public ParamTabbedPane getTabbedPane()
	{
		return tabbedPane;
	}

	public GroupPanel getGroupPanel()
	{
		return groupPanel;
	}

	/**
	 * The pane a layered panel stacks its parts in; a plain panel has none.
	 */
	public JLayeredPane getLayeredPane()
	{
		return null;
	}

	public ParamPanel getTopPanel()
	{
		return null;
	}

	public CheckBoxParam getBottomPanel()
	{
		return null;
	}

	/**
	 * The dialog whose content and buttons this panel shows, when it is shown in one.
	 */
	public StandardDialog getOkCancelPanel()
	{
		return okCancelPanel;
	}

	public void setOkCancelPanel(StandardDialog okCancelPanel)
	{
		this.okCancelPanel = okCancelPanel;
	}

	public JScrollPane getScrollPane()
	{
		return scrollPane;
	}

	public void setScrollPane(JScrollPane scrollPane)
	{
		this.scrollPane = scrollPane;
	}

	protected Border createBorder(String title)
	{
		return BorderFactory.createTitledBorder(title);
	}

	/**
	 * The component of a wizard page: the given panel under the page's name.
	 */
	public JComponent createPagePanel(String name, ParamPanel panel)
	{
		JPanel page = new JPanel(new BorderLayout());
		page.setName(name);
		// NORTH keeps the panel at its preferred height instead of stretched to the page.
		page.add(panel, BorderLayout.NORTH);
		return page;
	}

	// ---------------------------------------------------------------------------------------------
	// Tabs

	/**
	 * Remembers the name of the page shown in the selected tab.
	 */
	public void onTabSelected(int index)
	{
		// An index outside the pages, such as -1 with no tab selected, leaves selectedName
		// unchanged.
		if (index >= 0 && index < pagePanels.size())
		{
			selectedName = pagePanels.get(index).getParamName();
		}
	}

	public void setCurrentTab(String tabTitle)
	{
		this.currentTabTitle = tabTitle;
	}

	public String getCurrentTab()
	{
		return currentTabTitle;
	}

	/**
	 * Selects the tab of the page with the given name or title.
	 */
	public void selectContent(String name)
	{
		int index = indexOfPage(name);
		// A name that matches no page leaves the selection as it is.
		if (index >= 0)
		{
			tabbedPane.setSelectedIndex(index);
		}
	}

	/**
	 * The panel in the tab of the page with the given title or name, or null.
	 */
	public JPanel getTabPanel(String title)
	{
		int index = indexOfPage(title);
		// Returns the page's own ParamPanel, not the scroll pane that sits in the tab.
		return index < 0 ? null : pagePanels.get(index);
	}

	private int indexOfPage(String name)
	{
		// A panel without tabs has no pages, so nothing matches.
		if (tabbedPane == null || name == null)
		{
			return -1;
		}
		for (int i = 0; i < pagePanels.size(); i++)
		{
			// Tab i holds page i because each page added one tab in order; the first tab whose
			// title or page name matches wins.
			if (name.equals(tabbedPane.getTitleAt(i)) || name.equals(pagePanels.get(i).getParamName()))
			{
				return i;
			}
		}
		return -1;
	}

	// ---------------------------------------------------------------------------------------------
	// State

	public boolean isDirty()
	{
		return dirty;
	}

	public void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}

	@Override
	public void update()
	{
		// initialize gives a panel either pages or a group panel, never both.
		for (ParamPanel page : pagePanels)
		{
			page.update();
		}
		if (groupPanel != null)
		{
			groupPanel.update();
		}
	}

	@Override
	public void updateTooltip()
	{
		for (ParamPanel page : pagePanels)
		{
			page.updateTooltip();
		}
	}

	/**
	 * Lays the panel out again after its content changed.
	 */
	public void refreshLayout()
	{
		// Invalidating from the inner panel outwards marks the whole chain, so revalidate lays all
		// of it out again.
		for (Component component : new Component[] { innerPanel, mainPanel, this })
		{
			component.invalidate();
		}
		revalidate();
		repaint();
	}

	@Override
	public void cleanup()
	{
		super.cleanup();
		// Pages clean up before the list is cleared, so none is dropped without cleanup;
		// afterwards the panel has no components.
		for (ParamPanel page : pagePanels)
		{
			page.cleanup();
		}
		pagePanels.clear();
		removeAll();
	}
}
