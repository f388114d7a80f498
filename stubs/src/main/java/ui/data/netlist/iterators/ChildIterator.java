package ui.data.netlist.iterators;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.Cell;

/**
 * Stand-in for the native design database: the children of a hierarchy instance (its cells), as
 * the database hands them out. The program walks them with hasNext/next, or keeps and changes them
 * as a list; the walk goes over the list as it stands.
 */
@SuppressWarnings("serial")
public class ChildIterator extends ArrayList<Cell> {

  private int position;

  public ChildIterator(Collection<? extends Cell> children) {
    super(children);
  }

  public boolean hasNext() {
    return position < size();
  }

  public Cell next() {
    return get(position++);
  }
}
