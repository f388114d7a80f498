/*
 * Builds Swing popup menus from parsed waveform menu messages by walking the item tree
 * recursively, creating separators, sub-menus, checkable items, color pickers and plain items.
 * Every labelled item is recorded in messagesByName under its display label with '&' removed.
 * MenuItemListener and ColorItemListener later use that map to find the message, its menu id and
 * its custom action. Each build clears the map first, so lookups resolve only against the latest
 * menu. After cleanup the map and view are null and the builder can no longer be used.
 */
package ui.views.waveform.menu;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import ui.actions3.ActionMenuItem;
import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.frmwork.AppCommand;
import ui.frmwork.resources.Resource;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.utils.StringUtils2;
import ui.utils.swing.color.Colors;
import ui.views.waveform.WaveformView;
import ui.views.waveform.executive.protobuf.WVMenu;
import ui.views.waveform.shared.WaveformHelper;

public class MenuBuilder {
	/**
	 * Keyed by display label, so two items that share a label keep only the message added last.
	 * This label lookup is the only link from a clicked Swing item back to its message.
	 */
	HashMap<String, WVMenu.WVMenuItemMessage> messagesByName = new HashMap<> (50);
	WaveformView view;

	public MenuBuilder (WaveformView view) { 
		this.view = view;
	}

	/**
	 * Returns null when WaveformHelper.parseMenu yields no menu for the name.
	 */
	public PopupMenu buildMenuNamed (String name) {
		WVMenu.WVMenuMessage menuMsg = WaveformHelper.parseMenu(name);
		if (menuMsg == null) return null;
		return buildMenu (menuMsg);
	}

	private PopupMenu buildMenuFromKey (String menuKey) {
		WVMenu.WVMenuMessage menuMsg = WaveformHelper.parseMenu(menuKey);
		if (menuMsg == null) return null;
		return buildMenu (menuMsg);
	}

	public PopupMenu buildMenu (WVMenu.WVMenuMessage menuMsg) {
		// Clearing first means only items of the newest menu can be resolved by label; an item
		// from an earlier build would find no message.
		messagesByName.clear();
		PopupMenu menu = new PopupMenu (null);
		for (WVMenu.WVMenuItemMessage itemMsg : menuMsg.getItemsList()) {
			addMenuItem (itemMsg, menu, null);
		}
		return menu;
	}

	/**
	 * Recursive function for traversing the menu message tree. 
	 * 
	 * @param itemMsg The item message to add.
	 * @param menu The popup menu being built.
	 * @param subMenu If the current item belongs to a sub-menu of an item that was already added.
	 */
	private void addMenuItem (WVMenu.WVMenuItemMessage itemMsg, PopupMenu menu, JMenu subMenu) {
		// Separators are placed in the current sub-menu when nested, else at top level, and are
		// never registered in the map.
		if (itemMsg.getType() == WVMenu.WVMenuItemMessage.Type.Separator) {
			if (subMenu != null) {
				subMenu.addSeparator();
			} else {
				menu.addSeparator();
			}
			return;
		}

		// Determine Menu Item Label. Names with & in front of a character mean the next character 
		// will become the shortcut for said menu item.
		char shortcut = 0;
		String itemLabel = itemMsg.getName();
		Icon icon = loadIcon(itemMsg.getIcon());
		// Only the first '&' is used; for example "&Copy" gives shortcut 'C' and label "Copy", and
		// "Save &As" gives 'A' and "Save As".
		int position = itemLabel.indexOf('&');
		if (position != -1) {
			shortcut = itemLabel.charAt(position+1);
			itemLabel = itemLabel.substring(0, position) + itemLabel.substring(position+1);
		}
		// Registered before the type checks, so sub-menu and color-menu labels are keys too;
		// ColorItemListener depends on the color menu's entry.
		messagesByName.put(itemLabel, itemMsg);

		if (itemMsg.getItemsCount() > 0) {
			// Sub-menu
			JMenu xMenu = new CategoryMenu(itemLabel, (Resource) null);
			if (subMenu != null) subMenu.add(xMenu);
			else menu.add(xMenu);

			// Children are added recursively with xMenu as their parent, so the nesting follows
			// the message tree to any depth.
			for (int i = 0; i < itemMsg.getItemsCount(); i++)
				addMenuItem (itemMsg.getItems(i), menu, xMenu);

			// Set after the children are added; a disabled sub-menu keeps all of its children out
			// of reach.
			xMenu.setEnabled(itemMsg.getEnabled());
			return;
		} 
		else {
			// Menu Item
			JMenuItem xItem;

			if (itemMsg.getType() == WVMenu.WVMenuItemMessage.Type.Checkable) {
				xItem = (subMenu != null) ? 
						subMenu.add(new ActionMenuItem (itemLabel, itemMsg.getChecked(), (Resource) null)) : menu.add(new ActionMenuItem (itemLabel, itemMsg.getChecked(), (Resource) null));
						WaveformHelper.debug (itemLabel + ": " + itemMsg.getChecked() + " (item.getChecked)");
			} 
			else if (itemMsg.getType() == WVMenu.WVMenuItemMessage.Type.Color) {
				// Color items become a sub-menu of color choices and return early, so they get no
				// tooltip, accelerator or MenuItemListener.
				JMenu xMenu = createColorMenu (itemLabel, itemMsg.getCurrentColor());

				if (subMenu != null) subMenu.add(xMenu);
				else menu.add(xMenu);
				xMenu.setEnabled(itemMsg.getEnabled());
				return;
			} 
			else {
				xItem = (subMenu != null) ? 
						subMenu.add(new MenuItem (itemLabel, (Resource) null)) : menu.add(new MenuItem (itemLabel, (Resource) null));
			}

			// Items without a long task message
			String longtaskMsg = itemMsg.hasLongtaskMsg() ? itemMsg.getLongtaskMsg() : "";
			// Only items with no long-task message get setEnabled2(false). MenuItemListener later
			// runs items that do have one through a TaskRunner.
			if (longtaskMsg.length() == 0) {
				if (xItem instanceof MenuItem) {
					((MenuItem)xItem).setEnabled2(false);
				} 
				else if (xItem instanceof ActionMenuItem) {
					((ActionMenuItem)xItem).setEnabled2(false);
				}
			}

			xItem.setToolTipText(itemMsg.getStatustip());
			// The enabled state comes from the message; the Cut, Delete and Paste checks below can
			// only turn it off, never on.
			xItem.setEnabled(itemMsg.getEnabled());
			xItem.setIcon(icon);

			// A shortcut of 0 means no '&' was found, so no mnemonic is set.
			if (shortcut != 0) xItem.setMnemonic(shortcut);

			JMenuItem item = xItem;

			// Codes for individual menu items.
			ResourceRegistry registry = ResourceRegistry.getInstance();
			String xTag = itemMsg.getTooltip();
			
			// Matching uses the label with '&' already removed, so "&Cut" matches "Cut". The
			// Rename accelerator comes from the registry and is skipped when none is bound.
			if (itemLabel.equals("Rename")) {
				KeyStroke keyStroke = registry.getKeyStroke(AppCommand.WAVEFORM_RENAME_OBJECT.getKey());
				if (keyStroke != null) xItem.setAccelerator(keyStroke);
			} 
			else if (itemLabel.equals("Cut")) {
				if (!view.executive.canCut()) xItem.setEnabled(false);
				xItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
			} 
			else if (itemLabel.equals("Delete")) {
				if (!view.executive.canDelete()) xItem.setEnabled(false);
				xItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
			} 
			else if (itemLabel.equals("Copy")) {
				xItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
			} 
			else if (itemLabel.equals("Paste")) {
				if (!view.getCursorHandler().canPaste()) xItem.setEnabled(false);
				xItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));
			} 
			else if (itemLabel.equals("Find...")) {
				xItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK));
			} 
			else if (itemLabel.equals("Find Value...")) {
				xItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			} 
			else if (itemLabel.equals("Select All")) {
				xItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK));
			}

			// The listener keeps the item and looks up its message by the item's text when
			// clicked.
			xItem.addActionListener(new MenuItemListener (this, item));
			xItem.addMouseListener (new MouseAdapterHolder (this));
		}
	}

	private JMenu createColorMenu (String menuLabel, String currentColorStr) {
		WaveformHelper.debug (menuLabel + ": " + currentColorStr + " (item.getCurrentColor)");
		Color currentColor = Colors.parseColor (currentColorStr, false);
		// Each returned item is cast to ActionMenuItem below, so createColorItems is expected to
		// return only that type.
		ArrayList<JMenuItem> colorItems = Colors.createColorItems (true, currentColor, false);
		JMenu colorMenu = new CategoryMenu (menuLabel, (Resource) null);
		
		for (JMenuItem i : colorItems) {
			ActionMenuItem colorItem = (ActionMenuItem) i;
			colorItem.setEnabled2(false);
			colorMenu.add(colorItem);

			// Add a separator after some color entries
			if (colorItem.getName().equalsIgnoreCase("dark gray")) {
				colorMenu.addSeparator();
			}
			else if (colorItem.getName().equalsIgnoreCase("dark blue")) {
				colorMenu.addSeparator();
			}
			else if (colorItem.getName().equalsIgnoreCase("olive")) {
				colorMenu.addSeparator();
			}
			else if (colorItem.getName().equalsIgnoreCase("brown")) {
				colorMenu.addSeparator();
			}
			// Each color entry gets the parent menu label so its click can find the color menu's
			// message.
			colorItem.addActionListener (new ColorItemListener (this, colorItem, menuLabel));
		}
		return colorMenu;
	}

	private Icon loadIcon (String name) {
		// Empty or missing icon names give no icon; other names are looked up in
		// WaveformHelper.icons.
		if (StringUtils2.isEmpty(name))
			return null;
		else return WaveformHelper.icons.get(name);
	}

	/**
	 * Clean up this menu.
	 */
	public void cleanup() {
		// After this, buildMenu and any listener lookup would hit the null map, so the builder
		// must not be reused.
		messagesByName.clear();
		messagesByName = null;
		view = null;
	}
}
