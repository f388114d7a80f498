/*
 * Handles the Edit action for interface definitions: it takes the first selected interface
 * definition and asks the owning project view's flow navigator to open the package entry whose
 * item reference matches it.
 */
package ui.views.facetactions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.prefs.DataType;
import ui.data.coregen.InterfaceDefinitionItem;
import ui.resources.MainMenuMgr;
import ui.tools.packager.widgets.PackageEntry;
import ui.tools.packager.widgets.PackagerItems;
import ui.views.packager.common.actions.ActionBase;
import ui.views.ProjectView;

class EditInterfaceDefinitionAction extends ActionBase {

	final InterfaceDefinitionActions owner;

	/**
	 * Create the action, and associate it with the 'source' project.
	 *
	 * @param p
	 *            the 'owning' project
	 */
	EditInterfaceDefinitionAction(final InterfaceDefinitionActions owner, final ProjectView p) {
		super("Edit", p, MainMenuMgr.InterfaceDefinitionFacetTable_EDIT);
		this.owner = owner;
		final String smi = "Edit";

	}

	@Override
	public void actionPerformed(final ActionEvent event) {

		// Only IP bus definition items are collected. An empty selection makes the action do
		// nothing, and with several items selected only the first one is used.
		final ArrayList definitions = collectSelected(DataType.IP_BUS_DEFINITION);
		if (definitions.size() == 0) {
			return;
		}
		final InterfaceDefinitionItem item = (InterfaceDefinitionItem) definitions.get(0);

		// Every package entry is checked, not just the first hit. If several entries share the
		// reference, navigateTo is called once for each match, in list order.
		for (final PackageEntry pe : PackagerItems.listPackages(owner.projectView)) {

			if (pe.getItem().getRef().equals(item.getRef())) {
				owner.projectView.getFlowNavigator().navigateTo(pe);
			}
		}
	}

}
