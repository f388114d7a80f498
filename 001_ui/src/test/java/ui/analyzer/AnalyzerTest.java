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
    // no installation of the software platform (SOFTWARE_PLATFORM_HOME): the reports its programs make say so
    return new ui.ProgramRun(home).setting("DESIGN_DATA_DIR", null).setting("RDI_ANALYZER", "1").setting("SOFTWARE_PLATFORM_HOME", "")
        .run(script).text();
  }

  private String open(String file) {
    // the folder typed first, then the name typed on after its separator
    Path path = examples.resolve(file);
    return "window;click:Open Summary...;dialog;set:File name:=" + path.getParent() + "/;wait:1;append:File name:=" + path.getFileName() + ";click:Open;wait:5;";
  }

  @Test
  void startPageOpensTheSummaryChooser() throws Exception {
    String out = run("window;click:Open Summary;dialog");
    assertTrue(out.contains("DIALOG Open Summary"), out);
  }

  @Test
  void runSummaryListsItsReportsAndShowsTheProfileSummary() throws Exception {
    String out = run(open("Emulation-HW/add-Default/binary_container_1.tordenex.run_summary")
        + "row:PROFILE_SUMMARY_REPORT;wait:3;rows;row:APPLICATION_TIMELINE_REPORT;dialog");
    for (String kind : new String[] {"SYSTEM_DIAGRAM_REPORT", "PROFILE_SUMMARY_REPORT", "APPLICATION_TIMELINE_REPORT"}) {
      assertTrue(out.contains("Type{value=" + kind + "}"), out);
    }
    // the sections that the profile summary file holds
    assertTrue(out.contains("ROW Kernel Execution") && out.contains("ROW Compute Unit Utilization"), out);
    // the timeline is made by a program of the software platform, whose setting is missing
    assertTrue(out.contains("TEXT Unable to open 'Application Timeline' report because SOFTWARE_PLATFORM_HOME, the installation of its program, is not set."), out);
  }

  @Test
  void profileSummaryOfAnotherNameShowsItsSections() throws Exception {
    // the run summary names its profile summary file profile_summary_1.pb
    Path dir = examples.resolve("Emulation-HW/add-Default");
    Files.move(dir.resolve("profile_summary.pb"), dir.resolve("profile_summary_1.pb"));
    Path summary = dir.resolve("binary_container_1.tordenex.run_summary");
    Files.writeString(summary, Files.readString(summary).replace("\"profile_summary.pb\"", "\"profile_summary_1.pb\""));
    String out = run(open("Emulation-HW/add-Default/binary_container_1.tordenex.run_summary") + "row:PROFILE_SUMMARY_REPORT;wait:3;rows");
    assertTrue(out.contains("ROW Kernel Execution"), out);
  }

  @Test
  void aieCompileSummaryListsItsGraphArrayAndLogs() throws Exception {
    String out = run(open("aie/_aie/graph.aiecompile_summary") + "rows;row:AIE_ARRAY_REPORT;wait:5;rows");
    for (String kind : new String[] {"AIE_GRAPH_REPORT", "AIE_ARRAY_REPORT", "LOG_REPORT"}) {
      assertTrue(out.contains("Type{value=" + kind + "}"), out);
    }
    // the array report opens beside its layers (Device, Design) and draws without an error
    assertTrue(out.contains("ROW Device") && out.contains("ROW Design") && !out.contains("Exception"), out);
  }

  @Test
  void aieArrayOfAGraphWithAMappedKernelWithoutPortsOpens() throws Exception {
    // a kernel whose type has no ports, mapped to a tile
    Path graph = examples.resolve("aie/_aie/work/graph_mapped.json");
    Files.writeString(graph, Files.readString(graph)
        .replace("\"blockTypes\": {", "\"blockTypes\": {\"k1\": {\"function\": \"k1\", \"type\": \"CORE\"},")
        .replace("\"blockInstances\": {", "\"blockInstances\": {\"i3\": {\"name\": \"i3\", \"qualifiedName\": \"graph.k1\", \"blockType\": \"k1\", \"displayName\": \"k1\", \"platform\": \"ME\"},")
        .replace("\"instanceMappings\": {", "\"instanceMappings\": {\"i3\": {\"locationCol\": 5, \"locationRow\": 0, \"groupIndex\": -1, \"platform\": \"ME\"},"));
    String out = run(open("aie/_aie/graph.aiecompile_summary") + "rows;row:AIE_ARRAY_REPORT;wait:5;rows");
    assertTrue(out.contains("ROW Device") && out.contains("ROW Design") && !out.contains("Exception"), out);
  }

  @Test
  void openDirectoryOpensTheSummariesOfAFolderAndOpenPlatformShowsAPlatformFile() throws Exception {
    String platform = new File("stubs/examples/platforms/zed_base/zed_base.xpfm").getAbsolutePath();
    String out = run("window;click:Open Directory;choose:" + examples.resolve("aie") + ";dialog:Open Directory;wait:2;dialog:Open Directory;press:OK;wait:5;rows;"
        + "item:File>Open Platform...;choose:" + platform + ";found:xz7020-clg484-1");
    // the dialog names the folder (its header's markup is not shown as text), then opens its compile and run summaries, those of its subfolders too
    assertTrue(out.contains("TEXT <html><br>Open files from: " + examples.resolve("aie") + "</html>"), out);
    assertTrue(out.contains("Opening Summary: Type{value=AIE_COMPILE_SUMMARY},SummaryFile{file=" + examples.resolve("aie/_aie/graph.aiecompile_summary") + "}")
        && out.contains("Opening Summary: Type{value=AIE_RUN_SUMMARY},SummaryFile{file=" + examples.resolve("aie/hwanalyze/aie_trace.aierun_summary") + "}"), out);
    // the platform's information: its part among the rest
    assertTrue(out.contains("FOUND xz7020-clg484-1"), out);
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
  void aStoredRunConfigurationKeepsAnEnvironmentValueWithAnEqualsSign() throws Exception {
    // the stored configurations (in the preferences folder) hold an environment value with an '=' in it
    Path prefs = Files.createDirectories(home.resolve(".designtool"));
    Files.writeString(prefs.resolve("profile_configurations.xml"), "<PROFILE_CONFIGURATIONS VERSION=\"1\"><PROFILE_CONFIGURATION"
        + " name=\"app\" executable=\"/bin/true\" working_dir=\"" + home + "\" environment=\"OPTS=a=b\" active=\"true\"/></PROFILE_CONFIGURATIONS>");
    String out = run("window;item:Run>Edit Run Configurations...;dialog:Run Configurations");
    assertTrue(out.contains("TEXT OPTS=a=b"), out);
  }

  @Test
  void aFileThatIsNoSummaryIsRefused() throws Exception {
    String out = run(open("Emulation-HW/common-config.ini") + "dialog");
    assertTrue(out.contains("is not a supported file type."), out);
  }
}
