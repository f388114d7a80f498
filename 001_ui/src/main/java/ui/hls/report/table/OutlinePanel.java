/*
 * Shows one HLS module and its nested loops, loop groups and sub-modules as an expandable,
 * unsorted tree table. The constructor creates an empty ReportTableModel and then builds the tree
 * recursively from each model's getChildren4Rpt list, wrapping every model object in a ReportNode
 * and a ReportRow. After all rows are added, expansion and reload are queued on the Swing event
 * thread. The right-click menu offers Goto Source, enabled only when the selected row has a valid
 * source path; choosing it opens a file view at that row's line.
 */
package ui.hls.report.table;

import com.autoesl.autopilot.ui.models.module.BasedInfo;
import com.autoesl.autopilot.ui.models.module.LoopGroup;
import com.autoesl.autopilot.ui.models.module.LoopInfo;
import com.autoesl.autopilot.ui.models.module.ModuleInfo;
import com.jidesoft.grid.SortableTable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.analyzer.config.AppContext2;
import ui.hls.report.node.LoopGroupNode;
import ui.hls.report.node.LoopNode;
import ui.hls.report.node.ModuleNode;
import ui.hls.report.node.ReportNode;
import ui.boards.widgets.BaseTreeTableView;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.views.ProjectView;

public class OutlinePanel extends BaseTreeTableView<ProjectView, ReportColumnModel, ReportTableModel> {

  private final ModuleInfo module;

  public OutlinePanel(ModuleInfo moduleInfo1) {
    super(AppContext2.getViewContext(), true, (Resource) null);
    String title = "Tree Table";
    module = moduleInfo1;
    ArrayList arraylist = new ArrayList();
    // treeModel must exist before buildTree runs, because every ReportRow and every addRow call
    // uses it.
    treeModel = new ReportTableModel(arraylist);
    setTableModel(treeModel);
    buildTree();
  }

  @Override
  protected SortableTable createTable() {
    // Column 0 carries the tree expander, and disabling sorting keeps rows in the
    // parent-then-children order that buildTree added them.
    table = new ReportColumnModel(this, getResource());
    table.setExpandableColumn(0);
    table.setSortingEnabled(false);
    return table;
  }

  public ReportRow getSelectedNode() {
    int i = table.getSelectedRow();
    // A value of -1 means no row is selected; callers treat the null result as nothing to act on.
    if (i == -1)
      return null;
    else
      return (ReportRow) table.getRowAt(i);
  }

  @Override
  protected void populateMenu(JPopupMenu jpopupmenu) {
    ReportRow reportrow = getSelectedNode();
    if (reportrow == null)
      return;
    String s = reportrow.getSourceFile();
    int i = reportrow.getLineNumber();
    // The item is always added, but it is disabled when the selected row's path is not valid.
    MenuItem menuitem = createGotoSourceItem(StringUtils2.isValid(s));
    jpopupmenu.add(menuitem);
  }

  private void buildTree() {
    ReportNode reportnode = createNode(module);
    ReportRow reportrow = new ReportRow(reportnode, treeModel);
    addRow(null, reportrow);
    // Rows are added depth-first, each row directly after its parent, and all of this finishes
    // before the deferred expansion runs.
    List list = module.getChildren4Rpt();
    if (list != null)
      addChildren(reportrow, list);
    // Deferred so that expansion and reload run after the constructor returns, when every row
    // already exists.
    SwingUtilities.invokeLater(() -> {
      expandAll();
      reloadData();
    });
  }

  private void addChildren(ReportRow row, List<BasedInfo> list) {
    for (BasedInfo info : list) {
      ReportNode node = createNode(info);
      // Model objects that are not modules, loops or loop groups are skipped together with their
      // whole subtree, since the recursion comes after this check.
      if (node == null)
        continue;
      ReportRow child = new ReportRow(node, treeModel);
      addRow(row, child);
      List children = info.getChildren4Rpt();
      // Empty child lists are skipped here, while the root call checks only for null.
      if (children != null && children.size() > 0)
        addChildren(child, children);
    }
  }

  private ReportNode createNode(BasedInfo info) {
    if (info instanceof ModuleInfo) {
      return new ModuleNode((ModuleInfo) info);
    } else if ((Object) info instanceof LoopInfo) {
      return new LoopNode((LoopInfo) (Object) info);
    } else if ((Object) info instanceof LoopGroup) {
      return new LoopGroupNode((LoopGroup) (Object) info);
    } else
      return null;
  }

  @Override
  public void beforeCleanup() {
  }

  public MenuItem createGotoSourceItem(boolean flag) {
    MenuItem menuitem = new MenuItem("Goto Source", (Resource) null);
    menuitem.addActionListener(new GotoSourceListener(this));
    menuitem.setEnabled(flag);
    return menuitem;
  }

  @Override
  public void accepts(FrameworkEvent frameworkevent) {
    super.accepts(frameworkevent);
  }

  final void gotoSource() {
    ReportRow reportrow = getSelectedNode();
    if (reportrow == null)
      return;
    String s = reportrow.getSourceFile();
    int i = reportrow.getLineNumber();
    // Nothing happens without a valid path; the line number is passed on exactly as the node
    // returned it.
    if (StringUtils2.isValid(s)) {
      AppContext2.createFileView(new File(s), i);
      return;
    } else {
      return;
    }
  }
}
