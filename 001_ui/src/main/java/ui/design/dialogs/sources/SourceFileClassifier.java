package ui.design.dialogs.sources;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import ui.data.design.SourceSetType;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;

/**
 * Sorts the files a project takes into block designs, configurable IP and other sources, for the
 * summary of the new project wizard.
 */
public final class SourceFileClassifier {

  /** What a file is to the project. */
  public enum Kind {
    BLOCK_DESIGN, CONFIGURABLE_IP, SOURCE_FILE
  }

  /**
   * These predicates take any object. Anything that is not the matching Kind gives false.
   */
  public static final Predicate<Object> isBlockDesign = kind -> kind == Kind.BLOCK_DESIGN;
  public static final Predicate<Object> isConfigurableIp = kind -> kind == Kind.CONFIGURABLE_IP;
  public static final Predicate<Object> isSourceFile = kind -> kind == Kind.SOURCE_FILE;

  private SourceFileClassifier() {
  }

  /**
   * The kind of each file (not of directories). Block designs and IP are told apart only in the
   * RTL sources, and only for files that are added (files made new are plain sources).
   */
  public static Collection<Kind> classify(SourceSetType sourceSet, List<File> files, boolean isAdding) {
    List<Kind> kinds = new ArrayList<Kind>();
    if (files == null) {
      return kinds;
    }
    // Null entries and directories add no kind, so the result can be shorter than the file list
    // and its indices need not match it.
    for (File file : files) {
      if (file == null || file.isDirectory()) {
        continue;
      }
      kinds.add(kindOf(sourceSet, file, isAdding));
    }
    return kinds;
  }

  /** The kind of the file (see classify). */
  public static Kind kindOf(SourceSetType sourceSet, File file, boolean isAdding) {
    // Outside RTL, or for files made new, every file is a plain source.
    if (sourceSet == SourceSetType.RTL && isAdding) {
      String extension = FileUtils2.getFileExtension(file);
      // The comparison ignores case, so top.BD is a block design too.
      if ("bd".equalsIgnoreCase(extension)) {
        return Kind.BLOCK_DESIGN;
      }
      if (ProjectFileView.isIpExt(extension)) {
        return Kind.CONFIGURABLE_IP;
      }
    }
    return Kind.SOURCE_FILE;
  }
}
