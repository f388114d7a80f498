/*
 * Builds a selection menu for interface definitions with a single Edit item wrapping
 * EditInterfaceDefinitionAction. The item is enabled only when the selection holds an IP bus
 * definition. getEditAction returns null until onInit has run.
 */
package ui.views.facetactions;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.resources.MainMenuMgr;
import ui.actions3.MenuItem;
import ui.actions3.SelectionMenu;
import ui.views.ProjectView;

class InterfaceDefinitionActions extends SelectionMenu {

	private MenuItem editAction;

	InterfaceDefinitionActions(
			final ProjectView p,
			final Collection<? extends DataObject> bps) {
		super(p, bps);
	}

	@Override
	protected void onInit() {

		final String smi = "Edit";
		editAction = new MenuItem(
				new EditInterfaceDefinitionAction(this, projectView),
				MainMenuMgr.InterfaceDefinitionFacetTable_EDIT);
		updateEditEnabled();
		
	}

	/*
	 * Sets MenuItem 'enabled' status.
	 */
	private void updateEditEnabled() {

		// The enabled state is computed once, during onInit, from the selection at that time.
		final boolean hasBus = selectionModel.hasItemsOfType(DataType.IP_BUS_DEFINITION);
		editAction.setEnabled(hasBus);
	}

	public MenuItem getEditAction() {
		return editAction;
	}
}
