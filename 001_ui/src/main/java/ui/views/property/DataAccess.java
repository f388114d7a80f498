package ui.views.property;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.AttrList;
import ui.data.common.AttrSpec;
import ui.data.common.AttrType;
import ui.data.common.PropertyKey;
import ui.data.containers.DbObject;
import ui.data.prefs.ResourceItem;
import ui.data.prefs.ScriptException;

/**
 * Access to the properties of the objects of the design database for the views: their values,
 * their specs (the attribute specs of the database), and the resource items that a data source
 * (a hardware source, say) publishes. One access serves any number of look-ups against the
 * source it was made for (a database, a project or a design's data).
 *
 * The values live in the database records of the objects (a property "NAME" of an object under the
 * key property(NAME) of its record), the specs in the list "attrSpecs" of the record, and the
 * resources of a source id in the member resources(id) of the source's record.
 */
public class DataAccess implements ui.views.table.PropertyProvider {

  private final Object source;
  private final PropertyAccess propertyAccess = new PropertyAccess();
  private final AttrManager attrManager = new AttrManager();
  private final ResourceStore resourceStore = new ResourceStore();

  public DataAccess(Object source) {
    this.source = source;
  }

  /** The database, project or design data that this access was made for. */
  public Object getSource() {
    return source;
  }

  private static DbObject record(Object object) {
    return DbObject.forObject(object);
  }

  private static String propertyKey(String name) {
    // Names are upper-cased, so look-ups of values ignore case: "name" and "NAME" share one key.
    return DbObject.key("property", name.toUpperCase());
  }

  /** The spec of the named property of the object, or null when the object has no such property. */
  static AttrSpec findSpec(Object object, String name) {
    if (object == null || name == null) {
      return null;
    }
    // The first spec whose name matches, ignoring case, wins; a zero handle holds no spec and is
    // skipped.
    for (Object item : record(object).list("attrSpecs")) {
      long handle = DbObject.asLong(item);
      if (handle == 0) {
        continue;
      }
      AttrSpec spec = new AttrSpec(handle);
      if (name.equalsIgnoreCase(spec.getName())) {
        return spec;
      }
    }
    return null;
  }

  /**
   * The value of the property of the object: the value that was set on it, else the default of its
   * spec (a boolean property answers a Boolean, an integer one an Integer); null when neither exists.
   */
  @Override
  public Object getProperty(Object object, String name) {
    DbObject record = record(object);
    String key = propertyKey(name);
    // A key present on the record wins over the spec's default, whatever value it holds.
    if (record.has(key)) {
      return record.get(key);
    }
    AttrSpec spec = findSpec(object, name);
    if (spec == null) {
      return null;
    }
    String defaultValue = spec.getDefaultValue();
    int type = spec.getType();
    // Any default other than "true", in any case, gives false.
    if (type == AttrType.BOOLEAN) {
      return Boolean.valueOf(defaultValue);
    }
    // An empty integer default, or one that is no number, is answered as the text itself.
    if (type == AttrType.INTEGER && !defaultValue.isEmpty()) {
      try {
        return Integer.valueOf(defaultValue.trim());
      } catch (NumberFormatException e) {
        return defaultValue;
      }
    }
    return defaultValue;
  }

  /**
   * Sets the property of the object. A property without a spec, or one whose spec is read-only,
   * is refused as the Tcl set_property command refuses it.
   */
  public void setValue(PropertyKey key, String name, Object value) {
    // Only a property that has a spec, and whose spec is not read-only, may be written. It is
    // stored under its upper-cased key.
    AttrSpec spec = findSpec(key, name);
    if (spec == null || spec.isReadOnly()) {
      throw new ScriptException();
    }
    record(key).set(propertyKey(name), value);
  }

  /** Sets the property back to its default: the value set on the object is dropped. */
  public void resetValue(PropertyKey key, String name) {
    AttrSpec spec = findSpec(key, name);
    if (spec == null || spec.isReadOnly()) {
      throw new ScriptException();
    }
    // Without the key, getProperty falls back to the spec's default.
    record(key).remove(propertyKey(name));
  }

  /**
   * Whether the property of the object (a project, say) can be reset: it has a writable spec and
   * a value set on it that differs from the spec's default.
   */
  public boolean isResettable(Object object, String name) {
    if (object == null || name == null) {
      return false;
    }
    AttrSpec spec = findSpec(object, name);
    if (spec == null || spec.isReadOnly()) {
      return false;
    }
    DbObject record = record(object);
    String key = propertyKey(name);
    if (!record.has(key)) {
      return false;
    }
    Object value = record.get(key);
    String defaultValue = spec.getDefaultValue();
    // A null value differs only from a non-empty default. Otherwise the texts are compared
    // ignoring case, with a null default read as "", so a value "TRUE" against a default "true" is
    // not resettable.
    return value == null ? defaultValue != null && !defaultValue.isEmpty()
        : !String.valueOf(value).equalsIgnoreCase(defaultValue == null ? "" : defaultValue);
  }

  /** The names of the properties of the object, in the order of its specs. */
  public List<String> getPropertyNames(PropertyKey key) {
    List<String> names = new ArrayList<>();
    for (Object item : record(key).list("attrSpecs")) {
      long handle = DbObject.asLong(item);
      if (handle != 0) {
        // Names come as the specs spell them, not upper-cased as the value keys are.
        names.add(new AttrSpec(handle).getName());
      }
    }
    return names;
  }

  /**
   * The label of a property for a form: the display name that its spec carries, else the last
   * part of the dotted name in words ("BITSTREAM.CONFIG.CONFIGRATE" gives "Configrate").
   */
  public String getDisplayName(PropertyKey key, String name) {
    AttrSpec spec = findSpec(key, name);
    if (spec != null) {
      // A spec whose record is not found gets "", which falls through to the name below.
      String display = DbObject.of(spec.getHandle()) != null ? DbObject.of(spec.getHandle()).getString("displayName") : "";
      if (!display.isEmpty()) {
        return display;
      }
    }
    // "BITSTREAM.CONFIG.CONFIGRATE" gives "configrate" and then "Configrate"; "A_B" gives "A b". A
    // name without a dot is used whole; one ending in a dot leaves nothing, and the name is
    // returned as it is.
    String last = name.substring(name.lastIndexOf('.') + 1).replace('_', ' ').toLowerCase();
    return last.isEmpty() ? name : Character.toUpperCase(last.charAt(0)) + last.substring(1);
  }

  public PropertyAccess getPropertyAccess() {
    return propertyAccess;
  }

  public AttrManager getAttrManager() {
    return attrManager;
  }

  public ResourceStore getResourceStore() {
    return resourceStore;
  }

  /** The specs and typed values of the properties of property keys. */
  public class PropertyAccess {

    /** The spec of the property; fails as a script error when the object has no such property. */
    public AttrSpec getSpec(PropertyKey key, String name) {
      AttrSpec spec = findSpec(key, name);
      if (spec == null) {
        throw new ScriptException();
      }
      return spec;
    }

    /**
     * The value of the property in the database's value wrapper (its text under "value", its
     * spec's type under "type").
     */
    public AttrType getValue(PropertyKey key, String name) {
      AttrSpec spec = getSpec(key, name);
      // Every call creates a new wrapper record under the key's record.
      DbObject value = DbObject.create("AttrType", record(key));
      Object current = getProperty(key, name);
      // A missing value is written as "", so the wrapper always carries text.
      value.set("value", current == null ? "" : String.valueOf(current));
      value.set("type", spec.getType());
      return new AttrType(value.handle());
    }
  }

  /** The attribute specs of any object of the database. */
  public class AttrManager {

    /** The spec of the named attribute of the object, or null when it has none. */
    public AttrSpec getAttrSpec(Object object, String name) {
      return findSpec(object, name);
    }
  }

  /** The resource items that the source publishes, per source id. */
  public class ResourceStore {

    private DbObject resources(Object sourceId) {
      // Resources hang on the record of the source this access was made for, never on the record
      // of a passed-in object.
      return record(source).member(DbObject.key("resources", sourceId));
    }

    /** The resource item of the source under the key, or null when the source has none. */
    public ResourceItem getItem(Object sourceId, String key) {
      long handle = resources(sourceId).getHandle(key);
      // A handle that is nonzero but no longer names an object also answers null.
      return (handle != 0 && DbObject.isObject(handle)) ? new ResourceItem(handle) : null;
    }

    /** All attributes that the source publishes. */
    public AttrList getAttributes(Object sourceId) {
      return new AttrList(resources(sourceId).memberHandle("attributes"));
    }
  }
}
