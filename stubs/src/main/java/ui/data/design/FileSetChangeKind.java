package ui.data.design;

/**
 * Stand-in for the native design database: the kinds of change of a file set that a notification
 * tells of (see FileSetChange.count).
 */
public enum FileSetChangeKind {
  ADDED_FILES,
  DELETED_FILES,
  MODIFIED_FILES;
}
