package ui.data.coregen;

/**
 * Stand-in for the native design database: the kinds of repo level.
 */
public enum RepoLevel {

  USER;
}
