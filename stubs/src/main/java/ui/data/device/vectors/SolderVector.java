package ui.data.device.vectors;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.physdb.RouteSolder;

/**
 * Stand-in for the native design database: the solder vector objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SolderVector extends NativeObject {

  public SolderVector(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SolderVector() {
    this(DbObject.create("SolderVector").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public SolderVector(ArrayList<?> arrayList) {
    this(DbObject.create("SolderVector").handle());
    DeviceData.setAll(record(), "items", arrayList);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SolderVector");
  }

  public ArrayList<RouteSolder> toSolderList() {
    return new ArrayList<>(DeviceData.items(record(), "toSolderList", RouteSolder.class));
  }
}
