package ui.frmwork.undo;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * <code>UndoManager</code> is a general purpose, undo/redo history tracker that is capable of managing any state
 * via objects that implement
 * <code>UndoSource</code>, and is capable of storing history data via objects that imlement
 * <code>UndoItem</code>.
 */
public class UndoManager {
  /** Asset */
  protected UndoSource source;
  /** Maximum stack size */
  protected int maxSize;
  /** Internal history tracker */
  protected Stack<UndoItem> history;
  /** Cursor used to indicate current position in history stack */
  protected int position;
  /** Stores objects that are listening to this component */
  private List<UndoListener> changeListeners;

  /**
   * Constructs a new UndoManager.
   * @param source Asset
   * @param maxSize Maximum stack size
   */
  public UndoManager(UndoSource source, int maxSize) {
    // The cursor sits one past the last pushed item, so the live state is stored only when undo
    // runs.
    this.source = source;
    this.maxSize = maxSize;
    this.history = new Stack<UndoItem>();
    this.position = 0;
    this.changeListeners = new ArrayList<UndoListener>();
  }

  /**
   * Returns true if undo operation is allowed; false otherwise.
   * @return boolean Can perform undo operation
   */
  public boolean canUndo() {
    return this.position > 0;
  }

  /**
   * Returns true if redo operation is allowed; false otherwise.
   * @return boolean Can perform redo operation
   */
  public boolean canRedo() {
    // True only after an undo: the last entry is the state saved by that undo.
    return this.position < this.history.size() - 1;
  }

  /**
   * Moves back one step in history, changing the UndoSource accordingly.
   */
  public void undo() {
    // The live state is saved at the cursor first so that a later redo can return to it.
    UndoItem item = this.source.getCurrent();
    // push the current state onto history
    if (!this.isDuplicate(item) && item.getSize() > 0) {
      // only remove if needed
      if (this.history.size() > 1 && this.position < this.history.size()) {
        // Replaces the entry already at the cursor, so repeated undo and redo keep the history
        // length.
        this.history.remove(this.position);
      }
      // Example: [A,B] at cursor 2 with live state C gives [A,B,C] and restores B. Items of size 0
      // are never stored.
      this.history.insertElementAt(item, this.position);
    }
    // Position the cursor on prev state;
    this.position--;
    // Callers must check canUndo first; at cursor 0 this index is -1 and get throws.
    item = this.history.get(this.position);
    this.source.restore(item);
    this.notifyListeners(UndoChangeEvent.UNDO, item);
  }

  /**
   * Moves forward one step in history, changing the UndoSource accordingly.
   */
  public void redo() {
    // Position the cursor on next state
    this.position++;
    // Callers must check canRedo first, or the index runs past the stack.
    UndoItem item = this.history.get(this.position);
    this.source.restore(item);
    this.notifyListeners(UndoChangeEvent.REDO, item);
  }

  /**
   * Returns the value of the position cursor. This is the index of the current/latest history
   * item. Except for undo/redo, whenever this value is less than
   * <code>history.size() - 1</code>, everything above this number is discarded on the next
   * history push.
   * @return int Cursor position
   */
  public int getPosition() {
    return this.position;
  }

  /**
   * Grab the source's current state, and push it onto the history stack. The position cursor is
   * moved to point to the latest item in the stack. If the current stack size is greater than that of the
   * max size, then the first item in the stack is removed.
   */
  public void recordCurrent() {
    this.push(source.getCurrent());
  }

  /**
   * Push a given object onto the history stack. The position cursor is moved to point to the latest item in the
   * stack.  If the current stack size is greater than that of the
   * max size, then the first item in the stack is removed.
   */
  public void push(UndoItem item) {
    // remove everything above history index
    int size = this.history.size();
    // Drops the redo branch. Example: [A,B,C] at cursor 1 becomes [A] before the new item is
    // pushed.
    for (int i = this.position; i < size; i++) {
      this.history.pop();
    }
    // now push the current state onto the stack, if it is not a duplicate of the last
    if (!this.isDuplicate(item)) {
      this.history.push(item);
    }
    // remove the oldest history if necessary
    if (this.history.size() > 1 && this.totalSize() > this.maxSize) {
      this.history.remove(0);
    }
    // ADD is sent even when a duplicate item was not stored.
    this.position = this.history.size();
    this.notifyListeners(UndoChangeEvent.ADD, item);
  }

  /**
   * Pop the latest item off the stack and move the cursor to the appropriate position.
   * @return object that was popped.
   */
  public UndoItem pop() {
    UndoItem item = null;
    if (this.history.size() > 0) {
      this.position--;
      item = this.history.pop();
    }
    return item;
  }

  /**
   * Compares the specified item to the second to last in the history stack (if it exists) and to the
   * last (if it exists), and checks whether it is a duplicate element.
   * @param item the object to check against.
   * @return true if item tracked is a duplicate.
   */
  protected boolean isDuplicate(UndoItem item) {
    // At cursor 0 there is nothing before it to compare.
    if (this.position == 0) {
      return false;
    }
    // compare with previous item
    if (this.history.get(this.position - 1).equals(item)) {
      return true;
    // compare with next, if any
    } else if (this.position == this.history.size() - 1) {
      return this.history.get(this.position).equals(item);
    }
    return false;
  }

  /**
   * Returns the total size of the elements tracked through this UndoManager.
   * @return total size of elements tracked
   */
  protected int totalSize() {
    int size = 0;
    for (UndoItem item : this.history) {
      size += item.getSize();
    }
    return size;
  }

  /**
   * Clears the history stack and resets the cursor
   */
  public void reset() {
    this.position = 0;
    this.history.clear();
    this.notifyListeners(UndoChangeEvent.RESET, null);
  }

  /**
   * Add a listener to this component.
   * @param listener
   */
  public void addListener(UndoListener listener) {
    // Checked only when assertions are enabled.
    assert listener != null;
    this.changeListeners.add(listener);
  }

  /**
   * Remove a listener to this component.
   * @param listener
   */
  public void removeListener(UndoListener listener) {
    assert listener != null;
    this.changeListeners.remove(listener);
  }

  /**
   * Notifies listeners of a change in this history.
   * @param eventType event type
   * @param item item that caused event
   */
  public void notifyListeners(String eventType, Object item) {
    // The event source is the UndoSource, not this manager.
    UndoChangeEvent event = new UndoChangeEvent(this.source, eventType, item);
    // Listeners must not add or remove listeners in onChange; the ArrayList iterator would throw
    // ConcurrentModificationException.
    for (UndoListener listener : this.changeListeners) {
      listener.onChange(event);
    }
  }
}
