package ui.frmwork.shortcuts;

import com.jidesoft.shortcut.KeyboardShortcut;
import com.jidesoft.shortcut.Shortcut;
import com.jidesoft.shortcut.ShortcutSchema;
import com.jidesoft.shortcut.ShortcutSchemaEvent;
import com.jidesoft.shortcut.ShortcutSchemaListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.KeyStroke;
import javax.swing.event.EventListenerList;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ui.utils.AppEnvironment;
import ui.utils.setup.UiBootstrap;

/**
 * The shortcut schemas of the program: the built-in one that the first window installs (see
 * ResourceRegistry.setShortcuts), the schemas that the user makes from it, and which one is
 * active. The settings page edits them in a session: beginEditing keeps their state, commitEdits
 * accepts the edits, and reset after endEditing puts back what was kept. The user's schemas are
 * saved to the shortcuts file and read back when the built-in schema is installed.
 */
public class ShortcutRegistry
{
	/**
	 * Tags and attributes of the shortcuts file; changing one stops files written earlier from
	 * loading.
	 */
	private static final String ROOT_TAG = "shortcuts";
	private static final String SCHEMA_TAG = "schema";
	private static final String COMMAND_TAG = "command";
	private static final String KEY_TAG = "key";
	private static final String NAME_ATTRIBUTE = "name";
	private static final String ACTIVE_ATTRIBUTE = "active";

	/**
	 * Created on the first call to getInstance and kept for the life of the program.
	 */
	private static ShortcutRegistry instance;

	private final List<ShortcutSchema> schemas = new ArrayList<>();
	private ShortcutSchema activeSchema;
	private final EventListenerList listeners = new EventListenerList();

	/** The shortcuts of every schema when the editing session began; null outside a session. */
	private Map<String, Map<String, List<Shortcut>>> keptShortcuts;
	/**
	 * Null outside a session, like keptShortcuts.
	 */
	private List<ShortcutSchema> keptSchemas;
	/**
	 * May also be null inside a session, when no schema was active when it began.
	 */
	private String keptActiveName;
	/**
	 * Only a flag: endEditing clears it but keeps the kept state, so reset still restores until
	 * commitEdits or reset drops that state.
	 */
	private boolean editing;

	private ShortcutRegistry()
	{
	}

	public static synchronized ShortcutRegistry getInstance()
	{
		if (instance == null)
		{
			instance = new ShortcutRegistry();
		}
		return instance;
	}

	//--schemas

	public ShortcutSchema[] getShortcutSchemas()
	{
		// A new array each call; changing it leaves the registry's list as it is.
		return schemas.toArray(new ShortcutSchema[schemas.size()]);
	}

	/** The schema of that name, or null. */
	public ShortcutSchema getShortcutSchema(String name)
	{
		for (ShortcutSchema schema : schemas)
		{
			if (schema.getName().equals(name))
			{
				return schema;
			}
		}
		return null;
	}

	/** Adds the schema, or replaces the one of the same name; the first schema becomes active. */
	public void addShortcutSchema(ShortcutSchema schema)
	{
		// A schema of the same name is replaced in place, so it keeps its position in the list.
		ShortcutSchema old = getShortcutSchema(schema.getName());
		if (old != null)
		{
			schemas.set(schemas.indexOf(old), schema);
			if (activeSchema == old)
			{
				// The replacement takes over as active without an ACTIVATED event.
				activeSchema = schema;
			}
		}
		else
		{
			schemas.add(schema);
		}
		// The ADDED event fires for a replacement too, and always before any activation below.
		fireSchemaChanged(ShortcutSchemaEvent.SHORTCUT_SCHEMA_ADDED, schema.getName());
		if (activeSchema == null)
		{
			setActiveShortcutSchemaName(schema.getName());
		}
	}

	/** Removes the schema of that name; the built-in schema and the active one stay. */
	public void removeShortcutSchema(String name)
	{
		ShortcutSchema schema = getShortcutSchema(name);
		// A non-editable schema is never removed; an unknown name does nothing.
		if (schema != null && schema != activeSchema && schema.isEditable())
		{
			schemas.remove(schema);
			fireSchemaChanged(ShortcutSchemaEvent.SHORTCUT_SCHEMA_REMOVED, name);
		}
	}

	/**
	 * Makes an editable copy of the schema under the new name, with the same shortcuts, and adds
	 * it; returns null when the name is taken or the schema does not exist.
	 */
	public ShortcutSchema copyShortcutSchema(String name, String newName)
	{
		ShortcutSchema source = getShortcutSchema(name);
		// A blank or taken name gives null and adds nothing.
		if (source == null || newName == null || newName.trim().isEmpty() || getShortcutSchema(newName) != null)
		{
			return null;
		}
		ShortcutSchema copy = new ShortcutSchema(newName);
		for (String command : source.getCommands())
		{
			copy.setShortcuts(command, source.getShortcuts(command));
			if (source.getCommandIcon(command) != null)
			{
				copy.setCommandIcon(command, source.getCommandIcon(command));
			}
		}
		addShortcutSchema(copy);
		return copy;
	}

	public ShortcutSchema getActiveShortcutSchema()
	{
		return activeSchema;
	}

	public String getActiveShortcutSchemaName()
	{
		return activeSchema == null ? null : activeSchema.getName();
	}

	public void setActiveShortcutSchemaName(String name)
	{
		ShortcutSchema schema = getShortcutSchema(name);
		// An unknown or null name is ignored, and setting the active schema again fires no event.
		if (schema != null && schema != activeSchema)
		{
			activeSchema = schema;
			fireSchemaChanged(ShortcutSchemaEvent.SHORTCUT_SCHEMA_ACTIVATED, name);
		}
	}

	//--listeners

	public void addShortcutSchemaListener(ShortcutSchemaListener listener)
	{
		listeners.add(ShortcutSchemaListener.class, listener);
	}

	public void removeShortcutSchemaListener(ShortcutSchemaListener listener)
	{
		listeners.remove(ShortcutSchemaListener.class, listener);
	}

	private void fireSchemaChanged(int type, String name)
	{
		ShortcutSchemaEvent event = new ShortcutSchemaEvent(this, type, name);
		for (ShortcutSchemaListener listener : listeners.getListeners(ShortcutSchemaListener.class))
		{
			listener.shortcutSchemaChanged(event);
		}
	}

	//--editing session

	/** Keeps the schemas and their shortcuts as they are now, for reset. */
	public void beginEditing()
	{
		editing = true;
		// Holds the same schema objects, so reset can put back a schema removed during the
		// session; their shortcuts are copied below because the schemas themselves change.
		keptSchemas = new ArrayList<>(schemas);
		keptActiveName = getActiveShortcutSchemaName();
		keptShortcuts = new LinkedHashMap<>();
		for (ShortcutSchema schema : schemas)
		{
			Map<String, List<Shortcut>> commands = new LinkedHashMap<>();
			for (String command : schema.getCommands())
			{
				// Copied into a new list, so later changes to the schema leave the kept shortcuts
				// as they were.
				commands.put(command, new ArrayList<>(Arrays.asList(schema.getShortcuts(command))));
			}
			// Keyed by name; addShortcutSchema lets no two schemas share a name.
			keptShortcuts.put(schema.getName(), commands);
		}
	}

	public void endEditing()
	{
		editing = false;
	}

	public boolean isEditing()
	{
		return editing;
	}

	/** Accepts the edits of the session: reset no longer undoes them. */
	public void commitEdits()
	{
		keptShortcuts = null;
		keptSchemas = null;
		keptActiveName = null;
		for (ShortcutSchema schema : schemas)
		{
			schema.commit();
		}
	}

	/** Puts back the schemas and shortcuts kept when the session began, if the edits were not committed. */
	public void reset()
	{
		// Outside a session, or after commitEdits or a first reset, there is nothing to restore.
		if (keptShortcuts == null)
		{
			return;
		}
		// Iterates over a copy because schemas are removed from the list inside the loop.
		for (ShortcutSchema schema : new ArrayList<>(schemas))
		{
			if (!keptSchemas.contains(schema))
			{
				schemas.remove(schema);
				fireSchemaChanged(ShortcutSchemaEvent.SHORTCUT_SCHEMA_REMOVED, schema.getName());
			}
		}
		for (ShortcutSchema schema : keptSchemas)
		{
			if (!schemas.contains(schema))
			{
				schemas.add(schema);
				fireSchemaChanged(ShortcutSchemaEvent.SHORTCUT_SCHEMA_ADDED, schema.getName());
			}
			Map<String, List<Shortcut>> commands = keptShortcuts.get(schema.getName());
			List<String> current = new ArrayList<>();
			for (String command : schema.getCommands())
			{
				current.add(command);
				List<Shortcut> kept = commands.get(command);
				// A command added during the session loses all its shortcuts.
				if (kept == null)
				{
					schema.clearShortcuts(command);
				}
				else if (!kept.equals(Arrays.asList(schema.getShortcuts(command))))
				{
					// Only commands whose shortcuts differ from the kept ones are set again.
					schema.setShortcuts(command, kept);
				}
			}
			// Commands that the schema no longer lists get their kept shortcuts back.
			for (Map.Entry<String, List<Shortcut>> entry : commands.entrySet())
			{
				if (!current.contains(entry.getKey()))
				{
					schema.setShortcuts(entry.getKey(), entry.getValue());
				}
			}
		}
		// A null name, or one whose schema is gone, leaves the active schema as it is.
		setActiveShortcutSchemaName(keptActiveName);
		keptShortcuts = null;
		keptSchemas = null;
		keptActiveName = null;
	}

	//--the shortcuts file

	/**
	 * Writes the user's schemas (the editable ones) and the name of the active schema to the
	 * shortcuts file; only keyboard shortcuts are kept.
	 */
	public void saveAllSchemas()
	{
		String path = UiBootstrap.getShortcutsFilePath(false);
		try
		{
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement(ROOT_TAG);
			if (activeSchema != null)
			{
				// The active name may be that of the built-in schema, which is not written;
				// loadSchemas activates it by name after the built-in schema is installed.
				root.setAttribute(ACTIVE_ATTRIBUTE, activeSchema.getName());
			}
			document.appendChild(root);
			for (ShortcutSchema schema : schemas)
			{
				// The built-in schema is skipped; it comes from the program, not the file.
				if (!schema.isEditable())
				{
					continue;
				}
				Element schemaElement = document.createElement(SCHEMA_TAG);
				schemaElement.setAttribute(NAME_ATTRIBUTE, schema.getName());
				root.appendChild(schemaElement);
				for (String command : schema.getCommands())
				{
					Element commandElement = document.createElement(COMMAND_TAG);
					commandElement.setAttribute(NAME_ATTRIBUTE, command);
					schemaElement.appendChild(commandElement);
					for (Shortcut shortcut : schema.getShortcuts(command))
					{
						// Other kinds of shortcut are left out of the file.
						if (shortcut instanceof KeyboardShortcut)
						{
							for (KeyStroke stroke : ((KeyboardShortcut) shortcut).getKeyStrokes())
							{
								Element keyElement = document.createElement(KEY_TAG);
								// KeyStroke.toString gives text such as "ctrl pressed S", which
								// KeyStroke.getKeyStroke parses back when the file is read.
								keyElement.setTextContent(stroke.toString());
								commandElement.appendChild(keyElement);
							}
						}
					}
				}
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(document), new StreamResult(new File(path)));
		}
		catch (Exception e)
		{
			// Errors are logged, not thrown.
			AppEnvironment.printLine("Failed to save the shortcuts file '" + path + "': " + e.getMessage());
		}
	}

	/**
	 * Reads the user's schemas from the shortcuts file, if there is one, and activates the schema
	 * that was active when it was saved. A saved schema does not replace a built-in one.
	 */
	public void loadSchemas()
	{
		String path = UiBootstrap.getShortcutsFilePath(true);
		if (path == null)
		{
			return;
		}
		try
		{
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
			Element root = document.getDocumentElement();
			// Finds schema elements at any depth below the root, not just its children.
			NodeList schemaElements = root.getElementsByTagName(SCHEMA_TAG);
			for (int i = 0; i < schemaElements.getLength(); i++)
			{
				Element schemaElement = (Element) schemaElements.item(i);
				String name = schemaElement.getAttribute(NAME_ATTRIBUTE);
				ShortcutSchema existing = getShortcutSchema(name);
				// A schema without a name is skipped; a saved editable schema replaces one of the
				// same name through addShortcutSchema.
				if (name.isEmpty() || (existing != null && !existing.isEditable()))
				{
					continue;
				}
				ShortcutSchema schema = new ShortcutSchema(name);
				NodeList commandElements = schemaElement.getElementsByTagName(COMMAND_TAG);
				for (int j = 0; j < commandElements.getLength(); j++)
				{
					Element commandElement = (Element) commandElements.item(j);
					List<Shortcut> shortcuts = new ArrayList<>();
					NodeList keyElements = commandElement.getElementsByTagName(KEY_TAG);
					for (int k = 0; k < keyElements.getLength(); k++)
					{
						// getKeyStroke gives null for text it cannot parse; such keys are dropped.
						KeyStroke stroke = KeyStroke.getKeyStroke(keyElements.item(k).getTextContent().trim());
						if (stroke != null)
						{
							shortcuts.add(new KeyboardShortcut(stroke));
						}
					}
					// A command with no readable key is still set, with no shortcuts.
					schema.setShortcuts(commandElement.getAttribute(NAME_ATTRIBUTE), shortcuts);
				}
				// If no schema is active yet, the first one added becomes active.
				addShortcutSchema(schema);
			}
			// An unknown name leaves the active schema as it is.
			setActiveShortcutSchemaName(root.getAttribute(ACTIVE_ATTRIBUTE));
		}
		catch (Exception e)
		{
			// Schemas added before the error stay.
			AppEnvironment.printLine("Failed to read the shortcuts file '" + path + "': " + e.getMessage());
		}
	}
}
