package ui.data.device.iobank;

import java.util.List;

import ui.data.addr.PinIterator;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.model.SiteResources;
import ui.data.device.slr.Slr;

/**
 * Stand-in for the native design database: the io bank objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class IoBank extends NativeObject implements ui.data.prefs.DataObject {

  public IoBank(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IoBank() {
    this(DbObject.create("IoBank").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IoBank");
  }

  public int getId() {
    return record().getInt("id");
  }

  public List<String> getPins() {
    return record().strings("pins");
  }

  public PinIterator pinIterator() {
    return record().getAs("pinIterator", PinIterator.class);
  }

  public String getName() {
    return record().getString("name");
  }

  public Slr getSlr() {
    return DeviceData.object(record(), "slr", Slr::new);
  }

  public String getClockRegionNames(SiteResources siteResources) {
    return record().getAs(DbObject.key("clockRegionNames", siteResources), String.class);
  }

  @Override
  public String toString() {
    return getName();
  }
}
