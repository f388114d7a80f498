package ui.data.addr;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a block of a block design that holds no design of its
 * own (an IP or a module instance). It keeps in Java what the program gives it and answers from
 * that; a native object is a DbObject behind a handle of NativeObjectTable.
 */
public class HierarchyObject extends BlockObject {

  public HierarchyObject(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RSBBlock");
  }

  public String getDesignName() {
    return record().getString("designName");
  }

  public long getFileId() {
    return record().getLong("fileId");
  }

  public String getInstancePath() {
    return record().getString("instancePath");
  }

  public String getModuleReference() {
    return record().getString("moduleReference");
  }

  public String getPartitionKey() {
    return record().getString("partitionKey");
  }

  public long getScopedFileId() {
    return record().getLong("scopedFileId");
  }

  public boolean hasChildren() {
    return record().has("children") ? record().getBoolean("children") || !(record().get("children") instanceof Boolean) : !record().list("children").isEmpty();
  }

  public boolean hasNetBlocks() {
    return record().has("netBlocks") ? record().getBoolean("netBlocks") || !(record().get("netBlocks") instanceof Boolean) : !record().list("netBlocks").isEmpty();
  }

  public boolean hasPortBlocks() {
    return record().has("portBlocks") ? record().getBoolean("portBlocks") || !(record().get("portBlocks") instanceof Boolean) : !record().list("portBlocks").isEmpty();
  }

  public boolean isIpCore() {
    return record().getBoolean("ipCore");
  }

  public boolean isOpenable() {
    return record().getBoolean("openable");
  }

  public boolean isPlatformLeaf() {
    return record().getBoolean("platformLeaf");
  }

  public boolean isReference() {
    return record().getBoolean("reference");
  }

  public boolean isRenderedAsHierarchy() {
    return record().getBoolean("renderedAsHierarchy");
  }

  public boolean isRenderedAsSubsystem() {
    return record().getBoolean("renderedAsSubsystem");
  }

  public boolean isUpdatedHierBlock() {
    return record().getBoolean("updatedHierBlock");
  }
}
