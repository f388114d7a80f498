/*
 * Rebuilds a split button's menu each time it opens, so each item's enabled or checked state
 * reflects its handler at that moment.
 */
package ui.utils.swing.toolbar;

import java.util.ArrayList;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.utils.collections.tuples.Pair;

class MenuRebuilder implements MenuListener {
	final Toolbar owner;
	final ArrayList items;
	final MenuSplitButton menu;

	MenuRebuilder(MenuSplitButton menu, Toolbar owner, ArrayList items) {
		this.menu = menu;
		this.owner = owner;
		this.items = items;
	}

	public void menuSelected(MenuEvent arg0) {
		this.menu.removeAll();
		for (Object o : this.items) {
			// Each element must be a Pair, or the cast throws; an empty list leaves an empty menu.
			Pair pair = (Pair) o;
			this.menu.createMenuItem(pair);
		}
	}

	public void menuDeselected(MenuEvent arg0) {
	}

	public void menuCanceled(MenuEvent arg0) {
	}
}
