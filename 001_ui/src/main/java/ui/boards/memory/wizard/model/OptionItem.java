package ui.boards.memory.wizard.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One option of the memory configuration wizard: its name and the text shown for it, its value
 * (kept as text), and what the value may be (a yes/no flag, a number within a range, or one of a
 * list of choices).
 */
public class OptionItem {

	/** What kind of value the option takes. */
	public enum Kind {
		TEXT, BOOLEAN, INTEGER, DECIMAL, CHOICE
	}

	private final String name;
	private final String displayName;
	private final String description;
	private final String groupLabel;
	private final String unit;
	private final Kind kind;
	private final float minimum;
	private final float maximum;
	private final List<String> choices;
	private String value;
	private boolean visible = true;
	private boolean enabled = true;
	private boolean editable = true;

	/**
	 * @param minimum the least value of a number; equal to maximum when the number has no range
	 * @param choices the values the option may take; empty unless the kind is CHOICE
	 */
	public OptionItem(String name, String displayName, String description, String groupLabel, String unit, Kind kind,
			String value, float minimum, float maximum, List<String> choices) {
		this.name = name;
		// Without a display name, the name is shown.
		this.displayName = displayName != null ? displayName : name;
		this.description = description;
		this.groupLabel = groupLabel;
		this.unit = unit;
		// A null kind makes the option TEXT.
		this.kind = kind != null ? kind : Kind.TEXT;
		// The value is never null: both here and in setValue a null is stored as empty.
		this.value = value != null ? value : "";
		this.minimum = minimum;
		this.maximum = maximum;
		// The choices are copied, so later changes to the caller's list do not reach the option.
		// getChoices hands out only a read-only view.
		this.choices = choices != null ? new ArrayList<>(choices) : new ArrayList<>();
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDescription() {
		return description;
	}

	public String getGroupLabel() {
		return groupLabel;
	}

	public String getUnit() {
		return unit;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value != null ? value : "";
	}

	public float getMinimum() {
		return minimum;
	}

	public float getMaximum() {
		return maximum;
	}

	public boolean isBoolean() {
		return kind == Kind.BOOLEAN;
	}

	public boolean isInteger() {
		return kind == Kind.INTEGER;
	}

	/** Whether the number is bounded: its least and greatest values differ. */
	public boolean hasRange() {
		// Equal bounds mean there is no range (0 and 0 give false), and the floats are compared
		// exactly. TEXT, BOOLEAN and CHOICE options never have a range, whatever their bounds.
		return (kind == Kind.INTEGER || kind == Kind.DECIMAL) && minimum != maximum;
	}

	public boolean hasChoiceList() {
		// A CHOICE option with an empty list counts as having no list.
		return kind == Kind.CHOICE && !choices.isEmpty();
	}

	public List<String> getChoices() {
		return Collections.unmodifiableList(choices);
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	@Override
	public String toString() {
		return name + "=" + value;
	}
}
