package ui.data.experiment;

import java.util.Iterator;

import ui.data.common.AutomationRule;

/**
 * Stand-in for the native design database: a strategy of runs, as the database's strategies
 * (Strategy) and the program's own ones present it: a flow and the options of its steps.
 */
public interface Strategy2 {

  String getName();

  Flow getFlow();

  boolean isUserDefined();

  String getDescription();

  void setDescription(String description);

  String getDisplayName(boolean withFlow);

  Iterator<AutomationRule> getAllStepOptions();

  void copyStrategy(Strategy2 strategy);

  boolean differsFrom(Strategy2 strategy, boolean ignoreDescription);

  boolean isSameAs(Strategy2 strategy);
}
