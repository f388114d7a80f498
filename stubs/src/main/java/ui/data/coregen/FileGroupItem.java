package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the file group item objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FileGroupItem extends NativeObject {

  public FileGroupItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public FileGroupItem() {
    this(DbObject.create("FileGroupItem").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FileGroupItem");
  }

  /** The group as the holder of its files (see getFiles); the group itself. */
  public FileGroupItem getContainer() {
    return this;
  }

  /** The files of the group ("fileItems"), in their order. */
  public java.util.Iterator<FileItem> getFiles() {
    return ui.data.device.DeviceData.objects(record(), "fileItems", FileItem::new).iterator();
  }

  /** Adds the names of the sub-cores that the group refers to ("subCores") to the list. */
  public void copyNamesInto(ui.data.common.collections.StringList names) {
    for (String name : record().strings("subCores")) {
      names.pushBack(name);
    }
  }

  /** Refers the group to the sub-cores of the names, in place of those it refers to. */
  public void setSubCoreReferences(Iterable<String> names) {
    java.util.List<Object> list = record().list("subCores");
    list.clear();
    for (String name : names) {
      list.add(name);
    }
  }

  public String getRepository() {
    return record().getString("repository");
  }

  public String getName() {
    return record().getString("name");
  }

  public String findFile(String name) {
    return record().getString(DbObject.key("file", name));
  }

  @Override
  public String toString() {
    return getName();
  }

  /** Removes the file of the name from the group. */
  public void removeFile(String name) {
    record().remove(DbObject.key("file", name));
    record().list("files").remove(name);
  }

  /** Removes the reference of the group to the sub-core of the name. */
  public void removeSubCoreReference(String name) {
    record().list("subCores").remove(name);
  }

  private static final DbObject STATE = DbObject.create("FileGroupItem");

  /** Removes the file group of the name from the IP definition of the repository. */
  public static void removeGroup(String repository, String groupName) {
    STATE.list(DbObject.key("removedGroups", repository)).add(groupName);
  }
}
