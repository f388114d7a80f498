package ui.frmwork.tcl;

import java.util.ArrayList;

import ui.data.common.AppMode;
import ui.data.common.collections.StringList;
import ui.frmwork.tcltasksi;
import ui.utils.AppEnvironment;

/*********************************************************************************
 *This class contains static methods for quering File and Directory name handling.
 **********************************************************************************/

public class TclNameUtil {


  /**
   * Check if a name is a legal TCL Object Name.
   *
   * @param objectName   Object name to check
   * @param reason       Receives the validation message
   *
   * @return      True if object name was OK, else false
   */
  public static boolean isLegalObjectName(String objectName, StringBuffer reason) {
    // A null reason gets a local buffer so the check still runs; the caller then gets no message.
    if (reason == null) {
      reason = new StringBuffer();
    }
    // Clears any earlier text so the buffer holds only this check's message.
    reason.setLength(0);

    boolean allowBadNames =
                      AppMode.getInstance().getBoolean("netlist.allowTclCreateBadObjNames");

    // Null and empty names fail here with a fixed message and never reach tcltasksi.
    if (objectName != null && !objectName.isEmpty()) {
      StringList reasonList = new StringList();

      boolean isOk = tcltasksi.NEWisLegalObjectName(objectName, allowBadNames,
                                                    reasonList.getStringVector());

      // The reason text is copied whether the check passed or failed, so a legal name can still
      // come with a message.
      reason.append(reasonList.asText());
      return isOk;
    } else {
      reason.append("No object name specified.");
    }

    return false;
  }


  /**
   * Whether the name holds no character that the object names of the scripting engine refuse; a
   * missing name holds none (its callers ask for a name themselves).
   */
  public static boolean isValidName(String objectName, StringBuffer reason) {
    return objectName == null || objectName.isEmpty() || isLegalObjectName(objectName, reason);
  }

  /** Checks a file name; see checkFileName. */
  public static boolean validateName(String fileName, StringBuffer reason) {
    return checkFileName(fileName, reason);
  }

  public static boolean isLegalName(String fileName, StringBuffer reason) {
    return checkFileName(fileName, reason);
  }

  /** Checks a file name, writing the reason into reason when it is not legal; see checkFileName. */
  public static boolean isLegalFileName(String fileName, StringBuffer reason) {
    return checkFileName(fileName, reason);
  }

  public static boolean isLegalFileName(String fileName) {
    // Returns true for every input, including null and empty strings.
    return true;
  }

  /**
   *  Determines if <code>fileName</code> is a legal file name.
   *
   * @param fileName String filename to validate
   * @param reason   Receives the validation message
   * @return boolean true if legal otherwise false
   */
  public static boolean checkFileName(String fileName, StringBuffer reason) {
    // A null reason gets a local buffer so the check still runs; the caller then gets no message.
    if (reason == null) {
      reason = new StringBuffer();
    }
    // Clears any earlier text so the buffer holds only this check's message.
    reason.setLength(0);

    // Null and empty names fail here with a fixed message and never reach tcltasksi.
    if (fileName != null && !fileName.isEmpty()) {
      StringList reasonList = new StringList();

      boolean isOk = tcltasksi.NEWisLegalFileName(fileName, reasonList.getStringVector());

      reason.append(reasonList.asText());
      return isOk;
    } else {
      reason.append("No file name specified.");
    }

    return false;
  }

  /**
   * Determines if <code>fileSetName</code> is a legal file set name.
   *
   * @param fileSetName
   * @return boolean true for a legal file set name otherwise false
   */
  public static boolean isLegalFileSetName(String fileSetName) {
    return tcltasksi.isLegalFileSetName(fileSetName);
  }

  /**
   * Verifies that the filePath is valid. Every path is accepted when path checking is disabled.
   *
   * @param filePath Path to the file
   *
   * @return boolean True for a legal file path otherwise false
   */
  public static boolean isLegalFilePath(String filePath) {
    // With path checking off, every value passes, even null.
    if (!AppEnvironment.isPathCheckEnabled()) {
      return true;
    }
    // With checking on, null is rejected before the tcltasksi call.
    return (filePath != null && tcltasksi.isLegalFilePath(filePath));
  }

  /**
   * Formats a file path for use in TCL.
   * @param filePath File path, relative or absolute
   * @return File path
   */
  public static String exportPathForTcl(String filePath) {
    return tcltasksi.exportPathForTcl(filePath);
  }


  /**
   * Formats a path as an absolute path for use in TCL.
   * @param path Path, relative or absolute
   * @return absolute path
   */
  public static String exportAbsolutePathForTcl(String path) {
    return tcltasksi.exportAbsolutePathForTcl(path);
  }

  /**
   * Formats a path for eval in TCL.
   *
   * @param path The path to process.
   * @return String path formatted for eval.
   */
  public static String formatPathForEval(String path) {
    return tcltasksi.formatPathForEval(path);
  }

  /**
   * Formats a list of strings into a set of flags for a tcl command.
   * @param list the array list of strings to be converted
   * @param op the flag option to be set for each string in the list
   * @return TCL String representation of the list for TCL CMD
   */
  public static String makeTclList(ArrayList<String> list, String op) {
    // The list is wrapped in a StringList to get the vector form that tcltasksi takes.
    return tcltasksi.makeTclList(new StringList(list).getStringVector(), op);
  }

  /**
   * Generates a TCL string for a file list, relative to a given path.
   *
   * @param list           File list to stringify
   * @param relativeToPath The files will be relative to this path
   * @param op
   * @return              string with all files in TCL format
   */
  public static String makeRelativeTclFileList(ArrayList<String> list, String relativeToPath, String op) {
    return tcltasksi.makeRelativeTclFileList(new StringList(list).getStringVector(), relativeToPath, op);
  }


  /**
   * Generates a TCL string for a list of file names.
   *
   * @param list  String list we want to convert
   * @param op    TCL switch for the argument
   * @return String with all file names from the list
   */
  public static String makeTclFileList(ArrayList<String> list, String op) {
    return tcltasksi.makeTclFileList(new StringList(list).getStringVector(), op);
  }

  /**
   * Place braces around a string for Tcl.
   *
   * @param thing content as a string
   * @return braced string
   */
  public static String brace(String thing) {
    return tcltasksi.brace(thing);
  }

  /**
   * Returns braced element for use in a list option.
   * @param thing Given tcl element to be braced
   * @returns Braced string
   */
  public static String braceForListOption(String thing) {
    return tcltasksi.braceForListOption(thing);
  }


  /**
   * Checks for a Vivado synthesis/implementation license.
   */
  public static boolean hasVivadoSynthImplLicense() {
    return tcltasksi.hasVivadoSynthImplLicense();
  }
}
