/*
 * File-tree visitor that collects every file and directory whose last name segment matches a glob
 * pattern. Entering a directory updates the task status text and then checks for cancellation,
 * which terminates the whole walk. Failed visits are printed to stderr and skipped. Callers read
 * the results with getMatches, and done prints the count.
 */
package ui.utils.files;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;

import ui.TclConsole;
import ui.data.common.TaskStatus;
import ui.utils.AppUtils;

public class FileSearchVisitor extends SimpleFileVisitor<Path> {

  private final PathMatcher matcher;
  private       int numMatches = 0;

  /**
   * Starts with capacity 100 and grows as needed; getMatches returns this same list, not a copy.
   */
  ArrayList<Path>        matches = new ArrayList<Path>(100);
  TaskStatus             progress; 
  
  FileSearchVisitor(String pattern) {
    progress = TclConsole.getTaskStatus();
    matcher = FileSystems.getDefault().getPathMatcher("glob:" + pattern);
  }

  // Compares the glob pattern against
  // the file or directory name.
  void checkMatch(Path file) {
    // getFileName is null for a root such as "/", so a root path never matches.
    Path name = file.getFileName();

    if (name != null && matcher.matches(name)) {
      numMatches++;
      matches.add(file);
    }
  }

  // Reports the total number of matches.
  void done() {
    AppUtils.printLine("Matched: " + numMatches);
  }

  // Invoke the pattern matching
  // method on each file.
  @Override
  public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
    checkMatch(file);
    return FileVisitResult.CONTINUE;
  }


  // Invoke the pattern matching
  // method on each directory.
  public FileVisitResult scanDirectory(Path dir, BasicFileAttributes attrs) {
    progress.setStatusText("Scanning " + dir);
    // Directories, including the start directory, are matched too. The cancellation check comes
    // after matching, so the directory entered at cancel time is still recorded.
    checkMatch(dir);
    if (progress.isCanceled()) {
      return FileVisitResult.TERMINATE;
    }
    return FileVisitResult.CONTINUE;
  }

  @Override
  public FileVisitResult visitFileFailed(Path file, IOException exc) {
    System.err.println(exc);
    return FileVisitResult.CONTINUE;
  }

  public ArrayList<Path> getMatches() {
    return matches;
  }

  @Override
  public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) {
    return scanDirectory(dir, attrs);
  }
}
