package ui.data.bd;

import java.util.Collection;
import java.util.List;

import ui.data.addr.DesignItem;
import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the filter2.
 */
public class Filter2 extends NativeObject {

  public Filter2(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Filter2() {
    super(NativeRecord.create("FILTER2"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public void add(DesignItem designItem) {
    data().addObject("ITEMS", designItem);
  }

  public int size() {
    return data().getRecords("ITEMS").size();
  }

  public void addAll(Collection<DataObject> collection) {
    data().addObject("ALLS", collection);
  }

  public List<String> getItems() {
    return data().getStrings("ITEMS");
  }
}
