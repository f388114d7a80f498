package ui.views.statemonitor;

/**
 * The states of the design flow that the state monitor shows in words, where a run's own status
 * text does not tell them.
 */
public enum MonitorState {
  /** Synthesis ran, but its sources or settings changed since. */
  SYNTH_STALE("Synthesis Out-of-date"),
  /** Implementation ran, but its sources, constraints or settings changed since. */
  IMPL_STALE("Implementation Out-of-date");

  /**
   * The captions are the same as those of the StaleState constants with the same names. Changing
   * one here leaves the other as it is.
   */
  private final String caption;

  MonitorState(String caption) {
    this.caption = caption;
  }

  /** The words that the state monitor and the run tables show for the state. */
  public String getCaption() {
    return caption;
  }
}
