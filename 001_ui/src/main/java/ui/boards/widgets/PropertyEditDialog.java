package ui.boards.widgets;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.jidesoft.grid.Property;

import ui.boards.properties.model.PropertyDefinition;
import ui.utils.StringUtils2;

/**
 * Defines a new property: its name (which no name already taken may have), the type of its value,
 * its default value and its description. The result is the definition, or the property (with the
 * default as its value) for a property sheet.
 */
public class PropertyEditDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;

	/** The types of value a property may have. */
	private static final String[] TYPES = { "string", "int", "double", "bool" };

	private final String proposedName;
	private final Collection<?> takenNames;
	private final Collection<?> takenProperties;
	private JTextField nameField;
	private JComboBox<String> typeBox;
	private JTextField defaultField;
	private JTextField descriptionField;

	/**
	 * @param takenNames the names already in use
	 * @param takenProperties the properties or definitions already added, whose names are taken too
	 */
	public PropertyEditDialog(Component parent, String title, String proposedName, Collection<?> takenNames,
			Collection<?> takenProperties) {
		super(parent, title);
		this.proposedName = proposedName;
		this.takenNames = takenNames;
		this.takenProperties = takenProperties;
		initDialog();
	}

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 6);
		c.anchor = GridBagConstraints.WEST;
		nameField = new JTextField(proposedName != null ? proposedName : "", 24);
		// The strings of TYPES are matched by name in checkDefault and DefinedProperty; a type
		// renamed here is not checked there and becomes a String property.
		typeBox = new JComboBox<String>(TYPES);
		defaultField = new JTextField(24);
		descriptionField = new JTextField(24);
		Object[][] rows = { { "Name:", nameField }, { "Type:", typeBox }, { "Default value:", defaultField },
				{ "Description:", descriptionField } };
		for (int row = 0; row < rows.length; row++) {
			c.gridx = 0;
			c.gridy = row;
			c.weightx = 0;
			c.fill = GridBagConstraints.NONE;
			panel.add(new JLabel((String) rows[row][0]), c);
			c.gridx = 1;
			c.weightx = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			panel.add((Component) rows[row][1], c);
		}
		return panel;
	}

	private String getPropertyName() {
		return nameField.getText().trim();
	}

	private boolean isTaken(String name) {
		if (takenNames != null) {
			for (Object taken : takenNames) {
				// Names compare ignoring case: with "Delay" taken, "delay" is refused too.
				if (name.equalsIgnoreCase(String.valueOf(taken))) {
					return true;
				}
			}
		}
		if (takenProperties != null) {
			for (Object taken : takenProperties) {
				// Entries that are neither a Property nor a PropertyDefinition give null, which
				// equalsIgnoreCase never matches.
				String takenName = taken instanceof Property ? ((Property) taken).getName()
						: taken instanceof PropertyDefinition ? ((PropertyDefinition) taken).getName() : null;
				if (name.equalsIgnoreCase(takenName)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Why the default value does not suit the type, or null. */
	private String checkDefault() {
		String value = defaultField.getText().trim();
		// An empty default is allowed for every type; the property then starts with no value.
		if (value.isEmpty()) {
			return null;
		}
		String type = (String) typeBox.getSelectedItem();
		try {
			if ("int".equals(type)) {
				// Refuses "1.5" and values beyond the int range, such as "3000000000".
				Integer.parseInt(value);
			} else if ("double".equals(type)) {
				// Accepts forms such as "1e3", "NaN" and "Infinity" as well.
				Double.parseDouble(value);
			} else if ("bool".equals(type) && !"true".equalsIgnoreCase(value) && !"false".equalsIgnoreCase(value)) {
				return "The default value of a bool property is true or false.";
			}
		} catch (NumberFormatException e) {
			return "The default value '" + value + "' is not a number of type " + type + ".";
		}
		return null;
	}

	@Override
	protected void onOk() {
		String name = getPropertyName();
		String message = null;
		// The name was trimmed, so only a space inside it is refused here; other blank characters
		// inside are not.
		if (!StringUtils2.isValid(name) || name.contains(" ")) {
			message = "Please enter a name without spaces for the property.";
		} else if (isTaken(name)) {
			message = "A property named '" + name + "' exists already.";
		} else {
			message = checkDefault();
		}
		if (message != null) {
			JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.ERROR_MESSAGE);
			// The dialog stays open so that the entry can be corrected.
			return;
		}
		super.onOk();
	}

	/** The definition entered, or null when the dialog was not confirmed. */
	public PropertyDefinition getDefinition() {
		if (!isOK()) {
			return null;
		}
		return new PropertyDefinition(getPropertyName(), (String) typeBox.getSelectedItem(),
				defaultField.getText().trim(), descriptionField.getText().trim());
	}

	/** The property entered, with its default as its value; null when the dialog was not confirmed. */
	public Property getResult() {
		PropertyDefinition definition = getDefinition();
		return definition != null ? new DefinedProperty(definition) : null;
	}

	/** A property of a sheet made from a definition; its value starts as the default. */
	public static final class DefinedProperty extends Property {
		private Object value;

		DefinedProperty(PropertyDefinition definition) {
			setName(definition.getName());
			setDisplayName(definition.getName());
			setDescription(definition.getDescription());
			String type = definition.getType();
			setType("int".equals(type) ? Integer.class
					: "double".equals(type) ? Double.class : "bool".equals(type) ? Boolean.class : String.class);
			String text = definition.getDefaultValue();
			// onOk accepted only defaults that parse as the chosen type, so for a definition from
			// this dialog the conversions below succeed.
			if (text.isEmpty()) {
				value = null;
			} else if ("int".equals(type)) {
				value = Integer.valueOf(text);
			} else if ("double".equals(type)) {
				value = Double.valueOf(text);
			} else if ("bool".equals(type)) {
				// Boolean.valueOf gives true only for "true" in any case; onOk let through only
				// true or false.
				value = Boolean.valueOf(text);
			} else {
				value = text;
			}
		}

		@Override
		public Object getValue() {
			return value;
		}

		@Override
		public void setValue(Object value) {
			this.value = value;
		}
	}
}
