package ui.data.containers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.stream.Collectors;

/**
 * Stand-in for the native design database: one object of the database (a project, a design, a
 * cell, a net, a port, a constraint, a message, ...). It keeps in Java what the program gives it:
 * its kind, its named values and its named lists of member objects, and answers from them. The
 * native modules reach it through its handle, a key of NativeObjectTable; the Java wrappers of the
 * database objects through the handle that they hold.
 *
 * A value asked for with arguments (the net of a pin, the value of a property) is kept under its
 * name and the arguments. A member object asked for by name (the netlist of a design) is made,
 * empty, the first time it is asked for and kept from then on, as the database holds one for each
 * owner.
 */
public final class DbObject {

  private static final Map<String, Integer> constants = new HashMap<>();
  private static final Map<Object, DbObject> attached = Collections.synchronizedMap(new WeakHashMap<>());

  private final String kind;
  private final Map<String, Object> values = new LinkedHashMap<>();
  private final Map<String, List<Object>> lists = new LinkedHashMap<>();
  private DbObject owner;
  private long handle;

  private DbObject(String kind) {
    this.kind = kind;
  }

  //======================================================================
  // Making and finding objects
  //======================================================================
  /**
   * A new object of the kind, with a handle of its own.
   */
  public static DbObject create(String kind) {
    DbObject object = new DbObject(kind);
    object.handle = NativeObjectTable.handleOf(object);
    return object;
  }

  /**
   * A new object of the kind, owned by owner (its member, freed with it by the program).
   */
  public static DbObject create(String kind, DbObject owner) {
    DbObject object = create(kind);
    object.owner = owner;
    return object;
  }

  /**
   * The object at a handle; null for handle 0. A handle of another kind of native object fails as
   * a bad pointer would.
   */
  public static DbObject of(long handle) {
    return NativeObjectTable.get(handle, DbObject.class);
  }

  /**
   * The object at a handle, or a new object of the kind when the handle is 0: the database answers
   * a query on a null owner with an empty object rather than a crash.
   */
  public static DbObject at(long handle, String kind) {
    DbObject object = of(handle);
    return (object != null) ? object : create(kind);
  }

  /**
   * The database object that a Java object stands for: the object at its handle for a wrapper of
   * a native object, else one kept for the Java object itself while it lives (for the objects of
   * the program that implement the database's interfaces).
   */
  public static DbObject forObject(Object object) {
    if (object instanceof ui.data.common.NativeObject) {
      return at(((ui.data.common.NativeObject) object).getHandle(), object.getClass().getSimpleName());
    }
    if (object instanceof ui.data.common.NativeHandle) {
      return at(((ui.data.common.NativeHandle) object).getHandle(), object.getClass().getSimpleName());
    }
    return attached.computeIfAbsent(object, o -> create(o.getClass().getSimpleName()));
  }

  /**
   * Whether a handle holds an object of this database.
   */
  public static boolean isObject(long handle) {
    if (handle == 0) {
      return false;
    }
    try {
      of(handle);
      return true;
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  /**
   * Frees the object at a handle.
   */
  public static void free(long handle) {
    if (handle != 0) {
      NativeObjectTable.free(handle);
    }
  }

  /**
   * The code of a named constant of the native enums (an object type, an event type, a message
   * kind, ...): the same name always gives the same code, and different names different codes.
   */
  public static synchronized int constant(String name) {
    Integer code = constants.get(name);
    if (code == null) {
      code = constants.size() + 1;
      constants.put(name, code);
    }
    return code;
  }

  /**
   * The name of a constant's code, or "" for a code that no constant has.
   */
  public static synchronized String constantName(int code) {
    for (Map.Entry<String, Integer> entry : constants.entrySet()) {
      if (entry.getValue() == code) {
        return entry.getKey();
      }
    }
    return "";
  }

  public long handle() {
    return handle;
  }

  public String kind() {
    return kind;
  }

  public DbObject owner() {
    return owner;
  }

  public void setOwner(DbObject owner) {
    this.owner = owner;
  }

  //======================================================================
  // Values
  //======================================================================
  /**
   * The key of a value asked for with arguments: its name and the arguments.
   */
  public static String key(String name, Object... arguments) {
    if (arguments.length == 0) {
      return name;
    }
    return name + Arrays.stream(arguments).map(String::valueOf).collect(Collectors.joining(",", "(", ")"));
  }

  public synchronized Object get(String key) {
    return values.get(key);
  }

  public synchronized boolean has(String key) {
    return values.containsKey(key);
  }

  public synchronized void set(String key, Object value) {
    values.put(key, value);
  }

  public synchronized void remove(String key) {
    values.remove(key);
  }

  /** The names of the values that the object holds, in the order they were first set. */
  public synchronized List<String> keys() {
    return new ArrayList<>(values.keySet());
  }

  public String getString(String key) {
    Object value = get(key);
    return (value == null) ? "" : value.toString();
  }

  public boolean getBoolean(String key) {
    Object value = get(key);
    if (value instanceof Boolean) {
      return (Boolean) value;
    }
    return (value != null) && Boolean.parseBoolean(value.toString());
  }

  public int getInt(String key) {
    return (int) getLong(key);
  }

  public long getLong(String key) {
    Object value = get(key);
    if (value instanceof Number) {
      return ((Number) value).longValue();
    }
    if (value instanceof Boolean) {
      return ((Boolean) value) ? 1 : 0;
    }
    if (value == null || value.toString().isEmpty()) {
      return 0;
    }
    try {
      return Long.parseLong(value.toString().trim());
    } catch (NumberFormatException e) {
      return (long) Double.parseDouble(value.toString().trim());
    }
  }

  public double getDouble(String key) {
    Object value = get(key);
    if (value instanceof Number) {
      return ((Number) value).doubleValue();
    }
    return (value == null || value.toString().isEmpty()) ? 0 : Double.parseDouble(value.toString().trim());
  }

  /**
   * A value of the type that the caller expects, or null when the object holds none of that type.
   */
  public <T> T getAs(String key, Class<T> type) {
    Object value = get(key);
    return type.isInstance(value) ? type.cast(value) : null;
  }

  //======================================================================
  // Member objects
  //======================================================================
  /**
   * The member object kept under the key, made empty (of the kind named by the key) the first time
   * it is asked for; null when the key holds a value that is not an object of the database.
   */
  public synchronized DbObject member(String key) {
    if (!values.containsKey(key)) {
      DbObject member = create(key, this);
      values.put(key, member.handle());
      return member;
    }
    Object value = values.get(key);
    return (value instanceof Number && isObject(((Number) value).longValue())) ? of(((Number) value).longValue()) : null;
  }

  /**
   * The handle kept under the key (an object that the program set, or 0 for none), or the handle of
   * a new empty member object when nothing was kept under the key.
   */
  public synchronized long memberHandle(String key) {
    if (values.containsKey(key)) {
      return getLong(key);
    }
    return member(key).handle();
  }

  /** The handle of the object kept under the key, or 0 when none was set. */
  public long getHandle(String key) {
    return getLong(key);
  }

  //======================================================================
  // Lists
  //======================================================================
  /**
   * The list kept under the name: handles of member objects, strings or numbers, as the program
   * added them.
   */
  public synchronized List<Object> list(String name) {
    return lists.computeIfAbsent(name, k -> new ArrayList<>());
  }

  public synchronized boolean hasList(String name) {
    return lists.containsKey(name);
  }

  /** The names of the lists that the object holds. */
  public synchronized List<String> listNames() {
    return new ArrayList<>(lists.keySet());
  }

  /** The strings of a list (its items as text). */
  public List<String> strings(String name) {
    return list(name).stream().map(String::valueOf).collect(Collectors.toList());
  }

  /** The objects of a list whose items are handles. */
  public List<DbObject> objects(String name) {
    List<DbObject> objects = new ArrayList<>();
    for (Object item : list(name)) {
      if (item instanceof Long && isObject((Long) item)) {
        objects.add(of((Long) item));
      }
    }
    return objects;
  }

  /**
   * Adds an object to a list once, and makes this object its owner when it has none.
   */
  public void addObject(String name, DbObject object) {
    if (object == null) {
      return;
    }
    List<Object> list = list(name);
    synchronized (this) {
      if (!list.contains(object.handle())) {
        list.add(object.handle());
      }
    }
    if (object.owner == null) {
      object.owner = this;
    }
  }

  /**
   * The object of a list whose "name" value is the name, or null.
   */
  public DbObject find(String listName, String name) {
    for (DbObject object : objects(listName)) {
      if (object.getString("name").equals(name)) {
        return object;
      }
    }
    return null;
  }

  /**
   * The member of a list named by the name, made and added the first time it is asked for.
   */
  public DbObject findOrCreate(String listName, String kind, String name) {
    DbObject object = find(listName, name);
    if (object == null) {
      object = create(kind, this);
      object.set("name", name);
      addObject(listName, object);
    }
    return object;
  }

  //======================================================================
  // Iterators
  //======================================================================
  /**
   * A new iterator over a copy of a list, as a native object (kind "Iterator") behind a handle;
   * see hasNext, next and current.
   */
  public long createIterator(String listName) {
    return iteratorOver(new ArrayList<>(list(listName)));
  }

  /**
   * A new native iterator over the items.
   */
  public static long iteratorOver(List<?> items) {
    DbObject iterator = create("Iterator");
    iterator.set("items", new ArrayList<Object>(items));
    iterator.set("position", 0);
    return iterator.handle();
  }

  @SuppressWarnings("unchecked")
  private List<Object> items() {
    Object items = get("items");
    return (items instanceof List) ? (List<Object>) items : new ArrayList<>();
  }

  public boolean hasNext() {
    return getInt("position") < items().size();
  }

  /**
   * The next item of an iterator, moving past it; null at the end.
   */
  public synchronized Object next() {
    int position = getInt("position");
    List<Object> items = items();
    if (position >= items.size()) {
      return null;
    }
    set("position", position + 1);
    return items.get(position);
  }

  /**
   * The item that the iterator is at (the one that next gives), or null at the end.
   */
  public Object current() {
    int position = getInt("position");
    List<Object> items = items();
    return (position < items.size()) ? items.get(position) : null;
  }

  public void reset() {
    set("position", 0);
  }

  public int size() {
    return items().size();
  }

  /** The items of an iterator, from its start. */
  public Iterator<Object> iterator() {
    return items().iterator();
  }

  //======================================================================
  // Items
  //======================================================================
  /** An item of a list or iterator as a handle or number; 0 for null. */
  public static long asLong(Object item) {
    if (item instanceof Number) {
      return ((Number) item).longValue();
    }
    if (item instanceof Boolean) {
      return ((Boolean) item) ? 1 : 0;
    }
    return (item == null || item.toString().isEmpty()) ? 0 : Long.parseLong(item.toString().trim());
  }

  public static int asInt(Object item) {
    return (int) asLong(item);
  }

  public static double asDouble(Object item) {
    if (item instanceof Number) {
      return ((Number) item).doubleValue();
    }
    return (item == null || item.toString().isEmpty()) ? 0 : Double.parseDouble(item.toString().trim());
  }

  public static boolean asBoolean(Object item) {
    if (item instanceof Boolean) {
      return (Boolean) item;
    }
    if (item instanceof Number) {
      return ((Number) item).longValue() != 0;
    }
    return (item != null) && Boolean.parseBoolean(item.toString());
  }

  /** An item as text; "" for null. */
  public static String asString(Object item) {
    return (item == null) ? "" : item.toString();
  }

  /** The item at an index of a list, or null past its end. */
  public synchronized Object item(String name, int index) {
    List<Object> list = list(name);
    return (index >= 0 && index < list.size()) ? list.get(index) : null;
  }

  @Override
  public String toString() {
    return kind + (has("name") ? " " + getString("name") : "") + " @" + handle;
  }
}
