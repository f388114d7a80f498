package ui.views.boardchooser;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.grid.QuickTableFilterField;

import ui.boards.widgets.FilterableComponent;
import ui.data.prefs.DataObject;
import ui.frmwork.resource.ResourceHolder;

/**
 * What the board and part choosers share: the panel of a chooser's table with its quick filter
 * field above it, and the switch that keeps the filter combos quiet while the chooser updates
 * them.
 */
final class ChooserHelper {

  private ChooserHelper() {
  }

  /**
   * The table in a scroll pane under a quick filter field, which keeps the rows that match the
   * typed pattern (wildcards allowed). The table shows the filtered rows from then on.
   */
  static FilterFieldPanel createFilterFieldPanel(JTable table) {
    return new TableFilterPanel(table);
  }

  /** Suppresses (or lets through again) the item events of the combos while they are refilled. */
  static void setUpdating(List<? extends FilterComboBase> combos, boolean updating) {
    for (FilterComboBase combo : combos) {
      combo.setFilterEnabled(updating);
    }
  }

  /** The panel of a table under its quick filter field. */
  private static final class TableFilterPanel extends FilterFieldPanel {

    private static final long serialVersionUID = 1L;

    private final TableFilter filter;

    TableFilterPanel(JTable table) {
      // The resource is taken only from tables that hold one; otherwise it is null.
      super(table instanceof ResourceHolder ? ((ResourceHolder) table).getResource() : null);
      filter = new TableFilter(table);
      installHeader(createHeaderComponent(false));
      add(new JScrollPane(table), BorderLayout.CENTER);
    }

    @Override
    public FilterableComponent getFilterableList() {
      return filter;
    }
  }

  /** The table as a filterable component: its rows are those of the quick filter field's display model. */
  private static final class TableFilter implements FilterableComponent {

    private final JTable table;
    private final QuickTableFilterField field;
    private final List<Runnable> activationActions = new ArrayList<>();

    TableFilter(JTable table) {
      this.table = table;
      TableModel model = table.getModel();
      // The field wraps the table's current model, and the table then shows the field's display
      // model. The table needs its model set before this. Building a second filter on the same
      // table would wrap the filtered model again.
      field = new QuickTableFilterField(model);
      field.setTable(table);
      table.setModel((TableModel) field.getDisplayTableModel());
      // A double click on a row activates it.
      table.addMouseListener(new java.awt.event.MouseAdapter() {
        @Override
        public void mouseClicked(java.awt.event.MouseEvent e) {
          // Only a double click with a selected row activates. The action list is copied so an
          // action may add actions while it runs.
          if (e.getClickCount() == 2 && table.getSelectedRow() >= 0) {
            for (Runnable action : new ArrayList<>(activationActions)) {
              action.run();
            }
          }
        }
      });
    }

    private IFilterableTableModel getDisplayModel() {
      return field.getDisplayTableModel();
    }

    @Override
    public void addFilter(Filter filter) {
      getDisplayModel().addFilter(filter);
      // The filter is applied again after each change so the table shows the new rows.
      field.applyFilter();
    }

    @Override
    public void removeFilter(Filter filter) {
      getDisplayModel().removeFilter(filter);
      field.applyFilter();
    }

    @Override
    public void clearFilters() {
      // Clears only the typed pattern; filters added with addFilter stay.
      field.setText("");
      field.applyFilter();
    }

    @Override
    public void setFiltersApplied(boolean filtersApplied) {
      getDisplayModel().setFiltersApplied(filtersApplied);
      field.applyFilter();
    }

    /** The rows of a table are not objects of the design: none stand for an object. */
    @Override
    public Collection<DataObject> getItemsFor(DataObject object) {
      return new ArrayList<>();
    }

    @Override
    public void onPropertyChange(PropertyChangeEvent evt) {
      table.repaint();
    }

    @Override
    public int getMatchCount() {
      // Counts the rows left after filtering.
      return table.getRowCount();
    }

    @Override
    public void addActivationAction(Runnable action) {
      activationActions.add(action);
    }

    @Override
    public QuickFilterField getFilterField() {
      return field;
    }
  }
}
