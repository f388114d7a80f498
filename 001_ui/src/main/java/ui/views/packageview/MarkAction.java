/*
 * Mark command whose targets are the objects collected from the pin tree selection when the popup
 * menu was built; getTargetObjects returns that same collection to the base command.
 */
package ui.views.packageview;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;
import ui.views.commands.marking.mark.MarkActionBase;

class MarkAction extends MarkActionBase {
	final PinTreeView view;
	final Collection objects;
	final PinTreePopupMenu popup;

	MarkAction(PinTreePopupMenu popup, ProjectView projectView, PinTreeView view, Collection objects) {
		super(projectView);
		this.popup = popup;
		this.view = view;
		this.objects = objects;
	}

	@Override
	protected Collection<? extends DataObject> getTargetObjects() {
		return objects;
	}
}
