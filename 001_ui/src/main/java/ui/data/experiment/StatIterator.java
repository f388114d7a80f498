/*
 * Iterates stat values through an xperimenti iterator handle and wraps each in a RunPropertyValue;
 * close releases the handle and remove does nothing.
 */
package ui.data.experiment;

import java.util.Iterator;

import ui.data.common.NativeHandle;

public class StatIterator extends NativeHandle
  implements Iterator
{
  public StatIterator(long handle)
  {
    super(handle, true);
  }

  @Override
  public void close()
  {
    xperimenti.delete_ExpStatIter(this.handle);
  }

  public RunPropertyValue nextStat() {
    long statHandle = xperimenti.ExpStatIter_next(this.handle);
    // The handle is wrapped without a zero check, so callers test hasNext first.
    return new RunPropertyValue(statHandle);
  }

  @Override
  public boolean hasNext() {
    return xperimenti.ExpStatIter_hasNext(this.handle);
  }

  @Override
  public void remove()
  {
  }

  @Override
  public Object next() {
    // Returns the same as nextStat.
    return nextStat();
  }
}
