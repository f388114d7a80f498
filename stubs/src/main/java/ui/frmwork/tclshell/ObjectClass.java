package ui.frmwork.tclshell;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a class of the objects that the host's Tcl commands
 * answer and take (project, fileset, file, run, ...). It says which database objects are of the
 * class, lists them, names them, and reads and writes their properties. Every object has the
 * properties NAME and CLASS; a family declares the others, each read from the database (and
 * written to it) its own way, or kept as a value of the object. A property that the class does
 * not declare can be set all the same: it is kept as a value of the object ("property(NAME)")
 * and read from there. Property names are taken case aside, and written in capitals.
 */
public class ObjectClass {

  /** How a property is read. */
  @FunctionalInterface
  public interface Getter {
    String get(DbObject object) throws TclException;
  }

  /** How a property is written. */
  @FunctionalInterface
  public interface Setter {
    void set(DbObject object, String value) throws TclException;
  }

  /** What is done after a property of an object was written (e.g. the project file written anew, an event sent). */
  @FunctionalInterface
  public interface ChangeListener {
    void changed(DbObject object, String property) throws TclException;
  }

  private static final class Property {
    final Getter getter;
    final Setter setter;

    Property(Getter getter, Setter setter) {
      this.getter = getter;
      this.setter = setter;
    }
  }

  private final String name;
  private final Predicate<DbObject> membership;
  private final Supplier<List<DbObject>> all;
  private Function<DbObject, String> naming = object -> object.getString("name");
  private final Map<String, Property> properties = new LinkedHashMap<>();
  private final List<ChangeListener> changeListeners = new ArrayList<>();

  /**
   * The class name (its CLASS), the kind of the database objects that are of it, and where its
   * objects are found (those of the current project, say).
   */
  public ObjectClass(String name, String kind, Supplier<List<DbObject>> all) {
    this(name, object -> object.kind().equals(kind), all);
  }

  public ObjectClass(String name, Predicate<DbObject> membership, Supplier<List<DbObject>> all) {
    this.name = name;
    this.membership = membership;
    this.all = all;
  }

  /** How an object of the class is named in Tcl (its "name" value unless set). */
  public ObjectClass naming(Function<DbObject, String> naming) {
    this.naming = naming;
    return this;
  }

  /** Declares a property read by the getter and written by the setter (null: read-only). */
  public ObjectClass property(String property, Getter getter, Setter setter) {
    properties.put(property.toUpperCase(Locale.ROOT), new Property(getter, setter));
    return this;
  }

  /** Declares a property kept as the value key of the object, "" until it is set. */
  public ObjectClass property(String property, String key) {
    return property(property, key, "");
  }

  /** Declares a property kept as the value key of the object, the default until it is set. */
  public ObjectClass property(String property, String key, String otherwise) {
    return property(property, object -> object.has(key) ? text(object.get(key)) : otherwise, (object, value) -> object.set(key, value));
  }

  /** Adds what is done after a property of an object of the class was written. */
  public ObjectClass onChange(ChangeListener listener) {
    changeListeners.add(listener);
    return this;
  }

  public String name() {
    return name;
  }

  public boolean isInstance(DbObject object) {
    return object != null && membership.test(object);
  }

  /** The objects of the class. */
  public List<DbObject> all() {
    return all.get();
  }

  public String nameOf(DbObject object) {
    return naming.apply(object);
  }

  /** The names of the properties of the object: NAME, CLASS, the declared ones and those set on it. */
  public List<String> propertyNames(DbObject object) {
    List<String> names = new ArrayList<>();
    names.add("CLASS");
    names.add("NAME");
    for (String property : properties.keySet()) {
      if (!names.contains(property)) {
        names.add(property);
      }
    }
    for (String key : object.keys()) {
      if (key.startsWith("property(") && key.endsWith(")")) {
        String property = key.substring("property(".length(), key.length() - 1);
        if (!names.contains(property)) {
          names.add(property);
        }
      }
    }
    names.sort(null);
    return names;
  }

  /** The value of a property of the object, or null when the object has no such property. */
  public String get(DbObject object, String property) throws TclException {
    String upper = property.toUpperCase(Locale.ROOT);
    Property declared = properties.get(upper);
    if (declared != null) {
      return declared.getter.get(object);
    }
    if (upper.equals("CLASS")) {
      return name;
    }
    if (upper.equals("NAME")) {
      return nameOf(object);
    }
    String key = DbObject.key("property", upper);
    return object.has(key) ? text(object.get(key)) : null;
  }

  /** Writes a property of the object, then does what the class does after a change. */
  public void set(DbObject object, String property, String value) throws TclException {
    String upper = property.toUpperCase(Locale.ROOT);
    Property declared = properties.get(upper);
    if (declared != null) {
      if (declared.setter == null) {
        throw new TclException("property '" + upper + "' of " + name + " '" + nameOf(object) + "' is read-only");
      }
      declared.setter.set(object, value);
    } else if (upper.equals("CLASS") || upper.equals("NAME")) {
      throw new TclException("property '" + upper + "' of " + name + " '" + nameOf(object) + "' is read-only");
    } else {
      object.set(DbObject.key("property", upper), value);
    }
    for (ChangeListener listener : changeListeners) {
      listener.changed(object, upper);
    }
  }

  /** Whether a property is declared with a setter, or undeclared (kept as a value of the object). */
  public boolean isWritable(String property) {
    String upper = property.toUpperCase(Locale.ROOT);
    Property declared = properties.get(upper);
    return (declared != null) ? declared.setter != null : !(upper.equals("CLASS") || upper.equals("NAME"));
  }

  /** A value of the database as Tcl text: booleans as 1 and 0. */
  public static String text(Object value) {
    if (value instanceof Boolean) {
      return ((Boolean) value) ? "1" : "0";
    }
    return (value == null) ? "" : value.toString();
  }
}
