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
		// The name and tooltip come from the resource. A null resource leaves both unset.
		applyResource();
	}

	public CheckBoxList(Object[] items, Resource resource) {
		super(items);
		this.resource = resource;
		applyResource();
	}

	private void applyResource() {
		if (resource != null) {
			// This name is the one that scripts find the list by.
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
		// The cast is unchecked. An item of another type reaches the caller and fails only where
		// it is used as a T.
		for (Object value : getCheckBoxListSelectedValues()) {
			items.add((T) value);
		}
		return items;
	}

	/**
	 * The text of an item as the filters compare it: without HTML markup and without a count in
	 * brackets after it ("<html>Pass <font color=gray>(12)" gives "Pass").
	 */
	public static String plainText(Object item) {
		// Tags are stripped before the count is cut. "<html>Pass <font color=gray>(12)" becomes
		// "Pass (12)", then "Pass".
		String text = String.valueOf(item).replaceAll("<[^>]*>", "").trim();
		int count = text.lastIndexOf(" (");
		// Only a last " (" that follows some text, together with a ")" at the very end, is cut. "A
		// (b) c" keeps its brackets.
		if (count > 0 && text.endsWith(")")) {
			text = text.substring(0, count).trim();
		}
		return text;
	}

	/** The index of the item whose plain text is that given; -1 when there is none. */
	private int indexOfText(String text) {
		for (int i = 0; i < getModel().getSize(); i++) {
			// The first match wins, so among items with equal plain text only the first is ever
			// found.
			if (plainText(getModel().getElementAt(i)).equals(text)) {
				return i;
			}
		}
		return -1;
	}

	/** Checks or clears the box of the item with that (plain) text. */
	public void check(String text, boolean checked) {
		int index = indexOfText(text);
		if (index < 0) {
			return;
		}
		if (checked) {
			getCheckBoxListSelectionModel().addSelectionInterval(index, index);
		} else {
			getCheckBoxListSelectionModel().removeSelectionInterval(index, index);
		}
	}

	/** Checks the box of the item with that (plain) text and clears all others. */
	public void setCheckedOnly(String text) {
		// The boxes are cleared first, so a text that matches no item leaves every box cleared.
		getCheckBoxListSelectionModel().clearSelection();
		check(text, true);
	}

	/** The texts of the checked items, plain (see plainText) when asked, in the order of the list. */
	public ArrayList<String> getCheckedValues(boolean plain) {
		ArrayList<String> values = new ArrayList<String>();
		for (Object value : getCheckBoxListSelectedValues()) {
			values.add(plain ? plainText(value) : String.valueOf(value));
		}
		return values;
	}

	/**
	 * Whether the first item is checked: in the filter lists, the first entry is the option that
	 * turns the filter round (mismatches only, items without a tag).
	 */
	public boolean isInverted() {
		// An empty list is never inverted.
		return getModel().getSize() > 0 && getCheckBoxListSelectionModel().isSelectedIndex(0);
	}
}
