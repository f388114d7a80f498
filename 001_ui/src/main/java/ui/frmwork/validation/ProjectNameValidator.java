package ui.frmwork.validation;

import ui.frmwork.tcl.TclNameUtil;

/**
 * The check of a project name, as the project commands call it: a project name follows the rules
 * of the scripting engine's object names (see TclNameUtil.isValidName).
 */
public class ProjectNameValidator extends TclNameUtil {
}
