/*
 * Panel showing buses as root rows of a tree table, each with child rows for the ports named in
 * its connection map. The constructor creates a BusPathTableModel bound to this panel, fills it
 * with rebuildTree and wraps the header renderer; the overridden setTableModel does nothing, so
 * the base class cannot replace that model. initTable refills all rows, and rebuildChildren
 * refreshes one bus after its connections change. Each BusPathColumn index serves as the column
 * number when columns are hidden or shown.
 */
package ui.data.coregen.axinoc.qos;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.panel.selection.table.TreeTablePanel;
import ui.data.prefs.DataObject;
import ui.strings.ResourceStrings;
import ui.utils.table.TableHelper;
import ui.views.ProjectView;

/**
 * A hybrid variant of table panel. The left-most column is represented as tree.
 */
public class BusPathTreePanel extends TreeTablePanel {
	final NocParamHolder model;
	public BusPathTreePanel(final ProjectView view, final NocParamHolder model) {
		super(view.getFrame(), true, ResourceStrings.QOSParamTreeTablePanel_TABLE);
		final String tableName = "Table";
		this.model = model;
		tableModel = new BusPathTableModel(this);
		rebuildTree();
		setTableModel(tableModel);
		wrapHeaderRenderer();
	}

	@Override
	protected void setTableModel(TableModel model) {
		// Intentionally empty: the table model is created in the constructor.
	}

	private Vector<NocParamSet> getPorts() {
		return model.getPorts();
	}
	private Vector<NocParamSet> getBuses() {
		return model.getBuses();
	}

	/**
	 * Wraps whichever header renderer is current, so each call adds another wrapping layer.
	 */
	public void wrapHeaderRenderer() {
		final TableCellRenderer tCellRender = table.getTableHeader().getDefaultRenderer();
		table.getTableHeader().setDefaultRenderer(new CenterAlignHeaderRenderer(this, tCellRender));
	}

	private void hideColumn(int column) {
		TableColumnChooser.hideColumn(getTable(), column);
	}
	private void showColumn(int column) {
		// The column goes back at the position equal to its model index, e.g. R_RATE_LIMITER at
		// 11.
		TableColumnChooser.showColumn(getTable(), column, column);
	}
	// true hides the rate related columns, false shows them again
	public void setRateColumnsVisible(boolean on) {
		if (on) {
			hideColumn(BusPathColumn.NUM_READ_OUTSTANDING  .index);
			hideColumn(BusPathColumn.NUM_WRITE_OUTSTANDING .index);
			hideColumn(BusPathColumn.R_MAX_BURST_LENGTH    .index);
			hideColumn(BusPathColumn.W_MAX_BURST_LENGTH    .index);
			hideColumn(BusPathColumn.R_RATE_LIMITER        .index);
			hideColumn(BusPathColumn.WRITE_BUFFER_SIZE     .index);
		} else {
			showColumn(BusPathColumn.NUM_READ_OUTSTANDING  .index);
			showColumn(BusPathColumn.NUM_WRITE_OUTSTANDING .index);
			showColumn(BusPathColumn.R_MAX_BURST_LENGTH    .index);
			showColumn(BusPathColumn.W_MAX_BURST_LENGTH    .index);
			showColumn(BusPathColumn.R_RATE_LIMITER        .index);
			showColumn(BusPathColumn.WRITE_BUFFER_SIZE     .index);
		}
		revalidate();
	}

	@Override
	protected SortableTable createSortableTable() {
		// Creates the table whose renderer and editor are chosen per column.
		table = new ColumnCellFactoryTable(this, getResource());
		table.setShowTreeLines(true);
		table.setShowsRootHandles(true);
		return table;
	}

	@Override
	protected void populatePopupMenu(JPopupMenu popup) {
	}

	@Override
	public void clearCaches() {
		if (null != cache) {
			cache.clear();
		}
		if (tableModel != null) {
			tableModel.clear();
		}
	}



	protected void resizeFirstColumn() {
		this.applyTableStyle();
		final TableColumn column = TableHelper.getColumnAt(table, 0);
		if (column != null) {
			column.setPreferredWidth(150);
		}
	}

	@Override
	public Icon getIcon(DataObject data) {
		return null;
	}

	/**
	 * Rows and caches are cleared first so that rebuildTree does not add a second set of bus rows,
	 * and the first column is sized only after the rows are loaded.
	 */
	public void initTable() {
		if (!isEmpty()) {
			clearRows();
		}
		clearCaches();
		rebuildTree();
		loadRows();
		resizeFirstColumn();
	}

	private void rebuildTree() {
		for (final NocParamSet bus : getBuses()) {
			final BusPathNode busN = new BusPathNode(this, bus, true);
			// Children follow the order of getPorts(), taking only ports whose names are keys in
			// this bus's map.
			final HashMap<String, HashMap<String, String>>srcMatrixMap= model.getConnectionMap().get(bus.getName());
			// A bus with no connection map gets a row with no children, and the loop goes on to
			// the next bus.
			if (srcMatrixMap == null) {
				addRow(null, busN);
				continue;
			}
			for (final NocParamSet port : getPorts()) {
				if (srcMatrixMap.containsKey(port.getName())) {
					busN.addChild(new BusPathNode(this, port, false));
				}
			}
			addRow(null, busN);
		}
	}

	public void rebuildChildren(final String busName) {
		final HashMap<String, HashMap<String, String>> srcMatrixMap = model.getConnectionMap().get(busName);
		BusPathNode busN = null;
		// Only the first root row with a matching name is refreshed; an unknown bus name leaves
		// the tree unchanged.
		for (final BusPathNode n : (List<BusPathNode>) tableModel.getRows(false)) {
			if (n.getName().equals(busName)) {
				busN = n;
				break;
			}
		}
		if (busN == null) {
			return;
		}
		// Old children are dropped before the ports are added again, so a port removed from the
		// connection map leaves the tree.
		busN.removeAllChildren();
		for (final NocParamSet port : getPorts()) {
			if (srcMatrixMap.containsKey(port.getName())) {
				busN.addChild(new BusPathNode(this, port, false));
			}
		}
	}

}
