package ui.data.coregen;

/**
 * Stand-in for the native design database: the levels of IP repository paths (those of the
 * installation, the user's, the project's); a level's id is its name in lower case.
 */
public enum RepoLevel {

  INSTALL,
  USER,
  PROJECT;

  /** The id of the level, as the repository configuration keys its paths by. */
  public String getID() {
    return name().toLowerCase();
  }
}
