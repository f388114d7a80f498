/*
 * Collects, into the caller's list, the files that a file tree walk reports whose names end with
 * one of the patterns. The first folder the walk enters becomes the start, and each later folder
 * is checked against the ignored names and the depth limit before it is entered.
 */
package ui.utils.files;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import ui.utils.StringUtils2;

/**
 * Adds to found every file whose name ends with one of the patterns, down to maxDepth folder
 * levels below the start; the folders named in ignoredDirs (names separated by commas, semicolons
 * or blanks) are not entered.
 */
class DepthLimitedCollectingVisitor extends SimpleFileVisitor<Path> {
  final List<File> found;
  final int maxDepth;
  final String[] patterns;
  final Set<String> ignored = new HashSet<>();
  private Path root;

  DepthLimitedCollectingVisitor(List<File> found, int maxDepth, String[] patterns, String ignoredDirs) {
    this.found = found;
    this.maxDepth = maxDepth;
    this.patterns = patterns;
    if (StringUtils2.isValid(ignoredDirs)) {
      ignored.addAll(Arrays.asList(ignoredDirs.trim().split("[,;\\s]+")));
    }
  }

  @Override
  public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) {
    // The start folder is taken as it comes and is never checked against the ignored names.
    if (root == null) {
      root = dir;
      return FileVisitResult.CONTINUE;
    }
    Path name = dir.getFileName();
    if (name != null && ignored.contains(name.toString())) {
      return FileVisitResult.SKIP_SUBTREE;
    }
    // The depth is counted from the start: /a/b/c under /a gives b/c, 2 names, so with maxDepth 1
    // it is skipped, while maxDepth 0 keeps only the start's own files.
    return root.relativize(dir).getNameCount() > maxDepth ? FileVisitResult.SKIP_SUBTREE
        : FileVisitResult.CONTINUE;
  }

  @Override
  public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
    Path name = file.getFileName();
    if (name == null) {
      return FileVisitResult.CONTINUE;
    }
    String fileName = name.toString();
    for (String pattern : patterns) {
      if (fileName.endsWith(pattern)) {
        found.add(file.toFile());
        // The break adds a file once even when several patterns match it.
        break;
      }
    }
    return FileVisitResult.CONTINUE;
  }

  @Override
  public FileVisitResult visitFileFailed(Path file, IOException e) {
    // A file that cannot be read is passed over, and the walk goes on.
    return FileVisitResult.CONTINUE;
  }
}
