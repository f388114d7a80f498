package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.noc.ComponentRef;

/**
 * Stand-in for the native design database: the ip component objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IpComponent extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("IpComponent");

  public IpComponent(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpComponent() {
    this(DbObject.create("IpComponent").handle());
  }

  /**
   * The object at the handle; the flag says whether the wrapper owns it.
   */
  public IpComponent(long handle, boolean flag) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpComponent");
  }

  public ComponentRef getComponentRef() {
    return record().getAs("componentRef", ComponentRef.class);
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public String getDescription() {
    return record().getString("description");
  }

  public String getRootDir() {
    return record().getString("rootDir");
  }

  public Vlnv getVlnv() {
    return DeviceData.object(record(), "vlnv", Vlnv::new);
  }

  public boolean isReadOnly() {
    return record().getBoolean("readOnly");
  }

  public int getRevision() {
    return record().getInt("revision");
  }

  public String getSourceArchive() {
    return record().getString("sourceArchive");
  }

  public boolean needsArchiveUpdate() {
    return record().getBoolean("needsArchiveUpdate");
  }

  public boolean isSimplifiedBoard() {
    return record().getBoolean("simplifiedBoard");
  }

  public boolean isBoardSupport() {
    return record().getBoolean("boardSupport");
  }

  public String getPackageLocation() {
    return record().getString("packageLocation");
  }

  public String getWindowId() {
    return record().getString("windowId");
  }

  public String getBaseDirectory() {
    return record().getString("baseDirectory");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getProjectName() {
    return record().getString("projectName");
  }

  public String getProjectPath() {
    return record().getString("projectPath");
  }

  public boolean isLocked() {
    return record().getBoolean("locked");
  }

  public boolean getDirty() {
    return record().getBoolean("dirty");
  }

  public boolean hasPendingChanges() {
    return record().getBoolean("hasPendingChanges");
  }

  public boolean needsRepackage() {
    return record().getBoolean("needsRepackage");
  }

  /** Forgets the changes made to the component since it was packaged (its list "changes"). */
  public void clearChanges() {
    record().list("changes").clear();
    record().set("hasPendingChanges", false);
  }

  /** Marks the component saved: it has no changes that are not written. */
  public void markClean() {
    record().set("dirty", false);
    record().set("hasPendingChanges", false);
  }

  public static String getCPtr(IpComponent ipComponent) {
    return STATE.getString(DbObject.key("cPtr", ipComponent));
  }

  @Override
  public String toString() {
    return getName();
  }

  /** The counts of the component's messages of the type (made on first use). */
  public ui.frmwork.messages.MessageCount getMessageCount(int typeId) {
    return new ui.frmwork.messages.MessageCount(record().memberHandle(DbObject.key("messageCount", typeId)));
  }
}
