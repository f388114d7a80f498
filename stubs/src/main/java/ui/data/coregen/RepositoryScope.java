package ui.data.coregen;

/**
 * Stand-in for the native design database: the scopes of an IP repository (where it comes from:
 * built into the installation, added by the user, of the project, or the output repository that
 * the project writes its IP to); a scope's code is its index.
 */
public enum RepositoryScope {

  BUILT_IN("Built-in"),
  USER("User"),
  PROJECT("Project"),
  OUTPUTREPO("Output");

  private final String displayName;

  RepositoryScope(String displayName) {
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return displayName;
  }

  /** The scope of the code (its index); null for a code of none. */
  public static RepositoryScope forScope(int code) {
    return code >= 0 && code < values().length ? values()[code] : null;
  }
}
