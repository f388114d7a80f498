/*
 * Builds one menu item per ECO command for a project view. addItems later copies them into any
 * JMenu it is given.
 */
package ui.actions3;

import java.util.LinkedHashMap;

import javax.swing.JMenu;

import ui.frmwork.ActionKey;
import ui.frmwork.CommandId;
import ui.views.ProjectView;

public class EcoMenu extends SelectionMenu
{
	/**
	 * LinkedHashMap keeps insertion order, so menus list items in the order the constructor adds
	 * them.
	 */
	private LinkedHashMap<ActionKey, MenuItem> itemsByCommand =
		new LinkedHashMap<ActionKey, MenuItem>();

	public EcoMenu(ProjectView p)
	{
		super(p);

		addCommandItem(CommandId.ECO_CREATE_NETS);
		addCommandItem(CommandId.ECO_CREATE_CELLS);
		addCommandItem(CommandId.ECO_CREATE_PORTS);
		addCommandItem(CommandId.ECO_CREATE_PINS);
		addCommandItem(CommandId.ECO_CONNECT_NET_TO_TOP_PORT);
	}

	public void addItems(JMenu menu)
	{
		for (MenuItem item : itemsByCommand.values())
		{
			menu.add(item);
		}
	}

	private MenuItem addCommandItem(ActionKey key)
	{
		MenuItem item = new MenuItem(key, projectView);
		itemsByCommand.put(key, item);

		return item;
	}
}
