/*
 * Table model for suggestion rows, with columns taken from the suggestion data's column names for
 * one report. Column 0 is the first name. When the report's header is enabled, column 1 is an
 * unnamed Boolean check column and the other names move up by one, which is the layout
 * CHECK_COLUMN assumes. Only that check cell is editable, and only on rows that are not strategies
 * while the header is enabled. Its header shows a centered check box icon.
 */
package ui.views.suggestions;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.icons.CheckBoxIcon;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;

import ui.utils.columns.ColumnDescriptor;
import ui.utils.columns.ColumnModel;
import ui.utils.table.TableModelBase;

public class SuggestionsTableModel extends TableModelBase<SuggestionNode> implements ColumnDraggableSupport {
	public static final int CHECK_COLUMN = 1;

	private static final String FILE_COLUMN_NAME = "File";

	private ColumnModel columnInfo;
	private SuggestionData suggestions;
	private String reportName;
	/**
	 * Stays -1 until a column named File, in any case, is found; it then holds that column's index
	 * after the shift for the optional check column.
	 */
	private int fileColumn = -1;

	private CellStyle headerStyle;

	public SuggestionsTableModel(List<SuggestionNode> list, String reportName, SuggestionData suggestions) {
		super(list);
		headerStyle = new CellStyle();
		this.suggestions = suggestions;
		this.reportName = reportName;
		headerStyle.setHorizontalAlignment(SwingConstants.CENTER);
		headerStyle.setVerticalAlignment(SwingConstants.CENTER);
		headerStyle.setIcon(new CheckBoxIcon());
		headerStyle.setText("");
		initColumns();
	}

	// Defines the columns
	protected void initColumns() {
		columnInfo = new ColumnModel();
		List columnNames = suggestions != null ? suggestions.getColumnNames(reportName) : new ArrayList<>();
		boolean isColumnBox = suggestions.isHeaderEnabled(reportName);
		int size = columnNames.size();
		int i = 0;
		// At least one column name is needed, since the first is read without a size check.
		String title = (String) columnNames.get(i);
		String description = "Add column info";
		columnInfo.addColumn(new ColumnDescriptor(i++, String.class, title, title, description));
		if(isColumnBox)
			columnInfo.addColumn(new ColumnDescriptor(i++, Boolean.class, "", "", description));

		// For names [Name, File, Slack] with the header enabled: Name is 0, the check column is 1,
		// File is 2 and becomes fileColumn, and Slack is 3. Without the header, File is 1.
		for (int j = 1; j < size; j++) {
			String columnName = (String) columnNames.get(j);
			if (FILE_COLUMN_NAME.equalsIgnoreCase(columnName))
				fileColumn = i;

			String columnInfo = "Add column info";
			this.columnInfo.addColumn(new ColumnDescriptor(i++, String.class, columnName, columnName, columnInfo));
		}

	}

	public int getFileColumn() {
		return fileColumn;
	}

	@Override
	public boolean isHeaderStyleOn() {
		return true;
	}

	@Override
	public CellStyle getHeaderStyleAt(int rowIndex, int columnIndex) {
		// Only the check column gets the icon header, and only while the report's header is
		// enabled.
		return isHeaderEnabled() && columnIndex == CHECK_COLUMN ? headerStyle : null;
	}

	public boolean isHeaderEnabled() {
		return suggestions.isHeaderEnabled(reportName);
	}

	public int viewIndexOf(int index) {
		return columnInfo.viewIndexOf(index);
	}

	public int modelIndexOf(int index) {
		return columnInfo.modelIndexOf(index);
	}

	@Override
	public int getColumnCount() {
		return columnInfo.getColumnCount();
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Strategy rows stay read-only even in the check column, matching SuggestionNode forcing
		// their value to false.
		return isHeaderEnabled() && columnIndex == CHECK_COLUMN && !getRow(rowIndex).isStrategy();
	}

	@Override
	public String getColumnName(int index) {
		return columnInfo.getColumnName(index);
	}

	@Override
	public Class getColumnClass(int index) {
		return columnInfo.getColumnClass(index);
	}
}
