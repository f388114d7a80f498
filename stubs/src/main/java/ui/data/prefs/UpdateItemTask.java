package ui.data.prefs;

import java.awt.Color;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the native design database: one entry of a model of the database's objects (a
 * highlight of the design): the objects that one request put in it, in the order given, and the
 * color it shows them in. A model keeps its entries in the order they were made (see DataModel).
 */
public class UpdateItemTask extends AbstractCollection<DataObject> {

  private final List<DataObject> objects = new ArrayList<>();
  private Color color;

  public UpdateItemTask(Color color, Collection<? extends DataObject> objects) {
    this.color = color;
    for (DataObject object : objects) {
      add(object);
    }
  }

  public Color getColor() {
    return color;
  }

  public void setColor(Color color) {
    this.color = color;
  }

  /** Adds an object once. */
  @Override
  public boolean add(DataObject object) {
    if (object == null || objects.contains(object)) {
      return false;
    }
    return objects.add(object);
  }

  @Override
  public Iterator<DataObject> iterator() {
    return objects.iterator();
  }

  @Override
  public int size() {
    return objects.size();
  }
}
