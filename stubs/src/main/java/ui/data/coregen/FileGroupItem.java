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

  public String getContainer() {
    return record().getString("container");
  }

  public void copyNamesInto(Object object) {
    record().list("requests").add(DbObject.key("copyNamesInto", object));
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
