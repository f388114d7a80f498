/*
 * Adapts one RowData record, and recursively its children, into a row of a tree table model, and
 * answers the renderer's per-column questions about text, colours, indent, tooltip, value and
 * editability. Per-column accessors check hasCell first, so an index outside the record's cells
 * yields a neutral default instead of an exception. A displayed value comes from the record unless
 * the owning ViewTableModel holds an entry under the cell's id in its shared map. Edits made
 * through setValueAt are written into that same map.
 */
package ui.utils.swing.actions.table;

import com.jidesoft.grid.TreeTableModel;

import java.text.DecimalFormat;
import java.util.HashMap;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.table.ExpandableTableRow;
import ui.utils.swing.actions.TreeTableView;
import ui.utils.swing.spec.Cell;
import ui.utils.swing.spec.CellBeanSpec;
import ui.utils.swing.spec.CellValue;
import ui.utils.swing.spec.Column;
import ui.utils.swing.spec.ColumnClassType;
import ui.utils.swing.spec.RowData;
import ui.utils.swing.spec.Severity;
import ui.utils.swing.actions.util.TreeTableActions;

public class TreeRow extends ExpandableTableRow {

	private RowData rowData;
	
	/**
	 * Building a row builds its whole subtree. Each child record becomes a TreeRow that is added
	 * under this row in the same model, depth first.
	 */
	public TreeRow(ViewTableModel parentModel, RowData rowData) {
		
		super(parentModel);
		this.rowData = rowData;
		for (RowData rd : rowData.getChildren()) {
			parentModel.addRow(this, new TreeRow(parentModel, rd));
		}
	}
	
	public String getLabel() {
		return rowData.getLabel();
	}

	public int getCellBackground(int col) {
		
		if (!hasCell(col)) {
			return 0;
		}
		
		return rowData.getCell(col).getBackgroundColor();
	}

	protected Column getColumn(int col) {
		
		// Column metadata comes from the model's column model rather than the record, and is
		// looked up only when the record has a cell at that index.
		if (!hasCell(col)) {
			return null;
		}
		
		return ((ViewTableModel)parentModel).getColumnModel().getColumn(col);
	}
	
	protected Cell getCell(int col) {
		
		if (!hasCell(col)) {
			return null;
		}
		
		return rowData.getCell(col);
	}
	
	public int getCellForeground(int col) {

		if (!hasCell(col)) {
			return 0;
		}
		
		return rowData.getCell(col).getForegroundColor();
	}

	protected IconSet getCellIcon(int col) {
		
		if (!hasCell(col)) {
			return null;
		}
		
		rowData.getCell(col).getIcon();
		
		return null;
	}

	public String  getCellText(int col) {
		
		if (!hasCell(col)) {
			return "";
		}
		
		return rowData.getCell(col).getText();
	}
	
	public Severity getCellSeverity(int col) {
		
		if (!hasCell(col)) {
			return Severity.NO_TYPE;
		}
		
		Cell cell = rowData.getCell(col);
		if (cell.hasSeverity()) {
			return cell.getSeverity();			
		}
		return Severity.NO_TYPE;
	}
	
	public String getCellTooltip(int col) {

		if (!hasCell(col)) {
			return "";
		}
		
		Cell cell = rowData.getCell(col);
		// An explicit tooltip on the cell wins; the numeric tip below is built only when this one
		// is empty.
		String tip = cell.getTooltip();
		
		//If we're dealing with a percentage column let's throw the numbers
		//into the tooltip
		if (tip.isEmpty() && getColumn(col).getClassType() == 
				ColumnClassType.INTEGER_PERCENTAGE_CLASS_TYPE) {
			
			//The effective count is either the count on the column or on the cell
			int count = 0;
			Column column = getColumn(col);
			if (column.hasCount()) {
				count = column.getCount();
			}
			CellValue cellValue = cell.getValue();
			if (cellValue.hasCount() && cellValue.getCount() > 0) {
				count = cellValue.getCount();
			}
			// With a cell value of 3 and an effective count of 8 the tip reads "3 of 8". When no
			// count is positive, the empty tip is returned unchanged.
			if (count > 0 && cellValue.hasIntValue()) {
				tip = cellValue.getIntValue() + " of " + count;
			}
		}
		return tip;
	}
	
	/**
	 * -1 marks "no id" both when the column has no cell and when the cell carries no id; hasCellId
	 * relies on that value.
	 */
	protected int getCellId(int col) {
		
		Cell cell = getCell(col);
		return cell == null ? -1 : (cell.hasId() ? cell.getId(): -1);
	}	

	/**
	 * Looks the given number up as a key in the model's shared value map, returning null when it
	 * has no entry.
	 */
	public Object getCellValue2(int col) {

		return ((ViewTableModel)parentModel).getCellValue(col);
	}
	
	public HashMap<Integer, Object> getCellValues() {

		return ((ViewTableModel)parentModel).getCellValues();
	}
	
	public int getLineNumber() {
		
		return rowData.hasLineNumber() ? rowData.getLineNumber() : 0;
	}
	
	/**
	 * A column without a cell gets an indent of 3. Otherwise the cell's own indent overrides the
	 * column's default indent.
	 */
	public int getCellIndent(int col) {
		
		if (!hasCell(col)) {
			return 3;
		}
		
		int defaultIndent = ((ViewTableModel)parentModel).getColumnModel().getColumn(col).getDefaultIndent();
		Cell cell = rowData.getCell(col);

		return cell.hasIndent() ? cell.getIndent() : defaultIndent;
	}
	
	public String getCellDisplay(int column) {
		
		return rowData.getDisplay(column);
	}
	
	public int getRowId() {
		
		return rowData.getRowId();
	}
	
	@Override
	public String getLabel(boolean formatted) {
		return "";
	}

	protected int getRowBackground() {
		
		return rowData.getBackgroundColor();
	}
	
	protected int getRowForeground() {
		
		return rowData.getForegroundColor();
	}
	
	@Override
	//The underlying value; the actual data
	public Object getCellValue(int col) {
		
		if (!hasCell(col)) {
			return null;
		}

		Cell cell = rowData.getCell(col);
		if (!cell.hasValue()) {
			return null;
		}
		
		// Hex formatting depends on the column type alone. Percentage formatting also needs the
		// model's percentage-as-text switch; without it, percentage cells come back as raw
		// numbers.
		boolean isHex = getColumn(col).getClassType() == ColumnClassType.HEXADECIMAL_CLASS_TYPE;
		boolean isPct = getColumn(col).getClassType() == ColumnClassType.INTEGER_PERCENTAGE_CLASS_TYPE
				&& getTableModel().isPercentageAsText();

		CellValue cv = cell.getValue();
		ViewTableModel model = (ViewTableModel)parentModel;
		// A value stored in the model under this cell's id replaces the record's value, so edits
		// made through setValueAt show up here. The lookup runs only for cells that have an id.
		if (cell.hasId() && model.getCellValue(cell.getId()) != null) {
			return model.getCellValue(cell.getId());
		}
		return toDisplayValue(cv, isHex, isPct, col);
	}
	
	@Override
	public DataObject getSourceRow() {
		return getCellTypedValue(0);
	}
	
	public DataObject getCellTypedValue(int col) {
		
		if (!hasCell(col)) {
			return null;
		}

		Cell cell = rowData.getCell(col);
		if (!cell.hasValue()) {
			return null;
		}

		CellValue cv = cell.getValue();
		// A data object is built only when the value has a bean spec naming both a typed column
		// and a value name. Its type comes from TreeTableActions.typeOf and may be null.
		if (cv.hasBeanSpec()) {
			CellBeanSpec cbs = cv.getBeanSpec();
			if (cbs.hasTypedColumn() && cbs.hasValueName()) {
				DataType type = TreeTableActions.typeOf(cbs.getTypedColumn());
				return DataType.createObject(cbs.getValueName(), false, type);
			}
		}
		return null;
	}
	
	
	public String getRowName() {
		return rowData.getRowName();
	}
	
	public TreeTableView getOwner() {
		return ((ViewTableModel)parentModel).getOwner();
	}
	
	public boolean hasCellId(int col) {
		
		return getCellId(col) != -1;
	}
	
	protected boolean isRowExpanded() {
		
		return rowData.isExpanded();
	}
	
	protected boolean isRowFrozen() {
		
		return rowData.isFrozen();
	}
	
	public boolean isBold() {
		
		return rowData.isBold();
	}

	protected boolean isCellBold(int col) {
		
		if (!hasCell(col)) {
			return false;
		}
		
		return rowData.getCell(col).isBold();
	}

	@Override
	public boolean isCellEditable(int col) {
		
		// While a background task is active no cell is editable, whatever the cell's own flag
		// says.
		if(AppEnvironment.isBackgroundTaskActive()) {
			return false;
		}
		if (!hasCell(col)) {
			return false;
		}
		
		return rowData.getCell(col).isEditable();
	}

	protected boolean isCellSelectable(int col) {
		
		if (!hasCell(col)) {
			return false;
		}

		return rowData.getCell(col).isSelectable();
	}

	protected boolean isHidden() {
		
		return rowData.isHidden();
	}
	
	@Override
	public void notifyCellUpdated(Object source, int col) {
	
		super.notifyCellUpdated(source, col);
	}
	
	public void setCellValue(Object value, int cellId) {
		
		((ViewTableModel)parentModel).setCellValue(value, cellId);
	}
	
	public void setCellValues(HashMap<Integer, Object> values) {
		
		((ViewTableModel)parentModel).setCellValues(values);
	}

	@Override
	public void setValueAt(Object obj, int col) {
		
		// The owner view may refuse the value, and then nothing is stored. Otherwise a cell with
		// an id also records the value in the model's shared map under that id, before the base
		// class handles the update.
		if (!getOwner().canDrop(obj, getCell(col), this, getTableModel())) {
			return;
		}
		
		if( hasCellId(col) ) { 
			((ViewTableModel)parentModel).setCellValue(obj,getCellId(col));
		}
		
		super.setValueAt(obj, col);
	}
	
	/**
	 * Returns the first populated field in a fixed order: string, boolean, float, double, long,
	 * int, integer, big, wide. Numbers become "0x"-prefixed hex strings on hex columns, strings
	 * and booleans ignore the hex flag, and a value with no field set gives null.
	 */
	private Object toDisplayValue(CellValue cv, boolean isHex, boolean isPct, int col) {
		
		if (cv.hasStringValue()) {
			return cv.getStringValue();
		}
		else if (cv.hasBooleanValue()) {
			return cv.getBooleanValue();
		}
		else if (cv.hasFloatValue()) {
			if (isHex) { 
				float val = cv.getFloatValue();
				return "0x" + Float.toHexString(val);
			}
			return cv.getFloatValue();
		}
		else if (cv.hasDoubleVal()) {
			if (isHex) {
				double val = cv.getDoubleVal();
				return "0x" + Double.toHexString(val);
			}
			return cv.getDoubleVal();
		}
		else if (cv.hasLongValue()) {
			if (isHex) {
				long val = cv.getLongValue();
				return "0x" + Long.toHexString(val);
			}
			return cv.getLongValue();
		}
		else if (cv.hasIntValue()) {
			int val = cv.getIntValue();
			// Negative numbers print in two's complement, so -1 becomes "0xffffffff".
			if (isHex) {
				return "0x" + Integer.toHexString(val);
			}
			if (isPct) {
				// The cell's count, when positive, overrides the column's count. A value of 3 out
				// of 8 gives "37.50%", and with no positive count the result is "0.00%".
				int count = 0;
				Column col2 = getColumn(col);
				if (col2.hasCount()) { count = col2.getCount(); }
				if (cv.hasCount() && cv.getCount() > 0) { 
					count = cv.getCount(); 
				}
				double pct = 0;
				if (count > 0) { pct = (double) val / count; }
				DecimalFormat dFormat = new DecimalFormat("0.00");
				return dFormat.format(pct * 100) + "%";
			}
			return cv.getIntValue();
		}
		else if (cv.hasIntegerValue()) {
			int val = cv.getIntegerValue();
			if (isHex) {
				return "0x" + Integer.toHexString(val);
			}
			return cv.getIntegerValue();
		}
		else if (cv.hasBigValue()) {
			
			long val = cv.getBigValue();
			if (isHex) {
				return "0x" + Long.toHexString(val);
			}
			return cv.getBigValue();
		}
		else if (cv.hasWideValue()) {
			
			long val = cv.getWideValue();
			if (isHex) {
				return "0x" + Long.toHexString(val);
			}
			return cv.getWideValue();
		}

		return null;
	}	

	/**
	 * Valid indices run from 0 up to, but not including, the record's cell count.
	 */
	private boolean hasCell(int col) {
		return (col < 0) || (col >= rowData.getCellsCount()) ? false : true;
	}
	
	@Override
	public TreeTableModel getTreeTableModel() {
		
		return (TreeTableModel) this.getTableModel();
	}
	
	public ViewTableModel getTableModel() {

		return (ViewTableModel) parentModel;
	}
}
