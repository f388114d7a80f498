package ui.utils.setup.properties;

import ui.utils.setup.props.Property2;

/**
 * A property whose value is a text: the name of a color, among others. It is edited as text.
 */
public class ColorValue extends Property2 {

	public ColorValue(String name, String description, String category, String value) {
		super(name, description, category, String.class, value);
	}

	@Override
	public String getValue() {
		// The cast holds because setValue stores only text or null.
		return (String) super.getValue();
	}

	/** Takes the value as text; null clears it. */
	@Override
	public void setValue(Object value) {
		// Any other object is stored as its toString text.
		super.setValue(value == null ? null : value.toString());
	}

	@Override
	protected Property2 newCopy() {
		// The null value is a placeholder that copy() replaces.
		return new ColorValue(getName(), getDescription(), getCategory(), null);
	}
}
