package ui.utils.pages;

import com.jidesoft.filter.AbstractFilter;

import java.util.Collection;

import javax.swing.ListModel;

/**
 * A filter that keeps the values its source holds and hides every other value. The source is a
 * collection or a list model, read each time a value is tested, so that the filter follows it.
 */
public class FilterPredicate extends AbstractFilter<Object> {

	private final Collection<?> items;
	private final ListModel<?> listModel;

	public FilterPredicate(Collection<?> items) {
		this.items = items;
		this.listModel = null;
	}

	public FilterPredicate(ListModel<?> listModel) {
		this.items = null;
		this.listModel = listModel;
	}

	@Override
	public boolean isValueFiltered(Object value) {
		// The source is read anew on each test, so values added to it later are kept without
		// building a new filter.
		if (items != null) {
			return !items.contains(value);
		}
		if (listModel != null) {
			for (int i = 0; i < listModel.getSize(); i++) {
				Object element = listModel.getElementAt(i);
				// This is the same null-aware test as Collection.contains, so a null value is kept
				// when the model holds null.
				if (element == null ? value == null : element.equals(value)) {
					return false;
				}
			}
		}
		// Reached when no source is set, or the model holds no equal value: the value is hidden.
		return true;
	}
}
