/*
 * Shows check results as an expandable, sortable tree table. populate turns each result into
 * top-level rows through ViolationFinder, merging categories of the same name across results, and
 * addRows recursively adds the detail items each row's checker reports, skipping single-child
 * levels that would repeat their parent. Once built, the name column is sorted, every row expanded
 * and the data reloaded, and each later resize of the scroll pane reloads it again. The popup
 * menu's copy entry hands its text to copyToClipboard.
 */
package ui.violation.table;

import com.jidesoft.grid.SortableTable;

import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.ToolTipManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.boards.widgets.BaseTreeTableView;
import ui.actions3.MenuItem;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.RobotSupport;
import ui.frmwork.resources.Resource;
import ui.utils.table.TableHelper;
import ui.views.ProjectView;

public class TreeTableView extends BaseTreeTableView<ProjectView, ViolationTable, ViolationTableModel> {
	
	/**
	 * Both this field and controller hold the same GuidanceView given to the constructor, which
	 * supplies the list of results.
	 */
	final GuidanceView model;
	/** The view the table belongs to (as model): it gives the report the rows link into. */
	final GuidanceView controller;
	/** The renderers of the detail and resolution columns, made by the table on first use. */
	StyledLabelRenderer defaultRenderer;
	StyledLabelRenderer selectedRenderer;
	TableCellRenderer leftRenderer;
	TableCellRenderer rightRenderer;


	public TreeTableView(ProjectView p, GuidanceView gView) {
		super(p, true, (Resource) null);
		String caption = "Guidance tree table";
		model = gView;
		controller = gView;
		ArrayList<TableColumn> hiddenColumns = new ArrayList<TableColumn>();
		setTableModel(new ViolationTableModel(gView.getResultsList(), hiddenColumns));
		updateSortableColumns(treeModel);
		table.setAutoCreateColumnsFromModel(true);
		populate(gView.getResultsList());
		// Added last, so resize reloads only begin once the tree has been populated.
		scrollPane.addComponentListener(new TableResizeListener2(this));
	}

	@Override
	protected SortableTable createTable() {
		// The name column carries the tree expanders; the table is registered with the shared
		// ToolTipManager so that Swing shows its tooltips.
		table = new ViolationTable(this, getResource());
		table.setExpandableColumn(ViolationColumn.NAME.ordinal());
		table.setAutoFit(false);
		ToolTipManager.sharedInstance().registerComponent(table);
		return table;
	}
	
	@Override
	protected void populateMenu(JPopupMenu thePopupMenu) {
		// The copy entry comes first, then the two font size entries, each group followed by a
		// separator.
		CopyAction2 act1 = new CopyAction2(this);
		MenuItem item1 = new MenuItem(act1, (Resource) null);
		thePopupMenu.add(item1);
		thePopupMenu.addSeparator();

		MenuItem incFontSize2 = new MenuItem("Increase Font Size", (Resource) null);
		MenuItem decFontSize2 = new MenuItem("Decrease Font Size", (Resource) null);
		incFontSize2.addActionListener(e -> model.registerListener());
		decFontSize2.addActionListener(e -> model.unregisterListener());
		thePopupMenu.add(incFontSize2); 
		thePopupMenu.add(decFontSize2); 
		thePopupMenu.addSeparator();
	}
	
	
	@Override
	public void beforeCleanup() {
	}
	
	final void copyToClipboard(String value) {
		// A null owner means no notification is received when other content later replaces it on
		// the clipboard.
		getToolkit().getSystemClipboard().setContents(new StringSelection(value), null);
	}

	
	@Override
	public void accepts(FrameworkEvent e) {
		super.accepts(e);		
	}
	
	
	
	/***
	 * Populate the TableModel with Data
	 */
	/** Shows the results again (after they or the filters changed). */
	public void loadResults(List<CheckResult> results) {
		// Delegates to populate, so the whole tree is rebuilt on each call.
		populate(results);
	}

	/** Gets the table ready to be shown: its columns fitted to the rows. */
	public void prepareTree() {
		// Does nothing before the table has been created; otherwise it only revalidates and
		// repaints.
		if (table != null) {
			table.revalidate();
			table.repaint();
		}
	}

	@Override
	public ViolationTable getTable() {
		return table;
	}

	public void populate(List<CheckResult> sessionList) {
		boolean populateFirstColumn = true;
		// The nested flag is turned on around the row additions and cleared before the structure
		// change is fired.
		RobotSupport.setNested(populateFirstColumn);
		// Clearing first makes each call replace the rows instead of adding to them.
		treeModel.clear();
		List<ViolationRow> categoryNodes = new ArrayList<ViolationRow>();

		for (CheckResult result : sessionList) {
			// Results for which no checker is found are skipped.
			ViolationFinder violationRuleInfo = (ViolationFinder) RuleFormatter.findChecker(result);
			if (violationRuleInfo == null) {
				continue;
			}
			// With grouping, each result yields its category nodes plus one NameCellItem for each
			// rule without a category.
			Object[] rootChildren = violationRuleInfo.getChildren(result, true);
			for (Object child : rootChildren) {
				if (child instanceof ViolationItem) {
					ViolationItem  categoryOrSpecNode = (ViolationItem) child;
					ViolationRow foundNode = null;
					// does the category already exist in list?
					if (categoryOrSpecNode instanceof CategoryNode) {
						String categoryName = categoryOrSpecNode.getName();
						for (ViolationRow checkNode : categoryNodes) {
							if (checkNode.getContent().getName().equals(categoryName)) {
								foundNode = checkNode;
								break;
							}
						}
					}
					if (foundNode == null) {
						// add category 
						ViolationRow node = new ViolationRow(categoryOrSpecNode, treeModel);
						if (categoryOrSpecNode instanceof CategoryNode) {
							categoryNodes.add(node);
						}
						// Adds a new top-level row, then builds its subtree from its own item.
						addRow((ViolationRow) null, node, populateFirstColumn);
						addRows(node, (ViolationItem) null);						
					}
					else {
						// add subnode to existing node 
						addRows(foundNode, categoryOrSpecNode);
					}
				}
			}
		}
		RobotSupport.setNested(false);
		treeModel.fireTableStructureChanged();
		TableHelper helper = null;
		TableColumn nameColumn = helper.getColumnAt(table, ViolationColumn.NAME.ordinal());
		if (nameColumn != null) {
			int modelIndex = nameColumn.getModelIndex();
			table.sortColumn(modelIndex, true, true);
		}
		// Expanded after sorting so every level is shown, then reloaded.
		expandAll();
		reloadData();
	}
	
	
	
	
	/**
	 * A null item means expand the parent's own item; each detail item reported by the item's
	 * checker either becomes a child row that is expanded in turn, or is collapsed, in which case
	 * its own detail items go straight under parent.
	 */
	private void addRows(ViolationRow parent, ViolationItem item) {
		if (item == null) {
			item = parent.getViolation();
		}
		RuleInfo checker = RuleFormatter.findChecker(item);
		
		if (checker != null) {
			if (checker.hasDetailItems(item)) {
				Object[] children = checker.getDetailItems(item);
				for (Object elem : children) {
					
					// A rule item collapses when it has exactly one detail item; a category
					// collapses when its only item is a rule or category with the same name, e.g.
					// category X holding just rule X adds no row for the category.
					boolean collapse = false;
					if (elem instanceof NameCellItem) {
						RuleInfo r = RuleFormatter.findChecker(elem);
						if (r.hasDetailItems(elem)) {
							Object[] myvios = r.getDetailItems(elem);
							if (myvios.length == 1) {  // could be still collapsed.  check recursively
								collapse = true;
							}
						}
					} else if (elem instanceof CategoryNode) {
						RuleInfo r = RuleFormatter.findChecker(elem);
						if (r.hasDetailItems(elem)) {
							Object[] myvios = r.getDetailItems(elem);
							if (myvios.length == 1) { 
								Object m = myvios[0];
								if (m instanceof NameCellItem || m instanceof CategoryNode) {
									RuleInfo cn = RuleFormatter.findChecker(m);
									if (r.getName(elem).equals(cn.getName(m))) {
										collapse = true;								
									}
								}
							}
						}
					}

					if (collapse) {
						addRows(parent, (ViolationItem) elem);
					} else {
						// Detail items that are not ViolationItem are left out.
						if (elem instanceof ViolationItem) {
							ViolationRow node = new ViolationRow((ViolationItem) elem, treeModel);
							addRow(parent, node, true);
							addRows(node, (ViolationItem) null);
						}
					}
				}
			}
		}
	}
	
	
}
