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

  /** The file of the name in the group; null when it has none. */
  public FileItem findFile(String name) {
    for (java.util.Iterator<FileItem> files = getFiles(); files.hasNext();) {
      FileItem file = files.next();
      if (file.getName().equals(name)) {
        return file;
      }
    }
    return null;
  }

  /**
   * Adds a file of the name to the group, at its end; the new file has the kind, mode and
   * description that the group gives new files (its "fileKind", "fileMode", "fileDescription").
   */
  public FileItem addFile(String name) {
    FileItem file = new FileItem();
    DbObject record = DbObject.of(file.getHandle());
    record.set("name", name);
    record.set("group", getHandle());
    file.setKind(record().getString("fileKind"));
    file.setMode(record().getAs("fileMode", ui.utils.Mode.class));
    file.setDescription(record().getString("fileDescription"));
    addFile(file, null);
    return file;
  }

  /** Puts the file into the group, before the file before (at the end for none). */
  void addFile(FileItem file, FileItem before) {
    java.util.List<Object> files = record().list("fileItems");
    int index = (before != null) ? files.indexOf(before.getHandle()) : -1;
    if (index >= 0) {
      files.add(index, file.getHandle());
    } else {
      files.add(file.getHandle());
    }
    DbObject.of(file.getHandle()).set("group", getHandle());
  }

  @Override
  public String toString() {
    return getName();
  }

  /** Removes the file of the name from the group. */
  public void removeFile(String name) {
    FileItem file = findFile(name);
    if (file != null) {
      record().list("fileItems").remove((Object) file.getHandle());
    }
  }

  /** Removes the reference of the group to the sub-core of the name. */
  public void removeSubCoreReference(String name) {
    record().list("subCores").remove(name);
  }

  /** Removes the file group of the name from the IP definitions (components) of the repository. */
  public static void removeGroup(String repository, String groupName) {
    for (IpComponent component : IpRepository.getComponents()) {
      java.util.List<Object> groups = DbObject.of(component.getHandle()).list("fileGroups");
      for (FileGroupItem group : component.getFileGroups()) {
        if (group.getName().equals(groupName) && group.getRepository().equals(repository)) {
          groups.remove((Object) group.getHandle());
        }
      }
    }
  }
}
