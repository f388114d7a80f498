/*
 * Tree-table panel listing the distinct, non-excluded, non-hidden source files of every constraint
 * set in the project's design, sorted by name, one row each. Flat or tree display comes from a
 * stored preference and is forced flat when the panel is nested. A nested panel also ignores
 * double clicks and does not track selection. A rebuild clears the rows, repopulates them under
 * the table's update guard, sets column widths and applies any pending sort; expansion and
 * scrolling for selected block designs follow.
 */
package ui.views.opensource;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;

import ui.boards.widgets.BaseTreePanel;
import ui.data.prefs.DataObject;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.Design;
import ui.frmwork.Preferences;
import ui.strings.UiStrings;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableHelper;
import ui.utils.grid.table.TableUpdateGuard;
import ui.views.ProjectView;

public class OpenSourceTreePanel extends BaseTreePanel {

  private Design model;
  private boolean flatSourceList;
  /**
   * Read by the mouse listener and the table: when set, double clicks are skipped and a single row
   * is selected automatically.
   */
  boolean nested;

  public OpenSourceTreePanel(ProjectView projectView, boolean nest) {
    super(projectView, true, UiStrings.OpenSourceTreeTablePanel_OPEN_SOURCE_TREE_TABLE);
    model = this.projectView.getProject().getDesign();
    flatSourceList = Preferences.getInstance().getBoolean("SHOW_FLAT_SOURCE_LIST", false);
    // Nesting forces the flat list for this panel without writing it to the preference.
    flatSourceList |= nest;
    nested = nest;
    table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    table.setShowsRootHandles(!flatSourceList); // not set for flat view
    table.setDragEnabled(true);
    table.addMouseListener(new OpenSourceTreeMouseListener(this));

    // Saved column settings are loaded after refreshTree has set the default widths, so they are
    // applied last.
    createModel();
    refreshTree();
    table.loadColumnSettings();
  }

  @Override
  protected SortableTable createTable() {
    table = new OpenSourceTreeTable(this, getResource());
    // Dragging is switched off here and switched on again by the constructor once the table
    // exists. The copy action is bound under its own name.
    table.setDragEnabled(false);
    table.getActionMap().put(TransferHandler.getCopyAction().getValue(Action.NAME), TransferHandler.getCopyAction());
    return table;
  }

  @Override
  protected void populatePopupMenu(JPopupMenu menu) {
  }

  protected String getColumnsKey() {
    return "OPEN_SOURCE_TREE_COLUMNS";
  }

  private void createModel() {
    List<SourceTreeRow> rows = new ArrayList<>();
    tableModel = new OpenSourceTableModel(rows);
    setTableModel(tableModel);
  }

  @Override
  public boolean tracksSelection() {
    return !nested;
  }

  public boolean isFlatSourceList() {
    return flatSourceList;
  }

  public void setFlatSourceList(boolean f) {
    flatSourceList = f;
    // The new mode is written to the preference at once, so new panels start in it. This panel is
    // not redrawn until setFlatMode or reload runs.
    Preferences.getInstance().setBoolean("SHOW_FLAT_SOURCE_LIST", flatSourceList);
  }

  private void refreshTree() {
    // The table is flagged as updating during repopulation, and the sort is applied only after the
    // flag is cleared.
    TableUpdateGuard guard = table.getUpdateGuard();
    if (guard != null) {
      guard.setUpdating(true);
    }
    populateRows();
    setColumnWidths();
    if (guard != null) {
      guard.setUpdating(false);
    }
    if (table.isSortPending()) {
      table.applySort();
    }
  }

  public void setFlatMode(boolean flat) {
    // Expansion is saved only when the requested mode matches the stored flag. The root handles
    // and the row set follow the stored flag, not the argument.
    if (flat && flatSourceList || !flat && !flatSourceList) {
      saveExpansion();
    }
    table.setShowsRootHandles(!flatSourceList); // not set for flat view
    clearRows();
    refreshTree();
    if (!flatSourceList) {
      // Expansion is restored only in tree mode.
      restoreExpansion();
    }
    expandDesignNodes();
  }

  public void reload() {
    clearRows();
    refreshTree();
    expandDesignNodes();
    tableModel.fireReloaded();
  }

  void expandDesignNodes() {
    if (!isAutoExpand()) {
      return;
    }
    // Tracks the smallest valid row among the selected block designs. For rows 7 and 3 the view
    // scrolls to row 3; if no row is found, there is no scrolling.
    int row = Integer.MAX_VALUE;
    Iterator<DataObject> itr = getSelectedObjects().iterator();
    while (itr.hasNext()) {
      DataObject obj = itr.next();
      if (obj != null && obj instanceof BlockDesign) {
        expandObject(obj);
        int r = getRowOf(obj);
        if (r < row && r > -1) {
          row = r;
        }
      }
    }
    if (row < Integer.MAX_VALUE) {
      scrollToRow(row);
    }
  }

  /**
   * Returns true only when auto-expand is on, the object is a block design and it has a row, which
   * is then scrolled into view.
   */
  boolean expandNode(DataObject obj) {
    if (!isAutoExpand()) {
      return false;
    }
    if (obj != null && obj instanceof BlockDesign) {
      expandObject(obj);
      int r = getRowOf(obj);
      if (r > -1) {
        scrollToRow(r);
        return true;
      }
    }
    return false;
  }

  private void setColumnWidths() {
    TableHelper.getColumnAt(table, SourceColumn.NAME.getIndex()).setPreferredWidth(85);
    TableHelper.getColumnAt(table, SourceColumn.PATH.getIndex()).setPreferredWidth(120);
  }

  private void populateRows() {
    // A list keeps first-seen order, and the contains check drops a design shared by several
    // constraint sets, at the cost of a scan per addition.
    List<BlockDesign> sourceFiles = new ArrayList<>();
    Iterator<ConstraintSet> itr = model.getConstraintSets().iterator();
    while (itr.hasNext()) {
      ConstraintSet cs = itr.next();
      Iterator<BlockDesign> itr2 = cs.getSourceFiles().iterator();
      while (itr2.hasNext()) {
        BlockDesign design = itr2.next();
        if (!design.isExcluded()) {
          if (design.getFileType().isHidden() || sourceFiles.contains(design)) {
            continue;
          }
          sourceFiles.add(design);
        }
      }
    }

    // Names are sorted ignoring case, so "alu" comes before "Bus".
    Collections.sort(sourceFiles, new SourceNameComparator(this));

    Iterator<BlockDesign> itr2 = sourceFiles.iterator();
    while (itr2.hasNext()) {
      // Each design becomes a top-level row with a null parent.
      addRow((ExpandableTableRow) null, new SourceTreeRow(itr2.next(), tableModel));
    }
  }

  @Override
  public void clearRows() {
    // An empty model is left alone, so the selection is reset only when rows were released.
    if (tableModel.getRowCount() > 0) {
      tableModel.releaseRows();
      tableModel.clear();
      resetSelection();
    }
  }

}
