/*
 * Collects, while a file tree is walked, the files whose own name matches any of the given globs.
 * The caller's list receives them in visit order, and the walk goes on past files it cannot reach.
 */
package ui.utils.files;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds to found every file whose name matches one of the extension patterns, such as "*.vhd" or
 * "*.xci".
 */
class ExtensionCollectingVisitor extends SimpleFileVisitor<Path> {
  final List<PathMatcher> matchers = new ArrayList<>();
  final List<File> found;

  ExtensionCollectingVisitor(String[] extensions, List<File> found) {
    this.found = found;
    for (String extension : extensions) {
      // The "glob:" prefix has the default file system read the pattern as a glob, so "*.vhd"
      // matches the name "top.vhd".
      matchers.add(FileSystems.getDefault().getPathMatcher("glob:" + extension));
    }
  }

  @Override
  public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
    Path name = file.getFileName();
    for (PathMatcher matcher : matchers) {
      if (name != null && matcher.matches(name)) {
        found.add(file.toFile());
        // The break keeps a file that matches two patterns from being added twice.
        break;
      }
    }
    return FileVisitResult.CONTINUE;
  }

  @Override
  public FileVisitResult visitFileFailed(Path file, IOException e) {
    // An unreadable file is skipped instead of ending the walk.
    return FileVisitResult.CONTINUE;
  }
}
