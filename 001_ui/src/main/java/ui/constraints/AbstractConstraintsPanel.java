package ui.constraints;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableModel;

import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.validation.TableValidationObject;
import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

import ui.actions3.PopupMenu;
import ui.boards.widgets.FilterableComponent;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.timing.clockconstr.Constraint;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.panel.selection.ListPanelBase;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.Colors;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.table.BaseTable;
import ui.views.FloorplanView;

/**
 * A table panel of the timing constraints wizard: the table of the constraints of a model, with a
 * toolbar beside it and a summary under it. The selected rows are the selection of the panel; a
 * right click shows the menu of the panel (see addMenuItems). Subclasses choose the table, the
 * toolbar and the menus.
 */
public abstract class AbstractConstraintsPanel extends ListPanelBase implements ActionListener, CellEditorListener {

    /** The command of the toolbar button that shows and hides the filter field of the table. */
    protected static final String FILTER_COMMAND = "filter";

    /** The wizard that owns the panel. */
    final TimingConstraintsWizard wizard;

    /** The floorplan view of the design, which gives the native menu icons. */
    protected final FloorplanView menuOwner;

    /** The model of the table. */
    protected ConstraintTableModelBase model;

    /** The table of the panel. */
    protected BaseTable table;

    /** The same table, under the name that some panels use. */
    protected BaseTable constraintTable;

    /** The toolbar beside the table; null when the panel has none. */
    protected Toolbar toolbar;

    /** The toolbar button that shows and hides the filter field of the table. */
    protected ResourceJideButton filterButton;

    /** The summary under the table. */
    protected JPanel summaryPanel;

    /** The selection that the selected rows are kept in. */
    private CellSelection cellSelection = new CellSelection();

    /** The validator of the edited cells; null for none. */
    private final Validator validator;

    /** The cell being validated. */
    private ValidationObject validating;

    protected AbstractConstraintsPanel(TimingConstraintsWizard wizard, FloorplanView menuOwner,
            ConstraintTableModelBase model, Resource resource) {
        super(resource);
        this.wizard = wizard;
        this.menuOwner = menuOwner;
        // createSortableTable, createValidator, createToolbar and isFilterable run from this
        // constructor, so an override runs before the subclass's own fields are set.
        table = (BaseTable) createSortableTable();
        // Both fields refer to one table.
        constraintTable = table;
        // The table exists before the model is set, since setModel installs the model in it.
        setModel(model);
        table.getSelectionModel().addListSelectionListener(this::rowSelectionChanged);
        // The popup trigger comes on press on some platforms and on release on others, so both are
        // checked.
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent event) {
                showPopupMenu(event);
            }

            @Override
            public void mouseReleased(MouseEvent event) {
                showPopupMenu(event);
            }
        });
        // With no validator the Float columns keep the table's default editor.
        validator = createValidator();
        if (validator != null) {
            // Only Float cells are validated.
            table.setDefaultEditor(Float.class, new ValidatingCellEditor(this));
        }
        toolbar = createToolbar();
        // Not opaque, so the panel's background shows through the summary.
        summaryPanel = new JPanel(new BorderLayout());
        summaryPanel.setOpaque(false);
        // The toolbar is placed beside the panel by the page that shows it (see ConstraintPanel).
        add(new ScrollPaneFactory(table), BorderLayout.CENTER);
        add(summaryPanel, BorderLayout.SOUTH);
    }

    //======================================================================
    // Table and model
    //======================================================================

    /** Makes the table of the panel; a plain constraint table here. */
    protected BaseTable createTable() {
        // The field is assigned here as well, so it is set even when a caller keeps only the
        // return value.
        table = new ConstraintsTableBase(this, getResource());
        return table;
    }

    /** Makes the table of the panel as the panel sorts it. */
    protected SortableTable createSortableTable() {
        return createTable();
    }

    public BaseTable getBaseTable() {
        return table;
    }

    /** Shows the model in the table, behind a filter when the panel filters its rows. */
    protected void setModel(TableModel model) {
        // A model of another type is shown but leaves the model field as it was.
        if (model instanceof ConstraintTableModelBase) {
            this.model = (ConstraintTableModelBase) model;
        }
        // With a filter, the table's model is the wrapper; view rows must be mapped back to model
        // rows (getActualRowAt).
        table.setModel(isFilterable() ? new FilterableTableModel(model) : model);
    }

    /** The model of the table. */
    protected ClockTableModelBase getTableModel() {
        // Null when the model is not a clock table model, or when none is set.
        return (model instanceof ClockTableModelBase) ? (ClockTableModelBase) model : null;
    }

    /** The filter between the model and the table; null when the panel does not filter. */
    public IFilterableTableModel getFilterableTableModel() {
        // The filter is looked for among the wrappers of the table's model; null for a plain
        // model.
        TableModel filter = TableModelWrapperUtils.getActualTableModel(table.getModel(), IFilterableTableModel.class);
        return (filter instanceof IFilterableTableModel) ? (IFilterableTableModel) filter : null;
    }

    /** Whether the rows pass through a filter (see getFilterableTableModel). */
    protected boolean isFilterable() {
        return false;
    }

    /** What hears of the edits of the constraints of the table. */
    public ConstraintTableModelBase getConstraintNotifier() {
        return model;
    }

    /** The table has no quick filter list of its own. */
    @Override
    public FilterableComponent getFilterableList() {
        return null;
    }

    public boolean isEmpty() {
        // A panel with no model counts as empty.
        return model == null || model.getRowCount() == 0;
    }

    /** The row of the model that the row of the table shows. */
    public int getActualRowAt(int viewRow) {
        return table.getActualRowAt(viewRow);
    }

    /** The id of the column that the column of the table shows. */
    public int getColumnId(int viewColumn) {
        // Columns can be moved in the view, so the view column is mapped to the model column
        // before its id is read.
        return model.getColumnId(table.convertColumnIndexToModel(viewColumn));
    }

    /** The constraint of the row of the table. */
    public Constraint getConstraintAt(int viewRow) {
        // The view row is mapped to the model row first, since sorting and filtering reorder rows.
        return model.getConstraintAt(getActualRowAt(viewRow));
    }

    /** The row of the model that shows the constraint, or -1. */
    public int getRowIndex(Object constraint) {
        return model.getRowOf(constraint);
    }

    /** Adds the texts that the search of the table finds the constraint by: its name. */
    protected void collectSearchText(Constraint constraint, Collection<String> searchTexts) {
        if (constraint.getName() != null) {
            // Trimmed so surrounding spaces don't affect the search; a constraint without a name
            // adds no text.
            searchTexts.add(constraint.getName().trim());
        }
    }

    //======================================================================
    // Selection
    //======================================================================

    public ListSelectionModel getRowSelectionModel() {
        return table.getSelectionModel();
    }

    /** See getRowSelectionModel. */
    public ListSelectionModel getListSelectionModel() {
        return getRowSelectionModel();
    }

    /** Selects the row of the table, adding it to the selection or not, and scrolls it into view. */
    public void selectRow(int viewRow, boolean clear, boolean scroll) {
        // Rows out of range, including -1, are ignored.
        if (viewRow < 0 || viewRow >= table.getRowCount()) {
            return;
        }
        if (clear) {
            // Replaces the selection with this single row.
            table.setRowSelectionInterval(viewRow, viewRow);
        } else {
            table.addRowSelectionInterval(viewRow, viewRow);
        }
        if (scroll) {
            table.scrollRowToVisible(viewRow);
        }
    }

    public boolean hasSelection() {
        return table.getSelectedRowCount() > 0;
    }

    /** The constraints of the selected rows. */
    public ArrayList<DataObject> getRows() {
        ArrayList<DataObject> rows = new ArrayList<DataObject>();
        for (int viewRow : table.getSelectedRows()) {
            Constraint constraint = getConstraintAt(viewRow);
            // Rows without a constraint are left out, so the list can be shorter than the selected
            // row count.
            if (constraint != null) {
                rows.add(constraint);
            }
        }
        return rows;
    }

    /** The selection that the selected rows are kept in. */
    public CellSelection getSelectionManager() {
        return cellSelection;
    }

    /** Keeps the selected rows in the selection (shared with another table of the page). */
    public void setCellSelection(CellSelection selection) {
        // The rows selected before are not copied into the new selection.
        cellSelection = selection;
    }

    private void rowSelectionChanged(ListSelectionEvent event) {
        // Only the last event of a change is handled, so the selection is rebuilt once.
        if (event.getValueIsAdjusting()) {
            return;
        }
        // Cleared and refilled with this panel as the source; the selection may be shared with
        // another table.
        cellSelection.clearSelection(this);
        cellSelection.addObjects(getRows().iterator(), this);
        updateDependents();
    }

    //======================================================================
    // Editing
    //======================================================================

    /** Whether the constraints can be edited: the wizard's design can be changed. */
    public boolean isEditable() {
        // With no wizard, the constraints are editable.
        return wizard == null || wizard.isEditable();
    }

    /** Whether the constraint can be edited: it is checked and the database lets it change. */
    public boolean editable(Constraint constraint) {
        // A null constraint is not editable.
        return constraint != null && constraint.isEnabled() && constraint.isEditable();
    }

    @Override
    public void editingStopped(ChangeEvent event) {
        // Ending an edit, whether stopped or cancelled, refreshes the toolbar.
        updateDependents();
    }

    @Override
    public void editingCanceled(ChangeEvent event) {
        updateDependents();
    }

    /** The validator of the edited cells; null when the cells take any value. */
    protected Validator createValidator() {
        return null;
    }

    /** Validates the new value of a cell of the table; valid when the panel has no validator. */
    ValidationResult validate(int viewRow, int viewColumn, Object oldValue, Object newValue) {
        if (validator == null) {
            return ValidationResult.OK;
        }
        // The validator gets view row and view column, not model indices.
        ValidationResult result = validator.validating(new TableValidationObject(table, oldValue, newValue, viewRow, viewColumn));
        // A validator that returns null counts as valid.
        return (result == null) ? ValidationResult.OK : result;
    }

    /** The id of the column of the cell being validated; the validator is told of it here. */
    public int getColumnIndex(ValidationObject object) {
        // The object is remembered for createErrorResult, so this must be called first for the
        // same cell.
        validating = object;
        if (object instanceof TableValidationObject) {
            return getColumnId(((TableValidationObject) object).getColumn());
        }
        // Not a table cell: no column id.
        return -1;
    }

    /** The result of the cell being validated (see getColumnIndex): a delay must be a positive number. */
    public ValidationResult createErrorResult() {
        Object value = (validating == null) ? null : validating.getNewValue();
        // A missing or blank value is accepted.
        if (value == null || value.toString().trim().isEmpty()) {
            return ValidationResult.OK;
        }
        try {
            // "2.5" passes; "0" and "-1" fail; "abc" fails as not a number.
            if (Float.parseFloat(value.toString().trim()) > 0) {
                return ValidationResult.OK;
            }
        } catch (NumberFormatException e) {
            // not a number: an error below
        }
        return new ValidationResult(0, false, "The value must be a number greater than 0.");
    }

    /** Whether the panel edits the selected rows together in a dialog. */
    protected boolean hasBatchEditor() {
        return false;
    }

    /** The rows were edited together: the table shows their new values. */
    protected void showBatchEditDialog() {
        // The whole table is redrawn, as any of the selected rows may have changed.
        if (model != null) {
            model.fireTableDataChanged();
        }
        updateDependents();
    }

    //======================================================================
    // Toolbar and menus
    //======================================================================

    /** Makes the toolbar beside the table: the button that shows the filter field. */
    protected Toolbar createToolbar() {
        // filterButton is set here too, so the button exists once the constructor has run.
        Toolbar bar = new Toolbar("TCW", this, menuOwner, SwingConstants.VERTICAL);
        filterButton = bar.addButton(FILTER_COMMAND, IconSet.FILTER, "Show Filter", (Resource) null);
        return bar;
    }

    /** Adds the items of the panel to the toolbar: the button that shows the filter field. */
    protected void addToolbarItems(Toolbar bar) {
        // filterButton ends up as the button added last, by this or by createToolbar.
        filterButton = bar.addButton(FILTER_COMMAND, IconSet.FILTER, "Show Filter", (Resource) null);
    }

    /** The selection changed: the toolbar updates its buttons. */
    protected void updateDependents() {
        // Null when the panel has no toolbar.
        if (toolbar != null) {
            toolbar.refresh();
        }
    }

    /** Adds the items of the right-click menu of the table: the edit items of the panel. */
    protected void addMenuItems(JPopupMenu menu) {
        addEditMenu(menu);
    }

    /** Adds the items that edit the selected rows; none here. */
    protected void addEditMenu(JPopupMenu menu) {
    }

    private void showPopupMenu(MouseEvent event) {
        if (!event.isPopupTrigger()) {
            return;
        }
        int viewRow = table.rowAtPoint(event.getPoint());
        // A right click on an unselected row selects it alone, so the menu acts on that row; on a
        // selected row the selection is kept, and outside the rows it is unchanged.
        if (viewRow >= 0 && !table.isRowSelected(viewRow)) {
            selectRow(viewRow, true, false);
        }
        // A new menu each time, so its items follow the current selection.
        JPopupMenu menu = new PopupMenu();
        addMenuItems(menu);
        // With no items, no empty menu is shown.
        if (menu.getComponentCount() > 0) {
            menu.show(event.getComponent(), event.getX(), event.getY());
        }
    }

    /** The filter button shows or hides the filter field of the table. */
    @Override
    public void actionPerformed(ActionEvent event) {
        if (FILTER_COMMAND.equals(event.getActionCommand())) {
            setFilterVisible(!isFilterVisible());
        }
    }

    //======================================================================
    // Cells
    //======================================================================

    /** Marks the cell of a value that a checked constraint lacks. */
    public static void markMissing(JLabel label) {
        // A JLabel is transparent by default, so it is made opaque for the background to be
        // painted.
        label.setOpaque(true);
        label.setBackground(Colors.getWarningColor());
        label.setToolTipText("A value is required.");
    }

    /** The icon of a clock column. */
    public static IconSet fallbackIcon() {
        return IconSet.CLOCK;
    }
}
