package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bandwidth info objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BandwidthInfo extends NativeObject {

  public BandwidthInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BandwidthInfo() {
    this(DbObject.create("BandwidthInfo").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BandwidthInfo");
  }

  public String getReadBandwidth() {
    return record().getString("readBandwidth");
  }

  public String getWriteBandwidth() {
    return record().getString("writeBandwidth");
  }

  public void delete() {
    DbObject.free(getHandle());
  }
}
