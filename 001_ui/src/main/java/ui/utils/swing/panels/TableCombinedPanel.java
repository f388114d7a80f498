package ui.utils.swing.panels;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import ui.actions3.PopupMenu;
import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;

/**
 * Panel for combined table visualization and edit.
 * Provides the following actions:
 * <ul>
 * <li>remove selected,
 * <li>move up,
 * <li>move down.
 * </ul>
 *
 */
public abstract class TableCombinedPanel extends ListEditorBase {
    /** Remove selected elements action key. */
    private static String removeActionKey = "remove_element";
    /**
     * Delete bound through the table's focused input map, so it removes rows only while the table
     * has focus.
     */
    private static KeyStroke deleteKeyStroke = KeyStroke.getKeyStroke("pressed DELETE");

    /** Table with elements. */
    BaseTable table;

    /**
     * Overlay and content border both enabled.
     */
    public TableCombinedPanel(String title, Resource resource) {
        super(title, resource);
    }

    /**
     * Overlay support is always enabled here; only the content border is configurable.
     */
    public TableCombinedPanel(String title, Resource resource, boolean contentBordered) {
        super(title, resource, true, contentBordered);
    }

    /**
     * super.init builds the layout, which calls createContent, so the table exists before the
     * listener and overlay steps below.
     */
    @Override
    protected void init() {
        super.init();

        beforeInit();

        if (hasOverlay()) {
            // Keeps the empty-list overlay in step with every later model change.
            getTable().getModel().addTableModelListener(new TableChangeOverlayListener(this));
        }
        // Sets the starting overlay state, since rows already in the model fire no event.
        getOverlay().setOverlayVisible(getElementCount() == 0);

        // Paints the viewport area below the last row white so it matches the table.
        getContentScroll().getViewport().setBackground(Color.white);
    }

    @Override
    protected JComponent createContent() {
        // Runs from ListEditorBase.createContentArea during super.init, before beforeInit.
        table = createTable();

        installSelectionListener();
        installTableActions();

        return table;
    }

    /**
     * Empty default model; subclasses override to supply their own model or table.
     */
    protected BaseTable createTable() {
        return new BaseTable(new DefaultTableModel(), null);
    }

    protected void installTableActions() {
        table.installDefaults();

        // The action is registered under removeActionKey, and the Delete stroke is mapped to that
        // key on the next line.
        table.getActionMap().put(removeActionKey, new RemoveKeyAction(this));
        table.getInputMap().put(deleteKeyStroke, removeActionKey);

        table.addMouseListener(new RowFilter(this));
    }

    protected void installSelectionListener() {
        // Several rows may be selected, but button states follow only getSelectedRow, the lowest
        // selected row.
        table.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.getSelectionModel().addListSelectionListener(new SelectionButtonsListener(this));
    }

    /** Override for hooking into the init method. */
    protected void beforeInit() {
    }

    protected JPopupMenu createPopupMenu() {
        JPopupMenu result = new PopupMenu();

        addPopupMenuItems(result);

        return result;
    }

    // --------------------------- GETTERS / SETTERS --------------------------
    /**
     * Returns the table.
     *
     * @return Table
     */
    public BaseTable getTable() {
        return table;
    }

    // ---------------------------- ELEMENT METHODS ---------------------------
    @Override
    protected int getElementCount() {
        // Unwraps JIDE wrapper models so the count is of the underlying rows, not only the rows
        // shown; a null model counts as empty.
        TableModel model = TableModelWrapperUtils.getActualTableModel(table.getModel());

        return model == null ? 0 : model.getRowCount();
    }

    /**
     * Returns selected row index.
     *
     * @return Index
     */
    @Override
    protected int getSelectedIndex() {
        // View index of the first selected row, or -1 when none; -1 disables edit, remove and move
        // in updateButtons.
        return table.getSelectedRow();
    }

    // ---------------------------- BUTTON METHODS ----------------------------
    /**
     * Returns whether add button should be created.
     *
     * @return Boolean
     */
    @Override
    protected boolean hasAddButton() {
        return false;
    }

    /**
     * Returns whether edit button should be created.
     *
     * @return Boolean
     */
    @Override
    protected boolean hasEditButton() {
        return false;
    }

    // ---------------------------- ACTION METHODS ----------------------------
    /** Remove selected elements. */
    @Override
    protected void onRemove() {
        // Commits any cell edit in progress before rows are removed or shifted under the editor.
        if (table.getCellEditor() != null) {
            table.getCellEditor().stopCellEditing();
        }

        doRemove();
    }

    /** Move up selected elements. */
    @Override
    protected void onMoveUp() {
        doMoveUp();
    }

    /** Move down selected elements. */
    @Override
    protected void onMoveDown() {
        doMoveDown();
    }

    // --------------------------------- TABLE --------------------------------
    /** Remove selected elements. */
    protected abstract void doRemove();

    /** Move up selected elements. */
    protected abstract void doMoveUp();

    /** Move down selected elements. */
    protected abstract void doMoveDown();
}
