package ui.param.editor;

import ui.utils.lnf.BorderProvider;
import ui.utils.swing.tabs.ResourceTabbedPane;

/**
 * The page tabs of a parameter panel. Activating a tab tells the panel which page is shown.
 */
public class ParamTabbedPane extends ResourceTabbedPane
{
	private final ParamPanel owner;

	public ParamTabbedPane(ParamPanel owner)
	{
		// Tabs sit on top and scroll instead of wrapping into rows.
		super(TOP, SCROLL_TAB_LAYOUT, BorderProvider.isBoldActiveTab(), null);
		this.owner = owner;
		setTabShape(0);
		setHideOneTab(true);
	}

	/**
	 * Makes the tab at the index the panel's current page.
	 */
	public void activateTab(int index)
	{
		// getTitleAt throws for an index outside the tabs, so the index must be valid.
		owner.setCurrentTab(getTitleAt(index));
		owner.onTabSelected(index);
	}
}
