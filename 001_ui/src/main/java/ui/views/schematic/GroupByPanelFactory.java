/*
 * Builds a "Group By" panel with one checkbox per PinGroup. Each box starts from the group's
 * stored preference, or its default, and gets a ShowOptionListener that receives this factory, the
 * preferences, the group and the box.
 */
package ui.views.schematic;

import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComponent;

import ui.boards.widgets.FormBuilder;
import ui.frmwork.Preferences;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.toolbar.ComponentProvider;

class GroupByPanelFactory implements ComponentProvider, ShowOptionOwner {
	
	final ViewController controller;

	GroupByPanelFactory(ViewController f) {
		controller = f;
	}
	
	@Override
	public JComponent getComponent() {
		ArrayList<ResourceCheckBox> labels = new ArrayList<ResourceCheckBox>();	
		
		Preferences prefs = Preferences.getInstance();
		for (PinGroup buf : PinGroup.getGroups()) {
			ResourceCheckBox resCheckBox = new ResourceCheckBox(buf.getName(), prefs.getBooleanPreference(buf.getPreferenceKey(), buf.getDefaultValue()), buf.getResource());
			resCheckBox.addActionListener(new ShowOptionListener(this, prefs, buf, resCheckBox));
			labels.add(resCheckBox);
		}

		FormBuilder fb = new FormBuilder(false, new Insets(2, 0, 0, 0));
		fb.setBorder(new TitledLineBorder("Group By"));
		fb.setOpaque(false);
		// row stays 0 while col rises, so all boxes share one row, one column each, in the order
		// PinGroup.getGroups() returns.
		int	row = 0;
		int col = 0;
		for (int i = 0; i < labels.size(); i ++) {
			ResourceCheckBox lb = labels.get(i);
			fb.addComponentRow(row, col++, lb, true);
		}
		return fb;
	}

	
}
