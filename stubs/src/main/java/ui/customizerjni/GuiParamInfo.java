package ui.customizerjni;

/**
 * Stand-in for the native design database: a parameter of a core's customizer, with where its help
 * comes from: the description of its node in the customizer's parameter files, or its own help (see
 * ParamInfo).
 */
public class GuiParamInfo extends ParamInfo {

  public GuiParamInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public GuiParamInfo() {
    super();
  }

  /** Whether the tooltip of the parameter is the description of its node. */
  public boolean useNodeDescription() {
    return flag("nodeDescription", false);
  }

  /** What gives the help text of the parameter (see ParamValidator.getHelpText). */
  public ParamValidator getHelpSource() {
    return getValidator();
  }
}
