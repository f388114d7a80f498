/*
 * Holds runs in an xperimenti run vector. One constructor makes an empty vector; the other adds
 * each run of a collection in its iteration order. toList and size read the runs back through a
 * fresh RunIterator.
 */
package ui.data.experiment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.NativeHandle;
import ui.data.netlist.lhier;

public class RunVector extends NativeHandle
{
  public RunVector()
  {
    super(xperimenti.new_ExpRunVector(), true);
  }

  public RunVector(Collection<Run> runs)
  {
    // this() allocates the empty vector before any run is added.
    this();

    Iterator<Run> runIterator = runs.iterator();
    while (runIterator.hasNext()) {
      Run run = runIterator.next();
      add(run);
    }
  }

  @Override
  public void close()
  {
    xperimenti.delete_ExpRunVector(this.handle);
  }

  public int size()
  {
    // The size is counted by walking a new iterator, so each call takes time in proportion to the
    // number of runs; a zero iterator handle gives 0.
    int i = 0;
    RunIterator runIterator = iterator();
    if (runIterator != null) {
      while (runIterator.hasNext()) {
        runIterator.nextRun();
        i++;
      }
    }
    return i;
  }

  public RunIterator iterator()
  {
    long iteratorHandle = xperimenti.ExpRunVector_createIter(this.handle);

    // A zero handle becomes null, and size checks for that.
    if (iteratorHandle == 0L) {
      return null;
    }

    // Each call builds a new RunIterator, which is handed this vector.
    return new RunIterator(iteratorHandle, this);
  }

  public ArrayList<Run> toList()
  {
    ArrayList runs = new ArrayList();

    RunIterator runIterator = iterator();
    while (runIterator.hasNext()) {
      runs.add(runIterator.nextRun());
    }
    return runs;
  }

  /**
   * run must be non-null, because its handle is read straight away.
   */
  public void add(Run run) {
    xperimenti.ExpRunVector_push_back(this.handle, run.getHandle());
  }
}
