/*
 * Popup-menu action that adds a fixed collection of data objects to the floorplan context's
 * current selection without clearing it first; it is disabled when the collection is empty.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.data.prefs.DataObject;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.views.FloorplanView;

class AddToSelectionAction extends AbstractAction {
	private Collection<DataObject> objects;
	final PinTreeView view;

	@SuppressWarnings("unchecked")
	AddToSelectionAction(PinTreeView view, Collection objects) {
		this.view = view;
		this.objects = objects;
		putValue(Action.NAME, "Add to selection");
		putValue(Action.SHORT_DESCRIPTION, "Add");
		putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(UiStrings.PackageOptions_ADD_TO_SELECTION));
		// The enabled state is computed once here, so objects added to the collection later do not
		// re-enable the action.
		setEnabled(!objects.isEmpty());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		view.options.context.getSelection().add(objects.iterator(), view.visibilityTree);
	}
}
