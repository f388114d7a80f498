package ui.data.chipscope;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the probe list objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ProbeList extends NativeObject implements Iterable<ChipscopeProbe> {

  public ProbeList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ProbeList() {
    this(DbObject.create("ProbeList").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public ProbeList(ArrayList<ChipscopeProbe> arrayList) {
    this(DbObject.create("ProbeList").handle());
    DeviceData.setAll(record(), "items", arrayList);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ProbeList");
  }

  public int size() {
    return record().list("items").size();
  }

  /** How the probes are named in the views (a ProbeDisplayType code). */
  public int getNameDisplayType() {
    return record().getInt("nameDisplayType");
  }

  public void setNameDisplayType(int displayType) {
    record().set("nameDisplayType", displayType);
  }

  /** The probes of the list (its "items"), in their order. */
  @Override
  public java.util.Iterator<ChipscopeProbe> iterator() {
    return ui.data.device.DeviceData.objects(record(), "items", ChipscopeProbe::new).iterator();
  }
}
