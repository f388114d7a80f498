package ui.boards.widgets;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.QuickFilterField;

import java.beans.PropertyChangeEvent;
import java.util.Collection;

import ui.data.prefs.DataObject;

/**
 * A component that shows a list of items through a quick filter field: filters narrow what it
 * shows, and it tells how many items match.
 */
public interface FilterableComponent {

	/**
	 * Adds a filter that narrows the shown items.
	 */
	void addFilter(Filter filter);

	void removeFilter(Filter filter);

	/**
	 * Removes every filter; setFiltersApplied(false) hides them and keeps them.
	 */
	void clearFilters();

	/** Turns the filters on or off without removing them. */
	void setFiltersApplied(boolean filtersApplied);

	/** The items that the component shows for that object. */
	Collection<DataObject> getItemsFor(DataObject object);

	/**
	 * Lets a property change reach the component.
	 */
	void onPropertyChange(PropertyChangeEvent evt);

	/** How many items pass the filters. */
	int getMatchCount();

	/** Runs that action when an item is activated (double click or Enter). */
	void addActivationAction(Runnable action);

	/**
	 * The field whose text narrows the shown items.
	 */
	QuickFilterField getFilterField();
}
