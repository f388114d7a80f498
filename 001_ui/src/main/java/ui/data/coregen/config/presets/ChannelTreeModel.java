package ui.data.coregen.config.presets;

import java.util.ArrayList;
import java.util.List;

import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

/**
 * The rows of the channel table of the transceiver wizard (blocks, quads and channels), with the
 * columns of ChannelColumn titled as the wizard's settings give them.
 */
public class ChannelTreeModel extends TableModelBase<NetlistRow> {

	private final ViewConfig settings;
	private final NetlistModel owner;

	public ChannelTreeModel(ViewConfig settings, List<NetlistRow> rows, NetlistModel owner) {
		super(rows);
		this.settings = settings;
		this.owner = owner;
	}

	@Override
	public int getColumnCount() {
		return ChannelColumn.getColumns().size();
	}

	@Override
	public String getColumnName(int column) {
		// The column index must lie within the columns of ChannelColumn. The title comes from the
		// settings.
		return settings.getColumnTitle(ChannelColumn.getColumns().get(column));
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		NetlistRow row = getRowAt(rowIndex);
		// A missing row is not editable. Otherwise the row decides per column.
		return row != null && row.isCellEditable(columnIndex);
	}

	/** Shows the rows added since the last commit. */
	public void commitRows() {
		refresh();
	}

	/** Keeps which rows are expanded before the rows are removed. */
	public void prepareClear() {
		// Must run before the rows are removed, or which rows were expanded is lost.
		saveExpandState();
	}

	/**
	 * The rows top to bottom: with all, every row whether its parents are expanded or not, else
	 * the rows shown.
	 */
	@SuppressWarnings({ "rawtypes" })
	public List getRows(boolean all) {
		if (!all) {
			// A copy, so callers may change the list without changing the model.
			return new ArrayList<NetlistRow>(getRows());
		}
		List<NetlistRow> rows = new ArrayList<NetlistRow>();
		// Walks depth first from the original rows, so each parent comes before its children,
		// whatever is expanded.
		collect(getOriginalRows(), rows);
		return rows;
	}

	private static void collect(List<?> children, List<NetlistRow> rows) {
		for (Object child : children) {
			if (child instanceof NetlistRow) {
				rows.add((NetlistRow) child);
			}
			// A row can be both a NetlistRow and an expandable row. It is added and then descended
			// into.
			if (child instanceof ExpandableTableRow) {
				collect(((ExpandableTableRow<?>) child).getChildren(), rows);
			}
		}
	}

	/** Expands the rows (with their parents); with collapseOthers the other rows are collapsed. */
	public void expandRows(List<NetlistRow> rows, boolean collapseOthers) {
		if (collapseOthers) {
			// Others are collapsed first; expanding the rows afterwards keeps them and their
			// parents open.
			collapseAll();
		}
		for (NetlistRow row : rows) {
			expandTo(row);
			row.setExpanded(true);
		}
		refresh();
	}
}
