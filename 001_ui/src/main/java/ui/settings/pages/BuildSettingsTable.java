/*
 * Property table for the bitstream page that reports edits to its owning panel, marking the page
 * changed before editing starts.
 */
package ui.settings.pages;

import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;

import ui.boards.PropertyTableView;
import ui.frmwork.resources.Resource;

class BuildSettingsTable extends PropertyTableView {
	
	final BitstreamSettingsPanel owner;

	BuildSettingsTable(BitstreamSettingsPanel owner, PropertyChangeListener pcl, MouseListener ml, Resource name) {
		super(pcl, ml, name);
		this.owner = owner;
	}

	@Override
	public void prepareEdit() {
		owner.notifyChanged();
		super.prepareEdit();
	}

	@Override
	public void stopCellEditing() {
		// Commit the edit first so the immediate sync below copies the new value to the general
		// settings.
		super.stopCellEditing();
		owner.syncSettingsLater(false);
		owner.notifyChanged();
	}
}
