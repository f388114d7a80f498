/*
 * A filter bar of FilterToggle items with one button whose caption reads "Hide All" when every
 * visible item is selected and "Show All" otherwise. Clicking that button sends ToggleAllListener
 * to a deferred ToggleAllTask, which flips all visible items. Item actions and show or hide events
 * call updateToggleAll so the caption keeps up. Subclasses supply refreshItems, which the task
 * calls after a bulk change. The bar can also appear in a popup under a separate toolbar button.
 */
package ui.utils.swing.toolbar;

import com.jidesoft.action.CommandBar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import ui.help.HelpStrings;
import ui.icons.IconSet;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.checkbox.FilterToggle;
import ui.views.ContentView;

public abstract class ToggleAllToolBar extends Toolbar {
	ArrayList<FilterToggle> items;
	ResourceButton hideAllButton;
	private Component customComponent;
	private ResourceJideButton toolbarButton;

	public ToggleAllToolBar(String caption, ContentView owner) {
		super(caption, null, owner);
		// The list exists before init and addItem, both of which reach updateToggleAll.
		this.items = new ArrayList();
		setOpaque(false);
		setPaintBackground(false);
		init();
	}

	private void init() {
		this.hideAllButton = new ResourceButton("Hide All",
				HelpStrings.FilterToolBar_HIDE_ALL);
		Dimension btnSz = BorderProvider.getButtonSize();
		// Widens the button by 8 pixels (60 becomes 68) and takes its height from the shared
		// button size.
		this.hideAllButton.setPreferredSize(new Dimension(
				this.hideAllButton.getPreferredSize().width + 8, btnSz.height));
		this.hideAllButton.addActionListener(new ToggleAllListener(this));
		JPanel innerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		innerPanel.setOpaque(false);
		innerPanel.add(this.hideAllButton);
		getToolBar().add(innerPanel);
	}

	public abstract void refreshItems();

	private CommandBar getToolBar() {
		return getCommandBar(0);
	}

	public void addComponent(Component component) {
		// Only the most recently added component is kept for setAllVisible.
		getToolBar().add(component, getIndex());
		this.customComponent = component;
	}

	public void addItem(FilterToggle item) {
		// Items go in at getIndex, and each gets listeners so that clicks and visibility changes
		// update the caption.
		getToolBar().add(item, getIndex());
		this.items.add(item);
		updateToggleAll();

		item.addActionListener(new ToggleAllRefreshListener(this));
		item.addComponentListener(new VisibilityRefresher(this));
	}

	private int getIndex() {
		// Count minus 3, then minus one more when positive: 5 components give index 1, while 3 or
		// 4 give 0.
		int result = getToolBar().getComponentCount() - 3;
		return result > 0 ? result - 1 : 0;
	}

	public void setAllVisible(boolean visible) {
		// With a custom component, only it follows the flag; otherwise the bar itself takes the
		// opposite value. The button always takes the opposite.
		if (this.customComponent != null)
			this.customComponent.setVisible(visible);
		else
			setVisible(!visible);
		this.hideAllButton.setVisible(!visible);
		updateToggleAll();
	}

	public void updateToggleAll() {
		// Skipped while the button is not yet made.
		boolean allSelected = areAllSelected();
		if (this.hideAllButton != null) {
			String toggleAllTextString = ("Show All");
			String toggleAllDisplayString = ("Hide All");
			this.hideAllButton.setTextAndResource(
					allSelected ? toggleAllDisplayString : toggleAllTextString,
					allSelected ? HelpStrings.FilterToolBar_HIDE_ALL
							: HelpStrings.FilterToolBar_SHOW_ALL);
		}
	}

	protected boolean areAllSelected() {
		// Hidden items are ignored, and a null or empty list counts as all selected. For example,
		// one visible selected item and one hidden unselected item give true.
		boolean result = true;
		if (this.items != null) {
			for (FilterToggle button : this.items) {
				if ((!button.isVisible()) || (button.isSelected()))
					continue;
				result = false;
				break;
			}
		}
		return result;
	}

	public void cleanup() {
		super.cleanup();
		if (this.items != null) {
			this.items.clear();
		}
		// After this, areAllSelected treats the bar as all selected, but addItem can no longer be
		// used.
		this.items = null;
	}

	public ResourceButton getHideAllButton() {
		return this.hideAllButton;
	}

	/**
	 * The button that stands for this filter bar in another toolbar: a click shows the bar in a
	 * popup below the button. Made on the first call.
	 */
	public ResourceJideButton getToolbarButton() {
		if (this.toolbarButton == null) {
			this.toolbarButton = new ResourceJideButton(IconSet.FILTER, null, HelpStrings.FilterToolBar_SHOW_ALL);
			this.toolbarButton.addActionListener(new FilterPopupListener(this));
		}
		return this.toolbarButton;
	}

	/** Shows the bar in a popup under its toolbar button. */
	void showPopup() {
		JPopupMenu popup = new JPopupMenu();
		popup.add(this);
		// The bar may have been hidden by setAllVisible, so it is made visible each time.
		// getToolbarButton must have been called first, because the popup opens just below that
		// button.
		setVisible(true);
		popup.show(this.toolbarButton, 0, this.toolbarButton.getHeight());
	}
}
