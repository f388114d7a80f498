package ui.data.labtools.pcie;

import java.util.Iterator;

import ui.data.common.NativeHandle;
import ui.data.common.NativeHandle2;
import ui.data.labtools.lthwdatai;

/**
 * Iterator over pcies.
 */
public class HwPcieIterator extends NativeHandle2 implements Iterator {

  /**
   * @param nativePcieIterator
   * @param server
   */
  public HwPcieIterator(long nativePcieIterator, NativeHandle server) {
    super(nativePcieIterator, server);
  }
  
  
  /**
   * Release the native iterator
   */
  @Override
  public void dispose() {
    // Frees the native iterator. hasNext and next must not be called after this.
    lthwdatai.delete_HWPCIeIter(nativePtr);
  }

  
  @Override
  public boolean hasNext() {
    return lthwdatai.HWPCIeIter_hasNext(nativePtr);
  }
  
  /** Returns the next pcie in the iteration */
  public LabtoolsSource nextPcie() {
    // Each call wraps the returned handle in a new LabtoolsSource, so repeated passes give
    // distinct objects.
    LabtoolsSource lblChain = new LabtoolsSource(lthwdatai.HWPCIeIter_next(nativePtr));
    return lblChain;
  }  
  
  @Override
  public Object next() {
    return nextPcie();
  }  
  /**
   * Removal is silently ignored and nothing is deleted.
   */
  @Override
  public void remove() {
    // Leave this empty since remove isn't supported
  }

}
