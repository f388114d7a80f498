package ui.utils.setup.properties;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.jidesoft.grid.PropertyTableModel;
import ui.utils.setup.props.Property2;

/**
 * The model of a property table of options: it shows its properties by category, sorted by name,
 * or as they were given (see {@link #setOrder}), and tells its listeners of each change of a
 * property's value, until the properties are released.
 */
public class PropertyTableModelBase extends PropertyTableModel<Property2> {

	private static final long serialVersionUID = 1L;

	/** By category, the categories and their properties in the order given. */
	private static final int ORDER_CATEGORIZED = 0;
	/** Without categories, sorted by name. */
	private static final int ORDER_SORTED = 1;
	/** Without categories, in the order given. */
	private static final int ORDER_UNSORTED = 2;

	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private final PropertyChangeListener valueListener = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent event) {
			// Forwards the event unchanged, so its source is still the property, not this model.
			changeSupport.firePropertyChange(event);
		}
	};
	private List<Property2> properties = new ArrayList<Property2>();
	private int order = ORDER_CATEGORIZED;

	public PropertyTableModelBase(List<Property2> properties) {
		setOriginalProperties(properties);
	}

	/** Shows these properties instead of those shown now, which are released. */
	@Override
	public void setOriginalProperties(List<Property2> newProperties) {
		// The old properties are released before the new ones are listened to. A property in both
		// lists therefore ends up with exactly one listener.
		releaseProperties();
		listenTo(newProperties);
		// The table gets an arranged copy, while properties keeps the given order for setOrder to
		// work from.
		super.setOriginalProperties(arrange(newProperties));
	}

	/** Stops listening to the properties shown now; their changes are no longer told. */
	public void releaseProperties() {
		if (properties != null) {
			for (Property2 property : properties) {
				property.removePropertyChangeListener(valueListener);
			}
		}
		properties = new ArrayList<Property2>();
	}

	/** One of ORDER_CATEGORIZED, ORDER_SORTED and ORDER_UNSORTED. */
	public void setOrder(int order) {
		// Set first, because arrange reads it.
		this.order = order;
		// Starts from the order the properties were given in, so switching back to ORDER_UNSORTED
		// restores that order.
		List<Property2> shown = new ArrayList<Property2>(properties);
		// Only ORDER_CATEGORIZED shows categories; the other two orders list the rows flat.
		setCategorized(order == ORDER_CATEGORIZED);
		super.setOriginalProperties(arrange(shown));
		fireTableDataChanged();
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	private void listenTo(List<Property2> newProperties) {
		// A copy, so later changes to the caller's list neither add nor drop listeners.
		properties = newProperties != null ? new ArrayList<Property2>(newProperties) : new ArrayList<Property2>();
		for (Property2 property : properties) {
			property.addPropertyChangeListener(valueListener);
		}
	}

	private List<Property2> arrange(List<Property2> given) {
		List<Property2> arranged = given != null ? new ArrayList<Property2>(given) : new ArrayList<Property2>();
		if (order == ORDER_SORTED) {
			// Sorting ignores case and puts null names first. Example: "b", "A" and null give
			// null, "A", "b".
			arranged.sort(Comparator.comparing(Property2::getName, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER)));
		}
		return arranged;
	}
}
