package ui.data.power;

/**
 * Stand-in for the native design database: the metrics of the power analysis that a budget can be
 * set for; the command name is the name that the power commands take for the metric.
 */
public enum PowerMetric {
  TOTAL_POWER("total_power");

  private final String commandName;

  PowerMetric(String commandName) {
    this.commandName = commandName;
  }

  public String getCommandName() {
    return commandName;
  }
}
