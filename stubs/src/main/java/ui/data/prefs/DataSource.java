package ui.data.prefs;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.AttrSpec;
import ui.data.common.AttrType;
import ui.data.common.NativeObject;
import ui.data.common.PropertyIterator;
import ui.data.common.PropertyKey;
import ui.data.containers.DbObject;
import ui.utils.collections.tuples.Pair;

/**
 * Stand-in for the native design database: the store of the properties of the objects of a
 * design, as the property views read and set them. It keeps in Java what the program gives it and
 * answers from that: an object's properties are the values of the member "properties" of its
 * database object; the spec of each (its type, whether it shows, its default) is the AttrSpec
 * whose handle its member "propertySpecs" holds under the property's name. A property that the
 * object does not have is refused with a ScriptException, as the database's Tcl layer refuses it.
 */
public class DataSource extends NativeObject {

  public DataSource(long handle) {
    super(handle);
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

  /** The spec of the property of the object. */
  public AttrSpec getAttrSpec(PropertyKey key, String name) {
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
    values(key).set(name, value);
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
