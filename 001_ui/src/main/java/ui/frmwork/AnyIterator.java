/*
 * Walks a native any-vector item by item and wraps each item as an AddrSpaceIter; next and
 * nextItem both move the native cursor forward.
 */
package ui.frmwork;

import ui.data.signal.AddrSpaceIter;

import java.util.Iterator;

public class AnyIterator extends ui.data.common.NativeHandle2 implements Iterator
{
   /* default */ AnyIterator(
         long anyVector, ui.data.common.NativeHandle owner)
   {
      super(anyVector, owner);
   }

   @Override
   public void delete()
   {
      tcltasksi.delete_HTclAnyIter(handle);
   }

   @Override
   public boolean hasNext()
   {
      return tcltasksi.HTclAnyIter_hasNext(handle);
   }

   public AddrSpaceIter nextItem()
   {
      return new AddrSpaceIter(tcltasksi.HTclAnyIter_next(handle));
   }

   /**
    * Removing is not supported, so this does nothing.
    */
   @Override
   public void remove()
   {
   }

   @Override
   public Object next()
   {
      return nextItem();
   }
}
