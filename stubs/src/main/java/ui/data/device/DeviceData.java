package ui.data.device;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.LongFunction;

import ui.data.common.NativeHandle;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: how the Java wrappers of the devices, the IP catalog,
 * the lab tools, the debug cores, the runs and the boards keep their objects in the database
 * objects (DbObject) behind their handles, and the data files of the installation that the
 * database reads its parts, boards and IP catalog from.
 *
 * The data files are read from the folder that the system property "design.data.dir", or else
 * the environment variable DESIGN_DATA_DIR, names; without it the installation has no parts,
 * boards or IP.
 */
public final class DeviceData {

  /** The system property that names the data folder. */
  public static final String DATA_DIR_PROPERTY = "design.data.dir";
  /** The environment variable that names the data folder when the property is not set. */
  public static final String DATA_DIR_VARIABLE = "DESIGN_DATA_DIR";

  private DeviceData() {
  }

  //======================================================================
  // Related objects
  //======================================================================
  /**
   * The handle of a value that stands for a database object: a handle, or a wrapper's handle; 0
   * for anything else.
   */
  public static long handleOf(Object value) {
    if (value instanceof Number) {
      return ((Number) value).longValue();
    }
    if (value instanceof NativeObject) {
      return ((NativeObject) value).getHandle();
    }
    if (value instanceof NativeHandle) {
      return ((NativeHandle) value).getHandle();
    }
    if (value instanceof DbObject) {
      return ((DbObject) value).handle();
    }
    return 0;
  }

  /**
   * Keeps a value under the key: a wrapper of a database object as its handle, so that any wrapper
   * of the same object reads it back; other values as they are.
   */
  public static void set(DbObject record, String key, Object value) {
    long handle = handleOf(value);
    record.set(key, (handle != 0 && !(value instanceof Number)) ? (Object) handle : value);
  }

  /** A wrapper of the object kept under the key; null when none is kept. */
  public static <T> T object(DbObject record, String key, LongFunction<T> wrapper) {
    long handle = handleOf(record.get(key));
    return (handle == 0) ? null : wrapper.apply(handle);
  }

  /** Wrappers of the objects of a list, in their order. */
  public static <T> List<T> objects(DbObject record, String list, LongFunction<T> wrapper) {
    List<T> wrappers = new ArrayList<>();
    for (Object item : record.list(list)) {
      long handle = handleOf(item);
      if (handle != 0 && DbObject.isObject(handle)) {
        wrappers.add(wrapper.apply(handle));
      }
    }
    return wrappers;
  }

  /** The items of a list that are of the type, as the program added them. */
  public static <T> List<T> items(DbObject record, String list, Class<T> type) {
    List<T> items = new ArrayList<>();
    for (Object item : record.list(list)) {
      if (type.isInstance(item)) {
        items.add(type.cast(item));
      }
    }
    return items;
  }

  /** Adds a value to a list: a wrapper as its handle, other values as they are. */
  public static void add(DbObject record, String list, Object value) {
    long handle = handleOf(value);
    Object item = (handle != 0 && !(value instanceof Number)) ? (Object) handle : value;
    if (!record.list(list).contains(item)) {
      record.list(list).add(item);
    }
  }

  /** Removes a value that add added. */
  public static void remove(DbObject record, String list, Object value) {
    long handle = handleOf(value);
    record.list(list).remove((handle != 0 && !(value instanceof Number)) ? (Object) handle : value);
  }

  /** Replaces the items of a list with the values, as add adds each. */
  public static void setAll(DbObject record, String list, Iterable<?> values) {
    record.list(list).clear();
    if (values != null) {
      for (Object value : values) {
        add(record, list, value);
      }
    }
  }

  /**
   * The constant of the enum that the value under the key names (the constant itself, or its
   * name in any case, with spaces or dashes for underscores); null when it names none.
   */
  public static <E extends Enum<E>> E constant(DbObject record, String key, Class<E> type) {
    Object value = record.get(key);
    if (type.isInstance(value)) {
      return type.cast(value);
    }
    String text = record.getString(key).trim().replace(' ', '_').replace('-', '_');
    for (E constant : type.getEnumConstants()) {
      if (constant.name().equalsIgnoreCase(text)) {
        return constant;
      }
    }
    return null;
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
   * The file at the path in the data folder; null when there is no data folder.
   */
  public static File dataFile(String path) {
    File folder = dataFolder();
    return (folder == null) ? null : new File(folder, path);
  }

  /**
   * Reads a table of the data folder into new database objects of the kind: a text file whose
   * first line names the columns, separated by commas, and whose other lines each give one
   * object, its values in the same order. Empty lines and lines that begin with # are skipped; a
   * value may be quoted with " to hold a comma. A missing file gives no objects.
   */
  public static List<DbObject> readTable(String path, String kind) {
    File file = dataFile(path);
    if (file == null || !file.isFile()) {
      return Collections.emptyList();
    }
    List<DbObject> records = new ArrayList<>();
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
            columns.add(column.trim());
          }
          continue;
        }
        DbObject record = DbObject.create(kind);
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
}
