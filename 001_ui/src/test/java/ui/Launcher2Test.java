/*
 * Starts the program in its own process through ProgramRun, drives it with a semicolon-separated
 * script of steps, and checks the lines the run reports. Each line begins with a tag such as
 * WINDOW, ITEM, TITLE, ROW, FRAME or TCL, and the run's exit status comes last. Some tests call
 * run twice against the same home directory, so the second run sees the project the first one
 * wrote. The after helper cuts the output into the stretch that follows one menu command, so that
 * each assertion looks only at what that command showed.
 */
package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.parallel.Execution;
import org.junit.jupiter.api.parallel.ExecutionMode;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the desktop program as its start command does, in a process of its own (its Exit ends the
 * process), and works its main window through {@link StartScript}.
 */
@Execution(ExecutionMode.CONCURRENT)
class Launcher2Test {

  /**
   * A fresh temporary directory for each test. The tests expect the wizards' default location to
   * be here, so expected project paths are resolved against it.
   */
  @TempDir
  Path home;

  /** Runs the program with the script; the output, and the exit status last (-1: still running). */
  private List<String> run(String script, String... args) throws Exception {
    // the parts that a new project chooses from: the example device data (see ProgramRun)
    return new ProgramRun(home).arguments(args).run(script).linesAndStatus();
  }

  @Test
  void startShowsMainWindowWhoseMenusListCommands() throws Exception {
    // The menu step lists the named menu's items as "ITEM <menu> > <item>" lines, which the next
    // assertions look for.
    List<String> out = run("window;menu:File;menu:Help");
    // Each assertion passes the whole output as its failure message, so a failing run shows
    // everything the program reported.
    assertTrue(out.stream().anyMatch(l -> l.startsWith("WINDOW")), String.join("\n", out));
    assertTrue(out.contains("ITEM File > Exit"), String.join("\n", out));
    assertTrue(out.stream().anyMatch(l -> l.startsWith("ITEM Help > ")), String.join("\n", out));
  }

  @Test
  void exitAsksThenEndsTheProgram() throws Exception {
    // The wait:60 step gives the process time to end after OK, so the last element is the exit
    // status 0 and not -1 (still running).
    List<String> out = run("window;click:Exit;dialog;click:OK;wait:60");
    assertTrue(out.stream().anyMatch(l -> l.startsWith("TEXT") && l.contains("OK to exit")), String.join("\n", out));
    assertEquals("0", out.get(out.size() - 1), String.join("\n", out));
  }

  /**
   * Clicks Next four times, taking each wizard page's defaults; the tests expect the result to be
   * project_1 on part fx7a12-cs144-1. The wait:8 after Finish leaves time for the project to be
   * made before title prints the window title.
   */
  private static final String NEW_PROJECT = "window;item:File>Project>New...;click:Next >;wait:1;click:Next >;wait:1;"
      + "click:Next >;wait:1;click:Next >;wait:1;click:Finish;wait:8;title";

  @Test
  void newProjectIsCreatedWithItsSourceAndShown() throws Exception {
    Path source = home.resolve("top.v");
    // The source sits in home and is added through the Add Files dialog by typing its full path
    // into the File name field.
    Files.writeString(source, "// top of the design\nmodule top(input a, output b);\n  assign b = a;\nendmodule\n");
    List<String> out = run("window;click:Create Project;click:Next >;wait:1;click:Next >;wait:1;click:Next >;wait:1;"
        + "click:Add Files...;wait:2;set:File name:=" + source + ";click:OK;wait:1;click:Next >;wait:1;"
        + "click:Finish;wait:8;title;sources");
    File project = home.resolve("project_1/project_1.xpr").toFile();
    assertTrue(project.isFile(), String.join("\n", out));
    // The title has the form "name - [project file path] - Design Tool", with the path as
    // File.getPath gives it.
    assertTrue(out.contains("TITLE project_1 - [" + project.getPath() + "] - Design Tool"), String.join("\n", out));
    assertTrue(out.contains("PROJECT project_1 rtl=true"), String.join("\n", out));
    // top=top is the module that top.v declares; files lists the added path as typed.
    assertTrue(out.contains("FILESET sources_1 top=top files: " + source), String.join("\n", out));
  }

  @Test
  void openProjectShowsTheProjectThatWasMade() throws Exception {
    // Only the project files this run leaves in home matter here; its output is not checked.
    run(NEW_PROJECT);
    String file = home.resolve("project_1/project_1.xpr").toString();
    Path other = Files.createDirectories(home.resolve("other")).resolve("other.xpr");
    // A hand-written project file in the same key=value form, holding just a version, a part and
    // one empty source set.
    Files.writeString(other, "version=7\npartName=fx7a12-cs144-1\nfileSet.1.name=sources_1\nfileSet.1.kind=sources\n");
    // The second Open comes while project_1 is still open, so a question dialog follows, and
    // click:Yes answers it.
    List<String> out = run("window;item:File>Project>Open...;dialog;set:File name=" + file + ";click:Open;wait:8;title;"
        + "item:File>Project>Open...;dialog;set:File name=" + other + ";press:Open;dialog;click:Yes;wait:8;title");
    assertTrue(out.contains("TITLE project_1 - [" + file + "] - Design Tool"), String.join("\n", out));
    // the open project is closed when the user agrees, and the chosen one opens
    assertTrue(out.contains("TITLE other - [" + other + "] - Design Tool"), String.join("\n", out));
  }

  @Test
  void openingAMissingProjectFromTheCommandLineSaysSo() throws Exception {
    // The "-open" argument names a file that does not exist. The message calls the project 'none',
    // the file name without its .xpr suffix.
    List<String> out = run("window;dialog;wait:1", "-open", home.resolve("none.xpr").toString());
    assertTrue(out.contains("TEXT Can't open project 'none'. Please verify that the project still exists."),
        String.join("\n", out));
  }

  @Test
  void projectSummaryOfAProjectWithoutABoardSaysSo() throws Exception {
    // NEW_PROJECT chooses no board, so the summary falls back to its no-board text.
    List<String> out = run(NEW_PROJECT + ";texts:Project Summary");
    assertTrue(out.contains("TEXT Board information is not available."), String.join("\n", out));
  }

  @Test
  void openExampleProjectMakesTheProjectOfTheChosenExample() throws Exception {
    // Takes the example wizard's defaults apart from the project name, blink.
    List<String> out = run("window;click:Open Example Project;click:Next >;wait:2;click:Next >;wait:1;"
        + "set:Project name:=blink;click:Next >;wait:1;click:Next >;wait:1;click:Next >;wait:1;click:Finish;wait:8;sources");
    Path sets = home.resolve("blink/blink.srcs");
    // The example's sources are copied under blink.srcs/<set>/imports. The top comes from the
    // Verilog file, while the constraints set has an empty top.
    assertTrue(out.contains("FILESET sources_1 top=counter files: " + sets.resolve("sources_1/imports/counter.v")),
        String.join("\n", out));
    assertTrue(out.contains("FILESET constrs_1 top= files: " + sets.resolve("constrs_1/imports/counter.xdc")),
        String.join("\n", out));
  }

  @Test
  void xhubStoresOfTheStartPageOpensTheStoreWithNoProject() throws Exception {
    // The dialog step reports the title of the dialog that opened.
    List<String> out = run("window;click:XHub Stores;dialog");
    assertTrue(out.contains("DIALOG XHub Stores"), String.join("\n", out));
  }

  @Test
  void checkpointOpensWithNoProjectAsTheDesignItHolds() throws Exception {
    Path checkpoint = home.resolve("other.dcp");
    // The checkpoint is plain text: header comments give the design and the part, then come port
    // and cell lines and a Tcl property for the port.
    Files.writeString(checkpoint, "# design rtl_1 of top\n# part fx7a35-cp236-1\nport a IN 1\ncell u_fifo fifo\ncell u_fifo/u_ram ram\n"
        + "set_property PACKAGE_PIN C3 [get_ports a]\n");
    // The choose step picks the file in the file chooser. The tcl step runs a command and prints
    // "TCL <status> <result>".
    List<String> out = run("window;item:File>Checkpoint>Open...;choose:" + checkpoint + ";wait:8;stage;view:Netlist;"
        + "tcl:get_property PACKAGE_PIN [get_ports a];item:File>Close Checkpoint;wait:3;frames");
    String all = String.join("\n", out);
    assertTrue(out.contains("STAGE NETLIST_PLANNING FloorplanView") && out.contains("TCL 0 C3"), all);
    // The Netlist view shows the nested cell u_fifo/u_ram under its leaf name u_ram.
    assertTrue(out.contains("ROW u_fifo (fifo)") && out.contains("ROW u_ram (ram)"), all);
    // closed, the checkpoint leaves the start page, as closing a project does
    assertTrue(after(out, "ITEM File>Close Checkpoint").contains("CENTER GettingStartedView"), all);
  }

  @Test
  void startupErrorDialogListsTheMessagesOfACheckpointOpenedAtTheStart() throws Exception {
    Path checkpoint = home.resolve("bad.dcp");
    // Pin ZZ99 is not a pin of the part's package, so opening the checkpoint reports an error.
    Files.writeString(checkpoint, "# design rtl_1 of top\n# part fx7a12-cs144-1\nport a IN 1\nset_property PACKAGE_PIN ZZ99 [get_ports a]\n");
    // A checkpoint path as the only argument is opened at start-up. The script skips the window
    // step and waits for the Error Messages dialog, then lists its entries.
    List<String> out = run("dialog:Error Messages;lists", checkpoint.toString());
    assertTrue(out.contains("ENTRY Package pin 'ZZ99' is not a pin of the part's package."), String.join("\n", out));
  }

  @Test
  void recentProjectIsListedOnTheStartPageAndOpensOnAClick() throws Exception {
    run(NEW_PROJECT);
    String file = home.resolve("project_1/project_1.xpr").toString();
    // The start page's recent list shows the project by its full file path, which the select step
    // clicks.
    List<String> out = run("window;select:" + file + ";wait:8;title");
    assertTrue(out.contains("TITLE project_1 - [" + file + "] - Design Tool"), String.join("\n", out));
  }

  @Test
  void tclConsoleShowsTheResultOrTheErrorOfATypedCommand() throws Exception {
    // The second command is misspelled on purpose, so the console shows Tcl's "invalid command
    // name" error after the first command's result.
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
    // Braces keep each path a single element of the Tcl list even if it holds spaces or
    // backslashes.
    Files.writeString(script, "puts \"part [get_property PART [current_project]]\"\nadd_files [list {" + top + "} {" + sub
        + "}]\nset_property top sub [current_fileset]\n");
    List<String> out = run(NEW_PROJECT + ";click:Run Tcl Script...;choose:" + script + ";wait:4;console;sources");
    assertTrue(out.contains("CONSOLE part fx7a12-cs144-1"), String.join("\n", out));
    // Files are listed in the order add_files took them, and top follows the script's
    // set_property.
    assertTrue(out.contains("FILESET sources_1 top=sub files: " + top + " " + sub), String.join("\n", out));
  }

  /** The lines from the first one that is the marker to the next menu item clicked (ITEM), or to the end. */
  private static List<String> after(List<String> out, String marker) {
    // indexOf matches whole lines only, and finds the first one.
    int from = out.indexOf(marker);
    if (from < 0) {
      // A missing marker gives an empty list, so the caller's contains check fails and prints the
      // output.
      return List.of();
    }
    // The search starts after the marker, since the marker is itself an ITEM line and would stop
    // it at once.
    int to = from + 1;
    while (to < out.size() && !out.get(to).startsWith("ITEM ")) {
      to++;
    }
    // For out = [ITEM A, FRAME x, ITEM B] and marker "ITEM A", from is 0 and to stops at 2, giving
    // [ITEM A, FRAME x]. The result is a view backed by out.
    return out.subList(from, to);
  }

  @Test
  void projectWindowShowsItsMenuBarViewsWindowItemsAndLayoutsAndExits() throws Exception {
    StringBuilder script = new StringBuilder("window;click:Create Project;click:Next >;wait:1;click:Next >;wait:1;click:Next >;wait:1");
    // Two Verilog files, where top instantiates sub as u, and one constraints file, each written
    // to home and added through Add Files.
    for (String[] file : new String[][] {{"top.v", "module top(input a, output b);\n  sub u(.a(a), .b(b));\nendmodule\n"},
        {"sub.v", "module sub(input a, output b);\n  assign b = a;\nendmodule\n"}, {"top.xdc", "set_property PACKAGE_PIN E3 [get_ports a]\n"}}) {
      Files.writeString(home.resolve(file[0]), file[1]);
      script.append(";click:Add Files...;wait:2;set:File name:=").append(home.resolve(file[0])).append(";click:OK;wait:1");
    }
    List<String> out = run(script + ";click:Next >;wait:1;click:Finish;wait:8;menubar;frames;rows;texts:Project Summary;"
        + "row:top (top.v);wait:1;table:Properties;item:Window>Message Window;frames;item:Window>Log Window;frames;"
        + "item:Window>Reports Window;frames;item:Window>Tcl Console;frames;close:Properties;wait:1;"
        + "item:Window>Properties Window;frames;close:Properties;wait:1;item:Layout>Save Layout As...;dialog;"
        + "set:Layout name:=mine;click:OK;wait:1;item:Layout>Reset Layout;frames;item:Layout>mine;frames;item:Window>Properties Window;wait:1;"
        + "item:Layout>Reset Layout;wait:1;frames;item:File>Exit;dialog;click:OK;wait:60");
    String all = String.join("\n", out);
    assertTrue(out.stream().anyMatch(l -> l.startsWith("MENUBAR File Edit Flow Tools Reports Window Layout View ")), all);
    // the default layout with its views' content: the sources under their sets (sub under top), the summary, the properties of a file
    for (String shown : new String[] {"FRAME Sources", "FRAME Properties", "FRAME Design Runs", "CENTER ProjectFlowNavigator",
        "ROW PROJECT MANAGER", "ROW Design Sources (2)", "ROW top (top.v)", "ROW top.xdc", "ROW sim_1 (2)", "TEXT project_1",
        "TEXT fx7a12-cs144-1", "TABLE FILE_TYPE=Verilog"}) {
      assertTrue(out.contains(shown), shown + "\n" + all);
    }
    // The sub row must follow the top row directly, showing the instance as "u : sub (sub.v)"
    // nested under its parent.
    assertEquals(out.indexOf("ROW top (top.v)") + 1, out.indexOf("ROW u : sub (sub.v)"), all);
    // each Window item brings its view forward, a closed one too
    String[][] items = {{"Message Window", "Messages"}, {"Log Window", "Log"}, {"Reports Window", "Reports"},
        {"Tcl Console", "Tcl Console"}, {"Properties Window", "Properties"}};
    for (String[] item : items) {
      // Each item's stretch of output must hold its frame, including Properties, which the script
      // closed just before.
      assertTrue(after(out, "ITEM Window>" + item[0]).contains("FRAME " + item[1]), item[0] + "\n" + all);
    }
    // the layout saved without Properties is listed, and applied again after Reset Layout gave Properties back
    assertTrue(after(out, "ITEM Layout>Reset Layout").contains("FRAME Properties"), all);
    List<String> applied = after(out, "ITEM Layout>mine");
    // The layout mine was saved after Properties had been closed, so applying it brings Sources
    // back without Properties.
    assertTrue(applied.contains("FRAME Sources") && !applied.contains("FRAME Properties"), all);
    // Reset Layout of the user's layout brings it back as saved, without Properties
    List<String> reset = out.subList(out.lastIndexOf("ITEM Layout>Reset Layout"), out.size());
    assertTrue(reset.contains("FRAME Sources") && !reset.contains("FRAME Properties"), all);
    // File > Exit with the project open ends the program
    assertEquals("0", out.get(out.size() - 1), all);
  }

  @Test
  void messagesListWhatTheCommandsReportedBySeverityAndCloseProjectBringsTheStartPageBack() throws Exception {
    // One typo gives an error and the get_files of a missing file gives a warning. Clicking Errors
    // (1) then hides the errors, and a second rows listing follows.
    List<String> out = run(NEW_PROJECT + ";type:get_proprety PART;wait:1;type:get_files none.v;wait:1;item:Window>Message Window;"
        + "rows;click:Errors (1);wait:1;rows;item:File>Close Project;dialog;click:Yes;wait:3;frames;menubar");
    String all = String.join("\n", out);
    List<String> shown = after(out, "ITEM Window>Message Window");
    // The second listing starts at the last PROJECT MANAGER row in the stretch, so filtered holds
    // only the rows shown after the filter.
    List<String> filtered = shown.subList(shown.lastIndexOf("ROW PROJECT MANAGER"), shown.size());
    assertTrue(shown.contains("ROW ERROR: invalid command name \"get_proprety\""), all);
    assertTrue(shown.contains("ROW WARNING: No files matched 'none.v'."), all);
    assertTrue(filtered.stream().noneMatch(l -> l.startsWith("ROW ERROR: ")), all);
    assertTrue(filtered.contains("ROW WARNING: No files matched 'none.v'."), all);
    List<String> closed = after(out, "ITEM File>Close Project");
    assertTrue(closed.contains("CENTER GettingStartedView"), all);
    // With no project open, the menu bar loses Edit and the other project menus.
    assertTrue(closed.stream().anyMatch(l -> l.startsWith("MENUBAR File Flow Tools Window Help")), all);
  }

  @Test
  void highlightAndMarkTakeTheSelectedObjectsOfAnOpenDesignAndGotoSourceShowsItsInstantiation() throws Exception {
    Files.writeString(home.resolve("top.v"), "module top(input a, output b);\n  sub u(.a(a), .b(b));\nendmodule\n");
    Files.writeString(home.resolve("sub.v"), "module sub(input a, output b);\n  assign b = a;\nendmodule\n");
    // add_files gets bare names, which the test expects to resolve against home, as the later
    // EDITOR path shows.
    List<String> out = run(NEW_PROJECT + ";type:add_files [list top.v sub.v];wait:2;item:Flow>New RTL Design;wait:8;"
        + "item:Window>Netlist Window;wait:1;row:u (sub);wait:1;item:View>Highlight>Color 3;item:View>Mark>Color 2;wait:1;"
        + "item:Window>Selection Window;wait:1;table:Selection: 1;item:Window>Highlight Window;wait:1;table:Highlight;"
        + "item:Window>Mark Window;wait:1;table:Marks;item:View>Unhighlight All;wait:1;item:Window>Highlight Window;wait:1;table:Highlight;"
        + "item:View>Goto Source;wait:2;editors;labels:Line ");
    String all = String.join("\n", out);
    assertTrue(after(out, "ITEM Window>Selection Window").contains("TABLE 1=u"), all);
    assertTrue(after(out, "ITEM Window>Highlight Window").contains("TABLE 1=u"), all);
    assertTrue(after(out, "ITEM Window>Mark Window").contains("TABLE 1=u"), all);
    // The stretch runs to the end and includes the second Highlight table, which must now print no
    // TABLE line.
    List<String> unhighlighted = out.subList(out.indexOf("ITEM View>Unhighlight All"), out.size());
    assertTrue(unhighlighted.stream().noneMatch(l -> l.startsWith("TABLE ")), all);
    // the cell's source opens in the editor at the line that instantiates it
    assertTrue(out.contains("EDITOR " + home.resolve("top.v")) && out.stream().anyMatch(l -> l.startsWith("LABEL Line 2, ")), all);
  }
}
