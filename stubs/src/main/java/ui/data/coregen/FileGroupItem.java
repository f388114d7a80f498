package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the file group item.
 */
public class FileGroupItem extends NativeObject {

  public FileGroupItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public FileGroupItem() {
    super(NativeRecord.create("FILE_GROUP_ITEM"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getContainer() {
    return data().getString("CONTAINER");
  }

  public String copyNamesInto(StringList stringList) {
    // The value that the program set; the arguments do not select it.
    return data().getString("COPY_NAMES_INTO");
  }

  public String getRepository() {
    return data().getString("REPOSITORY");
  }

  public String getName() {
    return data().getString("NAME");
  }
}
