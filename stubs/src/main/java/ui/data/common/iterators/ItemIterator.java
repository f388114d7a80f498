package ui.data.common.iterators;

/**
 * Stand-in for the native design database: a native iterator over strings (the string arguments
 * of a violation, for one); see ui.data.common.collections.ItemIterator.
 */
public class ItemIterator extends ui.data.common.collections.ItemIterator<String> {

  public ItemIterator(long handle) {
    super(handle);
  }
}
