package ui.data.prefs;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.AttrSpec;
import ui.data.common.AttrType;
import ui.data.common.NativeObject;
import ui.data.common.PropertyIterator;
import ui.data.common.PropertyKey;
import ui.data.containers.DbObject;
import ui.frmwork.tcltasksi;
import ui.frmwork.tclshell.ObjectClass;
import ui.frmwork.tclshell.TclException;
import ui.utils.collections.tuples.Pair;

/**
 * Stand-in for the native design database: the store of the properties of the objects of a
 * design, as the property views read and set them. It keeps in Java what the program gives it and
 * answers from that: an object's properties are the values of the member "properties" of its
 * database object; the spec of each (its type, whether it shows, its default) is the AttrSpec
 * whose handle its member "propertySpecs" holds under the property's name. A property that the
 * object does not have is refused with a ScriptException, as the database's Tcl layer refuses it.
 * An object that the Tcl commands know (a source file, a file set, a run...) has the properties of
 * its Tcl class instead, the ones that get_property and set_property read and write.
 */
public class DataSource extends NativeObject {

  public DataSource(long handle) {
    super(handle);
  }

  /** The store of the properties of the database's objects. */
  public DataSource() {
    this(DbObject.create("DataSource").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DataSource");
  }

  private static DbObject values(PropertyKey key) {
    return DbObject.forObject(key).member("properties");
  }

  private static DbObject specs(PropertyKey key) {
    return DbObject.forObject(key).member("propertySpecs");
  }

  /**
   * The class of the database's Tcl commands that the object belongs to (a source file, a file
   * set, a run...), whose properties are the ones that get_property and set_property work on; null
   * for an object that the commands don't know.
   */
  private static ObjectClass tclClass(PropertyKey key) {
    return tcltasksi.shell().objects().classOf(DbObject.forObject(key));
  }

  /** The spec of the property of the object. */
  public AttrSpec getAttrSpec(PropertyKey key, String name) {
    ObjectClass objectClass = tclClass(key);
    if (objectClass != null) {
      DbObject made = DbObject.create("AttrSpec");
      made.set("name", name);
      made.set("visible", true);
      made.set("type", AttrType.STRING);
      made.set("readOnly", !objectClass.isWritable(name));
      return new AttrSpec(made.handle());
    }
    long spec = specs(key).getHandle(name);
    if (spec == 0) {
      if (!values(key).has(name)) {
        throw new ScriptException("The object has no property " + name);
      }
      DbObject made = DbObject.create("AttrSpec");
      made.set("name", name);
      made.set("visible", true);
      made.set("type", AttrType.STRING);
      specs(key).set(name, made.handle());
      spec = made.handle();
    }
    return new AttrSpec(spec);
  }

  /** The property of the object: its name, its value and the type of its value. */
  public ResourceItem getProperty(PropertyKey key, String name) {
    ObjectClass objectClass = tclClass(key);
    if (objectClass != null) {
      DbObject item = DbObject.create("ResourceItem");
      item.set("name", name);
      item.set("value", tclValue(objectClass, key, name));
      item.set("type", ResourceItem.STRING);
      return new ResourceItem(item.handle());
    }
    if (!values(key).has(name) && specs(key).getHandle(name) == 0) {
      throw new ScriptException("The object has no property " + name);
    }
    DbObject item = DbObject.create("ResourceItem");
    Object value = values(key).get(name);
    item.set("name", name);
    item.set("value", value);
    item.set("type", (value instanceof Integer || value instanceof Long) ? ResourceItem.INTEGER
        : (value instanceof Number) ? ResourceItem.DOUBLE : (value instanceof Boolean) ? ResourceItem.BOOLEAN
        : ResourceItem.STRING);
    return new ResourceItem(item.handle());
  }

  /** The properties of the object with their specs, in the order they were given. */
  public PropertyIterator getProperties(PropertyKey key) {
    List<Object> entries = new ArrayList<>();
    ObjectClass objectClass = tclClass(key);
    if (objectClass != null) {
      for (String name : objectClass.propertyNames(DbObject.forObject(key))) {
        entries.add(new Pair<String, AttrSpec>(name, getAttrSpec(key, name)));
      }
      return new PropertyIterator(DbObject.iteratorOver(entries));
    }
    List<String> names = new ArrayList<>(values(key).keys());
    for (String name : specs(key).keys()) {
      if (!names.contains(name)) {
        names.add(name);
      }
    }
    for (String name : names) {
      entries.add(new Pair<String, AttrSpec>(name, getAttrSpec(key, name)));
    }
    return new PropertyIterator(DbObject.iteratorOver(entries));
  }

  public void setProperty(PropertyKey key, String name, Object value) {
    ObjectClass objectClass = tclClass(key);
    if (objectClass != null) {
      try {
        objectClass.set(DbObject.forObject(key), name, String.valueOf(value));
      } catch (TclException e) {
        throw new ScriptException(e.getMessage());
      }
      return;
    }
    values(key).set(name, value);
  }

  private static String tclValue(ObjectClass objectClass, PropertyKey key, String name) {
    try {
      return objectClass.get(DbObject.forObject(key), name);
    } catch (TclException e) {
      throw new ScriptException(e.getMessage());
    }
  }

  /** Gives the property of the object its default value again. */
  public void resetProperty(PropertyKey key, String name) {
    long spec = specs(key).getHandle(name);
    if (spec != 0) {
      values(key).set(name, new AttrSpec(spec).getDefaultValue());
    } else {
      values(key).remove(name);
    }
  }
}
