package ui.views.floorplan;

import java.util.List;

import ui.data.ahier.HierNet;

/**
 * Walks the nets of a net tree: next moves to the next net, current gives the net moved to.
 */
public class NetTreeIterator {

  private final List<HierNet> nets;
  /**
   * -1 stands before the first net, so current is null until next is called.
   */
  private int index = -1;

  NetTreeIterator(List<HierNet> nets) {
    this.nets = nets;
  }

  public boolean hasNext() {
    return index + 1 < nets.size();
  }

  /** Moves to the next net and gives it. */
  public HierNet next() {
    // Past the end this gives null, not an exception, as current checks the range.
    index++;
    return current();
  }

  /** The net moved to last, or null before the first next. */
  public HierNet current() {
    return (index >= 0 && index < nets.size()) ? nets.get(index) : null;
  }
}
