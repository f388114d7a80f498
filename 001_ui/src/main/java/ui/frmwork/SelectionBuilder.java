package ui.frmwork;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.project.Project;

/**
 * A selection vector as the highlight commands build it: the objects to highlight are added one by
 * one (each object once, with the objects it stands for), and the native vector is handed to the
 * selection commands. A vector that a notification names is read through its iterator.
 */
public class SelectionBuilder extends SelectionVector
{
   public SelectionBuilder()
   {
      super();
   }

   /** The vector of the handle (for example the selection that a notification names). */
   public SelectionBuilder(long anyVector)
   {
      super(anyVector);
   }

   /** The items of the vector, from its start. */
   public ItemIterator iterator()
   {
      return new ItemIterator(tcltasksi.HTclAnyVector_createIter(handle), this, true);
   }

   /**
    * Adds the object, and the objects it stands for, unless visited already holds it; the objects
    * added go into visited.
    */
   public void addObject(DataObject object, Project project, Collection<DataObject> visited)
   {
      // Callers can share one visited collection across calls, so that an object reached twice is
      // added once.
      collectSelection(object, project, visited);
   }

   /** The native vector, as the selection commands take it. */
   public long getObjects()
   {
      // Returns the handle itself; no copy of the vector is made.
      return handle;
   }
}
