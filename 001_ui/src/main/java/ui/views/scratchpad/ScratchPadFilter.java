package ui.views.scratchpad;

import com.jidesoft.filter.AbstractFilter;

import ui.data.prefs.DerivedObject;

/**
 * Filter based on a {@link TreeRowNode} input. Hides rows whose object
 * is a {@link DerivedObject} that has no source row.
 */
class ScratchPadFilter extends AbstractFilter {
	final ScratchPadFilterableModel model;
	
	ScratchPadFilter(ScratchPadFilterableModel m) {
		model = m;
	}

	/* (overridden)
	 * @see com.jidesoft.filter.Filter#isValueFiltered(java.lang.Object)
	 */
	@Override
	public boolean isValueFiltered(Object value) {
		if (value instanceof TreeRowNode) {
			TreeRowNode rn = (TreeRowNode) value;
			// Only derived objects can be hidden; every other value, including non-row values,
			// stays visible.
			if (rn.getObject() instanceof DerivedObject) {
				return rn.getSourceRow() == null;
			}
		}
		return false;
	}

}
