package ui.data.memdata;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the association filter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AssociationFilter extends NativeObject {

  public AssociationFilter(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AssociationFilter");
  }

  /** A new filter of the associations of the sources that the manager holds. */
  public AssociationFilter(Object sourcesManager) {
    this(DbObject.create("AssociationFilter").handle());
    record().set("sources", DbObject.forObject(sourcesManager).handle());
  }

  /** The associations of ELF files with design sources (its list "elfAssociations"). */
  public java.util.List<Object> getElfAssociations() {
    return record().list("elfAssociations");
  }

  /** The associations of ELF files with instances (its list "instanceAssociations"). */
  public java.util.List<Object> getInstanceAssociations() {
    return record().list("instanceAssociations");
  }

  /** Commits the changed associations to the sources: the sources count the commits ("commits"). */
  public void commitChanges() {
    long sources = record().getHandle("sources");
    if (sources != 0) {
      DbObject manager = DbObject.at(sources, "FileMgr");
      manager.set("commits", manager.getInt("commits") + 1);
    }
  }
}
