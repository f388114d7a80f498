package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over the presets of a core.
 */
public class PresetIterator extends CustomizerObject {

  public PresetIterator(long handle) {
    super(handle);
  }

  @Override
  protected DbObject record() {
    return DbObject.of(getHandle());
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next preset; null at the end. */
  public Preset next() {
    Object item = record().next();
    return item == null ? null : new Preset(DbObject.asLong(item));
  }

  /** The next preset (see next). */
  public Preset nextPreset() {
    return next();
  }
}
