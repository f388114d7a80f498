/*
 * Lists the kinds of file change shown for stale files. Each constant has a display label ending
 * in a colon and a Resource from ResourceStrings, and fromName looks a constant up by its declared
 * name.
 */
package ui.views;

import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;

enum StaleFileType
{
  STALE("Files Stale:", ResourceStrings.StaleMoreAction_FILES_STALE),
  MODIFIED("Files Modified:", ResourceStrings.StaleMoreAction_FILES_MODIFIED),
  NEW("New Files:", ResourceStrings.StaleMoreAction_FILES_NEW),
  DELETED("Files Deleted:", ResourceStrings.StaleMoreAction_FILES_DELETED),
  DISABLED("Files Disabled:", ResourceStrings.StaleMoreAction_FILES_DISABLED),
  ENABLED("Files Enabled:", ResourceStrings.StaleMoreAction_FILES_ENABLED),
  LIB_CHANGED("Library Changed:", ResourceStrings.StaleMoreAction_LIBRARY_CHANGED),
  TYPE_CHANGED("Type Changed:", ResourceStrings.StaleMoreAction_TYPE_CHANGED),
  SCOPING_CHANGED("Scoping Properties Changed:", ResourceStrings.StaleMoreAction_SCOPING_PROPERTIES_CHANGED),
  USED_IN_SYNTHESIS("Used in Synthesis Modified:", ResourceStrings.StaleMoreAction_USED_IN_SYNTHESIS_MODIFIED),
  USED_IN_IMPLEMENTATION("Used in Implementation Modified:", ResourceStrings.StaleMoreAction_USED_IN_IMPLEMENTATION_MODIFIED);

  private String m_name;
  private Resource m_resource;

  public static StaleFileType fromName(String name) {
    // Enum.valueOf matches the constant name, such as "LIB_CHANGED", not the label "Library
    // Changed:". An unknown name throws IllegalArgumentException and a null name throws
    // NullPointerException.
    return Enum.valueOf(StaleFileType.class, name);
  }

  StaleFileType(String name, Resource res)
  {
    m_name = name;
    m_resource = res;
    String sFiles_Stale = "Files Stale";
    String sFiles_Modified = "Files Modified";
    String sFiles_New = "Files New";
    String sFiles_Deleted = "Files Deleted";
    String sFiles_Disabled = "Files Disabled";
    String sFiles_Enabled = "Files Enabled";
    String sLibrary_Changed = "Library Changed";
    String sType_Changed = "Type Changed";
    String sUsed_In_Synthesis = "Used in Synthesis Modified";
    String sUsed_In_Implementation = "Used in Implementation Modified";
    String sScoping_Changed = "Scoping Properties Changed";
  }

  /**
   * Returns the display label, not the enum's name(): NEW gives "New Files:" while name() gives
   * "NEW".
   */
  String getName()
  {
    return m_name;
  }

  Resource getResource()
  {
    return m_resource;
  }
}
