package ui.data.noc;

import java.util.ArrayList;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the logical instance list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LogicalInstanceList extends NativeObject {

  public LogicalInstanceList(long handle) {
    super(handle);
  }

  public LogicalInstanceList() {
    this(DbObject.create("LogicalInstanceList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LogicalInstanceList");
  }

  public ArrayList<LogicalInstance> getInstances() {
    return new ArrayList<>(record().list("instances").stream().filter(Long.class::isInstance).map(h -> new LogicalInstance((Long) h)).collect(Collectors.toList()));
  }

  public int size() {
    return record().list("items").size();
  }
}
