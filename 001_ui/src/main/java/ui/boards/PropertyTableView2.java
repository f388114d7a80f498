package ui.boards;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.QuickFilterField;

import ui.boards.table.FilterableList;
import ui.data.prefs.DataObject;

/**
 * The property table of a PropertyTableView: name and value columns by category. Filters set by
 * the panel narrow the matches by property name; the table itself keeps every row and has no
 * filter field of its own.
 */
public class PropertyTableView2 extends PropertyTable implements FilterableList {

    private static final long serialVersionUID = 1L;

    private static final String ACTIVATE = "activateProperty";

    final PropertyTableView owner;
    /**
     * Filters never hide rows; they only decide which rows match and what getMatchCount returns.
     */
    private final List<Filter> filters = new ArrayList<>();
    private boolean filtersApplied = true;
    private final List<Runnable> activationActions = new ArrayList<>();

    public PropertyTableView2(PropertyTableView owner) {
        this.owner = owner;
        addMouseListener(new ActivationMouseAdapter(this));
        // Enter is bound for when the table or a component inside it has focus, so it reaches
        // activate even when the table itself is not focused.
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), ACTIVATE);
        getActionMap().put(ACTIVATE, new ActivateAction(this));
    }

    /** The view prepares for the edit (see PropertyTableView.prepareEdit) before the editor opens. */
    @Override
    public boolean editCellAt(int row, int column, java.util.EventObject e) {
        // prepareEdit runs only for editable cells, and it runs before the editor is made.
        if (isCellEditable(row, column)) {
            owner.prepareEdit();
        }
        return super.editCellAt(row, column, e);
    }

    @Override
    public void addFilter(Filter filter) {
        // Null and duplicate filters are ignored, and a repaint follows only when the list
        // changed.
        if (filter != null && !filters.contains(filter)) {
            filters.add(filter);
            repaint();
        }
    }

    @Override
    public void removeFilter(Filter filter) {
        if (filters.remove(filter)) {
            repaint();
        }
    }

    @Override
    public void clearFilters() {
        filters.clear();
        repaint();
    }

    @Override
    public void setFiltersApplied(boolean filtersApplied) {
        this.filtersApplied = filtersApplied;
        repaint();
    }

    public boolean isFiltersApplied() {
        return filtersApplied;
    }

    /** Properties are not data objects: no row stands for one. */
    @Override
    public Collection<DataObject> getItemsFor(DataObject object) {
        return Collections.emptyList();
    }

    @Override
    public void onPropertyChange(PropertyChangeEvent evt) {
        repaint();
    }

    /** The rows whose property name no filter rejects (all rows while filters are off). */
    @Override
    public int getMatchCount() {
        int count = 0;
        for (int row = 0; row < getRowCount(); row++) {
            Property property = getPropertyAt(row);
            // Rows with no property are not counted.
            if (property != null && matches(property.getName())) {
                count++;
            }
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    boolean matches(Object value) {
        if (!filtersApplied) {
            return true;
        }
        for (Filter filter : filters) {
            // One filter that filters the value out is enough to reject it.
            if (filter.isValueFiltered(value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void addActivationAction(Runnable action) {
        if (action != null) {
            activationActions.add(action);
        }
    }

    /** Runs the activation actions (double click or Enter on a row). */
    void activate() {
        // Nothing runs without a selected row.
        if (getSelectedRow() < 0) {
            return;
        }
        // A copy is walked, so an action may add actions while the others run without a
        // ConcurrentModificationException. Actions added this way run from the next activation.
        for (Runnable action : new ArrayList<>(activationActions)) {
            action.run();
        }
    }

    /** None: the panel's own field, if any, does the filtering. */
    @Override
    public QuickFilterField getFilterField() {
        return null;
    }

    /** A double click on a row activates it. */
    static class ActivationMouseAdapter extends MouseAdapter {
        final PropertyTableView2 table;

        ActivationMouseAdapter(PropertyTableView2 table) {
            this.table = table;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // A click below the last row gives -1 and does not activate.
            if (e.getClickCount() == 2 && table.rowAtPoint(e.getPoint()) >= 0) {
                table.activate();
            }
        }
    }

    /** Enter activates the selected row. */
    static class ActivateAction extends AbstractAction {
        private static final long serialVersionUID = 1L;
        final PropertyTableView2 table;

        ActivateAction(PropertyTableView2 table) {
            this.table = table;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            table.activate();
        }
    }

    /** Whether the rows selected in the table are published as the selection of the view. */
    private boolean selectionSynced = true;

    /** Whether the rows selected in the table are published as the selection of the view. */
    public boolean isSelectionSynced() {
        return selectionSynced;
    }

    public void setSelectionSynced(boolean synced) {
        this.selectionSynced = synced;
    }
}
