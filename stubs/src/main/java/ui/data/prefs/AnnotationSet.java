package ui.data.prefs;

import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the native design database: the annotations of a design's objects (their marks and
 * highlights), as the project hands them out (see HighlightManager, the annotations of a design,
 * and CellSelection, which keeps the marks).
 */
public interface AnnotationSet {

  /** Takes the mark off the object, for the source. */
  void unmark(Object object, Object source);

  /** Takes the marks off the objects, as the command context asks; true when it did. */
  boolean unmarkByCommand(Object context, List objects);

  /** Takes the marks off the objects that the iterator gives, for the source. */
  default void unmark(Iterator<?> objects, Object source) {
    while (objects.hasNext()) {
      unmark(objects.next(), source);
    }
  }

  /**
   * Runs the unmarking of the objects as a command of the context; false when the command could
   * not take them (the caller then unmarks them itself).
   */
  default boolean isAllowed(Object context, List objects) {
    return unmarkByCommand(context, objects);
  }

  /**
   * Takes the highlights off the objects as a command of the context; false when the set has no
   * command for it (the caller then unhighlights them itself).
   */
  default boolean unhighlightByCommand(Object context, List objects) {
    return false;
  }
}
