package ui.data.coregen;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the interface list objects of the database, the
 * interface definitions that a repository holds (see IpRepositoryEntry.collectInterfaces). It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class InterfaceList extends InterfaceCollection {

  public InterfaceList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public InterfaceList() {
    this(DbObject.create("InterfaceList").handle());
  }
}
