/*
 * Builds a zip archive of a build or run summary and the files around it, all in the constructor.
 * The summary's type picks archiveRunSummary or archiveBuildSummary. These gather reports, logs,
 * inputs, outputs and ini files through archiveTarget and archiveReports, and every file goes
 * through add. add sets each entry name relative to the summary's directory and writes each name
 * once, using the shared entryNames set and the open zip stream.
 */
package com.ellarel.frank.frameworks;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes the archive of a summary file (its layout is told in Summary): the summary, the
 * configuration files that its steps read, and what the options take of its reports, logs, inputs
 * and outputs; with children, the compile summaries of a link summary's kernels with theirs, under
 * the child options. Files that are gone are left out. When the summary cannot be read or the
 * archive written, the error is printed and no archive is left.
 */
public class Archiver {
  public enum InputType {
    BUILD_SUMMARY, XRT_RUN_SUMMARY
  }

  private final InputType inputType;
  private final Path archivePath;
  private final Path directory;
  /**
   * A zip stream rejects a second entry of the same name, so every entry name written so far is
   * recorded here and repeats are skipped.
   */
  private final Set<String> entryNames = new HashSet<>();
  /**
   * Set only while the constructor's try block holds the stream open; no entry can be written
   * outside it.
   */
  private ZipOutputStream zip;

  public Archiver(Path summaryPath, ArchiveOptions options, Path archivePath) {
    this.inputType = Summary.getFileType(summaryPath, true).contains(Summary.Type.RUNTIME)
        ? InputType.XRT_RUN_SUMMARY : InputType.BUILD_SUMMARY;
    // Normalized so that add can compare candidates against it and never copy the archive into
    // itself when it lies among the archived files.
    this.archivePath = archivePath.toAbsolutePath().normalize();
    Path original = summaryPath.toAbsolutePath().normalize();
    // The base that Summary.getEntryName uses for entry names.
    this.directory = original.getParent();

    try (ZipOutputStream output = new ZipOutputStream(Files.newOutputStream(archivePath))) {
      zip = output;
      zip.setComment(original.toString());
      if (inputType == InputType.XRT_RUN_SUMMARY) {
        archiveRunSummary(summaryPath, options);
      } else {
        archiveBuildSummary(summaryPath, options);
      }
    } catch (IOException | RuntimeException exc) {
      System.err.println(String.format("Cannot archive %s: %s", summaryPath, exc.getMessage()));
      try {
        Files.deleteIfExists(archivePath);
      } catch (IOException deleteExc) {
        System.err.println(String.format("Cannot remove %s: %s", archivePath, deleteExc.getMessage()));
      }
    }
  }

  /**
   * XRT_RUN_SUMMARY for a runtime summary, BUILD_SUMMARY for a task log.
   */
  public InputType getInputType() {
    return inputType;
  }

  private void archiveBuildSummary(Path summaryPath, ArchiveOptions options) throws IOException {
    BuildSummary summary = BuildSummaryMgr.getBuildSummary(summaryPath, options.includeChildren());
    if (summary == null) {
      throw new IOException("not a readable summary file");
    }
    // The summary is stored before anything else, and even when it has no build target.
    add(summaryPath);
    BuildTarget target = summary.getBuildTarget();
    if (target == null) {
      return;
    }
    archiveTarget(target, options);

    // The kernels' compile summaries and files follow the child options; includeChildren is true
    // exactly when those options are non-null.
    if ((options.includeChildren()) && (target instanceof BinaryContainer)) {
      for (Kernel kernel : ((BinaryContainer) target).getKernels()) {
        if (kernel.getBuildSummaryFile() != null) {
          add(kernel.getBuildSummaryFile().toPath());
        }
        archiveTarget(kernel, options.getChildOptions());
      }
    }
  }

  private void archiveRunSummary(Path summaryPath, ArchiveOptions options) throws IOException {
    RunSummary summary = new RunSummary(summaryPath, false);
    if (!summary.isRead()) {
      throw new IOException("not a readable summary file");
    }
    add(summaryPath);
    archiveReports(summary.getReports(), options);
  }

  private void archiveTarget(BuildTarget target, ArchiveOptions options) throws IOException {
    archiveReports(target.getReports(), options);
    if (options.includeLogs()) {
      for (Path log : target.getLogs()) {
        add(log);
      }
    }
    if (options.includeInputs()) {
      for (Path input : target.getInputs()) {
        add(input);
      }
    }
    if ((options.includeOutputs()) && (target.getFile() != null)) {
      add(target.getFile().toPath());
    }
    // Ini files are stored whatever the options say.
    for (BuildStep step : target.getBuildSteps()) {
      for (BuildStep.IniFile iniFile : step.getIniFiles()) {
        add(iniFile.m_file);
      }
    }
  }

  private void archiveReports(Iterable<Report> reports, ArchiveOptions options) throws IOException {
    // With no inclusion set (null), no report is stored.
    if (options.getReportInclusion() != ArchiveOptions.ReportInclusion.ALL) {
      return;
    }
    for (Report report : reports) {
      Path file = report.getReportFile();
      if ((file != null) && (Files.isDirectory(file))) {
        if (options.includeDirectories()) {
          addDirectory(file);
        }
      } else {
        // A null file comes here too and add ignores it.
        add(file);
      }
    }
  }

  private void addDirectory(Path folder) throws IOException {
    try (Stream<Path> paths = Files.walk(folder)) {
      // Sorting puts each directory before its contents, because a parent path is a prefix of its
      // children's paths.
      for (Path path : (Iterable<Path>) paths.sorted()::iterator) {
        if (!Files.isDirectory(path)) {
          add(path);
        } else if (entryNames.add(Summary.getEntryName(directory, path) + "/")) {
          zip.putNextEntry(new ZipEntry(Summary.getEntryName(directory, path) + "/"));
          zip.closeEntry();
        }
      }
    }
  }

  /**
   * Stores FILE once, when it is there and is not the archive itself.
   */
  private void add(Path file) throws IOException {
    // isRegularFile is false for missing files and directories, so those are skipped.
    if ((file == null) || (!Files.isRegularFile(file)) || (file.toAbsolutePath().normalize().equals(archivePath))) {
      return;
    }
    String name = Summary.getEntryName(directory, file);
    if (!entryNames.add(name)) {
      return;
    }
    ZipEntry entry = new ZipEntry(name);
    // The entry keeps the file's modification time.
    entry.setTime(file.toFile().lastModified());
    zip.putNextEntry(entry);
    Files.copy(file, zip);
    zip.closeEntry();
  }
}
