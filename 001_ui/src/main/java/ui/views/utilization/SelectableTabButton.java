/*
 * Tab button that, each time it becomes selected, enables or disables the report view's export
 * button according to the content panel it was created with.
 */
package ui.views.utilization;

import java.awt.Component;

import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.label.ResourceLabel;

class SelectableTabButton extends ToggleButton {
	final FormBuilder content;
	final TabPanel owner;

	SelectableTabButton(final TabPanel _owner, String text, Resource _res, FormBuilder panel) {
		super(text, _res);
		this.owner = _owner;
		this.content = panel;
	}

	@Override
	public void setSelected(boolean b) {
		super.setSelected(b);

		// Deselecting leaves the export button alone. On selection only the first ResourceLabel
		// found in the content is checked, and a text containing "not available" in any letter
		// case disables export.
		if (owner.owner.exportButton != null && b) {
			ResourceLabel l = (ResourceLabel) ComponentFinder.findDescendantOfClass((Component) content, ResourceLabel.class);
			if (l != null && l.getText().toLowerCase().contains("not available")) {
				owner.owner.exportButton.setEnabled(false);
			} else {
				owner.owner.exportButton.setEnabled(true);
			}
		}
	}
}
