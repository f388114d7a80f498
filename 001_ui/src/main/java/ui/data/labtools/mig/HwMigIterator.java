package ui.data.labtools.mig;

import java.util.Iterator;

import ui.data.common.NativeHandle;
import ui.data.common.NativeHandle2;
import ui.data.labtools.lthwdatai;

/**
 * Iterator over hw_migs.
 */
public class HwMigIterator extends NativeHandle2 implements Iterator {
  public HwMigIterator(long nativeIterator, NativeHandle migsIterable) {
    super(nativeIterator, migsIterable);
  }
  
  /**
   * Release the native iterator
   */
  @Override
  public void dispose() {
    // Frees the native iterator. hasNext and next must not be called after this.
    lthwdatai.delete_HWMigIter(nativePtr);
  }

  @Override
  public boolean hasNext() {
    return lthwdatai.HWMigIter_hasNext(nativePtr);
  }
  
  /** Returns the next mig in the iteration */
  public HwMig nextMig() {
    // Each call wraps the handle in a new HwMig, so state such as the shown flag is not shared
    // between passes.
    HwMig hw_mig = new HwMig(lthwdatai.HWMigIter_next(nativePtr));
    return hw_mig;
  }
  
  @Override
  public Object next() {
    return nextMig();
  }  
  /**
   * Removal is silently ignored and nothing is deleted.
   */
  @Override
  public void remove() {
    // Leave this empty since remove isn't supported
  }
  
}
