package ui.data.prefs;

/**
 * Stand-in for the native design database: an object of the database as an item of a report (a
 * violation's message, a debug view): an object with a name and the type of item it is.
 */
public interface DataItem extends DataObject {

  /** The type of the item: the object's type when it is a type of item, else null. */
  default ItemType getItemType() {
    BlockKind type = getDataType();
    return (type instanceof ItemType) ? (ItemType) type : null;
  }
}
