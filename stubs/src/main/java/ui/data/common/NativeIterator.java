package ui.data.common;

import java.util.ArrayList;

/**
 * Stand-in for the native design database: an iterator that a native collection made for the
 * program, which frees it on dispose; owner is the wrapper of the collection, kept alive while the
 * iterator is.
 */
public class NativeIterator<T> extends ElementIterable {

  private final NativeHandle collection;

  public NativeIterator(long handle, NativeHandle owner) {
    super(handle, true);
    this.collection = owner;
  }

  /** An iterator over a collection that no wrapper holds. */
  public NativeIterator(long handle) {
    this(handle, null);
  }

  /** The wrapper of the collection that the iterator walks. */
  public NativeHandle getCollection() {
    return collection;
  }

  /**
   * The elements left, in order, in a new list (the iterator is at its end afterwards).
   */
  @SuppressWarnings("unchecked")
  public <E> ArrayList<E> toList() {
    ArrayList<E> list = new ArrayList<>();
    while (hasNext()) {
      list.add((E) next());
    }
    return list;
  }
}
