package ui.frmwork.shortcuts;

import com.jidesoft.shortcut.KeyboardShortcut;
import com.jidesoft.shortcut.MouseShortcut;
import com.jidesoft.shortcut.Shortcut;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import ui.frmwork.ActionKey;
import ui.frmwork.CommandCategory;

/**
 * Registers actions into one ShortcutBase: UIManager resources, the schema's shortcut entry, and a
 * node in its action tree.
 */
public class ShortcutSet
{
	private ShortcutBase schema;

	public ShortcutSet(ShortcutBase schema)
	{
		assert(schema != null);
		this.schema = schema;
	}

	public void addActionFromAction(Object shortcut, ActionKey actionKey)
	{
		Shortcut sc = shortcut != null ? toShortcut(shortcut) : null;

		String key   = actionKey.getKey();
		String cap   = actionKey.getText(true);

		String desc  = actionKey.getDescription();
		Icon icon    = actionKey.getSmallIcon();
		String instructions = "";

		CommandCategory cmdCat = actionKey.getCategory();
		List <Object> origin = new Vector <Object>();
		String keyName;
		// Menu categories nest under Main Menu, for example {Main Menu, parent, key + "_menu"}.
		// Other categories use {parent, key + suffix}.
		if (cmdCat.isMenuCategory()) // is this a main menu group?
		{
			origin.add(ShortcutBase.MAIN_MENU_GROUP);
			origin.add(cmdCat.getParent());
			keyName = key + "_menu";
			origin.add(keyName);
		}
		else
		{
			origin.add(cmdCat.getParent());
			keyName = key + cmdCat.getSuffix();
			origin.add(keyName);
		}

		registerAction(sc, key, cap, desc, icon, keyName, null, origin.toArray(new Object[origin.size()]));
	}

	public void addActionFromKey(ActionKey actionKey, String categoryParent, String categorySuffix)
	{
		String name = actionKey.getKey();
		String cap = actionKey.getText(true);
		addKeyedAction(name, cap, categoryParent, categorySuffix);
	}

	public void addKeyedAction(String name, String cap, String categoryParent, String categorySuffix)
	{
		// "Go To Line" with suffix "_x" gives "go_to_line_x".
		String keyName = name.replace(' ', '_').toLowerCase() + categorySuffix;
		addActionWithPath(name, cap, keyName, new Object[] { categoryParent, keyName });
	}

	public void addActionWithOrigin(String name, String cap, Object[] origin)
    {
        addActionWithPath(name, cap, name, origin);
    }

	public void addActionWithPath(String name, String cap, String keyName, Object[] origin)
	{
		registerAction(null, name, cap, null, null, keyName, null, origin);
	}

	/** Registers the command of the key with the key stroke, which may be null. */
	public void bindKeyStroke(KeyStroke keyStroke, ActionKey actionKey)
	{
		addActionFromAction(keyStroke, actionKey);
	}

	/** Registers the command of the key, with no shortcut, under the category. */
	public void addAction(ActionKey actionKey, String categoryParent, String categorySuffix)
	{
		addActionFromKey(actionKey, categoryParent, categorySuffix);
	}

	/** Registers a command by name and caption, with no shortcut, under the category. */
	public void addCommand(String name, String cap, String categoryParent, String categorySuffix)
	{
		addKeyedAction(name, cap, categoryParent, categorySuffix);
	}

	/** Registers a command by name and caption, with the key stroke, under the category. */
	public void addCommandWithKey(KeyStroke keyStroke, String name, String cap, String categoryParent, String categorySuffix)
	{
		addShortcutAction(keyStroke, name, cap, categoryParent, categorySuffix);
	}

	public void addShortcutAction(Object shortcut, String name, String cap, String categoryParent, String categorySuffix)
	{
		Shortcut sc = shortcut != null ? toShortcut(shortcut) : null;
		String keyName = name.replace(' ', '_').toLowerCase() + categorySuffix;
		registerAction(sc, name, cap, null, null, keyName, null, new Object[] { categoryParent, keyName });
	}

	/**
	 Registers a named action with its shortcut, its UI resources and its place in the action tree.
	 */
	public void registerAction(Shortcut shortcut, String commandName, String caption, String description,
			Icon icon, String originKeyName, String originDesc, Object[] origin)
	{
		// With a null command name, no resources or shortcut are registered, but the tree is still
		// updated.
		if (commandName != null)
		{
			String prefix = ResourceRegistry.getCommandKeyPrefix() + commandName + ".";

			if (caption != null) UIManager.put(prefix + "caption", caption);

			if (description != null) UIManager.put(prefix + "description", description);

			if (icon != null)
			{
				UIManager.put(prefix + "icon", icon);
				schema.setCommandIcon(commandName, icon);
			}

			// The shortcut may be null, which leaves the command without one.
			schema.addShortcut(commandName, shortcut);
		}

		if (originKeyName != null)
		{
			String prefix = ResourceRegistry.getOriginKeyPrefix() + originKeyName + ".";
			if (originDesc != null) UIManager.put(prefix + "description", originDesc);
			if (origin != null) UIManager.put(prefix + "origin", origin);
		}

		// The tree is updated even with a null origin. In that case the caption and name are set
		// on the root node itself.
		addToNodeTree(commandName, caption, origin);
	}

	/**
	 * Returns null for null or unsupported types. Shortcut objects are returned as they are.
	 */
	public Shortcut toShortcut(Object shortcut)
	{
		Object result = null;
		if (shortcut != null)
		{
			if (shortcut instanceof String)
			{
				// The string uses the KeyStroke.getKeyStroke(String) format, such as "control S".
				result = new KeyboardShortcut(KeyStroke.getKeyStroke((String)shortcut));
			}
			else if (shortcut instanceof KeyStroke)
			{
				result = new KeyboardShortcut((KeyStroke)shortcut);
			}
			else if (shortcut instanceof KeyStroke[])
			{
				result = new KeyboardShortcut((KeyStroke[])shortcut);
			}
			else if (shortcut instanceof KeyEvent)
			{
				result = new KeyboardShortcut((KeyEvent)shortcut);
			}
			else if (shortcut instanceof KeyboardShortcut)
			{
				result = (KeyboardShortcut)shortcut;// technically already a shortcut
			}
			else if (shortcut instanceof MouseEvent)
			{
				result = new MouseShortcut((MouseEvent)shortcut);
			}
			else if (shortcut instanceof MouseShortcut)
			{
				result = (MouseShortcut)shortcut;// technically already a shortcut
			}
		}

		return (Shortcut)result;
	}

	/**
	 * Walks the path and creates missing nodes, whose caption is their own name. Existing nodes
	 * are reused, so registering the same path twice adds no duplicates. The last node gets the
	 * action's caption and shortcut key.
	 */
	private void addToNodeTree(String name, String caption, Object[] nodePath)
	{
		MenuNode root = schema.getAllActions();
		MenuNode parent = root; // this is updated to the child with each iteration
		MenuNode current = null;

		if (nodePath != null)
		{
			// The last element in the array is the new child;
			// so it loops the elements until the new child is found

			for (Object path : nodePath)
			{
				// Path elements are matched and named by their toString value.
				current = parent.findChild(path.toString());
				if (current == null)
				{
					current = new MenuNode(path.toString());
					parent.addChild(current);
					current.setCaption(path.toString());
					current.setValidity(true);
				}

				parent = current;
			}
		}

		// The last node of the path is now the parent, so update it with action caption and name.
		parent.setCaption(caption);
		parent.setShortcutKey(name);
	}
}
