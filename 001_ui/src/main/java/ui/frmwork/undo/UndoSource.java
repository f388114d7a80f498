package ui.frmwork.undo;

/**
 * The asset whose state UndoManager reads with getCurrent and sets with restore.
 */
public interface UndoSource {
  /**
   * Returns the current state of the asset.
   * @return Current state
   */
  UndoItem getCurrent();

  /**
   * Restores the state of the asset to the passed in item.
   * @param state State to restore
   */
  void restore(UndoItem state);
}
