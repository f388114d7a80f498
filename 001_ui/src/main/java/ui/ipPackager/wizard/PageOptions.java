package ui.ipPackager.wizard;

/**
 * What the IP packager wizard was opened to do, and the choices on its way that change the pages
 * it shows: packaging the current project, packaging a directory of sources, creating a new AXI
 * peripheral, or editing an existing IP in a project of its own.
 */
public class PageOptions {

  /** The kinds of work the wizard does. */
  public enum Mode {
    /** Packages the current project as an IP definition. */
    PACKAGE_PROJECT,
    /** Packages the sources of a directory as an IP definition. */
    PACKAGE_SOURCES,
    /** Creates a new AXI4 peripheral. */
    CREATE_NEW,
    /** Opens an existing IP for editing in a project of its own. */
    EDIT_EXISTING
  }

  /**
   * Fixed for the wizard's life. For a non-null mode exactly one of the is... tests below is true;
   * for null, none is.
   */
  private final Mode mode;
  /** Whether the project that edits the IP is named after it ("name_vversion"). */
  private boolean projectNamed;

  public PageOptions(Mode mode) {
    this.mode = mode;
  }

  public Mode getMode() {
    return mode;
  }

  public boolean isPackageProject() {
    return mode == Mode.PACKAGE_PROJECT;
  }

  public boolean isPackageSources() {
    return mode == Mode.PACKAGE_SOURCES;
  }

  public boolean isCreatingNew() {
    return mode == Mode.CREATE_NEW;
  }

  public boolean isEditExisting() {
    return mode == Mode.EDIT_EXISTING;
  }

  /**
   * True when the new peripheral is to be edited in a project: that project then takes the
   * peripheral's name and version; an existing IP is edited in "edit_ip".
   */
  public boolean isProjectNamed() {
    return projectNamed;
  }

  /**
   * Package-private, so only the wizard's own classes change it. It starts false.
   */
  void setProjectNamed(boolean projectNamed) {
    this.projectNamed = projectNamed;
  }
}
