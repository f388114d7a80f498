package ui.data.experiment;

import ui.data.common.NativeHandle;

/**
 * Walks native strategies; each nextStrategy wraps a new Strategy.
 */
public class StrategyIterator extends NativeHandle
{
  public StrategyIterator(long paramLong)
  {
    super(paramLong, true);
  }

  @Override
  public void close()
  {
    xperimenti.delete_ExpStrategyIter(this.handle);
  }

  public ReportStrategy nextStrategy() {
    long l = xperimenti.ExpStrategyIter_next(this.handle);
    return new ReportStrategy(l);
  }

  public boolean hasNext() {
    return xperimenti.ExpStrategyIter_hasNext(this.handle);
  }
}
