package ui.views.scratchpad;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.FilterableTreeTableModel;
import com.jidesoft.grid.Row;

import java.util.ArrayList;
import java.util.List;

import ui.views.FloorplanView;

/**
 * Filterable wrapper around ScratchPadTreeModel; edits are passed to the wrapped model.
 */
class ScratchPadFilterableModel extends FilterableTreeTableModel<Row> {

	public ScratchPadFilterableModel(FloorplanView fpContext) {
		super(new ScratchPadTreeModel(fpContext));
		
		addFilter(new ScratchPadFilter(this));
        // Without keeping children or parents, a hidden row is dropped together with its subtree.
        setKeepAllChildren(false);
        setKeepParentNode(false);
        setFiltersApplied(true);
	}
	
	/**
	 * Add the item under the given parent at the given index of the
	 * underlying tree model.
	 * 
	 * @param obj
	 * @param par
	 * @param index
	 */
	public void addItem(final Object obj, final ExpandableRow par, final int index) {
		((ScratchPadTreeModel) getActualModel()).addItem(obj, par, index);
	}
	
	public void removeItem(Object obj) {
		((ScratchPadTreeModel) getActualModel()).removeItem(obj);
	}
	
	public void clearItems() {
		((ScratchPadTreeModel) getActualModel()).clearItems();
	}
	
	/**
	 * Get the number of visible children of the parent object.
	 */
	public int getVisibleChildCount(Object parent) {
		// Counts only children that pass the first filter, not the full child count.
		return getVisibleChildren(parent).size();
	}
	
	/**
	 * Get the list of visible children of the parent object.
	 */
	public List<?> getVisibleChildren(Object parent) {
		List<Object> visible = new ArrayList<Object>();
		// Parents that are not Expandable always give an empty list.
		if (parent instanceof Expandable) {
			// Assumes the filter at index 0 is the scratch pad filter added in the constructor.
			Filter f = getFilterItems().get(0).getFilter();
			for (Object child : ((Expandable) parent).getChildren()) {
				if (!f.isValueFiltered(child)) {
					visible.add(child);
				}
			}
		}
		
		return visible;
	}
}
