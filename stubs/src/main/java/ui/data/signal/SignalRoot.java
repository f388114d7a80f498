package ui.data.signal;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the signal root objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SignalRoot extends SignalNode {

  public SignalRoot(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalRoot");
  }

  /** The signals of the tree that the root stands for (the list "signals" of its "tree"). */
  private java.util.List<Object> signals() {
    long tree = record().getHandle("tree");
    return (tree != 0) ? DbObject.at(tree, "SigTree").list("signals") : record().list("signals");
  }

  public int getSize() {
    return signals().size();
  }

  /** The signals, as a new iterator. */
  public PortSignalIterator signalIterator() {
    return new PortSignalIterator(DbObject.iteratorOver(signals()));
  }
}
