package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the ip repository.
 */
public class IpRepository extends NativeObject {

  public IpRepository(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpRepository() {
    super(NativeRecord.create("IP_REPOSITORY"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isIpProject(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getBoolean("IP_PROJECT");
  }

  public String createComponent(String name1, String name2, String name3, String name4, String name5) {
    // The value that the program set; the arguments do not select it.
    return data().getString("CREATE_COMPONENT");
  }

  public NocComponent createNocComponent(String name1, String name2, String name3, IpComponent ipComponent) {
    // The value that the program set; the arguments do not select it.
    return data().wrap("CREATE_NOC_COMPONENT", NocComponent::new);
  }

  public String createParameterSet(String name, NocComponent nocComponent) {
    // The value that the program set; the arguments do not select it.
    return data().getString("CREATE_PARAMETER_SET");
  }

  public String storeParameterSet(String name, NocParameter nocParameter) {
    // The value that the program set; the arguments do not select it.
    return data().getString("STORE_PARAMETER_SET");
  }

  public boolean isStale(IpComponent ipComponent, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5) {
    // The value that the program set; the arguments do not select it.
    return data().getBoolean("STALE");
  }

  public boolean isValid(IpComponent ipComponent) {
    // The value that the program set; the arguments do not select it.
    return data().getBoolean("VALID");
  }

  public boolean isOwner(String name, IpComponent ipComponent) {
    // The value that the program set; the arguments do not select it.
    return data().getBoolean("OWNER");
  }

  public void setRevision(IpComponent ipComponent, int index) {
    data().set("REVISION", ipComponent);
  }

  public void setHasSourceArchive(IpComponent ipComponent, boolean flag) {
    data().set("HAS_SOURCE_ARCHIVE", ipComponent);
  }

  public void setArchiveInfo(IpComponent ipComponent, String name1, int index1, int index2, String name2) {
    data().set("ARCHIVE_INFO", ipComponent);
  }

  public String updateBoardSupport(IpComponent ipComponent) {
    // The value that the program set; the arguments do not select it.
    return data().getString("UPDATE_BOARD_SUPPORT");
  }

  public String markSaved(IpComponent ipComponent) {
    // The value that the program set; the arguments do not select it.
    return data().getString("MARK_SAVED");
  }

  public String packageAndUpgrade(boolean flag1, boolean flag2) {
    // The value that the program set; the arguments do not select it.
    return data().getString("PACKAGE_AND_UPGRADE");
  }

  public String saveProject(IpComponent ipComponent, String name1, int index1, int index2, String name2) {
    // The value that the program set; the arguments do not select it.
    return data().getString("SAVE_PROJECT");
  }

  public String saveComponent(IpComponent ipComponent) {
    // The value that the program set; the arguments do not select it.
    return data().getString("SAVE_COMPONENT");
  }

  public String reload(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getString("RELOAD");
  }

  public boolean isInitialized() {
    return data().getBoolean("INITIALIZED");
  }

  public boolean hasFiles(boolean flag) {
    // The value that the program set; the arguments do not select it.
    return data().getBoolean("HAS_FILES");
  }

  public String loadInto(IpRepositoryEntryList ipRepositoryEntryList) {
    // The value that the program set; the arguments do not select it.
    return data().getString("LOAD_INTO");
  }
}
