package ui.utils.swing;

import javax.swing.JTextField;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;

/**
 * An editable text field of the given width in columns, named after the label it is shown with
 * (scripts find it by that name). Known by a resource, which gives its tooltip.
 */
public class NamedField extends JTextField implements ResourceHolder {

	private final Resource resource;

	public NamedField(String name, int columns, Resource resource) {
		super(columns);
		this.resource = resource;
		// The name that scripts find the field by.
		setName(name);
		// A null resource gives no tooltip.
		if (resource != null) {
			setToolTipText(resource.getDescription());
		}
	}

	@Override
	public Resource getResource() {
		return resource;
	}
}
