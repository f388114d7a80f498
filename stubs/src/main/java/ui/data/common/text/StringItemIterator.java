package ui.data.common.text;

import java.util.Iterator;

import ui.data.common.collections.ItemIterator;

/**
 * Stand-in for the native design database: an iterator over the strings of a native string list.
 * A for-each over it walks it (once, as the iterator it is).
 */
public class StringItemIterator extends ItemIterator<String> implements Iterable<String> {

  public StringItemIterator(long handle) {
    super(handle);
  }

  @Override
  public Iterator<String> iterator() {
    return this;
  }
}
