package ui.violation.table;

import com.jidesoft.grid.SortableTable;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.ToolTipManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.actions3.MenuItem;
import ui.analysis.config.panels.TablePanelBase;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.frmwork.event.RobotSupport;
import ui.sdx.rulecheck.pb.RuleService;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;
import ui.views.ProjectView;

public class GuidanceTable extends TablePanelBase {

  final GuidanceView controller;

  ViolationTableModel2 model;

  TableCellRenderer defaultRenderer;

  TableCellRenderer selectedRenderer;

  TableCellRenderer linkRenderer;

  public GuidanceTable(ProjectView projectView, GuidanceView guidanceView) {
    super(projectView, (Resource) null);
    String title = "Guidance flat table";
    this.controller = guidanceView;

    model = new ViolationTableModel2(guidanceView.getResultsList());

    setModel(model);

    table.setAutoCreateColumnsFromModel(true);
    setResults(controller.getResultsList());
    projectView.getViewRegistry().register(this);

    // Register with the default ToolTipManager.
    // This tells the ToolTipManager to show the tip whenever the mouse
    // moves (even without a mouse click), but without showing duplicate
    // tooltips if your component already has a tooltip specified.
    ToolTipManager.sharedInstance().registerComponent(table);

    // Column widths are recomputed whenever the scroll pane is resized.
    scrollPane.addComponentListener(new TableResizeListener(this));

  }

  public void filterBySeverity(RuleService.Violation.Severity severity){
    model.applySeverity(severity);
  }

  public void expandRows(){
    model.expandAll();
  }

  public void collapseRows(){
    model.collapseAll();
  }

  @Override
  protected BaseTable createTable() {
    table = new GuidanceTable2(this, getResource());
    return (BaseTable) table;
  }

  @Override
  protected SortableTable createSortableTable() {
    return createTable();
  }

  @Override
  public DataObject getObjectAt(int position) {
    // position indexes the model's object array, not the sorted view.
    DataObject result = (DataObject)model.getObjects()[position];
    return result;
  }

  @Override
  protected void populatePopupMenu(JPopupMenu popup) {

    CopyAction copy = new CopyAction(this);
    popup.add( copy );
    popup.addSeparator();

    MenuItem fontIncrease = new MenuItem("Increase Font Size", (Resource) null );
    MenuItem fontDecrease = new MenuItem("Decrease Font Size", (Resource) null );

    // These items call the controller's register and unregister listener methods.
    fontIncrease.addActionListener((e)->{
      controller.registerListener();
    });
    fontDecrease.addActionListener((e)->{
      controller.unregisterListener();
    });

    popup.add( fontIncrease );
    popup.add( fontDecrease );

    popup.addSeparator();
  }

  public void setResults(List<CheckResult> resultsList) {
    // Robot support is suspended while the model is replaced and resumed before sorting.
    RobotSupport.setSuspended(true);

    model.setResults(resultsList);

    RobotSupport.setSuspended(false);

    //one way to deterministically sort
    final TableColumn column = TableHelper.getColumnAt(table, ViolationColumn.NAME.ordinal());

    if( column != null ){
      int index = column.getModelIndex();
      table.sortColumn(index, true, true);
    }

    updateColumnWidths();
  }

  @Override
  protected void resortRows(Iterator checks) {
    // Re-sorting always uses the first view column, ascending.
    final TableColumn requirementColumn = TableHelper.getColumnAt(table, 0);
    if (requirementColumn != null) {
      int index = requirementColumn.getModelIndex();
      table.sortColumn(index, true, true);
    }
  }

  /**
   * Fits the columns to the width of the pane: the narrow columns (threshold, actual, impact)
   * keep a fixed share and the text columns (name, details, resolution) share the rest, details
   * and resolution twice the share of the others.
   */
  public void updateColumnWidths() {
    if (table == null || scrollPane == null) {
      return;
    }
    int width = scrollPane.getViewport().getWidth();
    if (width <= 0) {
      return;
    }
    int units = 0;
    for (int col = 0; col < table.getColumnCount(); col++) {
      units += widthUnits(table.getColumnModel().getColumn(col).getModelIndex());
    }
    if (units == 0) {
      return;
    }
    for (int col = 0; col < table.getColumnCount(); col++) {
      TableColumn column = table.getColumnModel().getColumn(col);
      column.setPreferredWidth(width * widthUnits(column.getModelIndex()) / units);
    }
  }

  /** The share of the width a column of the model takes. */
  private static int widthUnits(int modelColumn) {
    ViolationColumn column = modelColumn >= 0 && modelColumn < ViolationColumn.values().length
        ? ViolationColumn.values()[modelColumn] : null;
    if (column == ViolationColumn.DETAILS || column == ViolationColumn.RESOLUTION) {
      return 4;
    }
    if (column == ViolationColumn.NAME || column == ViolationColumn.CATEGORIES || column == ViolationColumn.RULE_SPEC) {
      return 2;
    }
    return 1;
  }

  /** Makes the table ready to be shown: the rows of the current results, sorted, the columns fitted. */
  public void prepareTable() {
    setResults(controller.getResultsList());
  }

  final void copyToClipboard( String copiedStuff ){
    Toolkit kit = getToolkit();
    Clipboard board = kit.getSystemClipboard();
    StringSelection sis = new StringSelection( copiedStuff );
    board.setContents(sis,null);
  }

  public void reload() {
    model.fireTableDataChanged();
  }

  @Override
  public void cleanup() {
    project.getViewRegistry().unregister(this);
    super.cleanup();
  }

}
