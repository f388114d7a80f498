package ui.utils;

/** Base interface for Mode objects.
 */
public interface Mode {

  /** The text for this mode. */
  public abstract String getCaption();

  /**
   * Whether the mode belongs to a view of simulation results, where the design's constraints are
   * only shown; none of the editing modes does.
   */
  default boolean isSimulation() {
    return false;
  }
}
