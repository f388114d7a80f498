/*
 * Table panel of pins backed by a three-column PinsTableModel. It has its own column-layout key, a
 * popup menu built from the selected block and external ports, and reset and cleanup steps that
 * extend the base ones.
 */
package ui.views.schematic;

import java.util.Collection;

import javax.swing.JPopupMenu;

import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.strings.PanelStrings;

public class PinsTablePanel extends TablePanelBase
{
	private static final int VALUE_ONE = 1;
	private static final int VALUE_TWO = 2;

	public PinsTablePanel(SessionContext ctxt) {
		super(ctxt,PanelStrings.RSBBasePortTablePanel_PINS_TABLE);

		String str = "Pins table";
		// Set before createModel so the model is sized for three columns.
		columnCount = 3;
		
		model = createModel();

		setModel(model);
	}

	//-----------------------------------------------------------------------------
	@Override
	protected ItemTableModel createModel() {
		return new PinsTableModel(columnCount);
	}

	//-----------------------------------------------------------------------------
	@Override
	protected String getColumnsResourceKey() {
		return "RSBBasePortTable_Columns";
	}


	//-----------------------------------------------------------------------------
	@Override
	protected void populateMenu(JPopupMenu menu) {
		BlockKind[] kinds = { BlockKinds.RSB_BLOCK_PORT, BlockKinds.RSB_EXTERNAL_PORT };
		
		// Only ports in the selection count, so other selected items add no entries here.
		Collection pins = parentView.getSelection().getItemsOfKinds(kinds);

		BlockEditor editor = new BlockEditor(sessionContext,pins);

		int count = pins.size();
		
		// Port entries are added only when at least one port is selected.
		if (count > 0) {
			menu.add(editor.createMenuItem());
			menu.addSeparator();
			menu.add(editor.makeConnectionItem());
			menu.add(editor.disconnectPinItem());
		}
		
		super.populateMenu(menu);
	}
	
	//---------------------------------------------------------------------------------------------
	@Override
	public void resetView()
	{
		super.resetView();
		
		// clear the contents of the table
		model.rows.clear();
	}

	//-----------------------------------------------------------------------------
	@Override
	public void cleanup()
	{
		// Removes the project listener that the base constructor registered, before the base
		// cleanup runs.
		project.removeListener(this);
		super.cleanup();
	}
}
