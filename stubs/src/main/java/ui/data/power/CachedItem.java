package ui.data.power;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the default settings of the power analysis, by name
 * (the values of its object). The owned flag tells whether the wrapper frees the native object.
 */
public class CachedItem extends NativeObject {

  private final boolean owned;

  public CachedItem(long handle, boolean owned) {
    super(handle);
    this.owned = owned;
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PwrDefaults");
  }

  public boolean isOwned() {
    return owned;
  }

  /** The default value of the setting of the name; "" when it has none. */
  public String getValue(String name) {
    return record().getString(name);
  }
}
