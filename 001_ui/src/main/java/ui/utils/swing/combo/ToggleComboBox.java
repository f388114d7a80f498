/*
 * Stores items as TreeNodeBase nodes that carry an enabled flag, wrapping plain entries on add and
 * insert. The overridden getItemAt, getSelectedItem, setSelectedItem and removeItem take or return
 * the wrapped objects, while getEntryAt, getSelectedEntry, findItem and getItems expose the nodes
 * themselves. Lookups scan the items by index with equals, and the select and enable helpers
 * change the flags of the stored nodes in place.
 */
package ui.utils.swing.combo;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import ui.frmwork.resources.Resource;

/**
 * A variant of {@link BlockDesignComboBoxBase} that can be used to mark some of the
 * option strings as selectable or non-selectable.
 */
public class ToggleComboBox extends BlockDesignComboBoxBase {
	public ToggleComboBox(String name, TreeNodeBase[] arr, Resource resource) {
		super(name, arr, resource);
	}

	public ToggleComboBox(String name, Resource resource) {
		super(name, resource);
	}

	public ToggleComboBox(Resource resource) {
		super(resource);
	}

	public ToggleComboBox(String name, String[] arr, Resource resource) {
		this(name, resource);
		for (String entry : arr)
			this.addEnabledItem(entry, true);
	}

	public ToggleComboBox(String name, String[] arr, boolean[] enabled, Resource resource) {
		this(name, resource);
		// enabled needs at least arr.length entries; with assertions off, a shorter array throws
		// ArrayIndexOutOfBoundsException inside the loop instead.
		assert arr.length <= enabled.length;
		int index = 0;
		for (String entry : arr)
			this.addEnabledItem(entry, enabled[index++]);
	}


	/*** Combo box modification ***/

	@Override public void addItem(Object entry) {
		if (entry instanceof TreeNodeBase) {
			super.addItem(entry);
		} else {
			// A plain entry is wrapped in a new node that starts enabled.
			super.addItem(new TreeNodeBase(entry, true));
		}
	}

	public void addEnabledItem(Object entry, boolean isEnabled) {
		if (entry instanceof TreeNodeBase) {
			TreeNodeBase oe = (TreeNodeBase) entry;
			// The given node itself is stored, so its enabled flag is changed on that object, not
			// on a copy.
			oe.setEnabled(isEnabled);
			super.addItem(oe);
		} else {
			super.addItem(new TreeNodeBase(entry, isEnabled));
		}
	}

	@Override public void insertItemAt(Object entry, int idx) {
		if (entry instanceof TreeNodeBase) {
			super.insertItemAt(entry, idx);
		} else {
			super.insertItemAt(new TreeNodeBase(entry, true), idx);
		}
	}

	@Override public void removeItem(Object entry) {
		if (entry instanceof TreeNodeBase) {
			super.removeItem(entry);
		} else {
			// A raw entry is first mapped to its stored node; if no node matches, nothing is
			// removed.
			TreeNodeBase oe = findItem(entry);
			if (oe != null)
				super.removeItem(oe);
		}
	}

	public TreeNodeBase findItem(Object entry) {
		int len = getItemCount();
		for (int i = 0; i < len; i++) {
			TreeNodeBase oe = getEntryAt(i);
			// Compares each stored node with the raw argument through the node's equals; the
			// lowest matching index wins.
			if ( oe.equals( entry))
				return oe;
		}
		return null;
	}

	public int indexOfItem(Object entry) {
		int len = getItemCount();
		for (int i = 0; i < len; i++) {
			TreeNodeBase oe = getEntryAt(i);
			if ( oe.equals( entry))
				return i;
		}
		return -1;
	}

	@Override public boolean contains(Object entry) {
		return indexOfItem(entry) >= 0;
	}

	public Collection<TreeNodeBase> getItems() {
		int len = getItemCount();
		// LinkedHashSet keeps the index order, but a node equal to an earlier one is kept only
		// once.
		Set<TreeNodeBase> items = new LinkedHashSet<>(len);
		for (int i = 0; i < len; i++) {
			items.add(getEntryAt(i));
		}
		return items;
	}

	/** Returns TreeNodeBase item with index i */
	public TreeNodeBase getEntryAt(int idx) {
		return (TreeNodeBase)super.getItemAt(idx);
	}
	@Override public Object getItemAt(int idx) {
		TreeNodeBase oe = (TreeNodeBase)super.getItemAt(idx);
		// Unwraps the node, so callers get the original object; a null from the superclass stays
		// null.
		return oe == null ? null : oe.getObject();
	}

	/** Returns the selected TreeNodeBase entry */
	public TreeNodeBase getSelectedEntry() {
		return (TreeNodeBase)super.getSelectedItem();
	}
	@Override public Object getSelectedItem() {
		TreeNodeBase oe = getSelectedEntry();
		return oe == null ? null : oe.getObject();
	}

	@Override public void setSelectedItem(Object entry) {
		TreeNodeBase oe = null;
		if (entry instanceof TreeNodeBase) {
			oe = (TreeNodeBase) entry;
		} else
			oe = findItem(entry);
		// An entry with no matching node leaves the current selection unchanged.
		if (oe != null) {
			super.setSelectedItem(oe);
		}
	}

	/** Selects and enables item. */
	public void selectItem(Object entry) {
		TreeNodeBase oe = findItem(entry);
		if (oe != null) {
			// The node is enabled first, so a previously disabled entry ends up both enabled and
			// selected.
			oe.setEnabled(true);
			super.setSelectedItem(oe);
		}
	}

	/** Selects and enables item at index i */
	public void selectItemAt(int idx) {
		TreeNodeBase oe = getEntryAt(idx);
		if (oe != null) {
			oe.setEnabled(true);
			super.setSelectedItem(oe);
		}
	}

	/** Enables all items in comboBox. */
	public void enableAll() {
		int len = getItemCount();
		for (int i = 0; i < len; i++) {
			getEntryAt(i).setEnabled(true);
		}
	}

	/** Enables only currently selected item in comboBox. */
	public void enableOnlySelected() {
		TreeNodeBase selected = getSelectedEntry();
		int len = getItemCount();
		for (int i = 0; i < len; i++) {
			TreeNodeBase oe = getEntryAt(i);
			// Compares by identity; with nothing selected, selected is null, so for example all
			// three nodes of a three-item list get disabled.
			oe.setEnabled(oe == selected);
		}
	}
}
