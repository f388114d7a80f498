/*
 * Parses the command line with picocli and archives one summary file, choosing what goes into the
 * archive from the summary's extension and the include flags. main hands the arguments to picocli,
 * which fills the annotated fields and then runs call. call validates first, which also fills in a
 * default output path, then builds the options and runs the archive step. Any failure prints an
 * error and exits the process with status 1 instead of returning from call.
 */
package privelio;

import com.ellarel.frank.frameworks.ArchiveOptions;
import com.ellarel.frank.frameworks.Archiver;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.apache.commons.io.FilenameUtils;

import picocli.CommandLine;
import picocli.CommandLine.Command;
import picocli.CommandLine.Option;
import picocli.CommandLine.Parameters;

@Command (
  name = "archive_summary",
  version = "2020.1",
  mixinStandardHelpOptions = true,
  description = "Create a summary file archive that contains report, log, binary container, kernel, and source files."
)

public class PriveLio implements Callable < Integer > {
  // Required positional argument; picocli reports an error if it is absent.
  @Parameters(index = "0", arity = "1", paramLabel = "SUMMARY_FILE", description = "Summary file to archive.")
  private Path summaryFile;

  // Optional; stays null when omitted until validateCommandLine derives it, e.g. "a.link_summary"
  // becomes "a.link_summary.archive".
  @Parameters(index = "1", arity = "0..1", paramLabel = "ARCHIVE_FILE", description = "Archive file output.")
  private Path archiveOutput;

  @Option(names = {
    "-x", "--include-tordenex"
  }, description = "Include .tordenex files in archived summary.")
  private boolean includeTordenex;

  // What this flag controls depends on the summary type: inputs for link summaries, outputs for
  // compile summaries.
  @Option(names = {
    "-k", "--include-kernel"
  }, description = "Include .xo files in archived summary.")
  private boolean includeKernel;

  @Option(names = {
    "-s", "--include-source"
  }, description = "Include .c, .cpp, and .cl files in archived summary.")
  private boolean includeSource;

  @Override
  public Integer call() throws Exception {
    // Must run before archive, because archiveOutput may still be null until validation sets it.
    validateCommandLine();
    archive(this.summaryFile, initializeArchiveOptions(), this.archiveOutput);

    // Reached only on success; every failure path has already exited with status 1.
    return 0;
  }

  private ArchiveOptions initializeArchiveOptions() {
    // The link flag goes to the ArchiveOptions constructor; only the link branch below uses the
    // child options.
    boolean linkSummary = Utils.isLinkSummary(this.summaryFile);
    ArchiveOptions options = new ArchiveOptions(linkSummary);

    options.setReportInclusion(ArchiveOptions.ReportInclusion.ALL);
    options.setIncludeLogs(true);

    // For link summaries, -x sets outputs, -k sets inputs, and -s sets the child options' inputs.
    if (linkSummary) {
      options.getChildOptions().setReportInclusion(ArchiveOptions.ReportInclusion.ALL);
      options.getChildOptions().setIncludeLogs(true);
      options.setIncludeOutputs(this.includeTordenex);
      options.setIncludeInputs(this.includeKernel);
      options.getChildOptions().setIncludeInputs(this.includeSource);
    } else if (Utils.isCompileSummary(this.summaryFile)) {
      options.setIncludeOutputs(this.includeKernel);
      options.setIncludeInputs(this.includeSource);

      if (this.includeTordenex) {
        Utils.printInfoMessage("Ignoring -x,--include-tordenex, as it is not applicable to this summary type.");
      }
    } else if (Utils.isRunSummary(this.summaryFile) || Utils.isAieCompileSummary(this.summaryFile) || Utils.isAieRunSummary(this.summaryFile)) {
      if (this.includeSource) {
        Utils.printInfoMessage("Ignoring -s,--include-source, as it is not applicable to this summary type.");
      }

      if (this.includeTordenex) {
        Utils.printInfoMessage("Ignoring -x,--include-tordenex, as it is not applicable to this summary type.");
      }
    }

    return options;
  }

  private void validateCommandLine() {
    // The directory check comes first so an existing non-file gets its own message rather than the
    // extension error.
    if (this.summaryFile.toFile().exists() && !this.summaryFile.toFile().isFile()) {
      Utils.printErrorMessage(String.format("Expected a summary file, but got '%s' instead.", this.summaryFile.toString()));
      Utils.abnormalTermination();
    }

    if (!this.summaryFile.toFile().exists()) {
      Utils.printErrorMessage(String.format("Summary file '%s' does not exist.", this.summaryFile.toString()));
      Utils.abnormalTermination();
    }

    // Unsupported extensions stop here, so initializeArchiveOptions never sees an unknown summary
    // type.
    if (!Utils.isValidSummary(this.summaryFile)) {
      Utils.printErrorMessage(String.format("Expected a summary file with an extension matching '%s', but got '%s' instead.",
        Utils.getSupportedSummaryExtensionsAsString(),
        FilenameUtils.getExtension(this.summaryFile.toString())));
      Utils.abnormalTermination();
    }

    if (this.archiveOutput == null) {
      this.archiveOutput = Paths.get(String.format("%s.%s", this.summaryFile.toString(), "archive"));
    }
  }

  static void archive(Path summaryPath, ArchiveOptions options, Path archivePath) {
    // The constructor does all the work; success is judged only by whether the archive file exists
    // afterwards.
    new Archiver(summaryPath, options, archivePath);

    if (archivePath.toFile().exists()) {
      Utils.printInfoMessage(String.format("Archive %s", archivePath));
    } else {
      Utils.printErrorMessage("Failed to archive summary file.");
      Utils.abnormalTermination();
    }
  }

  public static void main(String[] args) {
    // execute returns call's value, or picocli's own error code for bad arguments or a thrown
    // exception.
    int exitCode = new CommandLine(new PriveLio()).execute(args);

    System.exit(exitCode);
  }
}
