package ui.views.facetactions;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.packager.facetactions.tree.FacetNode;

/**
 * The packager items selected in a facet table: the source rows of the selected rows that are
 * items of the project (see setSelection).
 */
public class FacetSelection {

   private final ArrayList<DataObject> selected = new ArrayList<DataObject>();

   /** Takes the selection of the table: the items of its selected rows, in row order. */
   public void setSelection(RowFilter table) {
      // Cleared first, so a null table leaves the selection empty.
      selected.clear();
      if (table == null) {
         return;
      }
      // Selected rows in view order. Rows that give no item, such as a row without a DataObject
      // source, are skipped.
      for (int row : table.treeTable.getSelectedRows()) {
         DataObject item = table.getItemAt(row);
         if (item != null) {
            selected.add(item);
         }
      }
   }

   /** The selected items. */
   public ArrayList<DataObject> getSelectedObjects() {
      // A copy, so callers cannot change the selection.
      return new ArrayList<DataObject>(selected);
   }

   /** The selected items of the kind. */
   public ArrayList<DataObject> getItems(DataType kind) {
      ArrayList<DataObject> items = new ArrayList<DataObject>();
      for (DataObject item : selected) {
         // kind must not be null. Items whose type is null never match.
         if (kind.equals(item.getDataType())) {
            items.add(item);
         }
      }
      return items;
   }

   /** Whether an item of the kind is selected. */
   public boolean hasItemsOfType(DataType kind) {
      return !getItems(kind).isEmpty();
   }

   public boolean isEmpty() {
      return selected.isEmpty();
   }

   /** The items of the rows, in the order given; rows that stand for no item are left out. */
   static ArrayList<DataObject> itemsOf(Collection<FacetNode> rows) {
      ArrayList<DataObject> items = new ArrayList<DataObject>();
      for (FacetNode row : rows) {
         if (row.getSourceRow() instanceof DataObject) {
            items.add((DataObject) row.getSourceRow());
         }
      }
      return items;
   }
}
