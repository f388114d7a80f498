package ui.utils.setup.props;

import com.jidesoft.grid.Property;

/**
 * A row of a property table that holds its own value: an option of a step of a run, say, with
 * its name, description, category and type. A property is copied before it goes into another
 * table, so that editing one table leaves the other as it was.
 */
public abstract class Property2 extends Property {

	private Object value;

	protected Property2(String name, String description, String category, Class<?> type, Object value) {
		// Property takes the type before the category, the reverse of this constructor's order.
		super(name, description, type, category);
		this.value = value;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public void setValue(Object value) {
		this.value = value;
	}

	/** A property like this one, with the same value, editability and contexts. */
	public Property2 copy() {
		Property2 copy = newCopy();
		// The value goes through the subclass's setValue, so the same conversion and limits apply
		// to it.
		copy.setValue(getValue());
		copy.setEditable(isEditable());
		copy.setConverterContext(getConverterContext());
		copy.setEditorContext(getEditorContext());
		return copy;
	}

	/** A property of the same kind, name, description, category and limits (its value is set by copy()). */
	protected abstract Property2 newCopy();
}
