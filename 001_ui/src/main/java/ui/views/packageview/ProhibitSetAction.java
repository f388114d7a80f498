/*
 * Set-prohibit command whose targets are the objects collected from the pin tree selection when
 * the popup menu was built; getTargetObjects returns that collection to the base command.
 */
package ui.views.packageview;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.views.FloorplanView;
import ui.views.commands.ProhibitSetBase;

class ProhibitSetAction extends ProhibitSetBase {
	final PinTreeView view;
	final Collection objects;
	final PinTreePopupMenu popup;

	ProhibitSetAction(PinTreePopupMenu popup, FloorplanView floorplanView, PinTreeView view, Collection objects) {
		super(floorplanView);
		this.popup = popup;
		this.view = view;
		this.objects = objects;
	}

	@Override
	protected Collection<? extends DataObject> getTargetObjects() {
		return objects;
	}
}
