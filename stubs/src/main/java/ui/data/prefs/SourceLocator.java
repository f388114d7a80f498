package ui.data.prefs;

import java.util.Collection;
import java.util.stream.Collectors;

import ui.data.ahier.HierSource;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the source locator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SourceLocator extends NativeObject {

  public SourceLocator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SourceLocator");
  }

  public Collection<HierSource> findSources(String sFileLabel, int startLin, int endLin, int startCol, int endCol) {
    record().list("requests").add(DbObject.key("findSources", sFileLabel, startLin, endLin, startCol, endCol));
    return record().list(DbObject.key("findSources", sFileLabel, startLin, endLin, startCol, endCol)).stream().filter(Long.class::isInstance).map(h -> new HierSource((Long) h)).collect(Collectors.toList());
  }
}
