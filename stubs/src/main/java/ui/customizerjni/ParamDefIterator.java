package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the param def iterator.
 */
public class ParamDefIterator extends NativeObject {

  public ParamDefIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ParamDefIterator() {
    super(NativeRecord.create("PARAM_DEF_ITERATOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public String nextDef() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return data().getRecords("ITEMS").get(position).getString("NAME");
  }

  public String next() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return data().getRecords("ITEMS").get(position).getString("NAME");
  }
}
