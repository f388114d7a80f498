package ui.data.device.model;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.part.Part;

/**
 * Stand-in for the native design database: a group of parts of an architecture of the
 * installation's catalog (see the part module): the parts of one family.
 */
public class PartGroup extends NativeObject {

  public PartGroup(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartFamily");
  }

  public String getName() {
    return record().getString("displayName");
  }

  public List<Part> getParts() {
    return DeviceData.objects(record(), "parts", Part::new);
  }

  @Override
  public String toString() {
    return getName();
  }
}
