package ui.data.design;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the design tree objects of the database (the root
 * elements of a scope of the design hierarchy, or the children of an element). It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable. A walk over it gives its elements (its list "elements"), in order.
 */
public class DesignTree extends NativeObject implements Iterable<DesignElement> {

  public DesignTree(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignTree");
  }

  /** The elements of the tree (its list "elements": elements or their handles), in order. */
  public List<DesignElement> getElements() {
    List<DesignElement> elements = new ArrayList<>();
    for (Object item : record().list("elements")) {
      elements.add((item instanceof DesignElement) ? (DesignElement) item : new DesignElement(DbObject.asLong(item)));
    }
    return elements;
  }

  @Override
  public Iterator<DesignElement> iterator() {
    return getElements().iterator();
  }
}
