/*
 * Menu action that replaces the floorplan context's selection with a fixed collection of objects;
 * PolicyAction also runs it directly before each command.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.views.FloorplanView;

class SelectObjectsAction extends AbstractAction {
	private Collection<DataObject> objects;
	final PinTreeView view;

	@SuppressWarnings("unchecked")
	SelectObjectsAction(PinTreeView view, Collection objects) {
		this.view = view;
		this.objects = objects;
		putValue(Action.NAME, "Select objects");
		putValue(Action.SHORT_DESCRIPTION, "Select");
		putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(UiStrings.PackageOptions_SELECT_OBJECTS));
		// Disabled when the collection is empty, though PolicyAction calls actionPerformed without
		// checking this flag.
		setEnabled(!objects.isEmpty());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		CellSelection cellSelection = view.options.context.getSelection();
		// Clearing first makes the selection exactly the collection, unlike AddToSelectionAction;
		// the visibility tree is passed along with both changes.
		cellSelection.clear(view.visibilityTree);
		cellSelection.add(objects.iterator(), view.visibilityTree);
	}
}
