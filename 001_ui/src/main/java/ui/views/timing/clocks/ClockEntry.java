package ui.views.timing.clocks;

/**
 * A clock of a timing report's clock interaction: its name, and its period and waveform as the
 * report gives them.
 */
public class ClockEntry {

  private final String name;
  /**
   * The period and the waveform are kept as the report's text, not parsed into numbers.
   */
  private final String period;
  private final String waveform;

  public ClockEntry(String name, String period, String waveform) {
    this.name = name;
    this.period = period;
    this.waveform = waveform;
  }

  public String getName() {
    return name;
  }

  public String getPeriod() {
    return period;
  }

  public String getWaveform() {
    return waveform;
  }

  @Override
  public String toString() {
    // Gives the name, so lists and combo boxes of entries show the clock names.
    return name;
  }
}
