/*
 * Flattens the violations of a list of check results into table rows and shows only the columns
 * those results have data for. setResults rebuilds the rows by asking each result's checker for
 * its violations. The column list is recomputed in ViolationColumn declaration order on every
 * call, so every column index here refers to that filtered list.
 */
package ui.violation.table;

import com.jidesoft.grid.ToolTipSupport;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.frmwork.event.RobotSupport;
import ui.sdx.rulecheck.pb.RuleService;

public class ViolationTableModel2 extends AbstractTableModel implements ToolTipSupport {
	private List<CheckResult> results;
	/**
	 * Stays empty until setResults runs; the constructor only stores the results.
	 */
	protected List<ViolationItem> violations = new ArrayList<ViolationItem>();	
	
	public ViolationTableModel2(List<CheckResult> results) {
		this.results = results;
	}

	public void setResults(List<CheckResult> res) {
		// The busy flag is raised for the whole rebuild and cleared before listeners are notified.
		RobotSupport.setBusy(true);
		results = res;
		
		violations.clear();
		
		for (CheckResult result : results) {
			ViolationFinder f = (ViolationFinder)RuleFormatter.findChecker(result);
			// Results with no checker add no rows, and entries that are not ViolationItem are
			// dropped.
			if(f == null) continue;
			
			for (Object o : f.findViolations(result, false)) {
				if (!(o instanceof ViolationItem)) continue;
				violations.add((ViolationItem)o);
			}
		}
		RobotSupport.setBusy(false);		
		// A structure change rather than a data change, because the visible columns depend on the
		// results.
		fireTableStructureChanged();
	}

	public Object[] getObjects() {
		return violations.toArray();		
	}
	
	public List<CheckResult> getResultsList() {
		return results;
	}	
	
	@Override
	public int getRowCount() {
		// Copies the list to a new array on every call.
		return getObjects().length;
	}

	@Override
	public int getColumnCount() {
		return getColumns().size();
	}
	
	/**
     * <p>
     * Finds ViolationColumn objects with not empty data cells for the current
     * results.
     * 
     * @return list of ViolationColumn objects with non-empty data cells
     */	
	public List<ViolationColumn> getColumns(){

		List<ViolationColumn> viewColumns = new ArrayList<ViolationColumn>();

		for (ViolationColumn col : ViolationColumn.values()) {
			// If only NAME and IMPACT have data, the model has two columns: index 0 is NAME and
			// index 1 is IMPACT.
			if (RuleFormatter.hasFieldData(col, this.results)) {
				viewColumns.add(col);
			}
		}
		return viewColumns;
	}
	
	@Override
	public String getColumnName(int column) {
		return getColumns().get(column).getTitle();
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {
		ViolationItem item = (ViolationItem) getObjects()[rowIndex];
		RuleInfo checker = RuleFormatter.findChecker(item);
		// A row whose checker cannot be found shows empty strings in every column.
		if (checker == null) return "";

		if (columnIndex >= getColumnCount()) return "";
		
		ViolationColumn col = getColumns().get(columnIndex);

		switch (col) {
		case NAME:
			return checker.getName(item);

		case DETAILS:
			return item.valueFor(checker.getDetailsText(item), ReportSection.DETAILS);

		case RESOLUTION:
			return item.valueFor(checker.getResolutionText(item), ReportSection.RESOLUTION);

		case RULE_SPEC:
			return item
					.valueFor(checker.findRuleSpec(item).getKey(), ReportSection.RULE_SPEC);

		case CATEGORIES:
			return checker.getCategories(item);

		case THRESHOLD:
			return checker.getExpectsText(item);

		case ACTUAL:
			return checker.getActualText(item);

		case IMPACT:
			return checker.getImpact(item);

		default:
			return "";
		}
	}	
	
	public void applySeverity(RuleService.Violation.Severity s) {		
		for (CheckResult r : this.results) {
			r.applySeverity(s);
			
		}
	}

	public void expandAll() {
		for (CheckResult r : this.results)
			r.expandAll();
	}

	public void collapseAll() {
		for (CheckResult r : this.results)
			r.collapseAll();
	}	
	
	@Override
	public String getToolTipText(int column) {
		// The header tooltip is the description of the column at that filtered index.
		return getColumns().get(column).getDescription();
	}
}
