package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the evaluator of the properties of the design's
 * objects. It keeps in Java what the program gives it and answers from that: the properties of an
 * object are the members "property(NAME)" of the database object behind it (as the pblock and
 * port commands set them).
 */
public class PropertyEvaluator extends NativeObject {

  public PropertyEvaluator(long handle) {
    super(handle);
  }

  public PropertyEvaluator(Object project) {
    this(DbObject.create("PropertyEvaluator").handle());
    record().set("project", project);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PropertyEvaluator");
  }

  /** The value of a property as evaluated: the object, the property's name and its value. */
  public static final class Value {
    private final Object object;
    private final String name;
    private final Object value;

    Value(Object object, String name, Object value) {
      this.object = object;
      this.name = name;
      this.value = value;
    }

    public Object getObject() {
      return object;
    }

    public String getName() {
      return name;
    }

    public Object getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * The value of the object's property (names are not case-sensitive: they are kept in upper
   * case); a property that the object does not have fails with a PropertyException.
   */
  public Value evaluate(Object object, String name) {
    if (object == null || name == null) {
      throw new PropertyException();
    }
    DbObject target = DbObject.forObject(object);
    String key = DbObject.key("property", name.toUpperCase());
    if (!target.has(key)) {
      key = DbObject.key("property", name);
      if (!target.has(key)) {
        throw new PropertyException();
      }
    }
    return new Value(object, name, target.get(key));
  }

  /** Sets the object's property (the name in upper case); a null value removes it. */
  public void setProperty(Object object, String name, Object value) {
    DbObject target = DbObject.forObject(object);
    String key = DbObject.key("property", name.toUpperCase());
    if (value == null) {
      target.remove(key);
    } else {
      target.set(key, value);
    }
  }
}
