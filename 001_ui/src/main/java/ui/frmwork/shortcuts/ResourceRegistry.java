package ui.frmwork.shortcuts;

import com.jidesoft.shortcut.KeyboardShortcut;
import com.jidesoft.shortcut.Shortcut;
import com.jidesoft.shortcut.ShortcutEvent;
import com.jidesoft.shortcut.ShortcutListener;
import com.jidesoft.shortcut.ShortcutSchema;
import com.jidesoft.shortcut.ShortcutSchemaEvent;
import com.jidesoft.shortcut.ShortcutSchemaListener;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import ui.utils.AppEnvironment;

/**
 * The keyboard shortcuts of the commands, as the menus, views and fields use them: holds the
 * bindings that put a command's key strokes into a component's input maps (ShortcutListener2),
 * and tells each binding when the shortcuts of its command change in the active schema (see
 * ShortcutRegistry). Command captions and descriptions for the shortcut editor are kept in the
 * UIManager under the command and origin key prefixes.
 */
public class ResourceRegistry implements ShortcutListener, ShortcutSchemaListener
{
	private static final String COMMAND_KEY_PREFIX = "Shortcut.command.";
	private static final String ORIGIN_KEY_PREFIX = "Shortcut.origin.";

	/**
	 * Made on the first getInstance call; hasInstance and the names that call it never make it.
	 */
	private static ResourceRegistry instance;

	/** The built-in schema that the first window installed. */
	private static ShortcutBase shortcuts;

	private final List<ShortcutListener2> bindings = new ArrayList<>();

	/** The schema that this registry listens to, the active one. */
	private ShortcutSchema listenedSchema;

	private ResourceRegistry()
	{
		// The constructor subscribes first, so later activations also move the registry to the new
		// schema.
		ShortcutRegistry.getInstance().addShortcutSchemaListener(this);
		listenTo(ShortcutRegistry.getInstance().getActiveShortcutSchema());
	}

	//--instance and its other names

	public static synchronized ResourceRegistry getInstance()
	{
		if (instance == null)
		{
			instance = new ResourceRegistry();
		}
		return instance;
	}

	/**
	 * This does not create the registry, so isActive and isAvailable stay false until getInstance
	 * has run once.
	 */
	public static boolean hasInstance()
	{
		return instance != null;
	}

	public static boolean isActive()
	{
		return hasInstance();
	}

	public static boolean isAvailable()
	{
		return hasInstance();
	}

	public static ResourceRegistry getRegistry()
	{
		return getInstance();
	}

	public static ResourceRegistry getShortcutRegistry()
	{
		return getInstance();
	}

	public static ResourceRegistry getActionRegistry()
	{
		return getInstance();
	}

	public static ResourceRegistry getResourceBus()
	{
		return getInstance();
	}

	/** The key map that the tooltips read shortcut texts from; see keyTextFor and keyStrokeFor. */
	public static ResourceRegistry getKeyMap()
	{
		return getInstance();
	}

	/** True once a schema holds the shortcuts. */
	public static boolean isKeyMapReady()
	{
		// Asks ShortcutRegistry directly, so it works before this registry exists.
		return ShortcutRegistry.getInstance().getActiveShortcutSchema() != null;
	}

	public static ShortcutRegistry getSchemaManager()
	{
		return ShortcutRegistry.getInstance();
	}

	//--the built-in schema

	public static ShortcutBase getShortcuts()
	{
		return shortcuts;
	}

	public static boolean hasShortcuts()
	{
		return shortcuts != null;
	}

	/**
	 * Installs the built-in schema: it is added to the schemas, the user's saved schemas are read
	 * back, and the active one is put into every binding.
	 */
	public static void setShortcuts(ShortcutBase schema)
	{
		// The built-in schema is added before loadSchemas. That way a saved schema of the same
		// name is skipped, and the built-in one is active if the file names no active schema.
		shortcuts = schema;
		ShortcutRegistry registry = ShortcutRegistry.getInstance();
		registry.addShortcutSchema(schema);
		registry.loadSchemas();
		// If the activation event already reached the registry, listenTo finds the same schema and
		// does nothing.
		getInstance().listenTo(registry.getActiveShortcutSchema());
	}

	//--UIManager keys

	/** Prefix of the UIManager keys of a command's caption, description and icon. */
	public static String getCommandKeyPrefix()
	{
		return COMMAND_KEY_PREFIX;
	}

	public static String getKeyPrefix()
	{
		return getCommandKeyPrefix();
	}

	public static String getBundlePrefix()
	{
		return getCommandKeyPrefix();
	}

	/** Prefix of the UIManager keys of the place of a command in the shortcut editor's tree. */
	public static String getOriginKeyPrefix()
	{
		return ORIGIN_KEY_PREFIX;
	}

	//--key stroke texts

	/** The key stroke as the menus show it, for example "Ctrl+S"; empty for none. */
	public static String keyStrokeText(KeyStroke keyStroke)
	{
		return keyStroke == null ? "" : new KeyboardShortcut(keyStroke).toString();
	}

	public static String keyStrokeToString(KeyStroke keyStroke)
	{
		return keyStrokeText(keyStroke);
	}

	public static String toDisplayString(KeyStroke keyStroke)
	{
		return keyStrokeText(keyStroke);
	}

	//--schemas

	public ShortcutSchema getActiveShortcutSchema()
	{
		return ShortcutRegistry.getInstance().getActiveShortcutSchema();
	}

	/** The active schema when it is a built-in one, else the built-in schema. */
	public ShortcutBase getCurrent()
	{
		ShortcutSchema active = getActiveShortcutSchema();
		// Null when the active schema is not a ShortcutBase and setShortcuts has not run.
		return active instanceof ShortcutBase ? (ShortcutBase) active : shortcuts;
	}

	/** The schema that holds the tree of commands and their shortcuts. */
	public ShortcutBase getKeyTree()
	{
		return getCurrent();
	}

	//--lookups

	/** The first single key stroke that the command has in the active schema, or null. */
	public KeyStroke getKeyStroke(String command)
	{
		ShortcutSchema schema = getActiveShortcutSchema();
		if (schema == null || command == null)
		{
			return null;
		}
		for (Shortcut shortcut : schema.getShortcuts(command))
		{
			// Shortcuts of two or more strokes and non-keyboard shortcuts are skipped, so a
			// command with only those gives null.
			if (shortcut instanceof KeyboardShortcut && ((KeyboardShortcut) shortcut).getCount() == 1)
			{
				return ((KeyboardShortcut) shortcut).getFirstKeyStroke();
			}
		}
		return null;
	}

	public KeyStroke getAccelerator(String command)
	{
		return getKeyStroke(command);
	}

	public KeyStroke keyStrokeFor(String command)
	{
		return getKeyStroke(command);
	}

	/** The text of the command's key stroke, or null when it has none. */
	public String keyTextFor(String command)
	{
		KeyStroke keyStroke = getKeyStroke(command);
		// Unlike keyStrokeText, this gives null rather than "" when there is no stroke.
		return keyStroke == null ? null : keyStrokeText(keyStroke);
	}

	/** Prints every command of the active schema with its shortcuts. */
	public void dumpShortcuts()
	{
		ShortcutSchema schema = getActiveShortcutSchema();
		if (schema == null)
		{
			AppEnvironment.printLine("No shortcut schema is active.");
			return;
		}
		AppEnvironment.printLine("Shortcuts of '" + schema.getName() + "':");
		for (String command : schema.getCommands())
		{
			StringBuilder line = new StringBuilder(command).append(':');
			for (Shortcut shortcut : schema.getShortcuts(command))
			{
				line.append(' ').append(shortcut);
			}
			AppEnvironment.printLine(line.toString());
		}
	}

	//--bindings

	/** Adds the binding and puts the current shortcuts of its command into its component. */
	public void register(ShortcutListener2 binding)
	{
		// A binding that is already there, by equals, is neither added again nor refreshed.
		if (binding == null || bindings.contains(binding))
		{
			return;
		}
		bindings.add(binding);
		ShortcutSchema schema = getActiveShortcutSchema();
		if (schema != null)
		{
			// The binding gets its command's shortcuts at once, without waiting for the next
			// change.
			binding.shortcutChanged(new ShortcutEvent(schema, ShortcutEvent.SHORTCUT_CHANGED, binding.getShortcutKey()));
		}
	}

	/**
	 * Removes a binding, or, for a component, every binding whose component is that component or
	 * lies inside it (and the bindings whose component is gone).
	 */
	public void unregister(Object owner)
	{
		// No else: an owner that is both a binding and a Component goes through both removals.
		if (owner instanceof ShortcutListener2)
		{
			bindings.remove(owner);
		}
		if (owner instanceof Component)
		{
			Component component = (Component) owner;
			// The loop walks a copy, because removing from the list it iterates would throw
			// ConcurrentModificationException. Unregistering any component also drops the bindings
			// whose component is null.
			for (ShortcutListener2 binding : new ArrayList<>(bindings))
			{
				JComponent target = binding.getComponent();
				if (target == null || target == component || SwingUtilities.isDescendingFrom(target, component))
				{
					bindings.remove(binding);
				}
			}
		}
	}

	public void remove(Object owner)
	{
		unregister(owner);
	}

	public void unsubscribe(Object owner)
	{
		unregister(owner);
	}

	//--events of the schemas

	private void listenTo(ShortcutSchema schema)
	{
		// Returning early keeps the registry from being added twice as a listener of the same
		// schema.
		if (schema == listenedSchema)
		{
			return;
		}
		if (listenedSchema != null)
		{
			// Detaching first means edits to a schema that is no longer active do not reach the
			// bindings.
			listenedSchema.removeShortcutListener(this);
		}
		listenedSchema = schema;
		if (schema != null)
		{
			schema.addShortcutListener(this);
			// Every binding takes the shortcuts of the newly active schema.
			for (ShortcutListener2 binding : new ArrayList<>(bindings))
			{
				binding.shortcutChanged(new ShortcutEvent(schema, ShortcutEvent.SHORTCUT_CHANGED, binding.getShortcutKey()));
			}
		}
	}

	/** Hands the change of a command's shortcuts on to the bindings of that command. */
	@Override
	public void shortcutChanged(ShortcutEvent event)
	{
		for (ShortcutListener2 binding : new ArrayList<>(bindings))
		{
			// A null command stands for a change to every command, so every binding gets it.
			if (event.getCommand() == null || event.getCommand().equals(binding.getShortcutKey()))
			{
				binding.shortcutChanged(event);
			}
		}
	}

	@Override
	public void shortcutSchemaChanged(ShortcutSchemaEvent event)
	{
		// Added and removed events change nothing here; only an activation moves the listener.
		if (event.getType() == ShortcutSchemaEvent.SHORTCUT_SCHEMA_ACTIVATED)
		{
			listenTo(ShortcutRegistry.getInstance().getActiveShortcutSchema());
		}
	}
}
