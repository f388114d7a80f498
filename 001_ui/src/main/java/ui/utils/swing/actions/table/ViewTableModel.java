/*
 * Table model built from a TableSpec. The constructor takes the definition and column model from
 * the spec, then turns each top-level row record into a TreeRow, which adds its own children.
 * Column questions such as name, class, tooltip and visibility are answered from the column model,
 * while cell questions are passed to the TreeRow at the given index. The model also owns a map
 * from cell id to value that rows read and write, and a percentage-as-text switch that changes
 * both the reported column class and how rows format percentage cells.
 */
package ui.utils.swing.actions.table;

import java.util.HashMap;

import javax.swing.Icon;

import ui.utils.StringUtils2;
import ui.utils.table.TableModelBase;
import ui.utils.swing.actions.TreeTableView;
import ui.utils.swing.spec.Column;
import ui.utils.swing.spec.ColumnClassType;
import ui.utils.swing.spec.ColumnModel;
import ui.utils.swing.spec.ColumnSet;
import ui.utils.swing.spec.ColumnAlignment;
import ui.utils.swing.spec.RowData;
import ui.utils.swing.spec.TableDefinition;
import ui.utils.swing.spec.TableSpec;

public class ViewTableModel extends TableModelBase {

	private TableSpec spec;
	private TableDefinition definition;
	private ColumnModel columnModel;
	/**
	 * Values keyed by cell id and shared by all rows. An entry overrides the value a row's record
	 * holds for the cell with that id.
	 */
	private HashMap<Integer, Object> cellValues = new HashMap<Integer, Object>();
	private TreeTableView owner;
	/**
	 * When true, percentage columns report String and rows return formatted text; when false,
	 * those columns report Float.
	 */
	private boolean percentageAsText = false;
	
	public ViewTableModel(TreeTableView owner, TableSpec spec) {
		super();
		this.owner = owner;
		this.spec = spec;
		this.definition = spec.getTableDefinition();
		this.columnModel = definition.getColumnModel();

		// Rows are built last because building reads the definition assigned above.
		buildRows();
	}
	
	@Override
	public int findColumn(String name) {
		
		// Names must match exactly. With duplicates the first index wins, and -1 means no match.
		for (int i = 0; i < getColumnCount(); i++) {
			if (columnModel.getColumn(i).getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	public String getRowLabel(int r) {
		TreeRow row = (TreeRow) getRow(r);
		if (row == null) { return ""; }
		return row.getLabel();
	}

	public String getCellText(int rowIndex, int colIndex) {
		TreeRow row = (TreeRow)getRow(rowIndex);
		if(row == null ) { return ""; }
		return row.getCellText(colIndex);
	}

	public String getCellTooltip(int r, int c) {

		TreeRow row = (TreeRow) getRow(r);
		if (row == null) { return ""; }
		return row.getCellTooltip(c);
	}

	/**
	 * Looks the key up in the shared map. A null map, which setCellValues can install, yields
	 * null.
	 */
	public Object getCellValue(int r) {
		return cellValues != null ? cellValues.get(r) : null;
	}

	public HashMap<Integer, Object> getCellValues() {
		return cellValues;
	}
	
	public ColumnAlignment getColumnSpec(int c) {
		return columnModel.getColumn(c).getSpec();
	}

	public ColumnSet getColumnSet() {
		return columnModel.getColumnSet();
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		
		// A column with no class type is treated as text. Hexadecimal columns are text because
		// rows render them as "0x" strings, and percentage columns follow percentageAsText.
		Column col = columnModel.getColumn(columnIndex);
		if (!col.hasClassType()) {
			return String.class;
		}
		
		ColumnClassType type = col.getClassType();
		
		switch (type) {
		
		case BOOLEAN_CLASS_TYPE:
			return Boolean.class;
		case FLOAT_CLASS_TYPE:
			return Float.class;
		case DOUBLE_CLASS_TYPE:
			return Double.class;
		case LONG_CLASS_TYPE:
			return Long.class;
		case INTEGER_CLASS_TYPE:
			return Integer.class;
		case HEXADECIMAL_CLASS_TYPE:
			return String.class;
		case STRING_CLASS_TYPE:
			return String.class;
		case  ICON_CLASS_TYPE:
			return Icon.class;
		case INTEGER_PERCENTAGE_CLASS_TYPE :
			if( percentageAsText ) { return String.class; }
			return Float.class;
		default:
			return Object.class;
		}
	}

	@Override
	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName(int c) {
	
		String heading = columnModel.getColumn(c).getName();
		
		//Add the number of items in the column to the column name
		if (isPercentageColumn(c)) {
			// The count is appended only for percentage columns whose count is above zero.
			if ( columnModel.getColumn(c).hasCount()) {
				int count = columnModel.getColumn(c).getCount();
				if (count > 0) {
					heading += " (" + count + ")";
				}
			}
		}
		
		//Some columns already have html tags in them
		if (!StringUtils2.isValid(heading) || heading.toLowerCase().contains("<html>")) {
			return heading;
		}
		
		//Split the heading into words to spread it over two lines
		String [] words = StringUtils2.split(heading, " ").toArray(new String[0]);
		// One word stays on a single line, and so do two words when either is shorter than four
		// characters or the second is parenthesized. So "Hit Rate" is unchanged, while "Line Hits"
		// becomes "<html>Line<br>Hits".
		if (words.length == 1 || (words.length == 2 && (words[0].length() < 4 
				|| words[1].length() < 4 || words[1].startsWith("(")))) {
			return heading;
		}
		if (words.length == 2) {
			
			//Set the string to two lines
			if (!words[1].trim().startsWith("(")) {
				heading = "<html>" + words[0] + "<br>" + words[1];
			}
			//A parenthesized second word stays on the same line
			else {
				return heading;
			}
		}
		else {
			// For example, a percentage heading "Total Coverage (12)" becomes
			// "<html>Total<br>Coverage (12)", while "Max Line Count" becomes "<html>Max
			// Line<br>Count".
			StringBuilder sb = new StringBuilder();
			sb.append("<html>");
			int lastVt = words.length;
			
			//A long first word or a parenthesized last word puts only the
			//first word on the first line
			if (words[0].length() > 5 || words[lastVt-1].trim().startsWith("(")) {
				sb.append(words[0] + "<br>");
				for (int i = 1; i < words.length; i++) {
					if (i + 1 < words.length) {
						sb.append(words[i] + " ");
					}
					else {
						sb.append(words[i]);
					}
				}
			}
			else {
				sb.append(words[0] + " " + words[1] + "<br>");
				for (int i = 2; i < words.length; i++) {
					if (i + 1 < words.length) {
						sb.append(words[i] + " ");
					}
					else {
						sb.append(words[i]);
					}
				}
			}
			heading = sb.toString();
		}
		return heading;
	}
	
	public String getColumnTooltip(int c) {
		
		if (columnModel.getColumn(c).hasTooltip()) {
			return columnModel.getColumn(c).getTooltip();
		}
		return null;
	}

	public ColumnModel getColumnModel() {
		return columnModel;
	}

	public TableDefinition getDefinition() {
		return definition;
	}
	
	public TableSpec getSpec() {
		return spec;
	}

	public TreeTableView getOwner() {
		return owner;
	}

	/**
	 * Returns -1 for a missing row as well as for a cell without an id.
	 */
	public int getCellId(int row, int col) {
		
		TreeRow row2 = (TreeRow) getRow(row);
		return row2 != null ? row2.getCellId(col) : -1;
	}
	
	public boolean isBooleanColumn(int columnIndex) {

		Column col = columnModel.getColumn(columnIndex);
		
		return col.hasClassType() && 
				col.getClassType() == ColumnClassType.BOOLEAN_CLASS_TYPE;
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		
		// A missing row is never editable. Otherwise the row decides, and it also blocks edits
		// while a background task runs.
		TreeRow row = (TreeRow) getRow(rowIndex);
		return row != null ? row.isCellEditable(columnIndex) : false;
	}

	public boolean isCellSelectable(int rowIndex, int columnIndex) {
		
		TreeRow row = (TreeRow) getRow(rowIndex);
		return row != null ? row.isCellSelectable(columnIndex) : false;
	}

	public boolean isColumnSortable(int columnIndex) {
		return columnModel.getColumn(columnIndex).isSortable();
	}
	
	@Override
	public boolean isColumnDraggable(int columnIndex) {
		return columnModel.getColumn(columnIndex).isDraggable();
	}
	
	public boolean isColumnFrozen(int columnIndex) {
		return columnModel.getColumn(columnIndex).isFrozen();
	}
	
	public boolean isColumnHidden(int columnIndex) {
		return columnModel.getColumn(columnIndex).isHidden();
	}
	
	public boolean isColumnFiltered(int columnIndex) {
		return columnModel.getColumn(columnIndex).isFiltered();
	}
	
	public boolean isAnyColumnHidden() {
		return columnModel.isAnyHidden();
	}
	
	public boolean isColumnLocked(int columnIndex) {
		return columnModel.getColumn(columnIndex).isLocked();
	}
	
	public boolean isPercentageColumn(int columnIndex) {
		
		Column col = columnModel.getColumn(columnIndex);
		return col.hasClassType() && 
				col.getClassType() == ColumnClassType.INTEGER_PERCENTAGE_CLASS_TYPE;
	}
	public boolean isRowNumbered() {

		return spec.getShowRowHeaders();
	}
	
	public boolean isPercentageAsText() {
		return percentageAsText;
	}
	
	public void setCellValue(Object value, int cellId) {
		
		// With no map installed, values are dropped without notice.
		if(cellValues == null) return;

		cellValues.put(cellId, value);
	}

	public void setCellValues(HashMap<Integer, Object> values) {
		// Stores the given map itself, so changes made through either reference are seen by every
		// row. Passing null turns setCellValue into a no-op.
		cellValues = values;
	}
	
	public void setPercentageAsText(boolean percentageAsText) {
		this.percentageAsText = percentageAsText;
	}

	private void buildRows() {
		
		for (RowData rd : definition.getRows()) {
			
			addRow(new TreeRow(this, rd));
		}
	}
}
