package ui.views.commands.hardware.vio;

/**
 * How long a VIO input probe shows the activity that it recorded: until it is reset, for a long
 * while (80 refreshes) or for a short while (one refresh).
 */
public enum ActivityPersistence {
  /**
   * The constant's name is sent unchanged as the ACTIVITY_PERSISTENCE value.
   */
  INFINITE,
  LONG,
  SHORT;
}
