package ui.customizerjni;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: what the objects of a core's customizer (its items,
 * parameters, presets and settings) share. Each is a DbObject behind its handle: its values are
 * kept under their names, so every wrapper of the same object reads what any of them set.
 */
public abstract class CustomizerObject extends NativeObject {

  protected CustomizerObject(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), getClass().getSimpleName());
  }

  protected String string(String key) {
    return record().getString(key);
  }

  /** A flag; the default when the object does not hold it. */
  protected boolean flag(String key, boolean defaultValue) {
    return record().has(key) ? record().getBoolean(key) : defaultValue;
  }

  protected int integer(String key) {
    return record().getInt(key);
  }

  protected void put(String key, Object value) {
    record().set(key, value);
  }

  /** The objects of a list, as wrappers made by the factory. */
  protected static <T> List<T> wrapAll(List<DbObject> objects, java.util.function.Function<DbObject, T> factory) {
    List<T> wrappers = new ArrayList<>();
    for (DbObject object : objects) {
      wrappers.add(factory.apply(object));
    }
    return wrappers;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof CustomizerObject && ((CustomizerObject) other).getHandle() == getHandle();
  }

  @Override
  public int hashCode() {
    return Long.hashCode(getHandle());
  }
}
