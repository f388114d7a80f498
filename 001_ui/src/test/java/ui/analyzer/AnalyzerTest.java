package ui.analyzer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ui.StartScript;

/**
 * Starts the desktop program in its analyzer mode (RDI_ANALYZER) as its start command does, in a
 * process of its own, and works it through {@link StartScript} on copies of the example summaries.
 */
class AnalyzerTest {

  @TempDir
  Path home;

  /** The copy of the example summaries that the program opens. */
  Path examples;

  @BeforeEach
  void copyExamples() throws Exception {
    Path source = Paths.get(getClass().getResource("/summaries").toURI());
    examples = home.resolve("summaries");
    try (Stream<Path> files = Files.walk(source)) {
      for (Path file : (Iterable<Path>) files::iterator) {
        Path copy = examples.resolve(source.relativize(file).toString());
        if (Files.isDirectory(file)) Files.createDirectories(copy); else Files.copy(file, copy);
      }
    }
  }

  /** Runs the analyzer with the script; its output. */
  private String run(String script) throws Exception {
    return new ui.ProgramRun(home).setting("DESIGN_DATA_DIR", null).setting("RDI_ANALYZER", "1").run(script).text();
  }

  private String open(String file) {
    return "window;click:Open Summary...;dialog;set:File name:=" + examples.resolve(file) + ";click:Open;wait:5;";
  }

  @Test
  void startPageOpensTheSummaryChooser() throws Exception {
    String out = run("window;click:Open Summary;dialog");
    assertTrue(out.contains("DIALOG Open Summary"), out);
  }

  @Test
  void runSummaryListsItsReportsAndShowsTheProfileSummary() throws Exception {
    String out = run(open("Emulation-HW/add-Default/binary_container_1.tordenex.run_summary")
        + "row:PROFILE_SUMMARY_REPORT;wait:3;rows");
    for (String kind : new String[] {"SYSTEM_DIAGRAM_REPORT", "PROFILE_SUMMARY_REPORT", "APPLICATION_TIMELINE_REPORT"}) {
      assertTrue(out.contains("Type{value=" + kind + "}"), out);
    }
    // the sections that the profile summary file holds
    assertTrue(out.contains("ROW Kernel Execution") && out.contains("ROW Compute Unit Utilization"), out);
  }

  @Test
  void aieCompileSummaryListsItsGraphArrayAndLogs() throws Exception {
    String out = run(open("aie/_aie/graph.aiecompile_summary") + "rows");
    for (String kind : new String[] {"AIE_GRAPH_REPORT", "AIE_ARRAY_REPORT", "LOG_REPORT"}) {
      assertTrue(out.contains("Type{value=" + kind + "}"), out);
    }
  }

  @Test
  void archiveSummaryWritesAnArchiveThatOpensAgain() throws Exception {
    Path archive = home.resolve("run.archive");
    String out = run(open("Emulation-HW/add-Default/binary_container_1.tordenex.run_summary")
        + "click:Archive Summary...;dialog;set:Archive file:=" + archive + ";click:OK;dialog");
    assertTrue(out.contains("TEXT Archive successful: " + archive), out);
    Files.delete(examples.resolve("Emulation-HW/add-Default/profile_summary.pb"));
    out = run("window;click:Open Summary...;dialog;set:File name:=" + archive + ";click:Open;wait:5;rows");
    assertTrue(out.contains("Type{value=PROFILE_SUMMARY_REPORT},SummaryFile{file=run.archive isArchive=true}"), out);
    assertTrue(out.contains("ROW Kernel Execution"), out);
  }

  @Test
  void aFileThatIsNoSummaryIsRefused() throws Exception {
    String out = run(open("Emulation-HW/common-config.ini") + "dialog");
    assertTrue(out.contains("is not a supported file type."), out);
  }
}
