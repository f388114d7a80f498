package ui.data.common.text;

import ui.data.common.collections.ItemIterator;

/**
 * Stand-in for the native design database: an iterator over the strings of a native string list.
 */
public class StringItemIterator extends ItemIterator<String> {

  public StringItemIterator(long handle) {
    super(handle);
  }
}
