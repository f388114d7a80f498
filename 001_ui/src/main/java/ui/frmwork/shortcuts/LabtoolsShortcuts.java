/*
 * Builds the lab edition's default shortcut schema under a fixed name. initDefaultKeys maps five
 * edit commands to key strokes, collects the AppCommand values in order, and binds each command
 * that passes the key and isAllowed checks into a new ShortcutSet owned by this schema.
 */
package ui.frmwork.shortcuts;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.KeyStroke;

import ui.frmwork.ActionKey;
import ui.frmwork.AppCommand;
import ui.utils.StringUtils2;

/**
 * The built-in shortcut schema of the lab tools edition, which has no design flow: the common
 * commands of the application (AppCommand) with the edit keys.
 */
public class LabtoolsShortcuts extends ShortcutBase
{
	private static final String DEFAULT_NAME = "Lab Edition Default";

	public LabtoolsShortcuts()
	{
		super(DEFAULT_NAME);
	}

	@Override
	protected void initDefaultKeys()
	{
		Map<ActionKey, KeyStroke> keyStrokes = new HashMap<ActionKey, KeyStroke>();
		keyStrokes.put(AppCommand.COPY, KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
		keyStrokes.put(AppCommand.CUT, KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK));
		keyStrokes.put(AppCommand.PASTE, KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK));
		// Modifier mask 0 makes Delete a bare key, unlike the Ctrl strokes.
		keyStrokes.put(AppCommand.DELETE, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		keyStrokes.put(AppCommand.FIND, KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK));

		ShortcutSet shortcutSet = new ShortcutSet(this);
		// A LinkedHashSet keeps the enum's declaration order and drops repeats.
		Set<ActionKey> keys = new LinkedHashSet<ActionKey>();
		for (AppCommand command : AppCommand.values())
		{
			keys.add(command);
		}
		for (ActionKey actionKey : keys)
		{
			// Commands with no valid key or refused by isAllowed get no binding.
			if (StringUtils2.isValid(actionKey.getKey()) && isAllowed(actionKey))
			{
				shortcutSet.bindKeyStroke(keyStrokes.get(actionKey), actionKey);
			}
		}
	}
}
