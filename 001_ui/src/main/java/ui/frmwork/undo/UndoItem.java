/*
 * One stored history state; getSize gives its weight toward the history size limit.
 */
package ui.frmwork.undo;

public interface UndoItem {
  public int getSize();
}
