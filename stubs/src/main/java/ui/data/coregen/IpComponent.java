package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.noc.ComponentRef;

/**
 * Stand-in for the native design database: the ip component.
 */
public class IpComponent extends NativeObject {

  public IpComponent(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpComponent() {
    super(NativeRecord.create("IP_COMPONENT"));
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public IpComponent(long handle, boolean flag) {
    super(NativeRecord.create("IP_COMPONENT"));
    data().set("HANDLE", handle);
    data().set("FLAG", flag);
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public ComponentRef getComponentRef() {
    return data().getObject("COMPONENT_REF", ComponentRef.class);
  }

  public String getDisplayName() {
    return data().getString("DISPLAY_NAME");
  }

  public String getDescription() {
    return data().getString("DESCRIPTION");
  }

  public String getRootDir() {
    return data().getString("ROOT_DIR");
  }

  public String getVlnv() {
    return data().getString("VLNV");
  }

  public boolean isReadOnly() {
    return data().getBoolean("READ_ONLY");
  }

  public String getRevision() {
    return data().getString("REVISION");
  }

  public String getSourceArchive() {
    return data().getString("SOURCE_ARCHIVE");
  }

  public boolean needsArchiveUpdate() {
    return data().getBoolean("NEEDS_ARCHIVE_UPDATE");
  }

  public boolean isSimplifiedBoard() {
    return data().getBoolean("SIMPLIFIED_BOARD");
  }

  public boolean isBoardSupport() {
    return data().getBoolean("BOARD_SUPPORT");
  }

  public String getPackageLocation() {
    return data().getString("PACKAGE_LOCATION");
  }

  public String getWindowId() {
    return data().getString("WINDOW_ID");
  }

  public String getBaseDirectory() {
    return data().getString("BASE_DIRECTORY");
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getProjectName() {
    return data().getString("PROJECT_NAME");
  }

  public String getProjectPath() {
    return data().getString("PROJECT_PATH");
  }

  public boolean isLocked() {
    return data().getBoolean("LOCKED");
  }

  public String getDirty() {
    return data().getString("DIRTY");
  }

  public boolean hasPendingChanges() {
    return data().getBoolean("HAS_PENDING_CHANGES");
  }

  public boolean needsRepackage() {
    return data().getBoolean("NEEDS_REPACKAGE");
  }

  public String markClean() {
    return data().getString("MARK_CLEAN");
  }

  public String getCPtr(ui.data.coregen.IpComponent ipComponent) {
    // The value that the program set; the arguments do not select it.
    return data().getString("C_PTR");
  }
}
