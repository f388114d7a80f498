package ui.data.common;

import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.prefs.ResourceItem;
import ui.utils.collections.tuples.Pair;

/**
 * Stand-in for the native design database: a list of attributes that a query fills (the property
 * layer of propertyi). Its object keeps the names in the list "names" and, under the key
 * attr(name), the handle of each attribute's value object (an AttrValue, which is also read as a
 * ResourceItem: "name", "type", "intVal", "stringVal", "value").
 */
public class AttrList extends NativeObject {

  public AttrList(long handle) {
    super(handle);
  }

  public AttrList() {
    this(DbObject.create("AttrList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AttrList");
  }

  /** Puts an attribute's value object into the list (a later one of the same name replaces it). */
  public static void put(long list, String name, long value) {
    DbObject record = DbObject.at(list, "AttrList");
    if (!record.list("names").contains(name)) {
      record.list("names").add(name);
    }
    record.set(DbObject.key("attr", name), value);
  }

  /** The attributes as (name, item) pairs, in the order they were put. */
  public AttrIterator entries() {
    List<Pair<String, ResourceItem>> pairs = new ArrayList<>();
    for (String name : record().strings("names")) {
      pairs.add(new Pair<>(name, new ResourceItem(record().getHandle(DbObject.key("attr", name)))));
    }
    return new AttrIterator(DbObject.iteratorOver(pairs));
  }

  /** The value of the named attribute; null when the list has none of that name. */
  public AttrValue getAttrValue(String name) {
    long value = record().getHandle(DbObject.key("attr", name));
    return (value == 0) ? null : new AttrValue(value);
  }

  /** The value of the named attribute of the list, or null when the list has none of that name. */
  public AttributeValue getValue(String name) {
    long value = record().getHandle(DbObject.key("attr", name));
    return (value == 0) ? null : new AttributeValue(value);
  }
}
