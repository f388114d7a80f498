package ui.data.experiment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.NativeHandle;
import ui.data.netlist.lhier;

/**
 * Native vector of runs; add pushes only each run's native handle.
 */
public class RunVector extends NativeHandle
{
  public RunVector()
  {
    super(xperimenti.new_ExpRunVector(), true);
  }

  /**
   * Runs are added in the collection's iteration order.
   */
  public RunVector(Collection<Run> paramCollection)
  {
    this();

    Iterator<Run> localIterator = paramCollection.iterator();
    while (localIterator.hasNext()) {
      Run localRun = localIterator.next();
      add(localRun);
    }
  }

  @Override
  public void close()
  {
    xperimenti.delete_ExpRunVector(this.handle);
  }

  public int size()
  {
    int i = 0;
    RunIterator localRunIterator = iterator();
    if (localRunIterator != null) {
      while (localRunIterator.hasNext()) {
        localRunIterator.nextRun();
        i++;
      }
    }
    return i;
  }

  public RunIterator iterator()
  {
    long l = xperimenti.ExpRunVector_createIter(this.handle);

    // A zero native iterator is reported as null, so callers of iterator must check before use.
    if (l == 0L) {
      return null;
    }

    return new RunIterator(l, this);
  }

  public ArrayList<Run> toList()
  {
    ArrayList localArrayList = new ArrayList();

    RunIterator localRunIterator = iterator();
    while (localRunIterator.hasNext()) {
      localArrayList.add(localRunIterator.nextRun());
    }
    return localArrayList;
  }

  /**
   * paramRun must be non-null, because its handle is read straight away.
   */
  public void add(Run paramRun) {
    xperimenti.ExpRunVector_push_back(this.handle, paramRun.getHandle());
  }
}
