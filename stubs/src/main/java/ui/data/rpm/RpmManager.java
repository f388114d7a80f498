package ui.data.rpm;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.Pblock;

/**
 * Stand-in for the native design database: the rpm manager objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RpmManager extends NativeObject {

  public RpmManager(long handle) {
    super(handle);
  }

  public RpmManager(Object object) {
    this(DbObject.create("RpmManager").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RpmManager");
  }

  public void countRpms(Pblock pblock) {
    record().list("requests").add(DbObject.key("countRpms", (pblock == null) ? 0L : pblock.getHandle()));
  }

  public Collection getMembers(RpmSubgroup subgroup) {
    return record().list(DbObject.key("members", (subgroup == null) ? 0L : subgroup.getHandle()));
  }

  public List<RpmSubgroup> getSubgroups(RpmGroup rpm) {
    return record().list(DbObject.key("subgroups", (rpm == null) ? 0L : rpm.getHandle())).stream().filter(Long.class::isInstance).map(h -> new RpmSubgroup((Long) h)).collect(Collectors.toList());
  }

  public boolean hasRpms(Pblock pblock) {
    return record().getBoolean(DbObject.key("rpms", (pblock == null) ? 0L : pblock.getHandle()));
  }

  public void refresh() {
    record().set("refresh", true);
  }

  public RpmIterator rpmIterator(Pblock pblock) {
    record().list("requests").add(DbObject.key("rpmIterator", (pblock == null) ? 0L : pblock.getHandle()));
    return new RpmIterator(record().memberHandle(DbObject.key("rpmIterator", (pblock == null) ? 0L : pblock.getHandle())));
  }
}
