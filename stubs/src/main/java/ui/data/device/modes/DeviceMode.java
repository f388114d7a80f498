package ui.data.device.modes;

import java.awt.Image;
import java.awt.geom.Rectangle2D.Double;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.part.Part;

/**
 * Stand-in for the native design database: the device mode objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceMode extends NativeObject {

  public DeviceMode(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceMode() {
    this(DbObject.create("DeviceMode").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceMode");
  }

  public boolean isRequired() {
    return record().getBoolean("required");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public Image createImage(Double value) {
    return record().getAs(DbObject.key("createImage", value), Image.class);
  }

  public boolean isJtag() {
    return record().getBoolean("jtag");
  }

  public List<String> getPins(Part part) {
    return record().strings(DbObject.key("pins", part));
  }

  @Override
  public String toString() {
    return getName();
  }
}
