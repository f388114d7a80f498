/*
 * Walks flow step options through an xperimenti iterator handle, wrapping each handle in a
 * FlowStepOptions; close releases the iterator handle.
 */
package ui.data.experiment;

import java.util.Iterator;

public class FlowStepOptionsIterator extends ui.data.common.NativeHandle
  implements Iterator
{
  public FlowStepOptionsIterator(long handle)
  {
    super(handle, true);
  }

  @Override
  public void close()
  {
    xperimenti.delete_FlowStepOptsIter(this.handle);
  }

  public FlowStepOptions nextStepOptions() {
    long optionsHandle = xperimenti.FlowStepOptsIter_next(this.handle);
    // The handle is wrapped without a zero check, so callers test hasNext first.
    return new FlowStepOptions(optionsHandle);
  }

  /**
   * remove does nothing, so the underlying options stay as they are.
   */
  @Override
  public void remove()
  {
  }

  @Override
  public boolean hasNext() {
    return xperimenti.FlowStepOptsIter_hasNext(this.handle);
  }

  @Override
  public Object next() {
    return nextStepOptions();
  }
}
