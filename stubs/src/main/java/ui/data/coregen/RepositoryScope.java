package ui.data.coregen;

/**
 * Stand-in for the native design database: the kinds of repository scope.
 */
public enum RepositoryScope {

  OUTPUTREPO;

  public String getDisplayName() {
    return displayName();
  }

  /** The name as the database shows it: the constant's name in lower case. */
  private String displayName() {
    return name().toLowerCase();
  }
}
