package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the presets of a core (see PresetManager), in the
 * order of its customizer's spec.
 */
public class PresetList extends CustomizerObject {

  public PresetList(long handle) {
    super(handle);
  }

  /**
   * A new, empty list.
   */
  public PresetList() {
    this(DbObject.create("CustomizerSpec").handle());
  }

  @Override
  protected DbObject record() {
    return DbObject.at(getHandle(), "CustomizerSpec");
  }

  public int size() {
    return record().list("presets").size();
  }

  /** A new iterator over the presets, in their order. */
  /** The presets (see iterator). */
  public PresetIterator presetIterator() {
    return iterator();
  }

  public PresetIterator iterator() {
    return new PresetIterator(record().createIterator("presets"));
  }
}
