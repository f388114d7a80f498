package ui.data.device;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongFunction;

import ui.data.common.NativeObject;
import ui.data.containers.NativeObjectTable;

/**
 * Stand-in for the native design database: the data of one object of the database (a part, a
 * site, a package pin, a run, an IP core, a hardware target, ...), as the Java wrappers of the
 * devices, IP catalog, lab tools, debug cores, runs and boards read it through the object's handle
 * (a key of NativeObjectTable). An object has a kind, properties by name (upper-case names, as the
 * database's properties are named: NAME, FAMILY, SPEED, ...) and related objects by relation name
 * (the SITES of a device, the PINS of a bank, ...). It keeps what the program and the data files
 * give it, and answers from that.
 *
 * The data files (the parts, boards and IP catalog that the installation holds) are read from the
 * folder that the system property "design.data.dir", or else the environment variable
 * DESIGN_DATA_DIR, names.
 */
public final class NativeRecord {

  /** The system property that names the data folder. */
  public static final String DATA_DIR_PROPERTY = "design.data.dir";
  /** The environment variable that names the data folder when the property is not set. */
  public static final String DATA_DIR_VARIABLE = "DESIGN_DATA_DIR";

  private final String kind;
  private final Map<String, Object> properties = new LinkedHashMap<>();
  private final Map<String, List<NativeRecord>> relations = new LinkedHashMap<>();
  private NativeRecord parent;

  public NativeRecord(String kind) {
    this.kind = kind;
  }

  //======================================================================
  // Handles
  //======================================================================
  /**
   * The record behind a handle; null for handle 0.
   */
  public static NativeRecord of(long handle) {
    return NativeObjectTable.get(handle, NativeRecord.class);
  }

  /**
   * The handle of this record; the same record always has the same handle.
   */
  public long handle() {
    return NativeObjectTable.handleOf(this);
  }

  /**
   * The handle of a record; 0 for null.
   */
  public static long handleOf(NativeRecord record) {
    return (record == null) ? 0 : record.handle();
  }

  /**
   * A new record of the kind, its handle made.
   */
  public static long create(String kind) {
    return new NativeRecord(kind).handle();
  }

  public String getKind() {
    return kind;
  }

  public NativeRecord getParent() {
    return parent;
  }

  //======================================================================
  // Properties
  //======================================================================
  public Object get(String name) {
    return properties.get(name);
  }

  public boolean has(String name) {
    Object value = properties.get(name);
    return value != null && !"".equals(value);
  }

  /**
   * Sets a property; null removes it. A wrapper of a record (a NativeObject whose handle is a
   * record's) is kept as its record, so that it reads back as any wrapper of that record.
   */
  public NativeRecord set(String name, Object value) {
    if (value == null) {
      properties.remove(name);
    } else {
      properties.put(name, recordOf(value));
    }
    return this;
  }

  private static Object recordOf(Object value) {
    if (value instanceof NativeObject) {
      long handle = ((NativeObject) value).getHandle();
      if (handle != 0) {
        try {
          return of(handle);
        } catch (IllegalArgumentException e) {
          return value;
        }
      }
    }
    return value;
  }

  /** A property of the type, as the program set it; null when it is not set or is another type. */
  public <T> T getObject(String name, Class<T> type) {
    Object value = properties.get(name);
    return type.isInstance(value) ? type.cast(value) : null;
  }

  /**
   * A property as a constant of the enum: the constant whose name is the property's text, case
   * and separators aside; null when it is not set or names none.
   */
  public <E extends Enum<E>> E getEnum(String name, Class<E> type) {
    Object value = properties.get(name);
    if (type.isInstance(value)) {
      return type.cast(value);
    }
    String text = getString(name).replace(' ', '_').replace('-', '_');
    for (E constant : type.getEnumConstants()) {
      if (constant.name().equalsIgnoreCase(text)) {
        return constant;
      }
    }
    return null;
  }

  /** The wrapper of the record that a property holds; null when it holds none. */
  public <T> T wrap(String name, LongFunction<T> wrapper) {
    NativeRecord record = getRecord(name);
    return (record == null) ? null : wrapper.apply(record.handle());
  }

  /** The names of the properties, in the order they were set. */
  public List<String> getPropertyNames() {
    return new ArrayList<>(properties.keySet());
  }

  /** A property as text; "" when it is not set. */
  public String getString(String name) {
    Object value = properties.get(name);
    if (value instanceof NativeRecord) {
      return ((NativeRecord) value).getString("NAME");
    }
    return (value == null) ? "" : value.toString();
  }

  /** A property as a number; 0 when it is not set or is not a number. */
  public long getLong(String name) {
    Object value = properties.get(name);
    if (value instanceof Number) {
      return ((Number) value).longValue();
    }
    if (value instanceof Boolean) {
      return ((Boolean) value) ? 1 : 0;
    }
    try {
      return (value == null) ? 0 : Long.decode(value.toString().trim());
    } catch (NumberFormatException e) {
      return (long) getDouble(name);
    }
  }

  public int getInt(String name) {
    return (int) getLong(name);
  }

  public double getDouble(String name) {
    Object value = properties.get(name);
    if (value instanceof Number) {
      return ((Number) value).doubleValue();
    }
    try {
      return (value == null) ? 0 : Double.parseDouble(value.toString().trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /** A property as a flag: true for true, 1, yes and on. */
  public boolean getBoolean(String name) {
    Object value = properties.get(name);
    if (value instanceof Boolean) {
      return (Boolean) value;
    }
    if (value instanceof Number) {
      return ((Number) value).longValue() != 0;
    }
    if (value == null) {
      return false;
    }
    String text = value.toString().trim().toLowerCase();
    return text.equals("true") || text.equals("1") || text.equals("yes") || text.equals("on");
  }

  /** A property that holds another record; null when it is not set. */
  public NativeRecord getRecord(String name) {
    Object value = properties.get(name);
    return (value instanceof NativeRecord) ? (NativeRecord) value : null;
  }

  /** The handle of the record that a property holds; 0 when it is not set. */
  public long getRecordHandle(String name) {
    return handleOf(getRecord(name));
  }

  //======================================================================
  // Related records
  //======================================================================
  /**
   * The records of a relation, in the order they were added; an empty list for none. The list
   * is the record's own: a caller that adds to it adds to the record.
   */
  public List<NativeRecord> getRecords(String relation) {
    return relations.computeIfAbsent(relation, name -> new ArrayList<>());
  }

  /** Wrappers of the records of a relation, in their order. */
  public <T> List<T> wrapAll(String relation, LongFunction<T> wrapper) {
    List<T> wrappers = new ArrayList<>();
    for (NativeRecord record : getRecords(relation)) {
      wrappers.add(wrapper.apply(record.handle()));
    }
    return wrappers;
  }

  /** The NAMEs of the records of a relation. */
  public List<String> getStrings(String relation) {
    List<String> names = new ArrayList<>();
    for (NativeRecord record : getRecords(relation)) {
      names.add(record.getString("NAME"));
    }
    return names;
  }

  /**
   * The objects of a relation that are of the type: the objects that the program added (kept in
   * their records' OBJECT property), or wrappers of the records when the type is a NativeObject.
   */
  public <T> List<T> objects(String relation, Class<T> type) {
    List<T> objects = new ArrayList<>();
    for (NativeRecord record : getRecords(relation)) {
      Object object = record.get("OBJECT");
      if (type.isInstance(object)) {
        objects.add(type.cast(object));
      } else if (type == String.class) {
        objects.add(type.cast(record.getString("NAME")));
      }
    }
    return objects;
  }

  /**
   * Adds an object that the program gives to a relation: the record of a wrapper, or else a new
   * record that keeps the object (its OBJECT property, its text as NAME).
   */
  public void addObject(String relation, Object object) {
    Object value = recordOf(object);
    if (value instanceof NativeRecord) {
      add(relation, (NativeRecord) value);
    } else {
      getRecords(relation).add(new NativeRecord("OBJECT").set("OBJECT", object).set("NAME", String.valueOf(object)));
    }
  }

  /** Removes an object that addObject added. */
  public void removeObject(String relation, Object object) {
    Object value = recordOf(object);
    getRecords(relation).removeIf(record -> record == value || (record.get("OBJECT") != null && record.get("OBJECT").equals(object)));
  }

  /** Replaces the records of a relation with the objects, as addObject adds each. */
  public void setAll(String relation, Iterable<?> objects) {
    getRecords(relation).clear();
    if (objects != null) {
      for (Object object : objects) {
        addObject(relation, object);
      }
    }
  }

  /** The handles of the records of a relation. */
  public List<Long> getHandles(String relation) {
    List<Long> handles = new ArrayList<>();
    for (NativeRecord record : getRecords(relation)) {
      handles.add(record.handle());
    }
    return handles;
  }

  /**
   * Adds a record to a relation and makes this record its parent, unless it has one.
   */
  public NativeRecord add(String relation, NativeRecord record) {
    getRecords(relation).add(record);
    if (record.parent == null) {
      record.parent = this;
    }
    return record;
  }

  public boolean remove(String relation, NativeRecord record) {
    return getRecords(relation).remove(record);
  }

  /** The record of a relation whose NAME is name; null when there is none. */
  public NativeRecord find(String relation, String name) {
    for (NativeRecord record : getRecords(relation)) {
      if (record.getString("NAME").equals(name)) {
        return record;
      }
    }
    return null;
  }

  /**
   * The record of a relation whose NAME is name, made and added when there is none yet.
   */
  public NativeRecord findOrAdd(String relation, String kind, String name) {
    NativeRecord record = find(relation, name);
    if (record == null) {
      record = add(relation, new NativeRecord(kind).set("NAME", name));
    }
    return record;
  }

  //======================================================================
  // Data files
  //======================================================================
  /**
   * The data folder that the setting names; null when it is not set.
   */
  public static File dataFolder() {
    String folder = System.getProperty(DATA_DIR_PROPERTY, System.getenv(DATA_DIR_VARIABLE));
    return (folder == null || folder.trim().isEmpty()) ? null : new File(folder.trim());
  }

  /**
   * The file of the data folder at the path; null when there is no data folder.
   */
  public static File dataFile(String path) {
    File folder = dataFolder();
    return (folder == null) ? null : new File(folder, path);
  }

  /**
   * Reads a table of the data folder: a text file whose first line names the columns, separated
   * by commas, and whose other lines each give one record, the values in the same order. Empty
   * lines and lines that begin with # are skipped; a value may be quoted with " to hold a comma.
   * Each row becomes a record of the kind, its properties named by the columns. A missing file
   * gives no records.
   */
  public static List<NativeRecord> readTable(String path, String kind) {
    File file = dataFile(path);
    if (file == null || !file.isFile()) {
      return Collections.emptyList();
    }
    List<NativeRecord> records = new ArrayList<>();
    try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
      List<String> columns = null;
      String line;
      while ((line = reader.readLine()) != null) {
        if (line.trim().isEmpty() || line.trim().startsWith("#")) {
          continue;
        }
        List<String> values = splitRow(line);
        if (columns == null) {
          columns = new ArrayList<>();
          for (String column : values) {
            columns.add(column.trim().toUpperCase());
          }
          continue;
        }
        NativeRecord record = new NativeRecord(kind);
        for (int i = 0; i < columns.size() && i < values.size(); i++) {
          record.set(columns.get(i), values.get(i).trim());
        }
        records.add(record);
      }
    } catch (IOException e) {
      throw new IllegalStateException("cannot read " + file + ": " + e.getMessage(), e);
    }
    return records;
  }

  private static List<String> splitRow(String line) {
    List<String> values = new ArrayList<>();
    StringBuilder value = new StringBuilder();
    boolean quoted = false;
    for (int i = 0; i < line.length(); i++) {
      char c = line.charAt(i);
      if (c == '"') {
        if (quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
          value.append('"');
          i++;
        } else {
          quoted = !quoted;
        }
      } else if (c == ',' && !quoted) {
        values.add(value.toString());
        value.setLength(0);
      } else {
        value.append(c);
      }
    }
    values.add(value.toString());
    return values;
  }

  @Override
  public String toString() {
    return getString("NAME");
  }
}
