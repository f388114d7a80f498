/*
 * Common sortable table for the profile summary views: it fixes the column order, left-aligns
 * columns, turns on sorting and attaches the right-click export menu while configuring columns,
 * and builds its preference key from the subclass's report type.
 */
package ui.profile.summary;

import java.text.DecimalFormat;

import ui.boards.reports.DigitDefaults;
import ui.frmwork.resources.Resource;
import ui.utils.ColumnOptions;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;

public abstract class ProfileTableView extends BaseTable {

	/**
	 * Shared formats: #.### keeps up to three decimals, so 3.14159 gives 3.142, and #.# keeps one,
	 * giving 3.1.
	 */
	public static DecimalFormat preciseFormat = new DecimalFormat("#.###");
	public static DecimalFormat shortFormat = new DecimalFormat("#.#");

	public ProfileTableView(Resource table) {
		super(null, table);
		this.setRowSelectionAllowed(true);
		((TableHelper) null).register(ProfileTableView.this);
		getTableHeader().setReorderingAllowed(false);
		setColumnAlignment(ColumnOptions.LEFT);
	}

	@Override
	protected void configureColumn(int columnIndex, Resource col) {
		super.configureColumn(columnIndex, col);
		this.setSortable(true);
		addMouseListener(new TableContextMenuListener(this));
	}

	abstract ReportType getTableType();

	/** The significant digits of the numbers that the table shows. */
	protected int getSignificantDigits() {
		return DigitDefaults.defaultSignificantDigits();
	}

	@Override
	public String getPreferenceKey() {
		return TransferUtils.tableName(getTableType()) + "_COL";
	}

}
