/*
 * Walks strategies through an xperimenti iterator handle and wraps each as a ReportStrategy. It is
 * not a java.util.Iterator, so callers loop with hasNext and nextStrategy, and close releases the
 * handle.
 */
package ui.data.experiment;

import ui.data.common.NativeHandle;

public class StrategyIterator extends NativeHandle
{
  public StrategyIterator(long handle)
  {
    super(handle, true);
  }

  @Override
  public void close()
  {
    xperimenti.delete_ExpStrategyIter(this.handle);
  }

  public ReportStrategy nextStrategy() {
    long strategyHandle = xperimenti.ExpStrategyIter_next(this.handle);
    // No zero-handle check is made, so callers test hasNext first.
    return new ReportStrategy(strategyHandle);
  }

  public boolean hasNext() {
    return xperimenti.ExpStrategyIter_hasNext(this.handle);
  }
}
