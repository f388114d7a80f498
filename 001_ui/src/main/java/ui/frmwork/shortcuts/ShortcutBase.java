/*
 * Builds a read-only shortcut schema and also arranges its commands in a tree of menu nodes under
 * an "All Actions" root. The constructor registers groups in a fixed order: base, editor, default
 * hooks, frame, then custom commands in postInit. Between those steps it sorts the groups and
 * drops hidden entries. Each registration goes through a ShortcutSet, which adds the command's
 * shortcut to this schema and creates its path in the node tree. Later, applyShortcuts merges a
 * listener's schema shortcuts with the key strokes its component's input maps already bind to its
 * key, and refreshCustomShortcuts brings the custom group in line with the current custom command
 * list.
 */
package ui.frmwork.shortcuts;

import com.jidesoft.shortcut.KeyboardShortcut;
import com.jidesoft.shortcut.MouseShortcut;
import com.jidesoft.shortcut.Shortcut;
import com.jidesoft.shortcut.ShortcutSchema;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.CustomCommands;
import ui.frmwork.ActionKey;
import ui.frmwork.CommandCategory;
import ui.views.editor.actions.EditorActions;

public class ShortcutBase extends ShortcutSchema
{
	public static final String MAXIMIZE_FRAME_ID = "frame-maximize-restore";
	public static final String MINIMIZE_FRAME_ID = "frame-minimize-restore";
	public static final String MAIN_MENU_GROUP = "Main Menu";
	/**
	 * Root of the action tree; ShortcutSet adds nodes through getAllActions, and sortGroups
	 * reorders its direct children.
	 */
	private MenuNode allActions;

	public ShortcutBase(String schemaName)
	{
		super(schemaName);
		// Must exist before initActions runs, since every registration step walks or extends this
		// tree.
		allActions = new MenuNode("All Actions");
		allActions.setCaption("All Actions");
		setEditable(false);
		// Runs inside the constructor, so subclass overrides of the hooks run before the
		// subclass's own field initializers.
		initActions();
	}

	public MenuNode getAllActions()
	{
		return allActions;
	}

	private void initActions()
	{
		registerBaseShortcuts();
		registerEditorShortcuts();
		registerDefaultShortcuts();
		registerFrameShortcuts();

		// Runs after the fixed groups are in place but before postInit, so the custom group added
		// there is not part of this sort.
		sortGroups();

		// Clears all actions that should not be displayed
		removeHiddenActions();

		postInit();
	}

	protected void registerBaseShortcuts()
	{
	}

	/** Hook for subclasses: binds the default key strokes of the commands. */
	protected void initDefaultKeys()
	{
	}

	/** Hook for subclasses: adds the commands of the views that have no command key of their own. */
	protected void registerSecondaryKeys()
	{
	}

	/** Runs once every action is registered: adds the shortcuts of the user's custom commands. */
	protected void postInit()
	{
		registerCustomCommands();
	}

	/** Whether the command gets a shortcut entry; see hasShortcutAssigned. */
	protected boolean isAllowed(ActionKey actionKey)
	{
		return hasShortcutAssigned(actionKey);
	}

	protected void registerEditorShortcuts()
	{
		// Each editor command goes to the path [group, command + suffix], and that combined string
		// is also its key name.
		String group = CommandCategory.TEXT_EDITOR.getParent();
		String suffix = CommandCategory.TEXT_EDITOR.getSuffix();
		ShortcutSet actions = new ShortcutSet(this);
		Enumeration <?> e = EditorActions.getActions();
		while (e.hasMoreElements())
		{
			String command = (String)e.nextElement();
			// These six commands get no schema entry and no tree node.
			boolean excluded = command.equals("Toggle Rectangular Selection")
					|| command.equals("Fold Selection")
					|| command.equals("Expand All")
					|| command.equals("Collapse All")
					|| command.equals("Expand Folding")
					|| command.equals("Collapse Folding");

			if (! excluded)
			{
				// A String caption stored in UIManager under the command key prefix wins;
				// otherwise the command name is the caption.
				Object obj = UIManager.get(ResourceRegistry.getCommandKeyPrefix() + command + ".caption");
				String caption = obj instanceof String ? obj.toString() : command;
				String keyName = command + suffix;
				actions.addActionWithPath(command, caption, keyName, new Object[] {group, keyName});
			}
		}

		// Queued on the event dispatch thread, so the bindings are set up only after this call has
		// returned.
		SwingUtilities.invokeLater(() -> EditorActions.initKeyBindings());
	}

	protected boolean hasShortcutAssigned(final ActionKey actionKey)
	{
		// Every category except NO_SHORTCUT counts as assigned, so by default isAllowed is false
		// only for NO_SHORTCUT commands.
		boolean assigned = !actionKey.getCategory().equals(CommandCategory.NO_SHORTCUT);
		return assigned;
	}

	protected void registerDefaultShortcuts()
	{
		// Default keys are bound before the secondary commands are added.
		initDefaultKeys();
		registerSecondaryKeys();
	}

	/**
	 * Adds a shortcut to the command; unless appended, it replaces the shortcuts that the command
	 * had.
	 */
	public void addShortcut(String command, Shortcut shortcut, boolean append)
	{
		if (!append)
		{
			// Empties the command's shortcut list first, so the new shortcut becomes its only one.
			clearShortcuts(command);
		}
		addShortcut(command, shortcut);
	}

	/** Registers the binding, so that it takes the shortcuts of its command. */
	public void addBinding(ShortcutListener2 binding)
	{
		ResourceRegistry.getInstance().register(binding);
	}

	/** Removes the bindings of the window: those of its components and of its root pane. */
	public void removeBindings(JComponent window)
	{
		ResourceRegistry registry = ResourceRegistry.getInstance();
		JRootPane rootPane = window.getRootPane();
		// The window and its root pane are unregistered separately; a window with no root pane
		// unregisters only itself.
		registry.unregister(window);
		if (rootPane != null)
		{
			registry.unregister(rootPane);
		}
	}

	private void registerFrameShortcuts()
	{
		ShortcutSet shortcuts = new ShortcutSet(this);

		// Alt+Minus and Alt+Shift+Minus, both in the OTHER group; the key name is the id
		// lowercased with spaces turned to underscores, plus OTHER's suffix.
		shortcuts.addShortcutAction(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, KeyEvent.ALT_MASK), MAXIMIZE_FRAME_ID, "Maximize Frame",
				CommandCategory.OTHER.getParent(), CommandCategory.OTHER.getSuffix());

		shortcuts.addShortcutAction(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK), MINIMIZE_FRAME_ID, "Minimize Frame",
				CommandCategory.OTHER.getParent(), CommandCategory.OTHER.getSuffix());
	}

	public void refreshCustomShortcuts()
	{
		// throw out all shortcuts for removed commands
		removeStaleCustomCommands();

		// throw in all shortcuts for new commands
		registerCustomCommands();
	}

	protected void registerCustomCommands()
	{
		ShortcutSet actions = new ShortcutSet(this);
		Enumeration <?> e = CustomCommands.getActions();
		while (e.hasMoreElements())
		{
			String command = (String)e.nextElement();
			Object obj = UIManager.get(ResourceRegistry.getCommandKeyPrefix() + command + ".caption");
			String caption = obj instanceof String ? obj.toString() : command;
			// For example, the command "Build" gets the key name "Build_custom" under the "Custom
			// Commands" group.
			String keyName = command + "_custom";
			actions.addActionWithPath(command, caption, keyName, new Object[] {"Custom Commands", keyName});
		}

		// Description of the origin key "Custom".
		UIManager.put(ResourceRegistry.getOriginKeyPrefix() + "Custom.description", "Custom Command Shortcuts");

		SwingUtilities.invokeLater(() -> CustomCommands.initKeyBindings());
	}

	protected void removeStaleCustomCommands()
	{
		// A node is stale when its caption matches no name from CustomCommands.getActions, which
		// is fetched anew for each node. Stale entries are collected first and removed after the
		// loop, so the child list is not changed while being iterated.
		MenuNode customCommands = getAllActions().findChild("Custom Commands");
		if (customCommands == null) return;
		List <MenuNode> nodes = customCommands.getChildren();
		if (nodes.size() == 0) return;

		int nodesRemoved = 0;
		ArrayList <String> droppedNodes = new ArrayList<>();
		ArrayList <String> captionsToClear = new ArrayList<>();
		for (MenuNode node : nodes)
		{
			boolean found = false;
			Enumeration <?> e = CustomCommands.getActions();
			while (e.hasMoreElements())
			{
				String caption = (String)e.nextElement();
				if (caption.equals(node.getCaption()))
				{
					found = true;
					break;
				}
			}
			if (!found)
			{
				droppedNodes.add(node.getName());
				captionsToClear.add(node.getCaption());
				nodesRemoved++;
			}
		}

		if (droppedNodes.isEmpty()) return;

		// Tree nodes are removed by key name, while shortcuts are cleared by caption in every
		// schema the manager holds, not only this one.
		removeNodesFromGroup("Custom Commands", droppedNodes);
		clearShortcutsFor(captionsToClear);
	}

	private void removeNodesFromGroup(String category, ArrayList <String> shortcutKeys)
	{
		// Remove nodes that may have just been removed from the schema.
		if (shortcutKeys == null || shortcutKeys.isEmpty()) return;

		MenuNode aa = getAllActions();
		MenuNode parent = aa.findChild(category);
		if (parent == null) return;

		for (String key : shortcutKeys)
		{
			// Only direct children of the group are searched; keys with no match are skipped.
			MenuNode match = parent.findChild(key);
			if (match != null) parent.getChildren().remove(match);
		}
	}

	private void clearShortcutsFor(ArrayList <String> captions)
	{
		if (captions == null || captions.isEmpty()) return;

		for (ShortcutSchema schema : ResourceRegistry.getSchemaManager().getShortcutSchemas())
		{
			for (String caption : captions)
			{
				schema.clearShortcuts(caption);
			}
		}
	}

	private void sortGroups()
	{
		// Sort all groups of actions.
		// The Main Menu entries should appear first, and Other items last.
		Collections.sort(allActions.getChildren());

		MenuNode mainMenu = null;
		MenuNode otherItems = null;

		for (MenuNode group : allActions.getChildren())
		{
			if (group.getName().equals(MAIN_MENU_GROUP))
			{
				Collections.sort(group.getChildren());
				mainMenu = group;
			}
			else
				if (group.getName().equals(CommandCategory.OTHER.getParent()))
				{
					otherItems = group;
				}
		}

		if (mainMenu != null)
		{
			allActions.getChildren().remove(mainMenu);
			allActions.getChildren().add(0, mainMenu); // move to first position
		}

		if (otherItems != null)
		{
			allActions.getChildren().remove(otherItems);
			allActions.getChildren().add(otherItems); // move to last position
		}
	}

	protected List <String> getHiddenActionNames()
	{
		// Hides nothing by default; subclasses return base names, which get OTHER's suffix
		// appended.
		return new ArrayList <>();
	}

	private void removeHiddenActions()
	{
		// Removes all entries that should not be displayed
		String otherGroup = CommandCategory.OTHER.getParent();
		String otherSuffix = CommandCategory.OTHER.getSuffix();
		MenuNode grp = getAllActions().findChild(otherGroup);
		if (grp == null) return;

		for (String key : getHiddenActionNames())
		{
			// Hidden names are looked up only inside the Other group, e.g. "x" becomes "x" plus
			// OTHER's suffix.
			String fullKey = key + otherSuffix;
			MenuNode item = grp.findChild(fullKey);
			if (item != null) grp.getChildren().remove(item);
		}
	}

	public void applyShortcuts(ShortcutListener2 actionlistener)
	{
		// Order is schema shortcuts, then the focused-window, ancestor and focused input maps; the
		// first copy of each duplicate survives, and the result replaces the key's shortcuts.
		List <Shortcut> list = new Vector<>();
		list.addAll(getExistingShortcuts(actionlistener));
		list.addAll(getComponentShortcuts(actionlistener));
		removeDuplicates(list);
		setShortcuts(actionlistener.getShortcutKey(), list);
	}

	private void removeDuplicates(List <Shortcut> list)
	{
		Shortcut sc1;
		ListIterator <Shortcut> i2;
		// size() is re-read on each pass because later equal items are removed through the
		// iterator, e.g. [A, B, A, C, B] becomes [A, B, C].
		for (int i1 = 0; i1 < list.size(); i1++)
		{
			sc1 = list.get(i1);
			i2 = list.listIterator(i1 + 1);
			while (i2.hasNext())
			{
				if (sc1.equals(i2.next())) i2.remove();
			}
		}
	}

	private List <Shortcut> getExistingShortcuts(ShortcutListener2 shortcutListener)
	{
		// Arrays.asList gives a fixed-size view; the caller only copies it into a Vector, so it is
		// never resized.
		List <Shortcut> shortcuts = Arrays.asList(getShortcuts(shortcutListener.getShortcutKey()));

		if (shortcuts.size() == 1 && isEmptyShortcut(shortcuts.get(0))) // An 'empty' Shortcut object is returned when no shortcut is assigned to the key name.
			return new Vector <>();
		else
			return shortcuts;
	}

	private List <Shortcut> getComponentShortcuts(ShortcutListener2 listener)
	{
		JComponent component = listener.getComponent();
		// A listener without a component contributes no shortcuts.
		if (component == null) return new ArrayList <>();
		String key = listener.getShortcutKey();

		List <Shortcut> shortcuts = collectInputMapShortcuts(component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW), key);
		shortcuts.addAll(collectInputMapShortcuts(component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT), key));
		shortcuts.addAll(collectInputMapShortcuts(component.getInputMap(JComponent.WHEN_FOCUSED), key));
		return shortcuts;
	}

	private List <Shortcut> collectInputMapShortcuts(InputMap map, String key)
	{
		List <Shortcut> shortcuts = new Vector <>();

		// A null map, key-stroke array or key yields an empty list; only input map values equal to
		// the key count.
		if (map != null && map.allKeys() != null && key != null)
		{
			for (KeyStroke keyStroke : map.allKeys())
			{
				if (key.equals(map.get(keyStroke)))
				{
					shortcuts.add(new KeyboardShortcut(keyStroke));
				}
			}
		}

		return shortcuts;
	}

	private boolean isEmptyShortcut(Shortcut shortcut)
	{
		// Null and any type other than keyboard or mouse count as empty; a keyboard shortcut is
		// empty with no key strokes, a mouse one with button -1, one click and modifiers -1.
		boolean emptyShortcut = true;
		if (shortcut != null)
		{
			if (shortcut instanceof KeyboardShortcut)
				emptyShortcut = ((KeyboardShortcut)shortcut).getCount() == 0;
			else
				if (shortcut instanceof MouseShortcut)
				{
					MouseShortcut sc = (MouseShortcut)shortcut;
					emptyShortcut = sc.getButton() == -1 && sc.getClickCount() == 1 && sc.getModifiers() == -1;
				}
		}
		return emptyShortcut;
	}
}
