/*
 * Walks a directory tree with FileSearchVisitor and returns, as File objects, every file or
 * directory whose name matches a glob pattern.
 */
package ui.utils.files;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import ui.utils.AppUtils;

public class FileFinder {
  /**
   * Prints the expected arguments to stderr and exits with status -1 through AppUtils.
   */
  static void usage() {
    System.err.println("java Find <path>" + " -name \"<glob_pattern>\"");
    AppUtils.exitWithStatus(-1, false);
  }

  public static ArrayList<File> findFiles(String rootString, String pattern) {

    // Paths.get throws an unchecked InvalidPathException for a malformed root, and that exception
    // is not caught here.
    Path rootDir = Paths.get(rootString);

    FileSearchVisitor finder;

    finder = new FileSearchVisitor(pattern);

    try {
      // An IOException ends the walk silently; matches found before the failure are still
      // returned.
      Files.walkFileTree(rootDir, finder);
    } catch (IOException e) {}

    ArrayList<Path> paths  =  finder.getMatches();
    ArrayList<File> files  = new ArrayList<File>();

    for (Path foo :  paths) {
      files.add(new File(foo.toString()));
    }
    return files;
  }

}
