package ui.data.timing;

import java.util.Iterator;
import java.util.List;

import ui.data.prefs.Cell;

/**
 * Stand-in for the native design database: the cells of a timing path, as an iterator that can
 * also be gone through with for-each (once).
 */
public class PathCells implements Iterator<Cell>, Iterable<Cell> {

  private final Iterator<Cell> cells;

  public PathCells(List<Cell> cells) {
    this.cells = cells.iterator();
  }

  @Override
  public boolean hasNext() {
    return cells.hasNext();
  }

  @Override
  public Cell next() {
    return cells.next();
  }

  @Override
  public Iterator<Cell> iterator() {
    return this;
  }
}
