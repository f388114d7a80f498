package ui.data.bd;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the group object.
 */
public class GroupObject extends NativeObject {

  public GroupObject(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public GroupObject() {
    super(NativeRecord.create("GROUP_OBJECT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public List<String> getMembers() {
    return data().getStrings("MEMBERS");
  }
}
