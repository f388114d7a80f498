package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the desktop program as its start command does, in a process of its own (its Exit ends the
 * process), and works its main window through {@link StartScript}.
 */
class Launcher2Test {

  @TempDir
  Path home;

  /** Runs the program with the script; the output, and the exit status last (-1: still running). */
  private List<String> run(String script, String... args) throws Exception {
    List<String> command = new ArrayList<>(Arrays.asList(
        new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Duser.home=" + home, "-Dscript=" + script,
        "-Djava.library.path=" + System.getProperty("java.library.path"),
        "--add-exports=java.desktop/sun.awt=ALL-UNNAMED", "--add-exports=java.desktop/sun.awt.shell=ALL-UNNAMED",
        "--add-exports=java.desktop/sun.swing=ALL-UNNAMED", "--add-opens=java.desktop/sun.awt.X11=ALL-UNNAMED",
        "-cp", System.getProperty("java.class.path"), StartScript.class.getName()));
    command.addAll(Arrays.asList(args));
    Path out = Files.createTempFile("launcher2", ".txt");
    ProcessBuilder builder = new ProcessBuilder(command).directory(home.toFile()).redirectErrorStream(true)
        .redirectOutput(out.toFile());
    // the parts that a new project chooses from
    builder.environment().put("DESIGN_DATA_DIR", new File("stubs/examples/devices").getAbsolutePath());
    Process process = builder.start();
    boolean ended = process.waitFor(120, TimeUnit.SECONDS);
    if (!ended) {
      process.destroyForcibly().waitFor();
    }
    List<String> lines = new ArrayList<>(Files.readAllLines(out, StandardCharsets.UTF_8));
    Files.delete(out);
    lines.add(String.valueOf(ended ? process.exitValue() : -1));
    return lines;
  }

  @Test
  void startShowsMainWindowWhoseMenusListCommands() throws Exception {
    List<String> out = run("window;menu:File;menu:Help");
    assertTrue(out.stream().anyMatch(l -> l.startsWith("WINDOW")), String.join("\n", out));
    assertTrue(out.contains("ITEM File > Exit"), String.join("\n", out));
    assertTrue(out.stream().anyMatch(l -> l.startsWith("ITEM Help > ")), String.join("\n", out));
  }

  @Test
  void exitAsksThenEndsTheProgram() throws Exception {
    List<String> out = run("window;click:Exit;dialog;click:OK;wait:60");
    assertTrue(out.stream().anyMatch(l -> l.startsWith("TEXT") && l.contains("OK to exit")), String.join("\n", out));
    assertEquals("0", out.get(out.size() - 1), String.join("\n", out));
  }

  private static final String NEW_PROJECT = "window;click:New...;click:Next >;wait:1;click:Next >;wait:1;"
      + "click:Next >;wait:1;click:Next >;wait:1;click:Finish;wait:8;title";

  @Test
  void newProjectIsCreatedWithItsSourceAndShown() throws Exception {
    Path source = home.resolve("top.v");
    Files.writeString(source, "module top(input a, output b);\n  assign b = a;\nendmodule\n");
    List<String> out = run("window;click:New...;click:Next >;wait:1;click:Next >;wait:1;click:Next >;wait:1;"
        + "click:Add Files...;wait:2;set:File name:=" + source + ";click:OK;wait:1;click:Next >;wait:1;"
        + "click:Finish;wait:8;title;sources");
    File project = home.resolve("project_1/project_1.xpr").toFile();
    assertTrue(project.isFile(), String.join("\n", out));
    assertTrue(out.contains("TITLE project_1 - [" + project.getPath() + "] - "), String.join("\n", out));
    assertTrue(out.contains("PROJECT project_1 rtl=true"), String.join("\n", out));
    assertTrue(out.contains("FILESET sources_1 top=top files: " + source), String.join("\n", out));
  }

  @Test
  void openProjectShowsTheProjectThatWasMade() throws Exception {
    run(NEW_PROJECT);
    String file = home.resolve("project_1/project_1.xpr").toString();
    List<String> out = run("window;click:Open...;dialog;set:File name=" + file + ";click:Open;wait:8;title");
    assertTrue(out.contains("TITLE project_1 - [" + file + "] - "), String.join("\n", out));
  }

  @Test
  void openingAMissingProjectFromTheCommandLineSaysSo() throws Exception {
    List<String> out = run("window;dialog;wait:1", "-open", home.resolve("none.xpr").toString());
    assertTrue(out.contains("TEXT Can't open project 'none'. Please verify that the project still exists."),
        String.join("\n", out));
  }

  @Test
  void openExampleProjectMakesTheProjectOfTheChosenExample() throws Exception {
    List<String> out = run("window;click:Open Example Project;click:Next >;wait:2;click:Next >;wait:1;"
        + "set:Project name:=blink;click:Next >;wait:1;click:Next >;wait:1;click:Next >;wait:1;click:Finish;wait:8;sources");
    Path sets = home.resolve("blink/blink.srcs");
    assertTrue(out.contains("FILESET sources_1 top=counter files: " + sets.resolve("sources_1/imports/counter.v")),
        String.join("\n", out));
    assertTrue(out.contains("FILESET constrs_1 top= files: " + sets.resolve("constrs_1/imports/counter.xdc")),
        String.join("\n", out));
  }

  @Test
  void xhubStoresOfTheStartPageOpensTheStoreWithNoProject() throws Exception {
    List<String> out = run("window;click:XHub Stores;dialog");
    assertTrue(out.contains("DIALOG XHub Stores"), String.join("\n", out));
  }

  @Test
  void recentProjectIsListedOnTheStartPageAndOpensOnAClick() throws Exception {
    run(NEW_PROJECT);
    String file = home.resolve("project_1/project_1.xpr").toString();
    List<String> out = run("window;select:" + file + ";wait:8;title");
    assertTrue(out.contains("TITLE project_1 - [" + file + "] - "), String.join("\n", out));
  }

  @Test
  void tclConsoleShowsTheResultOrTheErrorOfATypedCommand() throws Exception {
    List<String> out = run(NEW_PROJECT + ";type:get_property PART [current_project];wait:3;type:get_proprety PART;wait:3;console");
    assertTrue(out.contains("CONSOLE fx7a12-cs144-1"), String.join("\n", out));
    assertTrue(out.contains("CONSOLE invalid command name \"get_proprety\""), String.join("\n", out));
  }

  @Test
  void tclScriptRunFromToolsDoesEachOfItsCommands() throws Exception {
    Path top = home.resolve("top.v");
    Path sub = home.resolve("sub.v");
    Files.writeString(top, "module top(input a, output b);\n  sub u(.a(a), .b(b));\nendmodule\n");
    Files.writeString(sub, "module sub(input a, output b);\n  assign b = a;\nendmodule\n");
    Path script = home.resolve("three.tcl");
    Files.writeString(script, "puts \"part [get_property PART [current_project]]\"\nadd_files [list {" + top + "} {" + sub
        + "}]\nset_property top sub [current_fileset]\n");
    List<String> out = run(NEW_PROJECT + ";click:Run Tcl Script...;choose:" + script + ";wait:4;console;sources");
    assertTrue(out.contains("CONSOLE part fx7a12-cs144-1"), String.join("\n", out));
    assertTrue(out.contains("FILESET sources_1 top=sub files: " + top + " " + sub), String.join("\n", out));
  }
}
