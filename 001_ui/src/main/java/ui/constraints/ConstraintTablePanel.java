/*
 * Abstract panel that shows delay constraints in a sortable, filterable table and lets the user
 * edit them in bulk. Right-click menus write a chosen value into the Synchronous, Alignment or
 * Data Rate and Edge column of every editable row. The toolbar's filter button opens a popup of
 * radio buttons that switch filterMode, and applyFilterMode turns that mode into a filter on the
 * wrapped table model. checkAll commits the paired DelayParameterView's pending edits, then counts
 * checked rows with undefined or invalid values and builds its message through setPluralForm,
 * which sets the shared verb, hasVerb and rowNoun fields.
 */
package ui.constraints;

import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXPanel;

import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.data.prefs.DataObject;
import ui.data.ahier.ObjectHierarchy;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.clock.constr.constraints.DelayConstraint;
import ui.boards.widgets.FormBuilder;
import ui.icons.IconSet;
import ui.resources.MainMenuMgr;
import ui.resources.ResourceHelper;
import ui.schematic.SchematicActions;
import ui.utils.StringUtils2;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.table.BaseTable;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.Colors;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.FloorplanView;

public abstract class ConstraintTablePanel extends AbstractConstraintsPanel {
  /**
   * Paired parameter view: checkAll commits its edits before validating, and addEditMenu enables
   * the edit item only when its selection is uniform.
   */
  DelayParameterView waveformView;
  /**
   * Word forms filled in by setPluralForm; each message line calls it first, so the values belong
   * to the last count passed.
   */
  private String verb, hasVerb, rowNoun;
  FilterMode filterMode; // The current filter mode

  public ConstraintTablePanel(TimingConstraintsWizard constraintsWizard, FloorplanView floorplanView, DelayParameterView delayParameterView, ConstraintTableModelBase options) {
    super(constraintsWizard, floorplanView, options, MainMenuMgr.InputOutputTablePanel_TABLE);
    String tableTitle = "Table";
    waveformView = delayParameterView;
    // Starts unfiltered, so no mode filter exists until setFilterMode or applyFilterMode is called
    // with another mode.
    filterMode = FilterMode.ALL;

    // summaryPanel may be absent; when present it is hidden.
    if (summaryPanel != null) {
      summaryPanel.setVisible(false);
    }
   
    constraintTable.sortColumn(ConstraintTableModel.COLUMN_SYNCHRONOUS);
    constraintTable.sortColumn(ConstraintTableModel.COLUMN_ALIGNMENT, false);
    constraintTable.sortColumn(ConstraintTableModel.COLUMN_DATA_RATE_EDGE, false);
  }

  protected ConstraintTableModel getDelayModel() {
    // The table's model may be wrapped by sorting and filtering models; this unwraps it down to
    // the ConstraintTableModel and gives null if none is found.
    TableModel model = TableModelWrapperUtils.getActualTableModel(constraintTable.getModel(), ConstraintTableModel.class);
    if (!(model instanceof ConstraintTableModel)) {
      return null;
    }
    return (ConstraintTableModel)model;
  }

  @Override
  public void editingStopped(ChangeEvent evt) {
    super.editingStopped(evt);    
  }

  @Override
  protected BaseTable createTable() {
    BaseTable baseTable = new ConstraintTableCellFactory(this);
    // Stored in constraintTable before setupTable runs, so the field already names the new table;
    // createSortableTable returns this same instance.
    constraintTable = baseTable;
    constraintTable.setupTable();
    return baseTable;
  }

  protected abstract String getFilterTitle();

  @Override
  protected Toolbar createToolbar() {
    Toolbar bar = super.createToolbar();
    bar.addSeparator();
    ResourceJideButton button = bar.addButton(getFilterTitle(), "Filter Constraints...", MainMenuMgr.InputOutputTablePanel_FILTER_CONSTRAINTS);
    button.setEnabled2(false);
    // The listener opens showFilterMenu with a synthetic click at the button's lower-right corner,
    // so the popup appears next to the button.
    button.addActionListener(new FilterButtonListener(this, button));
    button.setIcon(IconSet.decorate(button.getIcon()));
    return bar;
  }

  @Override
  protected void collectSearchText(Constraint item, Collection<String> clockDomainNames) {
    super.collectSearchText(item, clockDomainNames);
    if (item instanceof DelayConstraint) {
      DelayConstraint constraint = (DelayConstraint)item;
      // Adds the trimmed clock name so that table search also matches on the constraint's clock.
      clockDomainNames.add(constraint.getClockName().trim());
    }
  }

  void showFilterMenu(MouseEvent evt) {
    /* Offset the popup by 5 pixels up and left of the event point. */
    Point point = evt.getLocationOnScreen();
    point.x = point.x - 5;
    point.y = point.y - 5;

    JXPanel filterMenuContentPanel = new JXPanel(new BorderLayout(0, 0));
    FormBuilder builder = new FormBuilder();
    // The popup wraps the content panel that holds the radio-button form and is attached to the
    // toolbar; each radio listener also gets the popup.
    AttachedPopup popup = new FilterDialog(this, new FilterDialogContent(this, filterMenuContentPanel), toolbar);

    filterMenuContentPanel.add(builder);
    // Row counter for the form: the first three buttons post-increment it and the last uses the
    // final value, giving rows 0 to 3.
    int r = 0;
    ButtonGroup buttonGroup = new ButtonGroup();
    // All four buttons share one ButtonGroup, and the one matching the current filterMode starts
    // selected.
    JRadioButton all = builder.addRadioButton(0, r++, "Show all constraints", MainMenuMgr.InputOutputTablePanel_SHOW_ALL_CONSTRAINTS, buttonGroup, true, filterMode == FilterMode.ALL, true);
    all.addActionListener(new SetAllFilterListener(this, popup));

    JRadioButton valid = builder.addRadioButton(0, r++, "Show valid constraints", MainMenuMgr.InputOutputTablePanel_SHOW_VALID_CONSTRAINTS, buttonGroup, true, filterMode == FilterMode.VALID, true);
    valid.addActionListener(new SetValidFilterListener(this, popup));

    String shownErrorNotificationKey = "Show only error constraints";
    JRadioButton errors = builder.addRadioButton(0, r++, "Show error constraints", MainMenuMgr.InputOutputTablePanel_SHOW_ONLY_ERROR_CONSTRAINTS, buttonGroup, true, filterMode == FilterMode.INVALID, true);
    errors.addActionListener(new SetInvalidFilterListener(this, popup));

    String shownUndefinedNotificationKey = "Show only undefined constraints";
    JRadioButton undefined = builder.addRadioButton(0, r, "Show undefined constraints", MainMenuMgr.InputOutputTablePanel_SHOW_ONLY_UNDEFINED_CONSTRAINTS, buttonGroup, true, filterMode == FilterMode.UNDEFINED, true);
    undefined.addActionListener(new SetUndefinedFilterListener(this, popup));

    filterMenuContentPanel.setBackgroundPainter(Colors.panelBackgroundPainter());
    popup.setMovable(false);
    popup.showAtPoint(point.x, point.y);
  }
  
  void setFilterMode(FilterMode newMode) {
    // Reapplies only on a real change; refreshFilter reapplies the current mode unconditionally.
    boolean changed = filterMode != newMode;
    filterMode = newMode;
    if (changed) {
      applyFilterMode(newMode);
    }
  }

  public void refreshFilter() {
    applyFilterMode(filterMode);
  }
  
  public void applyFilterMode(FilterMode mode) {
    IFilterableTableModel tableModel = getFilterableTableModel();
    List<IFilterableTableModel.FilterItem> filterList = tableModel.getFilterItems();
    // Any mode but ALL adds a filter if needed; filters already in the list stay and are combined
    // with the new one in AND mode.
    if (!mode.equals(FilterMode.ALL)) {
      // True here means no filter named after the mode has been found yet, so one must be added.
      boolean foundModeFilter = true;
      for (IFilterableTableModel.FilterItem item : filterList) {
        if (StringUtils2.isEqual(item.getFilter().getName(), mode.toString())) {
          foundModeFilter = false; // a filter for this mode is already set
          break;
        }
      }

      // add a filter for this mode, if none is set already
      if (foundModeFilter) {
        ModeTableFilter filter = new ModeTableFilter(this, mode.name());
        tableModel.addFilter(new IFilterableTableModel.FilterItem(1, filter));
      }

      // combine the filters and apply them
      tableModel.setAndMode(true);
      tableModel.setFiltersApplied(true);
    } else {
      // For ALL, the ModeTableFilter items are collected first and removed afterwards, so the list
      // is not changed while it is iterated; other filter types stay.
      ArrayList<IFilterableTableModel.FilterItem> toRemove = new ArrayList<IFilterableTableModel.FilterItem>();
      for (IFilterableTableModel.FilterItem item : filterList) {
        if (item.getFilter() instanceof ModeTableFilter) {
          toRemove.add(item);
        }
      }
      // if this is setting filtering to ALL, remove all mode filters
      if (toRemove.size() > 0) {
        for (IFilterableTableModel.FilterItem item : toRemove) {
          tableModel.removeFilter(item);
        }
        tableModel.setFiltersApplied(true);
      }
      tableModel.setAndMode(false);
    }
  }

  /** Selects the next row or the first row if already at the end. */
  public void selectNextRow() {
    // Finds the highest selected row. With no selection, last stays -1 and row 0 is chosen. With
    // five rows and rows 1 and 3 selected, next is 4; with row 4 selected it becomes 0.
    int[] indices = constraintTable.getSelectedRows();
    int last = -1;
    for (int i : indices) {
      if (i > last) {
        last = i;
      }
    }
    int next = 0;
    if (last < (constraintTable.getRowCount() - 1)) {
      next = last + 1;
    }
    constraintTable.setSelectedRow(next);
    constraintTable.scrollRowToVisible(next);
  }

  @Override
  protected void addMenuItems(JPopupMenu menu) {
    super.addMenuItems(menu);
    // These menus appear only when rows are selected and at least one row is editable;
    // createAlignmentMenu relies on this because it reads the first editable row.
    if (canShowEditMenus()) {
      menu.add(createSynchronousMenu());
      menu.add(createAlignmentMenu());
      menu.add(createDataRateMenu());
    }
  }

  /** Creates the "Edit Selected Rows..." menu item. */
  @Override
  protected void addEditMenu(JPopupMenu menu) {
    ResourceHelper.nextTooltip = "Configure the delay values.";
    MenuItem item = new MenuItem("Edit Selected Rows...", IconSet.EDIT, MainMenuMgr.InputOutputTablePanel_EDIT_SELECTED_ROWS);
    item.setEnabled2(false);
    item.addActionListener(new ReloadActionListener(this));
    // Replaces the state set above with the view's hasUniformSelection, so the item is usable only
    // when all selected rows share their Synchronous, Alignment and Data Rate and Edge values.
    item.setEnabled(waveformView.hasUniformSelection());
    menu.add(item);
  }

  private CategoryMenu createSynchronousMenu() {
    CategoryMenu category = new CategoryMenu("Set Synchronous", MainMenuMgr.InputOutputTablePanel_SET_SYNCHRONOUS);
    ApplyThirdColumnTextListener listener = new ApplyThirdColumnTextListener(this);
    new MenuItem("System", MainMenuMgr.InputOutputTablePanel_SYSTEM, category, listener).setEnabled2(false);
    new MenuItem("Source", MainMenuMgr.InputOutputTablePanel_SOURCE, category, listener).setEnabled2(false);
    return category;
  }

  private CategoryMenu createAlignmentMenu() {
    CategoryMenu category = null;
    // Only editable rows count. get(0) needs at least one, which canShowEditMenus ensures when
    // this is reached from addMenuItems.
    ArrayList<DelayConstraint> constraintList = getCheckedRows(false);
    String synchronous = constraintList.get(0).getSynchronous();
    // synchronous becomes null at the first row whose value differs from the first row's; for rows
    // Source, Source, System it ends as null, so the menu is disabled.
    for (DelayConstraint constraint : constraintList) {
      if (synchronous != null) {
        if (!constraint.getSynchronous().equals(synchronous)) {
          synchronous = null;
          break;
        }
      }
    }
    category = new CategoryMenu("Set Alignment", MainMenuMgr.InputOutputTablePanel_SET_ALIGNMENT);
    if ((synchronous == null) || synchronous.equals("System")) { // Set Alignment menu option is disabled for mixed rows or if 'System' is selected as Synchronous.
      category.setEnabled(false);
    } else {
      AlignmentMenuListener listener = new AlignmentMenuListener(this);
      // AlignmentMenuListener writes the clicked item's text into the Alignment column, so these
      // labels become cell values.
      if (supportsCenterAlignment()) {
        new MenuItem("Center", MainMenuMgr.InputOutputTablePanel_CENTER, category, listener).setEnabled2(false);
        new MenuItem("Edge MMCM", MainMenuMgr.InputOutputTablePanel_EDGE_MMCM, category, listener).setEnabled2(false);
        new MenuItem("Edge Direct", MainMenuMgr.InputOutputTablePanel_EDGE_DIRECT, category, listener).setEnabled2(false);
      } else {
        new MenuItem("Setup/Hold", MainMenuMgr.InputOutputTablePanel_SETUP_HOLD, category, listener).setEnabled2(false);
        new MenuItem("Skew", MainMenuMgr.InputOutputTablePanel_SKEW, category, listener).setEnabled2(false);
      }
    }
    return category;
  }

  private CategoryMenu createDataRateMenu() {
    CategoryMenu category = new CategoryMenu("Set Data Rate and Edge", MainMenuMgr.InputOutputTablePanel_SET_DATA_RATE_AND_EDGE);
    ApplyFifthColumnTextListener listener2 = new ApplyFifthColumnTextListener(this);
    new MenuItem("Single Rise", MainMenuMgr.InputOutputTablePanel_SINGLE_RISE, category, listener2).setEnabled2(false);
    new MenuItem("Single Fall", MainMenuMgr.InputOutputTablePanel_SINGLE_FALL, category, listener2).setEnabled2(false);
    new MenuItem("Dual", MainMenuMgr.InputOutputTablePanel_DUAL, category, listener2).setEnabled2(false);
    return category;
  }

  /**
   * Despite the parameter name, true returns every row and false keeps only rows for which
   * editable holds. Each row is cast to DelayConstraint, so every row must be one or the cast
   * throws.
   */
  final ArrayList<DelayConstraint> getCheckedRows(boolean checked) {
    ArrayList<DataObject> list = getRows();
    ArrayList<DelayConstraint> result = new ArrayList<DelayConstraint>(list.size());
    for (DataObject object : list) {
      DelayConstraint constraint = (DelayConstraint)object;
      if (checked || editable(constraint)) {
        result.add(constraint);
      }
    }
    return result;
  }

  /** Returns whether the alignment options for the edit menu(s) for this constraint type supports the center of the eye. */
  final boolean supportsCenterAlignment() {
    // Decided by the panel's class: only CenterAlignmentPanel subclasses offer Center and the two
    // Edge options.
    return this instanceof CenterAlignmentPanel;
  }

  // Popup menu items should be enabled only when the list of checked and editable rows is non-empty.
  private boolean canShowEditMenus() {
    return hasSelection() && !getCheckedRows(false).isEmpty();
  }

  protected abstract TableCellEditor createCellEditor();

  /**
   * Joins Synchronous, the input or output alignment for that Synchronous value, and the data
   * rate, for example "Source | Center | Dual"; DelayParameterView uses it in the waveform title.
   */
  public static String describeConstraint(DelayConstraint constraint) {
    String synchronous = constraint.getSynchronous();
    String rate = constraint.getDataRate();
    String alignment = constraint.isInput() ?  constraint.getInputAlignment(synchronous) : constraint.getOutputAlignment(synchronous);
    return synchronous + " | " + alignment + " | " + rate;
  }
  
  /** Shows an error popup with <code>message</code>. */
  protected abstract void showError(String message);

  /**
   * Returns whether all checked rows have defined and valid values.
   * Unless <code>hasError</code> is set, shows an error describing the offending rows.
   */
  public boolean checkAll(boolean hasError) {
    boolean result = true;
    // Pending editor input is committed and the view refreshed first, so the counts below see the
    // values just typed.
    waveformView.getController().commitEdits();
    waveformView.update();
    
    ClockTableModelBase model = getDelayModel();
    int undefinedCount = 0, errorCount = 0;
    // Walks every row of the unwrapped model, not just the visible ones, and looks only at checked
    // delay constraints; undefined values are tested first, so each failing row is counted once.
    for (int row = 0; row < model.getRowCount(); row++) {
      Constraint data = model.getConstraintAt(row);
      if (data instanceof DelayConstraint) {
        DelayConstraint object = (DelayConstraint)data;
        if (object.isChecked()) {
          if (object.hasUndefinedValues()) {
            result = false;
            undefinedCount++;
          } else if (!object.isValid()) {
            result = false;
            errorCount++;
          }
        }
      }
    }
    // Example: one undefined row and two invalid ones give "There is 1 ... row which has undefined
    // values.", then "There are 2 ... rows which have errors.", and with the total of 3, "...
    // uncheck the rows."
    if (!result && !hasError) {
      String message = "";
      if (undefinedCount > 0) {
        setPluralForm(undefinedCount);
        message += "There " + verb + " " + undefinedCount + " checked, recommended constraint " + rowNoun + " which " + hasVerb + " undefined values.\n";
      }
      if (errorCount > 0) {
        setPluralForm(errorCount);
        message += "There " + verb + " " + errorCount + " checked, recommended constraint " + rowNoun + " which " + hasVerb + " errors.\n";
      }
      setPluralForm(undefinedCount + errorCount);
      message += "Please correct the delay parameters or uncheck the " + rowNoun + ".";
      showError(message);
    }
    
    return result;
  }

  protected void setPluralForm(int number) {
    // Exactly 1 gives the singular forms; 0 and anything above 1 give the plural ones.
    if (number == 1) {
      verb = "is";
      hasVerb = "has";
      rowNoun = "row";
    } else {
      verb = "are";
      hasVerb = "have";
      rowNoun = "rows";
    }
  }

  @Override
  protected boolean isFilterable() {
    return true;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {

    // Only the Schematic command is handled here. The subclass adds each selected delay constraint
    // to the hierarchy, and the schematic window opens only when something was added. Every
    // command, this one included, is then passed on to the superclass.
    if (evt.getActionCommand().equals("Schematic")) {
      Collection<DataObject> selection = getSelectionManager().getSelectedObjects();
      ObjectHierarchy hierarchy = new ObjectHierarchy();
      for (DataObject dataObject : selection) {
        if (dataObject instanceof DelayConstraint) {
          DelayConstraint item = (DelayConstraint)dataObject;
          addSchematicItem(item, hierarchy);
        }
      }

      if (hierarchy.size() > 0) {
        SchematicActions.showSchematic(menuOwner.getMainWindow().getFrame(), "Schematic - " + getSchematicTitle(), hierarchy);
      }
    }

    super.actionPerformed(evt);
  }

  protected abstract void addSchematicItem(DelayConstraint item, ObjectHierarchy hierarchy);

  protected abstract String getSchematicTitle();

  @Override
  protected ClockTableModelBase getTableModel() {
    // Exposes the unwrapped delay model, so it is null whenever getDelayModel finds none.
    return getDelayModel();
  }

  @Override
  protected SortableTable createSortableTable() {
    return createTable();
  }
}
