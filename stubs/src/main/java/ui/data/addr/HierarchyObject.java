package ui.data.addr;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hierarchy object objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierarchyObject extends NativeObject {

  public HierarchyObject(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierarchyObject");
  }

  public String getDesignName() {
    return record().getString("DesignName");
  }

  public long getFileId() {
    return record().getLong("FileId");
  }

  public String getInstancePath() {
    return record().getString("InstancePath");
  }

  public String getModuleReference() {
    return record().getString("ModuleReference");
  }

  public String getName() {
    return record().getAs("Name", String.class);
  }

  public String getPartitionKey() {
    return record().getAs("PartitionKey", String.class);
  }

  public long getScopedFileId() {
    return record().getLong("ScopedFileId");
  }

  public boolean hasChildren() {
    return record().has("Children") ? record().getBoolean("Children") || !(record().get("Children") instanceof Boolean) : !record().list("Children").isEmpty();
  }

  public boolean hasNetBlocks() {
    return record().has("NetBlocks") ? record().getBoolean("NetBlocks") || !(record().get("NetBlocks") instanceof Boolean) : !record().list("NetBlocks").isEmpty();
  }

  public boolean hasPortBlocks() {
    return record().has("PortBlocks") ? record().getBoolean("PortBlocks") || !(record().get("PortBlocks") instanceof Boolean) : !record().list("PortBlocks").isEmpty();
  }

  public boolean isBlockContainer() {
    return record().getBoolean("BlockContainer");
  }

  public boolean isIpCore() {
    return record().getBoolean("IpCore");
  }

  public boolean isOpenable() {
    return record().getBoolean("Openable");
  }

  public boolean isPlatformLeaf() {
    return record().getBoolean("PlatformLeaf");
  }

  public boolean isReference() {
    return record().getBoolean("Reference");
  }

  public boolean isRenderedAsHierarchy() {
    return record().getBoolean("RenderedAsHierarchy");
  }

  public boolean isRenderedAsSubsystem() {
    return record().getBoolean("RenderedAsSubsystem");
  }

  public boolean isUpdatedHierBlock() {
    return record().getBoolean("UpdatedHierBlock");
  }
}
