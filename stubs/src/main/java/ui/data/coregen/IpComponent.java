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

  /** The handle of the component, as the native functions take it; 0 for none. */
  public static long getCPtr(IpComponent ipComponent) {
    return (ipComponent == null) ? 0 : ipComponent.getHandle();
  }

  public void setName(String name) {
    record().set("name", name);
  }

  public void setDisplayName(String displayName) {
    record().set("displayName", displayName);
  }

  public void setDescription(String description) {
    record().set("description", description);
  }

  /** The version of the component. */
  public String getVersion() {
    return record().getString("version");
  }

  public void setVersion(String version) {
    record().set("version", version);
  }

  /** The folder that the component is packaged in. */
  public String getLocation() {
    return record().getString("location");
  }

  public void setLocation(String location) {
    record().set("location", location);
  }

  /** The interface definitions that the component refers to, in their order. */
  public java.util.List<InterfaceDefinitionRef> getInterfaceDefinitionRefs() {
    return DeviceData.objects(record(), "interfaceDefinitionRefs", InterfaceDefinitionRef::new);
  }

  /** The ports of the component, in their order. */
  public java.util.List<IpPort> getPorts() {
    return DeviceData.objects(record(), "ports", IpPort::new);
  }

  /** The customization parameters of the component, in their order. */
  public java.util.List<IpParameter> getParameters() {
    return DeviceData.objects(record(), "parameters", IpParameter::new);
  }

  /** The file groups of the component, in their order. */
  public java.util.List<FileGroupItem> getFileGroups() {
    return DeviceData.objects(record(), "fileGroups", FileGroupItem::new);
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
