package ui.frmwork;

import java.util.Iterator;
import java.util.NoSuchElementException;

import ui.data.common.NativeHandle;
import ui.data.common.TclAny;

/**
 * Iterator over the values of a Tcl value vector, such as the selection that a notification of
 * the host names. Each value is a TclAny; the reader resolves it to the object that it names in
 * a project.
 */
public class ItemIterator extends NativeHandle implements Iterator<TclAny>
{
   /** The vector whose values this iterator reads, kept alive while the iterator is. */
   private final NativeHandle vector;

   /**
    * An iterator over the values of vector; with owned, this wrapper frees the native iterator.
    */
   public ItemIterator(long iterator, NativeHandle vector, boolean owned)
   {
      super(iterator, owned);
      // The reference to the vector's wrapper keeps it reachable for as long as this iterator is.
      this.vector = vector;
   }

   @Override
   public void delete()
   {
      // Frees only the native iterator, not the vector it reads.
      tcltasksi.delete_HTclAnyIter(handle);
   }

   @Override
   public boolean hasNext()
   {
      return tcltasksi.HTclAnyIter_hasNext(handle);
   }

   /** The next value of the vector; at the end, NoSuchElementException as any iterator. */
   @Override
   public TclAny next()
   {
      // Checking first means the native next is never called past the end.
      if (!hasNext())
         throw new NoSuchElementException();
      // Each value is wrapped in a new TclAny.
      return new TclAny(tcltasksi.HTclAnyIter_next(handle));
   }
}
