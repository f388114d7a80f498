package ui.data.addr;

import ui.data.Design;
import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;
import ui.data.containers.DbObject;
import ui.project.Project2;

/**
 * Stand-in for the native design database: an iterator over the designs that a block design
 * engine manager holds (handles of the designs). The parent is the wrapper of the collection that
 * it walks, kept alive while the iterator is.
 */
public class StatsCalculator extends NativeIterator<Design> {

  public StatsCalculator(long handle, NativeHandle parent) {
    super(handle, parent);
  }

  public StatsCalculator(long handle) {
    this(handle, null);
  }

  /** The next design, as the project knows it; null when the project holds no such design. */
  public Design nextDesign(Project2 projectView) {
    long handle = DbObject.asLong(super.next());
    for (Design design : projectView.getIpBlocks()) {
      if (design.getCPtr() == handle) {
        return design;
      }
    }
    return null;
  }
}
