package ui.data.experiment;

/**
 * Stand-in for the native design database: the state of a run, as the run's "state" names it
 * ("Not started", "Running", "Complete", "Failed", "Cancelled"), with its progress in percent
 * ("percentComplete") and the text of its status ("statusText", else the state's name).
 */
public class RunState {

  private final String name;
  private final double percentComplete;
  private final String statusText;

  public RunState(String name, double percentComplete, String statusText) {
    this.name = (name == null || name.isEmpty()) ? "Not started" : name;
    this.percentComplete = percentComplete;
    this.statusText = statusText;
  }

  public String getDisplayName() {
    return name;
  }

  public boolean isFailed() {
    return name.toLowerCase().contains("fail") || name.toLowerCase().contains("error");
  }

  public boolean isRunning() {
    return name.toLowerCase().contains("running");
  }

  public boolean isComplete() {
    return name.toLowerCase().contains("complete");
  }

  public boolean isNotStarted() {
    return name.equalsIgnoreCase("Not started");
  }

  public double getPercentComplete() {
    return percentComplete;
  }

  public String getStatusText() {
    return (statusText == null || statusText.isEmpty()) ? name : statusText;
  }

  @Override
  public String toString() {
    return name;
  }
}
