package ui.data.design;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module dai. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class dai {

  private static final DbObject MODULE = DbObject.create("dai");

  public static String HDDATypes_getTargetLangAsStr(long self) {
    return DbObject.at(self, "HDDATypes").getString("targetLangAsStr");
  }

  public static int get_HDDATypes_SMM_ALL() {
    return DbObject.constant("HDDATypes_SMM_ALL");
  }

  public static int get_HDDATypes_SMM_DISPLAY_ONLY() {
    return DbObject.constant("HDDATypes_SMM_DISPLAY_ONLY");
  }

  public static int get_HDDATypes_SMM_NONE() {
    return DbObject.constant("HDDATypes_SMM_NONE");
  }

  public static int get_HDDATypes_SMM_UNKNOWN() {
    return DbObject.constant("HDDATypes_SMM_UNKNOWN");
  }

  /** Whether the source set has files embedded in another source (files of it marked "embedded(PATH)"). */
  public static boolean HADAUtils_containsEmbeddedSources(long sourceSet) {
    DbObject set = DbObject.at(sourceSet, "SourceSet");
    for (String file : set.strings("files")) {
      if (set.getBoolean(DbObject.key("embedded", file))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Whether the source set holds block designs (its ".bd" files); their module names go into the
   * string list.
   */
  public static boolean HADAUtils_containsIPIBlocks(long sourceSet, long moduleRefs) {
    java.util.List<String> into = ui.data.containers.containersi.vector(moduleRefs);
    boolean found = false;
    for (String file : DbObject.at(sourceSet, "SourceSet").strings("files")) {
      if (file.toLowerCase().endsWith(".bd")) {
        found = true;
        String name = new java.io.File(file).getName();
        if (into != null) {
          into.add(name.substring(0, name.length() - 3));
        }
      }
    }
    return found;
  }
}
