package ui.gui.packager.model;

import ui.data.coregen.IpFile;
import ui.utils.AppEnvironment;

/**
 * Where the relative file names of an IP being packaged are rooted: the root directory of the IP
 * (the directory of its component.xml). The packager names the root of the IP it edits; until it
 * does, names are rooted in the working directory.
 */
public final class PackagerPaths {

  /**
   * volatile so a root set on one thread is seen by resolve on another.
   */
  private static volatile String currentRoot;

  private final String rootPath;

  private PackagerPaths(String rootPath) {
    this.rootPath = rootPath;
  }

  /** Names the root directory of the IP the packager edits (null when it edits none). */
  public static void setCurrentRoot(String rootPath) {
    currentRoot = rootPath;
  }

  /** The paths of the IP that the file belongs to. */
  public static PackagerPaths resolve(IpFile file) {
    // Read once, so the null check and the use see the same value even if it changes meanwhile.
    String root = currentRoot;
    // Until a root is named, relative names resolve against the working directory.
    return new PackagerPaths(root != null ? root : AppEnvironment.getWorkingDirectoryPath());
  }

  /** The directory that the file names of the IP are relative to. */
  public String getRootPath() {
    return rootPath;
  }
}
