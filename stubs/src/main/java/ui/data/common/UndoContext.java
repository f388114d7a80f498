package ui.data.common;

/**
 * Stand-in for the native design database: the context of a batch of undoable changes (the view
 * that makes them); the undo manager groups the changes of one context into one undo step.
 */
public interface UndoContext {
}
