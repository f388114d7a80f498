package ui.frmwork.history;

import ui.frmwork.undo.UndoItem;

/**
 * An entry of the undo history (see ui.frmwork.undo.UndoManager), under the name that the
 * snapshots of the views give it.
 */
public interface HistoryItem extends UndoItem {
}
