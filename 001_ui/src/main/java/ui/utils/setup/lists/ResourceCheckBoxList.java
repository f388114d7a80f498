package ui.utils.setup.lists;

import javax.swing.ListModel;

import ui.frmwork.resources.Resource;
import ui.utils.setup.checkbox.CheckBoxList;

/**
 * A list with a check box on each row, known by a resource (see {@link CheckBoxList}).
 */
public class ResourceCheckBoxList extends CheckBoxList<Object> {

	private static final long serialVersionUID = 1L;

	public ResourceCheckBoxList(ListModel<Object> model, Resource resource) {
		super(model, resource);
	}

	/** Checks the box of the item at the index (the other boxes keep their state). */
	public void select(int index) {
		// An index outside the list is ignored rather than raising an error.
		if (index < 0 || index >= getModel().getSize()) {
			return;
		}
		addCheckBoxListSelectedIndex(index);
	}
}
