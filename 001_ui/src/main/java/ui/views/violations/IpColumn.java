package ui.views.violations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.data.drc.DrcRule;
import ui.data.drc.Violation;
import ui.views.ProjectView;

/**
 * The model of the flat violations table: one row per violation, in the order the report gives
 * them, with its id, its rule, its severity and its message. Each row keeps the message builder
 * of its violation, which draws the message with links to the objects it names.
 */
class IpColumn extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	static final int COL_ID = 0;
	static final int COL_RULE = 1;
	static final int COL_SEVERITY = 2;
	static final int COL_DETAILS = 3;

	private static final String[] NAMES = { "ID", "Rule", "Severity", "Details" };

	private final ProjectView context;
	private final List<ViolationMessageBuilder> rows = new ArrayList<ViolationMessageBuilder>();

	IpColumn(ProjectView context) {
		this.context = context;
	}

	/** Shows the violations of the iterator in place of the rows shown. */
	void setItems(Iterator<?> items) {
		// The rows are replaced, not added to; a null iterator leaves the table empty.
		rows.clear();
		if (items != null) {
			while (items.hasNext()) {
				Object item = items.next();
				// Items that are not violations are skipped, so there can be fewer rows than
				// items.
				if (item instanceof Violation) {
					rows.add(new ViolationMessageBuilder(context, (Violation) item));
				}
			}
		}
		fireTableDataChanged();
	}

	/** Builds the messages of stale violations again and redraws the rows. */
	void refresh() {
		for (int i = 0; i < rows.size(); i++) {
			ViolationMessageBuilder builder = rows.get(i);
			// Only stale violations get a new builder; the others keep their builder and its
			// message.
			if (builder.getViolation().isStale()) {
				rows.set(i, new ViolationMessageBuilder(context, builder.getViolation()));
			}
		}
		fireTableDataChanged();
	}

	/** The message builder of the (model) row, or null out of range. */
	ViolationMessageBuilder getMessageBuilder(int row) {
		// Takes a model index; a view index must be converted first when the table is sorted or
		// filtered.
		return row >= 0 && row < rows.size() ? rows.get(row) : null;
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return NAMES.length;
	}

	@Override
	public String getColumnName(int column) {
		// A column out of range gets an empty name.
		return column >= 0 && column < NAMES.length ? NAMES[column] : "";
	}

	@Override
	public Object getValueAt(int row, int column) {
		ViolationMessageBuilder builder = getMessageBuilder(row);
		if (builder == null) {
			return null;
		}
		Violation violation = builder.getViolation();
		switch (column) {
		case COL_ID:
			return violation.getName();
		case COL_RULE:
			DrcRule rule = violation.getVioSpec();
			// A violation without a rule shows an empty rule cell.
			return rule == null ? "" : rule.getName();
		case COL_SEVERITY:
			return violation.getSeverity();
		case COL_DETAILS:
			return builder.getText();
		default:
			return null;
		}
	}
}
