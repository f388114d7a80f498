package ui.data.prefs;

import java.awt.Color;
import java.util.Collection;

/**
 * Stand-in for the native design database: a list of the database's objects, as a model of them
 * hands it out (the objects of one highlight, of one selection), with the color they are shown in.
 */
public class DataObjectList extends UpdateItemTask {

  public DataObjectList(Color color, Collection<? extends DataObject> objects) {
    super(color, objects);
  }
}
