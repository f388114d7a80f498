package ui.frmwork.tcl;

/**
 * The Tcl name helpers of TclNameUtil, under the name with which the menus quote their arguments
 * (TclUtils.brace).
 */
public class TclUtils extends TclNameUtil {
}
