package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the catalog entry.
 */
public class CatalogEntry extends NativeObject {

  public CatalogEntry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CatalogEntry() {
    super(NativeRecord.create("CATALOG_ENTRY"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getVlnv() {
    return data().getString("VLNV");
  }

  public String getCoreInfo() {
    return data().getString("CORE_INFO");
  }
}
