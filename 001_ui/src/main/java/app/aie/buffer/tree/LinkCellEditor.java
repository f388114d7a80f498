/*
 * Shows the buffers and connected-ports cells of ConnectionNode rows as hyperlinks. Whenever a
 * cell component is created or configured it recomputes targets from that row's port, and its
 * LinkActionListener sends those targets to the event bus when the link is clicked.
 */
package app.aie.buffer.tree;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JTable;

import app.connection.BufferEndpoint;
import ui.data.prefs.DataObject;
import ui.utils.clickbutton.ClickDelayButton;

/**
 * Hyperlink style cell editor/renderer for connected buffers and ports
 *
 */
public class LinkCellEditor extends HyperlinkTableCellEditorRenderer
{
	final BufferTablePanel owner;
	/**
	 * Public so LinkActionListener can read it at click time; rows that are not ConnectionNodes
	 * and other columns leave its previous value in place.
	 */
	public ArrayList<DataObject> targets;

	////////////////////////////////////////////////////////////////////////

	public LinkCellEditor(BufferTablePanel owner)
	{
		super();
		this.owner = owner;
		setActionListener(new LinkActionListener(this, owner));
	}

	////////////////////////////////////////////////////////////////////////

	private void updateTargets(int row, int col)
	{
		if(owner.table.getRowAt(row) instanceof ConnectionNode)
		{
			BufferEndpoint port = (BufferEndpoint)(
				(ConnectionNode)owner.table.getRowAt(row)).getSourceRow();

			// Converted to the model index so the right columns still act as links after the user
			// reorders them.
			int modelColumn = owner.table.convertColumnIndexToModel(col);
			// 6 = buffers column, 7 = connected ports column
			if(modelColumn == 6)
				targets = new ArrayList<>(port.getBuffers());
			else if(modelColumn == 7)
				targets = new ArrayList<>(port.getConnectedPorts());
		}
	}

	////////////////////////////////////////////////////////////////////////

	@Override
	public Component createTableCellEditorRendererComponent(JTable table, int row, int col)
	{
		updateTargets(row, col);
		return(new ClickDelayButton(2));
	}

	////////////////////////////////////////////////////////////////////////

	@Override
	public void configureTableCellEditorRendererComponent(JTable table, Component cellRendererComponent,
			boolean isSelected, Object value, boolean hasFocus, boolean isActive, int row, int col)
	{
		updateTargets(row, col);
		super.configureTableCellEditorRendererComponent(table, cellRendererComponent, isSelected, value, hasFocus,
				isActive, row, col);
	}
}
