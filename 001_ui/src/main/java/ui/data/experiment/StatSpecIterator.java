/*
 * Iterates stat specifications through an xperimenti iterator handle and wraps each in an
 * ExperimentStat; close releases the handle and remove does nothing.
 */
package ui.data.experiment;

import java.util.Iterator;

import ui.data.common.NativeHandle;

public class StatSpecIterator extends NativeHandle
  implements Iterator
{
  public StatSpecIterator(long handle)
  {
    super(handle, true);
  }

  @Override
  public void close()
  {
    xperimenti.delete_ExpStatSpecIter(this.handle);
  }

  @Override
  public boolean hasNext() {
    return xperimenti.ExpStatSpecIter_hasNext(this.handle);
  }

  public ExperimentStat nextStatSpec() {
    long specHandle = xperimenti.ExpStatSpecIter_next(this.handle);

    // Wrapped without checking for a zero handle, so call hasNext first.
    return new ExperimentStat(specHandle);
  }

  @Override
  public void remove()
  {
  }

  @Override
  public Object next() {
    // Returns the same as nextStatSpec.
    return nextStatSpec();
  }
}
