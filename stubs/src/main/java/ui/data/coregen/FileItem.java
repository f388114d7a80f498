package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.utils.Mode;

/**
 * Stand-in for the native design database: the file item.
 */
public class FileItem extends NativeObject {

  public FileItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public FileItem() {
    super(NativeRecord.create("FILE_ITEM"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getGroup() {
    return data().getString("GROUP");
  }

  public String getKind() {
    return data().getString("KIND");
  }

  public Mode getMode() {
    return data().getObject("MODE", Mode.class);
  }

  public String getDescription() {
    return data().getString("DESCRIPTION");
  }
}
