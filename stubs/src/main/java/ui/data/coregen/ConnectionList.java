package ui.data.coregen;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the connections of an interface of the network on chip,
 * read from its CONNECTIONS value (see parse). It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ConnectionList extends NativeObject {

  public ConnectionList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ConnectionList() {
    this(DbObject.create("ConnectionList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConnectionList");
  }

  /** The connections of the list, in their order. */
  public ConnectionIterator entries() {
    return new ConnectionIterator(DbObject.iteratorOver(record().list("entries")));
  }

  public void delete() {
    DbObject.free(getHandle());
  }

  /**
   * Reads the connections of a CONNECTIONS value, a Tcl list of pairs: the name of the connected
   * interface, then a list of its settings, for example
   * {@code M00_AXI { read_bw {500} write_bw {500} rw_mode {READ_WRITE} }}. The settings read_bw and
   * write_bw are the bandwidths, rw_mode (or read_write_mode) the use of the connection; other
   * settings are kept under their names. The list's connections are replaced; "" when the value
   * was read, else why not.
   */
  public String parse(String text) {
    record().list("entries").clear();
    List<String> items;
    try {
      items = splitList(text == null ? "" : text);
    } catch (IllegalArgumentException e) {
      return e.getMessage();
    }
    if (items.size() % 2 != 0) {
      return "The connections must be pairs of a name and its settings: " + text;
    }
    for (int i = 0; i < items.size(); i += 2) {
      DbObject entry = DbObject.create("ConnectionEntry", record());
      entry.set("key", items.get(i));
      entry.set("targetName", items.get(i));
      DbObject bandwidth = DbObject.create("BandwidthInfo", entry);
      entry.set("bandwidth", bandwidth.handle());
      List<String> settings = splitList(items.get(i + 1));
      for (int j = 0; j + 1 < settings.size(); j += 2) {
        String name = settings.get(j);
        String value = settings.get(j + 1);
        entry.set(name, value);
        if (name.equalsIgnoreCase("read_bw")) {
          bandwidth.set("readBandwidth", value);
        } else if (name.equalsIgnoreCase("write_bw")) {
          bandwidth.set("writeBandwidth", value);
        } else if (name.equalsIgnoreCase("rw_mode") || name.equalsIgnoreCase("read_write_mode")) {
          entry.set("readWriteMode", value);
        }
      }
      record().list("entries").add(entry.handle());
    }
    return "";
  }

  /** The items of a Tcl list: words separated by blanks, a braced group being one word. */
  static List<String> splitList(String text) {
    List<String> items = new ArrayList<>();
    int i = 0;
    int length = text.length();
    while (i < length) {
      while (i < length && Character.isWhitespace(text.charAt(i))) {
        i++;
      }
      if (i >= length) {
        break;
      }
      if (text.charAt(i) == '{') {
        int depth = 1;
        int start = ++i;
        while (i < length && depth > 0) {
          char c = text.charAt(i);
          if (c == '{') {
            depth++;
          } else if (c == '}') {
            depth--;
          }
          i++;
        }
        if (depth != 0) {
          throw new IllegalArgumentException("An open brace has no closing one: " + text);
        }
        items.add(text.substring(start, i - 1).trim());
      } else {
        int start = i;
        while (i < length && !Character.isWhitespace(text.charAt(i))) {
          i++;
        }
        items.add(text.substring(start, i));
      }
    }
    return items;
  }

  /** The connections of the list (see entries). */
  public ConnectionIterator connectionIterator() {
    return entries();
  }

  /** Removes the connection to the interface of the name. */
  public void removeEntry(String name) {
    for (Object handle : new ArrayList<>(record().list("entries"))) {
      if (DbObject.of(DbObject.asLong(handle)).getString("key").equals(name)) {
        record().list("entries").remove(handle);
      }
    }
  }
}
