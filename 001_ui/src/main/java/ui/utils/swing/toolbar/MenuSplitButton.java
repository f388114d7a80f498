/*
 * Split button whose menu is rebuilt from (ActionKey, value) pairs on each opening. createMenuItem
 * turns one pair into a menu item, records it in the owner's maps and wires its click to the key's
 * handler.
 */
package ui.utils.swing.toolbar;

import com.jidesoft.swing.JideSplitButton;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.plaf.ComponentUI;

import ui.actions3.ActionMenuItem;
import ui.actions3.MenuItem;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.utils.collections.tuples.Pair;

class MenuSplitButton extends JideSplitButton {
	private ComponentUI ui;
	private ArrayList<Pair<ActionKey, String>> menuItems;
	final Toolbar owner;

	MenuSplitButton(Toolbar owner, Icon icon, ArrayList menuItems) {
		super(icon);
		this.owner = owner;
		this.menuItems = menuItems;

		// The ui field is still null while the superclass constructor runs, so any updateUI call
		// then installs no custom UI; the UI is set here instead.
		this.ui = SplitButtonArrowUI.createUI(this);
		this.setUI(ui);

		addMenuListener(new MenuRebuilder(this, owner, menuItems));
	}

	final JMenuItem createMenuItem(Pair<ActionKey, String> item) {
		JMenuItem menuItem;
		// A non-null second value makes a check item and stores that value in
		// owner.checkItemValues. Each rebuild overwrites both maps' entries for the key.
		if (item.getSecond() != null) {
			menuItem = new ActionMenuItem(item.getFirst(), true);
			this.owner.checkItemValues.put(item.getFirst(), item.getSecond());
		} else {
			menuItem = new MenuItem(item.getFirst());
		}
		this.owner.menuItemsByKey.put(item.getFirst(), menuItem);
		menuItem.setActionCommand(item.getFirst().getCaption());

		// owner.actionHandlers must already be set, since it is not null-checked here.
		ActionHandler actionHandler = this.owner.actionHandlers
				.findHandler(item.getFirst());
		menuItem.addActionListener(new MenuItemActionListener(this,
				actionHandler));
		if ((menuItem instanceof ActionMenuItem)) {
			((ActionMenuItem) menuItem)
					.setState((actionHandler != null)
							&& (actionHandler.canRunNow()));
		} else {
			menuItem.setEnabled((actionHandler != null)
					&& (actionHandler.canRunNow()));
		}
		add(menuItem);
		return menuItem;
	}

	public int getOrientation() {
		return 1;
	}

	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		// Trims 4 pixels from the default height, for example 26 becomes 22.
		size.height -= 4;
		return size;
	}

	public void updateUI() {
		// Reinstalls the stored UI, so a look-and-feel change keeps the custom arrow painting.
		setUI(this.ui);
		invalidate();
	}
}
