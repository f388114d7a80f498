package ui.utils.swing.combo;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;
import ui.images.ElfImages;

/**
 * A combo box of the items an iterator gives, named for scripts, whose rows show the icon that
 * {@link #getItemDescriptor(Object)} gives for each item.
 */
public class StringComboBoxBase extends JComboBox<Object> implements ResourceHolder {

	private static final long serialVersionUID = 1L;

	private final Resource resource;

	public StringComboBoxBase(String name, Iterator<?> items, Resource resource) {
		this.resource = resource;
		setName(name);
		// A null iterator gives an empty box.
		while (items != null && items.hasNext()) {
			addItem(items.next());
		}
		// The tooltip comes from the resource's description; without a resource there is none.
		if (resource != null) {
			setToolTipText(resource.getDescription());
		}
		setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// The icon is always set here, replacing any the default renderer chose. A null
				// value or a null descriptor leaves the row without an icon.
				ElfImages image = value == null ? null : getItemDescriptor(value);
				setIcon(image == null ? null : image.getIcon());
				return this;
			}
		});
	}

	@Override
	public Resource getResource() {
		return resource;
	}

	/** Override to give an icon to the item's row. */
	public ElfImages getItemDescriptor(Object item) {
		return null;
	}

	/**
	 * Returns true if the changes to the selection of this box should be locked; what the lock
	 * means is for the subclass to say.
	 */
	protected boolean isSelectionLocked() {
		// False by default: selection changes are never locked here.
		return false;
	}
}
