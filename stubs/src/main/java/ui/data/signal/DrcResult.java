package ui.data.signal;

import java.util.List;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the result of a check of the placement of signals
 * (see ui.data.grip.grip.drc): the signals that have violations (each with its message), and the
 * violations found.
 */
public class DrcResult extends SignalList {

  /** Whether this wrapper frees the result when it is done with it. */
  private final boolean owned;

  public DrcResult(long handle) {
    this(handle, false);
  }

  public DrcResult(long handle, boolean owned) {
    super(handle);
    this.owned = owned;
  }

  public boolean isOwned() {
    return owned;
  }

  /** The text of the violations found. */
  public List<String> getViolations() {
    return DbObject.at(getHandle(), "DrcResult").strings("violations");
  }

  /** Whether the check found no violation. */
  public boolean isClean() {
    return getViolations().isEmpty();
  }
}
