package ui.utils.setup.properties;

import ui.utils.setup.props.Property2;

/**
 * A property that is on or off; it is edited with a check box.
 */
public class BooleanProperty extends Property2 {

	public BooleanProperty(String name, String description, String category, boolean value) {
		super(name, description, category, Boolean.class, Boolean.valueOf(value));
	}

	/** Takes a Boolean, or the text "true" or "false" (any case); null is off. */
	@Override
	public void setValue(Object value) {
		// Any text other than "true" in any case is false, "yes" included. A non-Boolean, non-text
		// object is stored as it is.
		super.setValue(value instanceof String ? Boolean.valueOf((String) value) : value == null ? Boolean.FALSE : value);
	}

	@Override
	protected Property2 newCopy() {
		// The false is a placeholder that copy() overwrites with the real value.
		return new BooleanProperty(getName(), getDescription(), getCategory(), false);
	}
}
