/*
 * Tree table of DRC violations with an "All Violations" root, category folders built from each
 * rule's category path, one node per rule, and the rule's violations beneath it. setViolations
 * rebuilds this tree from a rule set, writes each folder's violation count, sorts the table and
 * expands it. The context menu offers copy, selection menus, line wrapping and, when enabled,
 * waiver creation. Waivers for the selected rows are gathered by CreateWaiverAction and shown in a
 * dialog whose listener refreshes the panel and reapplies the view's selection. Framework events
 * are also forwarded to the DRC dispatcher.
 */
package ui.views.violations;

import com.jidesoft.grid.SortableTable;

import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.table.TableColumn;

import ui.actions3.ActionMenuItem;
import ui.actions3.MenuItem;
import ui.actions3.SelectionMenu;
import ui.waiver.CreateWaiverDialog;
import ui.waiver.Waiver;
import ui.boards.widgets.BaseTreeTableView;
import ui.data.prefs.BlockKind;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.common.Folder;
import ui.data.common.collections.ItemIterator;
import ui.data.drc.DrcRule;
import ui.data.drc.DrcRuleSet;
import ui.data.drc.DrcViolation;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.RobotSupport;
import ui.messages.Messages;
import ui.utils.AppEnvironment;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableHelper;
import ui.views.ProjectView;

public class ViolationTreePanel extends BaseTreeTableView<ProjectView, ViolationTreeTable, ViolationTableModel> implements RowSource {

	private ViolationNode rootNode;

	/**
	 * Owning violations panel: it supplies waiver state, the wrap setting and the waiver type, and
	 * the actions refresh it.
	 */
	final ViolationsPanel panel;

	public ViolationTreePanel(ProjectView context, ViolationsPanel panel) {
		super(context, true, Messages.VioTreeTablePanel_VIO_TREE_TABLE);
		String resKey = "Vio tree table";
		this.panel = panel;

		// The model starts empty and is filled by setViolations.
		List<ViolationNode> rows = new ArrayList<ViolationNode>();
		treeModel = new ViolationTableModel(rows);
		setTableModel(treeModel);

		setWrapLines(panel.isWrapLines());
	}

	@Override
	protected SortableTable createTable() {
		table = new ViolationTreeTable(this, getResource());
		// Column 0 carries the tree's expand handles.
		table.setExpandableColumn(0);
		table.setWordWrap(false);
		return table;
	}

	@Override
	protected void populateMenu(JPopupMenu menu) {
		CopyDrcInfoAction copy = new CopyDrcInfoAction(this);
		menu.add(new MenuItem(copy, Messages.VioTreeTablePanel_COPY_DRC_INFORMATION));
		menu.addSeparator();

		CellSelection sel = context.getSelection();
		final List<DataObject> items = new ArrayList<DataObject>();
		// The selection menu lists only items of the VIO and VIOSPEC kinds from the view's shared
		// selection, not the table's own selected rows.
		items.addAll(sel.getItemsOfKinds(new BlockKind[]{DataType.VIO, DataType.VIOSPEC}));
		menu.add(new SelectionMenu(context, items).createMenuItem());

		SelectionMarkMenus.addSelectionMenuItems(menu);

		menu.addSeparator();

		String resKey = "Wrap lines";
		ActionMenuItem am = new ActionMenuItem(panel.getWrapLinesAction(), Messages.VioTreeTablePanel_WRAP_LINES);
		// The check mark is set from the panel's current wrap setting each time the menu is built.
		am.setSelected(panel.isWrapLines());
		menu.add(am);

		if (AppEnvironment.isAlwaysTrueE()) {
			addWaiverItem(menu);
		}
	}

	/**
	 * The item is enabled only when the selection holds at least one unwaived violation, either
	 * directly or under a selected rule or folder. The handler gathers the waivers again when the
	 * item is clicked.
	 */
	private void addWaiverItem(JPopupMenu menu) {
		MenuItem waiverItem = new MenuItem("Create Waiver...", Messages.VioTreeTablePanel_CREATE_WAIVER);
		boolean enabled = false;
		for (DataObject dataObj : getSelectedObjects()) {
			if (dataObj instanceof DrcRule || dataObj instanceof Folder) {
				// A rule or folder with no row index is skipped, because its violations are found
				// only by walking its row.
				Integer row = getIndex(dataObj);
				if (row == null) {
					continue;
				}
				// Same view-to-model row mapping as in CreateWaiverAction, so both use the same
				// expandable row.
				int actual = getTreeTable().getActualRowAt(row);
				ExpandableTableRow tRow = treeModel.getExpandableRowAt(actual);
				ArrayList<DrcViolation> violations = new ArrayList<DrcViolation>();
				collectViolations(tRow, violations);

				for (DrcViolation vio : violations) {
					if (!panel.isWaived(vio)) {
						enabled = true;
						break;
					}
				}
			} else if (dataObj instanceof DrcViolation) {
				DrcViolation vio = (DrcViolation) dataObj;
				if (panel.isWaived(vio)) {
					continue;
				}
				enabled = true;
			}
		}
		waiverItem.setEnabled(enabled);
		// The handler is attached even when the item is disabled.
		waiverItem.addActionListener(new CreateWaiverAction(this));
		menu.add(waiverItem);
	}

	/**
	 * The dialog uses the panel's waiver type. When its task ends with DONE, WaiverTaskListener
	 * refreshes the panel and restores the selection.
	 */
	public void showWaiverDialog(final ArrayList<Waiver> waiverItems) {
		WaiverTaskListener waiverTaskListener = new WaiverTaskListener(this);
		final CreateWaiverDialog dlg = new CreateWaiverDialog(context, panel.getWaiverType(),
				waiverItems, waiverTaskListener);
		dlg.showDialog();
	}

	/**
	 * Depth-first walk that appends leaf rows whose source is a DrcViolation, in child order. Rows
	 * with children are descended into but never added, and other leaves, such as an empty folder,
	 * are skipped. The list is appended to and never cleared.
	 */
	void collectViolations(ExpandableTableRow row, ArrayList<DrcViolation> violations) {
		if (row.hasChildren()) {
			for (ExpandableTableRow child : (List<ExpandableTableRow>) row.getChildren()) {
				if (child.hasChildren()) {
					collectViolations(child, violations);
				} else {
					if (child.getSourceRow() instanceof DrcViolation) {
						violations.add((DrcViolation) child.getSourceRow());
					}
				}
			}
		}
	}

	/**
	 * Sets the wrap lines for the child table
	 *
	 * @param wrap <code>true</code> if word wrapping should be enabled.
	 */
	void setWrapLines(boolean wrap) {
		((ViolationTreeTable) treeTable).setWrapLines(wrap);
	}

	/**
	 * Clearing the model and creating a fresh root discards all earlier nodes, so each call
	 * rebuilds the tree from scratch. The waived flag is written onto the rule of every violation
	 * added.
	 */
	public void setViolations(DrcRuleSet ruleSet, boolean waived) {

		RobotSupport.setBusy(true);
		treeModel.clear();

		rootNode = new ViolationNode(new Folder(DataType.VIOSPEC_CATEGORY, "All Violations"), treeModel);
		addRow(null, rootNode, true);

		for (Iterator<?> iter = ruleSet.getViolations(); iter.hasNext(); ) {
			addViolation((DrcViolation) iter.next(), waived);
		}

		RobotSupport.setBusy(false);
		// Counts are taken only after all rows exist, so each folder's count covers its whole
		// subtree.
		refreshCounts();

		// The column at view position 1 is sorted by its model index, which stays correct after
		// columns are moved.
		TableColumn column = TableHelper.getColumnAt(treeTable, 1);
		if (column != null) {
			int modelIndex = column.getModelIndex();
			treeTable.sortColumn(modelIndex, true, true);
		}
		expandAll();
		expandAll();
	}

	private void refreshCounts() {
		countVisible(rootNode);
	}

	/**
	 * Counts the violation rows contained by the parent and updates the count in the associated
	 * folder object.
	 *
	 * @param parent The parent node
	 * @return The number of violation rows under parent
	 */
	private int countVisible(ViolationNode parent) {
		// Early out: a violation node counts as one row
		if (parent.isViolationNode()) {
			return 1;
		}

		// Worked example: a folder holding two rules with 3 and 2 violations gets a count of 5,
		// and an empty folder gets 0.
		int count = 0;
		if (parent.getChildrenCount() > 0) {
			for (ViolationNode child : (List<ViolationNode>) parent.getChildren()) {
				int numChildren = countVisible(child);
				count += numChildren;
			}
		}

		if (parent.isFolder()) {
			// Update count in folder
			parent.getFolder().setCount(count);
		}

		return count;
	}

	@Override
	public void expandAll() {
		super.expandAll();
		// After expanding, the Name column is refitted so the newly visible rows are not clipped.
		TableHelper.fitColumnToContent(getTreeTable(), ViolationTableModel.COL_NAME);
	}

	private void sizeFirstColumn() {
		TableColumn column = TableHelper.getColumnAt(treeTable, 0);
		if (column != null) {
			column.setPreferredWidth(Math.max(300, TableHelper.getContentWidth(getTreeTable(), 0)));
		}
	}

	/**
	 * The rule's waived flag is overwritten for each of its violations, so the last call for a
	 * rule decides its value.
	 */
	private void addViolation(DrcViolation drcViolation, boolean waived) {
		final DrcRule drcRule = drcViolation.getRule();
		drcRule.setWaived(waived);

		ViolationNode ruleNode = getSpecNode(drcRule);

		ViolationNode vioNode = new ViolationNode(context, drcViolation, treeModel);
		addRow(ruleNode, vioNode, true);
	}

	/**
	 * Walks the rule's category path from the root, reusing or creating one folder per step, then
	 * returns the matching rule node under the last folder or creates it. E.g. path "A", "B" gives
	 * All Violations > A > B > rule, and an empty path puts the rule directly under the root.
	 * Rules are matched with equals.
	 */
	private ViolationNode getSpecNode(DrcRule rule) {

		ViolationNode parent = rootNode;

		// create category folders
		for (ItemIterator<String> iter = rule.getCategoryPath(); iter.hasNext(); ) {
			Folder folder = new Folder(DataType.VIOSPEC_CATEGORY, iter.next());
			parent = findOrCreateFolder(parent, folder);
		}

		for (ViolationNode node : (List<ViolationNode>) parent.getChildren()) {
			if (node.isRuleNode() && node.getRule().equals(rule)) {
				return node;
			}
		}

		// rule node to contain this violation
		final ViolationNode ruleNode = new ViolationNode(rule, treeModel);
		addRow(parent, ruleNode, true);
		return ruleNode;
	}

	private ViolationNode findOrCreateFolder(ViolationNode parent, Folder folder) {
		for (ViolationNode child : (List<ViolationNode>) parent.getChildren()) {
			// Folders are matched by name alone, so equal names under one parent share a single
			// node.
			if (child.isFolder() && child.getFolder().getName().equals(folder.getName())) {
				return child;
			}
		}

		// Need to create a new folder under parent
		final ViolationNode fNode = new ViolationNode(folder, treeModel);
		addRow(parent, fNode, true);
		return fNode;
	}

	/** The objects of the selected rows: violations, rules and category folders. */
	public List<DataObject> getSelectedItems() {
		return getSelectedObjectList();
	}

	/** Selects the rows whose objects are selected in the view's selection, and only those. */
	public void applySelection(CellSelection selection) {
		// Clearing first means a null selection leaves no rows selected.
		treeTable.clearSelection();
		if (selection == null) {
			return;
		}
		for (int row = 0; row < treeTable.getRowCount(); row++) {
			Object tableRow = treeTable.getRowAt(row);
			if (tableRow instanceof ExpandableTableRow) {
				DataObject object = ((ExpandableTableRow) tableRow).getSourceRow();
				if (object != null && selection.isSelected(object)) {
					treeTable.addRowSelectionInterval(row, row);
				}
			}
		}
	}

	/** The view row that shows the object, or null when no row shows it. */
	public Integer findRowIndex(DataObject object) {
		for (int row = 0; row < treeTable.getRowCount(); row++) {
			Object tableRow = treeTable.getRowAt(row);
			// The match is by identity: the row must hold this very object, not merely an equal
			// one.
			if (tableRow instanceof ExpandableTableRow && ((ExpandableTableRow) tableRow).getSourceRow() == object) {
				return row;
			}
		}
		return null;
	}

	@Override
	public void onShow() {
	}

	final void copyToClipboard(String copyString) {
		// With a null owner, no callback is made when another program replaces the clipboard
		// contents.
		getToolkit().getSystemClipboard().setContents(new StringSelection(copyString), null);
	}

	@Override
	public void onFrameworkEvent(FrameworkEvent event) {
		super.onFrameworkEvent(event);
		// The second argument tells the dispatcher whether the event came from a RowSource, such
		// as this panel.
		context.getDrcDispatcher().dispatch(event, event.getSource() instanceof RowSource);
	}
}
