package ui.utils.setup.controls;

import javax.swing.JPanel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * A transparent panel of check boxes, laid out by the layout it is given.
 */
public class CheckBoxPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public CheckBoxPanel() {
		// The panel and its boxes are transparent, so the parent's background shows through.
		setOpaque(false);
	}

	/** Adds a check box with the text, checked or not, known by the resource, and gives it back. */
	public ResourceCheckBox addCheckBox(String text, boolean selected, Resource resource) {
		ResourceCheckBox checkBox = new ResourceCheckBox(text, selected, resource);
		checkBox.setOpaque(false);
		add(checkBox);
		return checkBox;
	}
}
