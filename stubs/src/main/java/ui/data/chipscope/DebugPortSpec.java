package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the spec of a port of a debug core: the smallest and
 * largest number of channels it may have ("minWidth", "maxWidth"; a spec that names no maximum
 * allows 4096, the largest probe of a debug core).
 */
public class DebugPortSpec extends NativeObject {

  public DebugPortSpec(long handle) {
    super(handle);
  }

  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugPortSpec");
  }

  public int getMinWidth() {
    return Math.max(1, record().getInt("minWidth"));
  }

  public int getMaxWidth() {
    int max = record().getInt("maxWidth");
    return (max > 0) ? max : 4096;
  }
}
