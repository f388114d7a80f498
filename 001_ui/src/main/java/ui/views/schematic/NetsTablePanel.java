package ui.views.schematic;

import java.util.Collection;

import javax.swing.JPopupMenu;

import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;

/**
 * The table of the nets of a block (a tab of the block editor): a net a row, with its pins and
 * its driver.
 */
public class NetsTablePanel extends TablePanelBase
{
	public NetsTablePanel(SessionContext ctxt) {
		super(ctxt, null);

		String str = "Nets table";
		// columnCount must be set before createModel(), which sizes the model from it.
		columnCount = 3;

		model = createModel();
		setModel(model);
	}

	@Override
	protected ItemTableModel createModel() {
		return new NetsTableModel(columnCount);
	}

	@Override
	protected String getColumnsResourceKey() {
		return "RSBBaseNetTable_Columns";
	}

	@Override
	protected void populateMenu(JPopupMenu menu) {
		BlockKind[] kinds = { BlockKinds.RSB_NET };
		// Only the selected nets get the editor entries; other selected kinds add nothing here.
		Collection nets = parentView.getSelection().getItemsOfKinds(kinds);
		if (nets.size() > 0) {
			BlockEditor editor = new BlockEditor(sessionContext, nets);
			menu.add(editor.createMenuItem());
			menu.addSeparator();
			menu.add(editor.deleteItem());
		}
		// The base entries always come after the net entries.
		super.populateMenu(menu);
	}
}
