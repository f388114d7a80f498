package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the param handle.
 */
public class ParamHandle extends NativeObject {

  public ParamHandle(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ParamHandle() {
    super(NativeRecord.create("PARAM_HANDLE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public void addParam(ParamDef paramDef) {
    data().addObject("PARAMS", paramDef);
  }

  public String valueIterator() {
    return data().getString("VALUE_ITERATOR");
  }

  public String iterator() {
    return data().getString("ITERATOR");
  }

  public int size() {
    return data().getRecords("ITEMS").size();
  }

  public void add(ParamDef paramDef) {
    data().addObject("ITEMS", paramDef);
  }
}
