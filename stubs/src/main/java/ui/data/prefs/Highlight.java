package ui.data.prefs;

import java.awt.Color;
import java.util.Collection;

/**
 * Stand-in for the native design database: one highlight of the design: the objects that one
 * request highlighted, and their color. A later highlight of an object shows over an earlier one.
 */
public class Highlight extends DataObjectList {

  public Highlight(Color color, Collection<? extends DataObject> objects) {
    super(color, objects);
  }
}
