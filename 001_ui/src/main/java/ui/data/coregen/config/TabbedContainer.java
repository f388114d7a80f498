/*
 * A tab pane that remembers a selected index and reapplies it on each model refresh. setTabIndex
 * tells the owning control first and only then stores the index. Listening must be turned on and
 * off with registerListener and unregisterListener.
 */
package ui.data.coregen.config;

import ui.utils.lnf.BorderProvider;
import ui.utils.swing.tabs.TabbedPane;
import ui.xpeguajni.ModelListener;
import ui.xpeguajni.XPG_JModel;
import ui.messages.Messages;

public class TabbedContainer extends TabbedPane implements ModelListener {
	private int _index = 0;
	private GuiControl owner;
	
	public TabbedContainer(GuiControl  owner_){
		super(1, 1, false, ((Messages) null).XPG_TabbedPane_TABBED_PANE);
		String title="Tabbed Pane";
		setTabShape(0);
		setBoldActiveTab(((BorderProvider) null).isBoldActiveTab());
		setHideOneTab(true);
		owner = owner_;
	}
	
	public void registerListener(XPG_JModel model)
	{
		model.addListener(this);
	}
	
	public void unregisterListener(XPG_JModel model)
	{
		model.removeListener(this);
	}

	@Override
	public void refreshTooltips(XPG_JModel model_) {
		return;
	}

	@Override
	public void refresh(XPG_JModel model_) {
		// Skips an index outside the current tabs; with 3 tabs an index of 3 is ignored.
		if ((getTabCount()==0) || (_index >= (getTabCount())))
			return;
		setSelectedIndex(_index);
	}

	public int getTabIndex(){
		return _index;
	}
	
	public void setTabIndex(int index)
	{
		owner.onTabSelected(index);
		// The index is stored after the owner's callback, so getTabIndex still returns the old
		// value during onTabSelected.
		_index = index;
	}
}
