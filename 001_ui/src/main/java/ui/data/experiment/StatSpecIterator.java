package ui.data.experiment;

import java.util.Iterator;

import ui.data.common.NativeHandle;

/**
 * Iterator over native statistic specs; each next wraps a new ExperimentStat, and remove does
 * nothing.
 */
public class StatSpecIterator extends NativeHandle
  implements Iterator
{
  public StatSpecIterator(long paramLong)
  {
    super(paramLong, true);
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
    long l = xperimenti.ExpStatSpecIter_next(this.handle);

    return new ExperimentStat(l);
  }

  @Override
  public void remove()
  {
  }

  @Override
  public Object next() {
    return nextStatSpec();
  }
}
