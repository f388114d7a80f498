package ui.utils.swing;

import javax.swing.JTextField;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;

/**
 * A text that a form shows in a field, for reading and copying but not editing. Known by a
 * resource, which gives its tooltip.
 */
public class ComponentField extends JTextField implements ResourceHolder {

	private final Resource resource;

	public ComponentField(String text, Resource resource) {
		super(text);
		this.resource = resource;
		// Not editable, but the text can still be selected and copied.
		setEditable(false);
		setBorder(SwingUtils.createEmptyBorder(1, 2, 1, 2));
		// Not opaque, so the form's background shows through, as behind a label.
		setOpaque(false);
		if (resource != null) {
			setToolTipText(resource.getDescription());
		}
	}

	@Override
	public Resource getResource() {
		return resource;
	}
}
