package ui.data.common;

import ui.data.containers.Projects;

/**
 * Stand-in for the native design database: the version of a project file against the version of
 * the files that the database writes (the codes of its check, Projects.checkVersion).
 */
public enum ProjectVersion {
  PAST(Projects.VERSION_PAST),
  PRESENT(Projects.VERSION_PRESENT),
  FUTURE(Projects.VERSION_FUTURE),
  UNKNOWN(Projects.VERSION_UNKNOWN);

  private final int code;

  ProjectVersion(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }

  /** The state of a code of the check; UNKNOWN for a code that no state has. */
  public static ProjectVersion fromCode(int code) {
    for (ProjectVersion state : values()) {
      if (state.code == code) {
        return state;
      }
    }
    return UNKNOWN;
  }
}
