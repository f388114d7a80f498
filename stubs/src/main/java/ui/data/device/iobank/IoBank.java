package ui.data.device.iobank;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.device.model.SiteResources;
import ui.data.device.slr.Slr;

/**
 * Stand-in for the native design database: the io bank.
 */
public class IoBank extends NativeObject {

  public IoBank(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IoBank() {
    super(NativeRecord.create("IO_BANK"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int getId() {
    return data().getInt("ID");
  }

  public List<String> getPins() {
    return data().getStrings("PINS");
  }

  public String pinIterator() {
    return data().getString("PIN_ITERATOR");
  }

  public String getName() {
    return data().getString("NAME");
  }

  public Slr getSlr() {
    return data().wrap("SLR", Slr::new);
  }

  public List<String> getClockRegionNames(SiteResources siteResources) {
    // The value that the program set; the arguments do not select it.
    return data().getStrings("CLOCK_REGION_NAMES");
  }
}
