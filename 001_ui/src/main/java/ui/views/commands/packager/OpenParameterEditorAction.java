package ui.views.commands.packager;

import ui.views.ProjectView;

/**
 * Sets the value of a user parameter of the packaged core: the user names the parameter and its
 * new value.
 */
public class OpenParameterEditorAction extends PackagerAction {

  public OpenParameterEditorAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    // Both answers come trimmed from prompt. A blank or cancelled answer ends the command before
    // any Tcl runs.
    String parameter = prompt("Edit Parameter", "Parameter name:");
    if (parameter == null) {
      return;
    }
    String value = prompt("Edit Parameter", "Value of " + parameter + ":");
    if (value != null) {
      // The value and the name are braced so that Tcl takes each as one word: for example, 8 16 is
      // passed as {8 16}.
      runTclCommand("set_property value {" + value + "} [ipx::get_user_parameters {" + parameter + "} -of_objects "
          + CURRENT_CORE + "]");
    }
  }

  @Override
  protected String getCommandName() {
    return "OpenParameterEditor";
  }
}
