package ui.gui.dialogs.sources;

import ui.data.design.BlockDesign;
import ui.project.Project2;

/**
 * Whether the user may change the properties of a source file (for example the flows it is used
 * in): not of a protected file, nor of one that the tool manages.
 */
public final class SourceChecks {

  private SourceChecks() {
  }

  /** A file of a read-only project, or one that is locked or read-only itself. */
  public static boolean isProtected(Project2 project, BlockDesign file) {
    // A null project counts as writable; the file must not be null.
    return (project != null && project.isReadOnly()) || file.isLocked() || file.isReadOnly();
  }

  /** A file the tool keeps up to date itself: one made for an IP, or a generated one. */
  public static boolean isManaged(BlockDesign file) {
    // Checked apart from protection, so a managed file may still be writable.
    return file.isIpRelated() || file.isGenerated();
  }
}
