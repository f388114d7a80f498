package ui.data.coregen;

import ui.data.addr.Instance;
import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the core inst iterator.
 */
public class CoreInstIterator extends NativeObject {

  public CoreInstIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CoreInstIterator() {
    super(NativeRecord.create("CORE_INST_ITERATOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public Instance nextInstance() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return data().getRecords("ITEMS").get(position).getObject("OBJECT", Instance.class);
  }
}
