package ui.data.addr;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.Connection;

/**
 * Stand-in for the native design database: the addr space base objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddrSpaceBase extends NativeObject {

  public AddrSpaceBase(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrSpaceBase");
  }

  /** The interface that the link of the path starts at; null for none. */
  public Connection getSourceBif() {
    return IpStatusRecord.fromHandle(record().getHandle("sourceBif"));
  }

  /** The interface that the link of the path ends at; null for none. */
  public Connection getTargetBif() {
    return IpStatusRecord.fromHandle(record().getHandle("targetBif"));
  }

  /** The apertures of the slave interfaces that the link leads to ("slaveApertures"). */
  public ArrayList<AddrOffsetRange> getSlaveApertures() {
    return apertures("slaveApertures");
  }

  /** The apertures of the master interfaces that the link leads from ("masterApertures"). */
  public ArrayList<AddrOffsetRange> getMasterApertures() {
    return apertures("masterApertures");
  }

  private ArrayList<AddrOffsetRange> apertures(String list) {
    ArrayList<AddrOffsetRange> ranges = new ArrayList<>();
    for (Object range : record().list(list)) {
      ranges.add(new AddrOffsetRange(DbObject.asLong(range)));
    }
    return ranges;
  }
}
