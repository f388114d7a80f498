package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the device part objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DevicePart extends NativeObject {

  public DevicePart(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DevicePart() {
    this(DbObject.create("DevicePart").handle());
  }

  /**
   * The part as the IP catalog sees it: its name and the name of its family (which the catalog's
   * cores list as the families they support); an empty part for null.
   */
  public DevicePart(ui.data.device.part.Part part) {
    this(DbObject.create("DevicePart").handle());
    if (part != null) {
      record().set("name", part.getName());
      record().set("family", (part.getFamily() == null) ? ""
          : DbObject.at(part.getFamily().getHandle(), "PartFamily").getString("name"));
    }
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DevicePart");
  }

  /** The name of the part. */
  public String getName() {
    return record().getString("name");
  }

  /** The name of the part's family. */
  public String getFamily() {
    return record().getString("family");
  }
}
