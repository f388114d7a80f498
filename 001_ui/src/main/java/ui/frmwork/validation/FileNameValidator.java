package ui.frmwork.validation;

import ui.frmwork.tcl.TclNameUtil;

/**
 * The checks of file names and paths, as the file utilities call them; the rules are those of the
 * scripting engine (see TclNameUtil).
 */
public class FileNameValidator extends TclNameUtil {

    /** True for a legal file name; otherwise the reason receives why it is not. */
    public static boolean validateFileName(String fileName, StringBuffer reason) {
        // The rules and the reason text both come from TclNameUtil's checkFileName.
        return checkFileName(fileName, reason);
    }
}
