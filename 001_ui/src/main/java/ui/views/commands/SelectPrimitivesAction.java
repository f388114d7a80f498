/*
 * Selects leaf cells through a PrimitivesPopupMenu built for the current selection. The enabled
 * state of the menu's select-leaf-cells item decides canRunSelf, and run clicks that item.
 */
package ui.views.commands;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;
import ui.actions3.PrimitivesPopupMenu;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

public class SelectPrimitivesAction extends ViewAction {
	public SelectPrimitivesAction(ProjectView projectView) {
		super(projectView);
	}

	@Override
	protected boolean canRunSelf() {
		return isSelectEnabled();
	}

	@Override
	protected void run() {
		clickSelectButton();
	}

	@Override
	public boolean isReadOnlyMode() {
		return false;
	}

	@Override
	public String getHandlerName() {
		return "SelectPrimitvies";
	}
	
	private boolean isSelectEnabled() {
		return createPrimitiveSelector().getSelectLeafCellsItem().isEnabled();
	}
	
	private void clickSelectButton() {
		createPrimitiveSelector().getSelectLeafCellsItem().doClick();;
	}
	
	/**
	 * A new menu is built on every call, so the check and the click each use the netlist and
	 * selection as they stand at that moment.
	 */
	private PrimitivesPopupMenu createPrimitiveSelector() {
		Netlist netlist = projectView.getNetlistData();
		Collection<DataObject> selected = projectView.getSelection().getSelectedObjects();
		return new PrimitivesPopupMenu(projectView, netlist, selected);
	}
}
