package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the port collection.
 */
public class PortCollection extends NativeObject {

  public PortCollection(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PortCollection() {
    super(NativeRecord.create("PORT_COLLECTION"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public void add(NocComponent nocComponent) {
    data().addObject("ITEMS", nocComponent);
  }

  public String iterate() {
    return data().getString("ITERATE");
  }

  public String portIterator() {
    return data().getString("PORT_ITERATOR");
  }
}
