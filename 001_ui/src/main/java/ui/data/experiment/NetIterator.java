/*
 * Iterates the steps of a run through an xperimenti step iterator handle and wraps each step with
 * the owning run; close releases the handle.
 */
package ui.data.experiment;

import ui.data.common.ElementIterable;

public class NetIterator extends ElementIterable
{
  private Run owner = null;

  public NetIterator(long handle, Run owner)
  {
    super(handle, true);

    // The owner is passed to every ExperimentStep this iterator builds.
    this.owner = owner;
  }

  @Override
  public void close()
  {
    xperimenti.delete_ExpRunStepIter(this.handle);
  }

  public ExperimentStep nextRunStep()
  {
    // No zero-handle check is made, so callers test hasNext first.
    return new ExperimentStep(xperimenti.ExpRunStepIter_next(this.handle), this.owner);
  }

  public ExperimentStep nextStep()
  {
    // nextStep and next both return the result of nextRunStep.
    return nextRunStep();
  }

  @Override
  public boolean hasNext() {
    return xperimenti.ExpRunStepIter_hasNext(this.handle);
  }

  @Override
  public Object next() {
    return nextRunStep();
  }
}
