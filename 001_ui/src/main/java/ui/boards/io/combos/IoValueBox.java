package ui.boards.io.combos;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import ui.data.Design;
import ui.data.device.part.Part;
import ui.data.signal.SignalProperty;

/**
 * A choice of one I/O property of a port (standard, drive, slew, pull, termination), offering the
 * values the device of the design allows under the properties chosen so far (the filters). When
 * the filters change the values are read again from the device, keeping the choice where it is
 * still offered and taking the default otherwise.
 */
abstract class IoValueBox<T> extends JComboBox<Object> {

	/**
	 * Subclasses fill the box by calling reload in their own constructors; this constructor leaves
	 * it empty.
	 */
	private static final long serialVersionUID = 1L;

	/** The entry that sets no value. */
	static final String NONE = "(none)";

	protected final Design design;
	/**
	 * Holds at most one filter per property; EnumMap keeps them in the enum's order.
	 */
	private final Map<SignalProperty, Object> filters = new EnumMap<SignalProperty, Object>(SignalProperty.class);

	IoValueBox(Design design) {
		this.design = design;
	}

	/** The device part of the design, or null. */
	protected Part getPart() {
		return design != null ? design.getDevice() : null;
	}

	/** The value the filter gives the property, or null. */
	protected Object getFilter(SignalProperty property) {
		return filters.get(property);
	}

	public void resetFilters() {
		filters.clear();
		reload();
	}

	public void addFilter(SignalProperty property, Object value) {
		// A null value drops the filter, so the property no longer narrows the values.
		if (value == null) {
			filters.remove(property);
		} else {
			filters.put(property, value);
		}
		reload();
	}

	/** The values offered under the filters. */
	protected abstract List<T> values();

	/** The value chosen when the former choice is no longer offered; null chooses the first entry. */
	protected T defaultValue(List<T> values) {
		return null;
	}

	/** Whether an entry that sets no value is offered before the values. */
	protected boolean offersNone() {
		return true;
	}

	/** Reads the values again, keeping the choice where it is still offered. */
	protected void reload() {
		// Read before removeAllItems, which clears the selection.
		Object chosen = getSelectedItem();
		List<T> values = values();
		removeAllItems();
		if (offersNone()) {
			addItem(NONE);
		}
		for (T value : values) {
			addItem(value);
		}
		boolean kept = false;
		for (int i = 0; i < getItemCount() && chosen != null; i++) {
			// Also matching by text keeps a choice whose value was read again as a new object with
			// the same name. The "(none)" entry is kept the same way.
			if (chosen.equals(getItemAt(i)) || chosen.toString().equals(String.valueOf(getItemAt(i)))) {
				setSelectedIndex(i);
				kept = true;
				break;
			}
		}
		if (!kept) {
			// The default is used only when the former choice is gone. Null falls back to index 0:
			// "(none)" where offered, else the first value. With no items, nothing is chosen.
			T fallback = defaultValue(values);
			if (fallback != null) {
				setSelectedItem(fallback);
			} else if (getItemCount() > 0) {
				setSelectedIndex(0);
			}
		}
	}

	/** The value chosen, or null for none. */
	@SuppressWarnings("unchecked")
	protected T getValue() {
		Object chosen = getSelectedItem();
		// "(none)" and an empty selection both give null.
		return chosen == null || NONE.equals(chosen) ? null : (T) chosen;
	}

	/** The label of the box (the label made for it), or null. */
	public JLabel getLabel() {
		// JLabel.setLabelFor stores the label under the "labeledBy" client property.
		Object label = getClientProperty("labeledBy");
		return label instanceof JLabel ? (JLabel) label : null;
	}
}
