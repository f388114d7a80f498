package ui.data.addr;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the multi group objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class MultiGroup extends NativeObject {

  public MultiGroup(long handle) {
    super(handle);
  }

  public MultiGroup(String name, Object key, Collection value) {
    this(DbObject.create("MultiGroup").handle());
    record().set("name", name);
    record().set("key", key);
    record().set("value", value);
  }

  public MultiGroup(String name, Object key, HashSet<DesignItem> value) {
    this(DbObject.create("MultiGroup").handle());
    record().set("name", name);
    record().set("key", key);
    record().set("value", value);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MultiGroup");
  }

  public Direction getDirection() {
    return record().getAs("direction", Direction.class);
  }

  public List<DesignItem> getItems() {
    return record().list("items").stream().filter(Long.class::isInstance).map(h -> new DesignItem((Long) h)).collect(Collectors.toList());
  }

  public List<Object> getMembers() {
    return record().list("members");
  }

  public String getName() {
    return record().getString("name");
  }

  public void setIndex(int number) {
    record().set("index", number);
  }
}
