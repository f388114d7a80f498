/*
 * Selection model for a JList that lets only rows whose element maps to true in the supplied map
 * be selected; elements that are missing from the map or map to false are skipped. Only the single
 * row at index0 is ever selected, and index1 is not used.
 */
package ui.utils.swing;

import java.util.HashMap;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;

/**
 * Extension of DefaultListSelectionModel which prevents the user from selecting
 * elements that are not marked as selectable.
 *
 */
public class FilteredSelectionModel extends DefaultListSelectionModel {
	/**
	 * Map shared with the caller; each lookup uses the list element itself as the key, so matching
	 * relies on the element's equals and hashCode.
	 */
	private HashMap<Object,Boolean> selectable = null;
	private JList list;

	public FilteredSelectionModel(JList list, HashMap<Object, Boolean> selectable) {
		this.list = list;
		this.selectable = selectable;
	}

	@Override
	public void addSelectionInterval(int index0, int index1) {
		Object anObject = list.getModel().getElementAt(index0);
		Boolean b = selectable.get(anObject);
		if (b != null && b == true) {
			super.addSelectionInterval(index0, index0);
		}
	}

	@Override
	public void setSelectionInterval(int index0, int index1) {
		Object anObject = list.getModel().getElementAt(index0);
		Boolean b = selectable.get(anObject);
		if (b != null && b == true) {
			super.setSelectionInterval(index0, index0);
		}
		// After the direct attempt, the model moves to the nearest selectable row, searching
		// forward when the anchor lies before index0 and backward otherwise. Example: rows 0 to 3
		// with row 2 not selectable, anchor 1, request 2: the anchor stays 1, the search goes
		// forward and selects row 3.
		if (getAnchorSelectionIndex() < index0) {
			for (int i=index0; i< list.getModel().getSize(); i++) {
				anObject = list.getModel().getElementAt(i);
				b = selectable.get(anObject);
				if (b != null && b == true) {
					super.setSelectionInterval(i, i);
					break;

				}
			}
		} else {
			for (int i=index0; i>=0; i--) {
				anObject = list.getModel().getElementAt(i);
				b = selectable.get(anObject);
				if (b != null && b == true) {
					super.setSelectionInterval(i, i);
					break;
				}
			}
		}
	}
}
