package ui.data.prefs;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the objects of the design that a drag carries. It
 * keeps the dragged items in Java, in the order given, and hands them over as a Collection under
 * the item and data flavors of ActionSource, and their label (see describe) as a string.
 */
public class ItemTransferable extends NativeObject implements Transferable {

  private final List<Object> items;
  private final String label;

  public ItemTransferable(long handle) {
    super(handle);
    DbObject record = DbObject.at(handle, "ItemTransferable");
    this.items = new ArrayList<Object>(record.list("items"));
    this.label = record.getString("label");
  }

  /** A drag of the items, labelled as describe labels them. */
  public ItemTransferable(Collection<?> items) {
    this(null, items);
  }

  /** A drag of the items under the label (describe's label when null). */
  public ItemTransferable(String label, Collection<?> items) {
    super(0);
    this.items = (items != null) ? new ArrayList<Object>(items) : new ArrayList<Object>();
    this.label = (label != null) ? label : describe(this.items);
  }

  /** The items of the drag, in the order given. */
  public List<Object> getItems() {
    return Collections.unmodifiableList(items);
  }

  public String getLabel() {
    return label;
  }

  /**
   * The label of dragged items: the name of a single object, else their number ("3 objects");
   * empty for none.
   */
  public static String describe(Collection<?> draggedComponents) {
    if (draggedComponents == null || draggedComponents.isEmpty()) {
      return "";
    }
    if (draggedComponents.size() == 1) {
      Object item = draggedComponents.iterator().next();
      return (item instanceof DataObject) ? ((DataObject) item).getName() : String.valueOf(item);
    }
    return draggedComponents.size() + " objects";
  }

  public static String describe(Set<Object> draggedComponents) {
    return describe((Collection<?>) draggedComponents);
  }

  @Override
  public DataFlavor[] getTransferDataFlavors() {
    return new DataFlavor[] { ActionSource.ITEM_FLAVOR, ActionSource.DATA_FLAVOR, DataFlavor.stringFlavor };
  }

  @Override
  public boolean isDataFlavorSupported(DataFlavor flavor) {
    for (DataFlavor supported : getTransferDataFlavors()) {
      if (supported.equals(flavor)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
    if (DataFlavor.stringFlavor.equals(flavor)) {
      return label;
    }
    if (ActionSource.ITEM_FLAVOR.equals(flavor) || ActionSource.DATA_FLAVOR.equals(flavor)) {
      return new ArrayList<Object>(items);
    }
    throw new UnsupportedFlavorException(flavor);
  }
}
