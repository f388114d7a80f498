package ui.utils.setup.checkbox;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListModel;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;

/**
 * A list with a check box on each row, known by a resource (which gives its tooltip and the name
 * that scripts find it by), that hands back the items whose boxes are checked.
 *
 * @param <T>
 *            the type of the items
 */
public class CheckBoxList<T> extends com.jidesoft.swing.CheckBoxList implements ResourceHolder {

	private static final long serialVersionUID = 1L;

	private final Resource resource;

	public CheckBoxList(ListModel<T> model, Resource resource) {
		super(model);
		this.resource = resource;
		applyResource();
	}

	public CheckBoxList(Object[] items, Resource resource) {
		super(items);
		this.resource = resource;
		applyResource();
	}

	private void applyResource() {
		if (resource != null) {
			setName(resource.getEnumName());
			setToolTipText(resource.getDescription());
		}
	}

	@Override
	public Resource getResource() {
		return resource;
	}

	/** The items whose boxes are checked, in the order of the list. */
	@SuppressWarnings("unchecked")
	public List<T> getCheckedItems() {
		List<T> items = new ArrayList<T>();
		for (Object value : getCheckBoxListSelectedValues()) {
			items.add((T) value);
		}
		return items;
	}
}
