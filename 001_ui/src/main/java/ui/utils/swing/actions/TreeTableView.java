/*
 * Panel that shows a tree table built from a TableSpec of settings and a ViewTableModel made from
 * it. Settings come either from the constructor or from a file, which is read through Command and
 * parsed with a DesignBuilder. setSettings stores them, and refreshTable then builds a new model
 * and copies each setting onto the table and the scroll pane. TreeTable2 forwards selection
 * changes to the ErrorView listener, and the font menu items call the same listener. The rows are
 * also exposed as DataObjects for filtering, lookup by object and expansion.
 */
package ui.utils.swing.actions;

import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.HashMap;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableModel;

import ui.DockableMainPanel;
import ui.ProjectWindow;
import ui.actions3.MenuItem;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.common.command.Command;
import ui.frmwork.resources.Resource;
import ui.help.HelpStrings;
import ui.panel.selection.CellRenderContext;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.files.FileUtils2;
import ui.utils.table.ColumnChooserCustomizer;
import ui.utils.table.ExpandableTableRow;
import ui.utils.grid.table.HeaderPopupCustomizer;
import ui.utils.grid.table.HeaderTooltipListener;
import ui.utils.table.TableHelper;
import ui.utils.table.TableFilterAdapter;
import ui.utils.table.DataTable;
import ui.boards.widgets.FilterableComponent;
import ui.utils.swing.spec.Cell;
import ui.utils.swing.spec.ColumnSet;
import ui.utils.swing.spec.Design;
import ui.utils.swing.spec.DesignBuilder;
import ui.utils.swing.spec.ExpandMode;
import ui.utils.swing.spec.TableSpec;
import ui.utils.swing.spec.TreeType;
import ui.utils.swing.actions.table.TreeRow;
import ui.utils.swing.actions.table.ViewTableModel;
import ui.utils.swing.actions.util.TreeTableActions;

public class TreeTableView extends CellRenderContext implements ColumnDraggableSupport
{
   /**
    * Replaced with a new instance by every refreshTable and rebuild; the accessor methods for cell
    * values and row states read whichever instance is current.
    */
   protected ViewTableModel treeModel;
   /**
    * Stays null until setSettings or rebuild runs; most settings accessors below read it without a
    * null check.
    */
   protected TableSpec treeSettings;
   /**
    * May be null; selection forwarding, drop checks and row selectability each handle the
    * no-listener case on their own.
    */
   protected ErrorView listener = null;

   public TreeTableView(ProjectWindow parent, String fileName, Resource resource)
   {
      super(parent, resource);     
      // With an invalid path the constructor returns early, so no settings are set and no model is
      // built.
      if (!FileUtils2.isValidFilePath(fileName))
         return;

      Command bif = new Command( fileName );
      // The pair holds the byte count first and the byte array second, and both are passed to
      // mergeFrom.
      Pair pair = bif.read();
      DesignBuilder condition = Design.newBuilder();
      try
      {
         // A parse failure is only logged, and building continues with whatever was merged.
         condition.mergeFrom((byte[]) pair.getSecond(), 0, ((Integer) pair.getFirst()).intValue());
      }
      catch(Exception ex)
      {
         AppEnvironment.logError( ex );
      }
      // Only the first table spec of the design is used.
      TableSpec data = condition.build().getTableSpec(0);
      setSettings(data);
   }

   public TreeTableView(ProjectWindow parent, Resource resource)
   {
      super(parent, false, resource);
   }

   public TreeTableView(ErrorView listener, DockableMainPanel parent, TableSpec treeSettings, 
                        boolean autoDraggable, Resource resource) 
   {
      super(parent, autoDraggable, resource);
      this.listener = listener;
      this.setSettings(treeSettings);
   }

   public TreeTableView(ProjectWindow parent, boolean autoDraggable, Resource resource) 
   {
      super(parent, autoDraggable, resource);
   }

   @Override
   public void cleanup()
   {
      // The base cleanup runs before beforeCleanup.
      super.cleanup();
      beforeCleanup();
   }

   @Override
   protected SortableTable createTable()
   {
      // The table is kept in treeTable, which is the field that every apply method and the
      // tree-related setters work on.
      treeTable = new TreeTable2(this, getResource());
      return treeTable;
   }

   /**
    * Returns the model value stored at the given index.
    * @param index0 the requested index
    * @return the stored value
    */
   public Object valueAt(int index0)
   {
      return getTreeModel().getCellValue(index0);
   }

   public HashMap<Integer, Object> getRowStates()
   {
      return getTreeModel().getCellValues();
   }

   protected java.awt.Image getIcon()
   {
      // A data type name is tried first; if it resolves to no type, the icon setting is used, and
      // with neither setting the result is null.
      if (treeSettings.hasDataTypeName())
      {
         DataType t = ((TreeTableActions)null).typeOf(treeSettings.getDataTypeName());
         if (t != null)
            return t.getImageSource().getImage();
      }
      if (treeSettings.hasIcon())
      {
         return IconSet.getImage(treeSettings.getIcon());
      }
      return null;                
   }
      
   @Override
   public javax.swing.Icon getIcon(DataObject itm)
   {
      return itm.getDataType().getImageSource().asIcon();
   }

   @Override
   public DataObject getObjectAt(int index0)
   {
      // The index is a model row index, and each row is expected to be a TreeRow holding its
      // source object.
      TreeRow row = (TreeRow) treeModel.getRow(index0);
      return row.getSourceRow();
   }

   protected DataType getSettingsIcon()
   {
      if (treeSettings.hasDataTypeName())
      {
         return ((TreeTableActions)null).typeOf(treeSettings.getDataTypeName());
      }
      return null;                
   }

   protected String getTitle()
   {
      return treeSettings.hasTitle() ? treeSettings.getTitle() : "";
   }

   public TableSpec getSettings()
   {
      return treeSettings;
   }

   public ViewTableModel getTreeModel()
   {
      return treeModel;
   }

   protected TreeType getTreeType()
   {
      return treeSettings.hasType() ? treeSettings.getType() : null;
   }

   public ErrorView getListener()
   {
      return listener;
   }
   
   @Override
   protected void updateSortableColumns(TableModel model)
   { 
      TableHeaderPopupMenuInstaller tableHeaderPopupMenuInstaller = TableHeaderPopupMenuInstaller
           .getTableHeaderPopupMenuInstaller(table);
      // The installer is created and customized only when the table has none, so repeated
      // refreshes do not add the header customizers again.
      if (tableHeaderPopupMenuInstaller == null)
      {
         tableHeaderPopupMenuInstaller = new TableHeaderPopupMenuInstaller(table);  
         tableHeaderPopupMenuInstaller.addTableHeaderPopupMenuCustomizer(new ColumnChooserCustomizer());
         tableHeaderPopupMenuInstaller.addTableHeaderPopupMenuCustomizer(new AutoResizePopupMenuCustomizer());
         tableHeaderPopupMenuInstaller.addTableHeaderPopupMenuCustomizer(new HeaderPopupCustomizer());
         // The column customizer is stored on the panel before it is added, so getHeaderCustomizer
         // returns the same instance.
         this.setHeaderCustomizer(createColumnCustomizer());
         tableHeaderPopupMenuInstaller.addTableHeaderPopupMenuCustomizer(getHeaderCustomizer());
      }
      // The sortable model is unwrapped from any wrappers; when none is found, column sortability
      // is left unchanged.
      SortableTableModel sortableTableModel = (SortableTableModel) TableModelWrapperUtils
            .getActualTableModel(model, SortableTableModel.class);
      if (sortableTableModel != null)
      {
         for (int i = 0, n = sortableTableModel.getColumnCount(); i < n; i++)
         {
            sortableTableModel.setColumnSortable(i, isColumnSortable(i));
         }
      }
   }

   @Override 
   protected void populateMenu(javax.swing.JPopupMenu menu)
   {
      MenuItem miIncrease = new MenuItem("Increase Font Size", HelpStrings.HGenericTreeTablePanel_INCREASE_FONT_SIZE);
      MenuItem miDecrease = new MenuItem("Decrease Font Size", HelpStrings.HGenericTreeTablePanel_DECREASE_FONT_SIZE);
      // The increase item calls spread() and the decrease item calls compact() on the listener.
      miIncrease.addActionListener(new IncreaseFontAction(this));
      miDecrease.addActionListener(new DecreaseFontAction(this));
      menu.add(miIncrease);
      menu.add(miDecrease);
   }

   public void setSettings(TableSpec treeSettings)
   {
      // The settings are stored before refreshTable runs, and a null value skips the refresh.
      this.treeSettings = treeSettings;
      refreshTable();
   }

   public boolean isColumnDraggable(int columnIndex)
   {
      return treeModel.isColumnDraggable(columnIndex);
   }

   protected boolean isDoubleClickEnabled()
   {
      return treeSettings.getDoubleClickEnabled();
   }

   protected boolean isExpandable()
   {
      return treeSettings.getIsExpandable();
   }

   protected boolean isExpandAllAllowed()
   {
      return treeSettings.getExpandAllAllowed();
   }

   protected boolean isExportCollapsedRowsToExcel()
   {
      return treeSettings.getExportCollapsedRowsToExcel();
   }

   /**
    * With a listener, rows are selectable only when both the listener allows auto-created columns
    * and the settings allow selection; without one, the settings alone decide.
    */
   protected boolean canExpandRows()
   {
      if(this.listener!=null)
         return listener.shouldAutoCreateColumns() && treeSettings.getSelectable();
      else
         return treeSettings.getSelectable();
   }

   protected boolean isRefreshOnShow()
   {
      return treeSettings.getRefreshOnShow();
   }

   protected boolean isColumnResizable()
   {
      return treeSettings.getLayout().getColumnOptions().getColumnResizable();
   }

   /**
    * Returns the hide-horizontal-scrollbar flag, so true leads refreshTable to set the NEVER
    * policy.
    */
   protected boolean isHorizontalScrollAlways()
   {
      return treeSettings.getHideHorizontalScrollBar();
   }

   /**
    * Returns the hide-vertical-scrollbar flag, so true leads refreshTable to set the NEVER policy.
    */
   protected boolean isVerticalScrollAlways()
   {
      return treeSettings.getHideVerticalScrollBar();
   }

   protected boolean isMultiSelect()
   {
      return treeSettings.getMultiSelect();
   }

   protected boolean isReorderingAllowed()
   {
      return treeSettings.getLayout().getColumnOptions().getReorderingAllowed();
   }

   protected boolean isShowRowHeaders()
   {
      return treeSettings.getShowRowHeaders();
   }

   protected boolean isSelectParentRowWhenCollapsing()
   {
      return treeSettings.getSelectParentRowWhenCollapsing();
   }

   protected boolean isShowLeafNodeTreeLines()
   {
      return treeSettings.getShowLeafNodeTreeLines();
   }

   protected boolean isShowRootHandles()
   {
      return treeSettings.getShowRootHandles();
   }

   protected boolean isShowTreeLines()
   {
      return treeSettings.getShowTreeLines();
   }

   protected boolean isSingleSelection()
   {
      // This is always the negation of isMultiSelect, so applySelectionMode sets exactly one of
      // the two modes.
      return !treeSettings.getMultiSelect();
   }

   protected boolean isSortable()
   {
      return treeSettings.getSortable();
   }

   public boolean canDrop(Object value, 
                          Cell src,
                          ExpandableTableRow rowDest,
                          ViewTableModel model)
   {
      // The listener decides each drop; without a listener, every drop is accepted.
      if (this.listener != null)
         return this.listener.accept(value, src, rowDest, model);
      return true;
   }

   /**
    * Applies the expansion settings to the display.
    */
   protected void applyExpansionState()
   {
      ExpandMode expandMode = treeSettings.getExpandMode();
      // Any mode other than these three leaves the current expansion as it is.
      if (expandMode == ExpandMode.COLLAPSE_ALL)
         treeTable.collapseAll();
      if (expandMode == ExpandMode.EXPAND_FIRST_LEVEL)
         treeTable.expandFirstLevel();
      if (expandMode == ExpandMode.EXPAND_ALL)
         treeTable.expandAll();
   }

   /**
    * Mouse events are ignored here.
    *
    * @param ev the mouse event
    */
   @Override
   public void onMouse(java.awt.event.MouseEvent ev) {}

   /**
    * Change settings to the view and refresh the panel.
    *
    * @param condition changed settings
    */
   protected void rebuild(TableSpec condition)
   {
      // Unlike refreshTable, this only redoes sortable columns, expansion and the reload;
      // selectability, tree lines, scroll policies and the other apply steps keep their earlier
      // values.
      beforeCleanup();
      this.treeSettings = condition;
      treeModel = new ViewTableModel(this, condition);
      updateSortableColumns(treeModel);
      applyExpansionState();
      refreshTableView();
   }

   protected void applyCellRectCache()
   {
      if (treeSettings.getAlwaysCalculateCellRect())
         treeTable.alwaysCalculateCellRect();
   }

   protected void applyAutoResizeMode()
   {
      // When no auto-resize mode is set, the table's current mode is kept.
      if (!treeSettings.getLayout().getColumnOptions().hasAutoResizeMode())
         return;

      ColumnSet cs = treeSettings.getLayout().getColumnOptions().getAutoResizeMode();
      // Each of the four ColumnSet values maps to the JTable constant of the same name, and any
      // other value is ignored.
      switch (cs)
      {
         case AUTO_RESIZE_NEXT_COLUMN: treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN); break;
         case AUTO_RESIZE_SUBSEQUENT_COLUMNS: treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS); break;
         case AUTO_RESIZE_LAST_COLUMN: treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN); break;
         case AUTO_RESIZE_ALL_COLUMNS: treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS); break;
         default: break;
      }
   }

   protected void applyCompareSelection()
   {
      if (treeSettings.hasCompareCurrentSelection())
         treeTable.setCompareCurrentSelection(treeSettings.getCompareCurrentSelection());
   }

   public void setValueAt(Object o, int index0)
   {
      getTreeModel().setCellValue(o, index0);
   }

   public void setRowStates(HashMap<Integer, Object> rowStates)
   {
      getTreeModel().setCellValues(rowStates);
   }

   protected void applyDragExpandDelay()
   {
      if (treeSettings.hasDragExpandDelay())
         treeTable.setDragExpandDelay(treeSettings.getDragExpandDelay());
   }

   protected void applyIndent()
   {
      treeTable.setIndent(treeSettings.getIndent());
   }

   protected void applyLeftMargin()
   {
      if (treeSettings.hasLeftMargin())
         treeTable.setLeftMargin(treeSettings.getLeftMargin());
   }

   protected void applyRenderPreferredHeight()
   {
      if (treeSettings.hasRespectRenderPreferredHeight())
         treeTable.setRespectRenderPreferredHeight(treeSettings.getRespectRenderPreferredHeight());
   }

   protected void applySelectionMode()
   {
      if (isSingleSelection())
         treeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      if (isMultiSelect())
         treeTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);                                              
   }

   protected void applyPlaceholder()
   {
   }

   private void refreshTableView()
   {
      // Nothing reloads unless refresh-on-show is set, and auto-fit tables are fitted instead of
      // simply reloaded.
      if (isRefreshOnShow())
      {
         if (treeTable.isAutoFitColumns())
            TableHelper.fitAllColumns(treeTable);
         else treeTable.reloadData();
      }
   }

   /**
    * Refreshes the view when the settings change.
    */
   private void refreshTable()
   {
      if (treeSettings == null)
         return;

      // Selectability is decided from the listener and the settings before the new model is built.
      this.setSelectable(canExpandRows());
      treeModel = new ViewTableModel(this, treeSettings);
      updateSortableColumns(treeModel);
      treeTable.setExpandAllAllowed(isExpandAllAllowed());
      treeTable.setExportCollapsedRowsToExcel(isExportCollapsedRowsToExcel());
      treeTable.setSelectParentRowWhenCollapsing(isSelectParentRowWhenCollapsing());
      treeTable.setShowTreeLines(isShowTreeLines());
      treeTable.setShowLeafNodeTreeLines(isShowLeafNodeTreeLines());
      treeTable.setShowsRootHandles(isShowRootHandles());
      // Sorting needs both the sortable flag and more than one layout column; for example, a
      // one-column layout stays unsortable even when sortable is true.
      treeTable.setSortable(treeSettings.getLayout().getColumnCount() > 1 && isSortable());
      treeTable.getTableHeader().setReorderingAllowed(isReorderingAllowed());
      refreshTableView();
      
      // Without a scroll pane, the scrollbar policies are skipped and the rest of the refresh
      // still runs.
      JScrollPane scrollPane = this.getScrollPane();
      if (null != scrollPane)
      {
         scrollPane.setHorizontalScrollBarPolicy(isHorizontalScrollAlways() ? 
               ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER : ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
         scrollPane.setVerticalScrollBarPolicy(isVerticalScrollAlways() ? 
               ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER : ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
      }
      // Each apply step reads its own setting, and most of them leave the table unchanged when the
      // setting is absent.
      applyCellRectCache();
      applyCompareSelection();
      applyDragExpandDelay();
      applyIndent();
      applyExpansionState();
      applyLeftMargin();
      applyRenderPreferredHeight();
      applySelectionMode();
      applyPlaceholder();
      applyAutoResizeMode();
      // Rollover support is installed after all the settings are applied.
      RolloverTableUtils.install(treeTable);
      installHeaderTooltips();
   }

   private void installHeaderTooltips()
   {
      // Add custom mouse motion listener for header tooltips
      HeaderTooltipListener m = new HeaderTooltipListener();
      treeTable.getTableHeader().addMouseMotionListener(m);

      // The loop uses the table's column count but asks the model for a tooltip by the same index,
      // and it skips blank tips and columns that cannot be found.
      for (int i = 0; i < treeTable.getColumnCount(); i++)
      {
         String tip = treeModel.getColumnTooltip(i);
         if (StringUtils2.isValid(tip))
         {
            javax.swing.table.TableColumn col = TableHelper.getColumnAt(treeTable, i);
            if (col != null)
            {
               m.setTooltipText(col, tip);
            }
         }
      }
   }

   // ------------------------------------------------------------------------------------------
   // The rows as objects, and the table

   /**
    * The tree table of the view.
    */
   public DataTable getTreeTable()
   {
      return treeTable;
   }

   /**
    * The table as a filterable component, for the filter field of the view's panel.
    */
   @Override
   public FilterableComponent getFilterableList()
   {
      // The adapter is created once, on the first call after the table exists; before that, the
      // result is null.
      if (filterAdapter == null && treeTable != null)
         filterAdapter = new TableFilterAdapter(treeTable, this::getObjectAt);
      return filterAdapter;
   }

   private FilterableComponent filterAdapter;

   @Override
   public void reloadData()
   {
      if (treeTable != null)
         treeTable.reloadData();
   }

   /**
    * The objects of the rows that stand for one, in row order.
    */
   @Override
   public java.util.ArrayList<DataObject> getObjects()
   {
      java.util.ArrayList<DataObject> objects = new java.util.ArrayList<DataObject>();
      if (treeModel == null)
         return objects;
      // The scan covers model rows, so rows that are collapsed or filtered out of the table still
      // count.
      for (int i = 0; i < treeModel.getRowCount(); i++)
      {
         DataObject object = getObjectAt(i);
         // Rows without a source object are skipped, so the list can be shorter than the row
         // count.
         if (object != null)
            objects.add(object);
      }
      return objects;
   }

   /**
    * The model row of the object, or null when no row stands for it.
    */
   @Override
   public Integer getIndex(DataObject object)
   {
      if (treeModel == null || object == null)
         return null;
      // A linear scan with equals that returns the first matching model row.
      for (int i = 0; i < treeModel.getRowCount(); i++)
      {
         if (object.equals(getObjectAt(i)))
            return i;
      }
      return null;
   }

   /**
    * An object is active while a row of the view stands for it.
    */
   @Override
   public boolean isActive(DataObject object)
   {
      return getIndex(object) != null;
   }

   /**
    * Expands the row of the object, and the rows above it.
    */
   @Override
   protected void expandRow(DataObject object)
   {
      Integer index = getIndex(object);
      if (index == null)
         return;
      ExpandableTableRow row = (ExpandableTableRow) treeModel.getRow(index);
      // The walk climbs through the parents, expanding each one, and stops at the first parent
      // that is null or not an ExpandableTableRow.
      for (Object parent = row; parent instanceof ExpandableTableRow; parent = ((ExpandableTableRow) parent).getParent())
         ((ExpandableTableRow) parent).setExpanded(true);
   }
}
