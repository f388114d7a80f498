package ui.data.timing.constraints.model;

/**
 * Stand-in for the native design database: an entry of the tree of timing constraint commands:
 * a command (CommandType) or a group of commands.
 */
public interface ConstraintEntry {

  /** The name that the tree shows for the entry. */
  String getName();

  /** Whether the entry is a command (rather than a group of commands). */
  default boolean isCommand() {
    return this instanceof CommandType;
  }
}
