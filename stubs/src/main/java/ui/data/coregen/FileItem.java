package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.utils.Mode;

/**
 * Stand-in for the native design database: the file item objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class FileItem extends NativeObject {

  public FileItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public FileItem() {
    this(DbObject.create("FileItem").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FileItem");
  }

  public String getName() {
    return record().getString("name");
  }

  public FileGroupItem getGroup() {
    return DeviceData.object(record(), "group", FileGroupItem::new);
  }

  public String getKind() {
    return record().getString("kind");
  }

  public Mode getMode() {
    return record().getAs("mode", Mode.class);
  }

  public String getDescription() {
    return record().getString("description");
  }

  /** Sets the file type of the file (for example "verilogSource"). */
  public void setKind(String kind) {
    record().set("kind", kind);
  }

  public void setMode(Mode mode) {
    record().set("mode", mode);
  }

  public void setDescription(String description) {
    record().set("description", description);
  }

  @Override
  public String toString() {
    return getName();
  }
}
