package ui.utils.swing.combo;

import java.util.Objects;

/**
 * An entry of a combo box that can be switched off: the value it shows, whether it may be
 * selected, and whether its value is invalid (shown marked). Equal to another entry of the same
 * value, and to the value itself.
 */
public class TreeNodeBase {

	private final Object object;
	private boolean enabled;
	private boolean invalid;

	/** An entry that may be selected. */
	public TreeNodeBase(Object object) {
		this(object, true, false);
	}

	public TreeNodeBase(Object object, boolean enabled) {
		this(object, enabled, false);
	}

	public TreeNodeBase(Object object, boolean enabled, boolean invalid) {
		// An entry is selectable and valid unless the caller says otherwise.
		this.object = object;
		this.enabled = enabled;
		this.invalid = invalid;
	}

	public Object getObject() {
		return object;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isInvalid() {
		return invalid;
	}

	public void setInvalid(boolean invalid) {
		this.invalid = invalid;
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof TreeNodeBase) {
			// Only the value counts; enabled and invalid are left out, so flipping them keeps the
			// hash stable in sets and maps.
			return Objects.equals(object, ((TreeNodeBase) other).object);
		}
		// Compared with a plain value, the entry equals that value. A null value equals null and
		// hashes to 0.
		return Objects.equals(object, other);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(object);
	}

	@Override
	public String toString() {
		// Shows "null" for a null value.
		return String.valueOf(object);
	}
}
