package ui.data.coregen;

import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the ip collection objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IpCollection extends NativeObject implements Iterable<IpCore> {

  public IpCollection(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpCollection() {
    this(DbObject.create("IpCollection").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpCollection");
  }

  public int size() {
    return record().list("items").size();
  }

  /** The IP cores of the collection, in their order. */
  @Override
  public Iterator<IpCore> iterator() {
    return DeviceData.objects(record(), "items", IpCore::new).iterator();
  }
}
