/*
 * Keeps a property table's row selection, its grid's selection and a shared CellSelection in step.
 * Row changes made here are mirrored onto the grid with every column selected and pushed to the
 * shared selection while the grid is synced. Shared changes arriving as framework events are
 * pulled back by syncSelection. Rows whose object is in the shared selection count as selected
 * even without a local interval, and minSelected and maxSelected bound those rows.
 */
package ui.views.table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.boards.PropertyTableView;

/**
 * Extends the row selection model to synchronize updates to the model with
 * {@link #table} and the {@link #selection}. Selecting rows updates the
 * shared selection, and changes to the shared selection are reflected in
 * the rows.
 */
public class SyncedRowSelectionModel extends DefaultListSelectionModel
    implements ClusterEventListener {
  private PropertyTableView table;
  private CellSelection selection;
  /**
   * Holds -1 when no row's object is shared; the constructor's syncSelection replaces the default
   * 0.
   */
  private int minSelected;
  private int maxSelected;

  public SyncedRowSelectionModel(PropertyTableView table1,
      CellSelection selection1) {
    table = table1;
    selection = selection1;
    syncSelection();
  }

  @Override
  public int getMinSelectionIndex() {
    // Merges the local minimum with the shared one, treating -1 as absent: local -1 and shared 4
    // give 4, local 2 and shared 4 give 2, and both -1 give -1.
    int min = super.getMinSelectionIndex();
    if (min < 0 || minSelected < 0) {
      return Math.max(min, minSelected);
    } else {
      return Math.min(min, minSelected);
    }
  }

  @Override
  public int getMaxSelectionIndex() {
    return Math.max(super.getMaxSelectionIndex(), maxSelected);
  }

  @Override
  public int getSelectionMode() {
    return ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
  }

  /**
   * Ignored, so the mode stays multiple interval.
   */
  @Override
  public void setSelectionMode(int selectionMode) {
  }

  @Override
  public boolean isSelectedIndex(int index) {
    // Also true for a row whose object is in the shared selection; the bounds check guards the
    // getObject call.
    return super.isSelectedIndex(index) ||
        index >= 0 && index < table.getRowCount() &&
            selection.isSelected(table.getObject(index));
  }

  @Override
  public boolean isSelectionEmpty() {
    return super.isSelectionEmpty() && minSelected < 0;
  }

  @Override
  public void clearSelection() {
    super.clearSelection();
    table.grid.clearSelection();
    if (table.grid.isSelectionSynced()) {
      selection.setSelection(Collections.emptySet(), table);
    }
  }

  @Override
  public void setSelectionInterval(int index0, int index1) {
    // Swing uses -1 for no row; such calls change nothing.
    if (index0 == -1 || index1 == -1) {
      return;
    }
    super.setSelectionInterval(index0, index1);
    // Selecting all columns makes the grid highlight whole rows.
    if (table.grid.getColumnCount() > 0) {
      table.grid.setColumnSelectionInterval(
          0, table.grid.getColumnCount() - 1);
    }
    if (table.grid.getRowCount() > 0) {
      table.grid.setRowSelectionInterval(index0, index1);
    }
    int max = Math.max(index0, index1);
    int min = Math.min(index0, index1);
    List list = new ArrayList(max - min + 1);
    maxSelected = -1;
    minSelected = -1;
    int rowCount = max + 1;
    // Only DataObject rows enter the shared selection and the bounds. For rows 2 to 5 where row 3
    // holds another type, rows 2, 4 and 5 are published, with minSelected 2 and maxSelected 5.
    for (int i = min; i < rowCount; i++) {
      Object object = table.getObject(i);
      if (object instanceof DataObject) {
        list.add((DataObject) object);
        if (minSelected < 0) {
          minSelected = i;
        }
        maxSelected = i;
      }
    }
    if (table.grid.isSelectionSynced()) {
      selection.setSelection((Collection) list, (Object) table);
    }
  }

  @Override
  public void addSelectionInterval(int index0, int index1) {
    if (index0 == -1 || index1 == -1) {
      return;
    }
    super.addSelectionInterval(index0, index1);
    if (table.grid.getColumnCount() > 0) {
      table.grid.setColumnSelectionInterval(
          0, table.grid.getColumnCount() - 1);
    }
    if (table.grid.getRowCount() > 0) {
      table.grid.addRowSelectionInterval(index0, index1);
    }
    int max = Math.max(index0, index1);
    int min = Math.min(index0, index1);
    List list = new ArrayList(max - min + 1);
    maxSelected = Math.max(maxSelected, max);
    int rowCount = max + 1;
    for (int i = min; i < rowCount; i++) {
      Object object = table.getObject(i);
      if (object instanceof DataObject) {
        if (minSelected < 0 || i < minSelected) {
          minSelected = i;
        }
        maxSelected = Math.max(maxSelected, i);
        list.add((DataObject) object);
      }
    }
    // The shared selection's existing entries are appended, so adding keeps what was already
    // selected.
    list.addAll(selection.getSelectionList());
    if (table.grid.isSelectionSynced()) {
      selection.setSelection((Collection) list, (Object) table);
    }
  }

  @Override
  public void removeSelectionInterval(int index0, int index1) {
    if (index0 == -1 || index1 == -1) {
      return;
    }
    super.removeSelectionInterval(index0, index1);
    if (table.grid.getRowCount() > 0) {
      table.grid.removeRowSelectionInterval(index0, index1);
    }
    int max = Math.max(index0, index1);
    int min = Math.min(index0, index1);
    List list = new ArrayList(
        selection.getSelectionList().size());
    int rowCount = max + 1;
    for (int i = min; i < rowCount; i++) {
      if (table.getObject(i) instanceof DataObject) {
        list.add((DataObject) table.getObject(i));
      }
    }
    Set set = new HashSet(selection.getSelectionSet());
    // The published selection is the shared set minus the DataObjects in the removed range;
    // syncSelection then recomputes the bounds and clears local rows that are no longer shared.
    set.removeAll(new HashSet(list));
    if (table.grid.isSelectionSynced()) {
      selection.setSelection(set, table);
    }
    syncSelection();
  }

  @Override
  public void accepts(FrameworkEvent event) {
    if (event.getType() == 7) {
      // Only active events of type 7 whose source is not this table cause a resync, so events
      // raised from the table itself are ignored.
      if (event.isActive() && event.getSource() != table) {
        syncSelection();
      }
    }
  }

  void syncSelection() {
    // start and end track a run of consecutive rows selected locally but absent from the shared
    // selection.
    int start = -1;
    int end = -1;
    maxSelected = -1;
    minSelected = -1;
    Set selected = selection.getSelectionSet();
    for (int i = 0; i < table.getRowCount(); i++) {
      Object object = table.getObject(i);
      if (object instanceof DataObject) {
        if (selected.contains(object)) {
          if (minSelected < 0) {
            minSelected = i;
          }
          maxSelected = i;
        } else if (super.isSelectedIndex(i)) {
          if (start == -1) {
            start = end = i;
          } else if (end == i - 1) {
            end = i;
          } else {
            // Uses the superclass removal rather than the override, so clearing these rows does
            // not publish back to the shared selection. If only local rows 1, 2 and 5 are
            // unshared, run 1 to 2 is removed here when row 5 is reached.
            super.removeSelectionInterval(start, end);
            if (table.grid.getRowCount() > 0) {
              table.grid.getSelectionModel().removeSelectionInterval(
                  start, end);
            }
            start = end = i;
          }
        }
      }
    }
    // Clears the last open run, such as row 5 in that example.
    if (start != -1) {
      super.removeSelectionInterval(start, end);
      if (table.grid.getRowCount() > 0) {
        table.grid.getSelectionModel().removeSelectionInterval(start, end);
      }
    }
  }
}
