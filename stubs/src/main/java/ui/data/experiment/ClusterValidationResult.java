package ui.data.experiment;

/**
 * Stand-in for the native design database: the cluster validation result values of the database.
 */
public enum ClusterValidationResult {

  NULL_INSTANCE,
  NO_ERROR,
  KILL_MISSING,
  SUBMIT_MISSING,
  SUBMIT_KILL_MISSING,
  NAME_MISSING,
  NAME_KILL_MISSING,
  NAME_SUBMIT_MISSING,
  ALL_MISSING;
}
