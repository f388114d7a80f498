/*
 * Receives each UndoChangeEvent that the history manager sends to its listeners.
 */
package ui.frmwork.undo;

public interface UndoListener {
  void onChange(UndoChangeEvent event);
}
