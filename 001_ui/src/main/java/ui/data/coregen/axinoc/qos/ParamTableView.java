/*
 * Scroll pane that picks per-cell renderers and editors for the parameter grid. Column index 1
 * keeps the inherited renderer and has no editor. Every other index gets a new RadioCellRenderer,
 * and a RadioCellEditor bound to the owner, on each call.
 */
package ui.data.coregen.axinoc.qos;

import com.jidesoft.grid.MultiTableModel;

import javax.swing.JCheckBox;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.table.FilterTableScrollPane;

class ParamTableView extends FilterTableScrollPane {
	final ParamTablePanel owner;

	ParamTableView(ParamTablePanel owner, MultiTableModel tableModel, Resource resource) {
		super(tableModel, resource);
		this.owner = owner;
	}

	@Override
	public TableCellRenderer cellRendererAt(int row, int col) {
		if (col == 1) {
			return super.cellRendererAt(row, col);
		}

		return new RadioCellRenderer();
	}

	@Override
	public TableCellEditor cellEditorAt(int row, int column) {
		if (column == 1) {
			return null;
		}

		return new RadioCellEditor(owner, new JCheckBox());
	}

}
