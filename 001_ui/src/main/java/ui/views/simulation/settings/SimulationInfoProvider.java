package ui.views.simulation.settings;

/**
 * Where the objects and scopes of a simulation learn their full names and the source lines that
 * declare them, by the ids that the simulator gives them.
 */
public interface SimulationInfoProvider {

  /**
   * Objects and scopes are looked up by separate methods, each taking the simulator's id of that
   * kind.
   */
  int getObjectLineNumber(long objectId);

  String getObjectFullName(long objectId);

  String getObjectFileName(long objectId);

  int getScopeLineNumber(long scopeId);

  String getScopeFullName(long scopeId);

  String getScopeFileName(long scopeId);
}
