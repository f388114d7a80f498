package ui.data.common.list;

import ui.data.common.collections.ItemIterator;

/**
 * Stand-in for the native design database: an iterator over the strings of a native string list.
 */
public class StringIterator extends ItemIterator<String> {

  public StringIterator(long handle) {
    super(handle);
  }
}
