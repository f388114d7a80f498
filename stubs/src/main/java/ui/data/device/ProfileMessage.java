package ui.data.device;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.LongFunction;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the messages of the profile summary of a run (the
 * profile_summary file that the profiling tool writes beside the run, and that the summary views
 * read). Each message is a database object (DbObject) behind a handle: its scalar fields are values
 * under their names, its message fields member objects, its repeated fields lists of member
 * objects. ProfileData2.parseFrom reads a summary in the JSON form of its messages, field names in
 * lower camel case, for example {"cuUtil": {"entries": [{"computeUnit": {"name": "vadd_1",
 * "kernel": {"name": "vadd"}}, "device": {"name": "board-0"}, "calls": 4, "totalTime": {"value":
 * 1.5}}]}}; a builder makes a message from the values that the program gives it. A message field
 * that the summary does not hold reads as an empty message, as protobuf's do.
 */
public abstract class ProfileMessage extends NativeObject {

  /** The devices that the summaries name, one for each name. */
  private static final Map<String, Device> devices = new HashMap<>();

  protected ProfileMessage(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), getClass().getSimpleName());
  }

  //======================================================================
  // Fields
  //======================================================================
  /** Whether the message holds the field. */
  protected boolean has(String field) {
    DbObject record = record();
    return record.has(field) || (record.hasList(field) && !record.list(field).isEmpty());
  }

  protected String string(String field) {
    return record().getString(field);
  }

  protected int integer(String field) {
    return record().getInt(field);
  }

  protected long longValue(String field) {
    return record().getLong(field);
  }

  protected float floatValue(String field) {
    return (float) record().getDouble(field);
  }

  protected boolean bool(String field) {
    return record().getBoolean(field);
  }

  /** The message of a field; an empty one when the message does not hold it. */
  protected <T> T message(String field, LongFunction<T> wrapper) {
    long handle = DeviceData.handleOf(record().get(field));
    if (handle == 0 || !DbObject.isObject(handle)) {
      handle = DbObject.create(field).handle();
    }
    return wrapper.apply(handle);
  }

  /** The messages of a repeated field, in their order. */
  protected <T> List<T> messages(String field, LongFunction<T> wrapper) {
    return DeviceData.objects(record(), field, wrapper);
  }

  /** The number of items of a repeated field. */
  protected int count(String field) {
    return record().list(field).size();
  }

  /** The message at an index of a repeated field; null past its end. */
  protected <T> T message(String field, int index, LongFunction<T> wrapper) {
    Object item = record().item(field, index);
    return (item == null) ? null : wrapper.apply(DbObject.asLong(item));
  }

  /** The constant of an enum field, given by its name; the first constant when it is not set. */
  protected <E extends Enum<E>> E constant(String field, Class<E> type) {
    E constant = DeviceData.constant(record(), field, type);
    return (constant == null) ? type.getEnumConstants()[0] : constant;
  }

  /**
   * The device of a field, a message that names it: the same name always gives the same device
   * object, so that the entries of one device compare equal.
   */
  protected Device device(String field) {
    return deviceNamed(message(field, handle -> DbObject.of(handle).getString("name")));
  }

  /** The device of the name: the same name always gives the same device object. */
  public static Device deviceNamed(String name) {
    synchronized (devices) {
      return devices.computeIfAbsent(name, key -> {
        DbObject device = DbObject.create("Device");
        device.set("name", key);
        return new Device(device.handle());
      });
    }
  }

  //======================================================================
  // Equality: messages of the same type with the same fields are equal
  //======================================================================
  @Override
  public boolean equals(Object other) {
    return (other != null) && (other.getClass() == getClass())
        && sameFields(record(), ((ProfileMessage) other).record());
  }

  @Override
  public int hashCode() {
    return Objects.hash(getClass(), record().getString("name"));
  }

  private static boolean sameFields(DbObject one, DbObject other) {
    if (one == other) {
      return true;
    }
    if (!one.keys().equals(other.keys()) || !one.listNames().equals(other.listNames())) {
      return false;
    }
    for (String key : one.keys()) {
      if (!sameValues(one.get(key), other.get(key))) {
        return false;
      }
    }
    for (String name : one.listNames()) {
      List<Object> items = one.list(name);
      List<Object> otherItems = other.list(name);
      if (items.size() != otherItems.size()) {
        return false;
      }
      for (int i = 0; i < items.size(); i++) {
        if (!sameValues(items.get(i), otherItems.get(i))) {
          return false;
        }
      }
    }
    return true;
  }

  private static boolean sameValues(Object one, Object other) {
    if (one instanceof Long && other instanceof Long
        && DbObject.isObject((Long) one) && DbObject.isObject((Long) other)) {
      return sameFields(DbObject.of((Long) one), DbObject.of((Long) other));
    }
    return Objects.equals(one, other);
  }

  //======================================================================
  // Reading
  //======================================================================
  /**
   * Reads a message in its JSON form into a new database object of the kind, and gives its handle.
   */
  protected static long parse(InputStream input, String kind) throws IOException {
    JsonNode root = new ObjectMapper().readTree(input);
    if (root == null || !root.isObject()) {
      throw new IOException("not a profile summary: its content is not a JSON object");
    }
    return read(root, kind, null).handle();
  }

  private static DbObject read(JsonNode node, String kind, DbObject owner) {
    DbObject record = DbObject.create(kind, owner);
    node.fields().forEachRemaining(field -> {
      String name = field.getKey();
      JsonNode value = field.getValue();
      if (value.isObject()) {
        record.set(name, read(value, name, record).handle());
      } else if (value.isArray()) {
        List<Object> items = record.list(name);
        for (JsonNode item : value) {
          items.add(item.isObject() ? (Object) read(item, name, record).handle() : scalar(item));
        }
      } else if (!value.isNull()) {
        record.set(name, scalar(value));
      }
    });
    return record;
  }

  /** A scalar of the JSON form: whole numbers that fit an int as Integer, other numbers Double. */
  private static Object scalar(JsonNode value) {
    if (value.isIntegralNumber() && value.canConvertToInt()) {
      return value.intValue();
    }
    if (value.isNumber()) {
      return value.doubleValue();
    }
    if (value.isBoolean()) {
      return value.booleanValue();
    }
    return value.asText();
  }

  //======================================================================
  // Building
  //======================================================================
  /**
   * Makes a message: keeps the values that the program sets in a new database object.
   */
  public abstract static class Builder<M, B extends Builder<M, B>> {

    private final DbObject record;
    private final LongFunction<M> wrapper;

    protected Builder(String kind, LongFunction<M> wrapper) {
      this.record = DbObject.create(kind);
      this.wrapper = wrapper;
    }

    /** Sets a field: a message as its handle, other values as they are; null leaves it unset. */
    @SuppressWarnings("unchecked")
    protected B set(String field, Object value) {
      if (value instanceof ProfileMessage) {
        record.set(field, ((ProfileMessage) value).getHandle());
      } else if (value != null) {
        record.set(field, value);
      }
      return (B) this;
    }

    public M build() {
      return wrapper.apply(record.handle());
    }
  }
}
