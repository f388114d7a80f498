package ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.parallel.Execution;
import org.junit.jupiter.api.parallel.ExecutionMode;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of an open project, from the program's menus as a user works them (see
 * {@link StartScript}): saving it under another name and opening it again, adding sources, keeping
 * a setting, the text editor and the Edit menu, the language templates, writing it as Tcl or an
 * archive, partial reconfiguration configurations, exporting and checkpoints. Each test starts the
 * program once, in a process of its own with a project made by its Tcl console, and works the jobs
 * that follow one another there (the first starts it again, to reopen the last project).
 */
@Execution(ExecutionMode.CONCURRENT)
class ProjectJobsTest {

  @TempDir
  Path home;

  /** Runs the program with the script after making the project demo (with top.v); the output. */
  private String run(String script) throws Exception {
    Files.writeString(home.resolve("top.v"), "module top(input a, output b);\n  assign b = a;\nendmodule\n");
    String project = "window;tcl:create_project demo {" + home.resolve("demo") + "} -part fx7a12-cs144-1;"
        + "tcl:add_files {" + home.resolve("top.v") + "};tcl:set_property top top [current_fileset];wait:4;";
    return new ProgramRun(home).seconds(150).run(project + script).text();
  }

  @Test
  void saveModeChosenOnTheSourceFilePageIsKept() throws Exception {
    String out = run("flow:Settings;dialog:Settings;node:Tool>Source File;wait:1;click:Automatically save files;press:OK;wait:2");
    assertTrue(Files.readString(home.resolve(".designtool/vivado.xml")).contains("<CONFIRM_SAVE_TEXT_EDITS value=\"false\"/>"), out);
  }

  @Test
  void constraintSetChosenOnTheImplementationPageAndTakenForSynthesisIsAppliedToBothRuns() throws Exception {
    String out = run("tcl:create_fileset -constrset constrs_2;flow:Settings;dialog:Settings;node:Project>Implementation;wait:1;"
        + "optionlater:Default constraint set:=constrs_2;dialog:Update Default Constraint Set for Synthesis;press:Yes;wait:1;press:OK;wait:3;"
        + "tcl:list [get_property constrset [get_runs synth_1]] [get_property constrset [get_runs impl_1]]");
    assertTrue(out.contains("TCL 0 constrs_2 constrs_2"), out);
  }

  @Test
  void sourcesSettingsTclArchiveAndSaveAsAreKeptWhenTheProjectOpensAgainFromOpenRecentAndTheLastOneOnStart() throws Exception {
    Files.writeString(home.resolve("count.v"), "module count(input clk, output reg q);\nendmodule\n");
    Files.writeString(home.resolve("pins.xdc"), "set_property PACKAGE_PIN A1 [get_ports a]\n");
    Files.writeString(home.resolve("tb.v"), "module tb;\nendmodule\n");
    Path script = Files.createDirectories(home.resolve("scripts")).resolve("demo.tcl");
    // a project file that names its sources only (no part, no other set), and one that is no project file
    Path only = Files.createDirectories(home.resolve("only")).resolve("only.xpr");
    Files.writeString(only, "version=7\nfileSet.1.name=sources_1\nfileSet.1.kind=sources\nfileSet.1.file.1=" + home.resolve("top.v") + "\n");
    Path bad = Files.writeString(home.resolve("bad.xpr"), "name=\\uZZZZ\n");
    String file = home.resolve("renamed/renamed.xpr").toString();
    // importing top.v, a source already in the project, first asks about the conflict (Cancel keeps the project as it was)
    String out = run("rclick:top.v;click:Import Src;dialog:Import Conflicts;press:Cancel;wait:1;"
        + "click:Add Sources;dialog;click:Add Files...;choose:" + home.resolve("count.v") + ";wait:1;"
        + "click:Copy sources into project;click:OK;wait:2;click:Add Sources;dialog;click:Add or create constraints;"
        + "click:Add Files...;choose:" + home.resolve("pins.xdc") + ";wait:1;click:Copy sources into project;click:OK;wait:2;"
        + "rclick:count.v;click:Set Top Module;dialog;set:Top module name:=count;press:OK;wait:2;"
        + "tcl:add_files {" + home.resolve("tb.v") + "};rclick:tb.v;click:Move to Sim Set;wait:2;"
        + "rclick:count.v;click:Src Disable;wait:2;sources;"
        + "rclick:tb.v;click:Remove File from Project...;dialog;click:Also delete the project local file/directory from disk;press:OK;wait:2;sources;"
        + "click:Synthesis Settings;dialog;cell:-flatten_hierarchy=none;click:OK;wait:2;"
        + "click:Write Tcl...;dialog;set:Output File:=" + script + ";click:OK;wait:2;click:Archive...;dialog;"
        + "set:Archive name:=;press:OK;dialog;press:OK;set:Archive name:=saved;press:OK;wait:4;"
        + "tcl:set_property target_language VHDL [current_project];"
        + "click:Save As...;dialog;set:Project name:=renamed;dialog;click:OK;wait:4;"
        + "click:Close Project;dialog;click:Yes;wait:4;select:" + file + ";wait:6;title;sources;"
        + "tcl:get_property target_language [current_project];flow:Synthesis Settings;dialog:Settings;wait:1;cells;"
        + "node:Tool>Project;click:Reopen last project on startup;press:OK;wait:2;"
        + "click:Close Project;dialog;click:Yes;wait:4;tcl:open_project {" + only + "};wait:4");
    // the target language of the project file that names none links the summary to the General page; Elaboration keeps its model
    String again = new ProgramRun(home).run("window;stage:PROJECT_MANAGER;wait:2;title;sources;click:Verilog;wait:2;focus;press:Cancel;"
        + "click:Mixed;dialog:Project Settings;wait:1;dialogrows;press:Cancel;"
        + "flow:Elaboration Settings;dialog:Settings;click:Netlist model;press:OK;wait:2;tcl:open_project {" + bad + "}").text();
    Path copy = home.resolve("demo/demo.srcs/sources_1/imports/count.v");
    assertTrue(out.contains("DIALOG Import Conflicts"), out);
    assertTrue(Files.isRegularFile(copy), out);
    assertTrue(out.contains("FILESET sources_1 top=count files: " + home.resolve("top.v") + " " + copy), out);
    assertTrue(out.contains("FILESET constrs_1 top= files: " + home.resolve("pins.xdc")), out);
    assertTrue(out.contains("FILESET sim_1 top= files: " + home.resolve("tb.v")), out);
    assertTrue(out.lines().anyMatch("FILESET sim_1 top= files:"::equals), out);
    // tb.v lies outside the project, so the delete box of Remove Sources leaves it on disk
    assertTrue(Files.isRegularFile(home.resolve("tb.v")), out);
    assertTrue(Files.readString(home.resolve("demo/demo.xpr")).contains("fileSet.1.file.2.enabled=false"), out);
    assertTrue(Files.readString(script).contains("add_files -fileset constrs_1 " + home.resolve("pins.xdc")), out);
    assertTrue(out.contains("TEXT Please choose an archive name."), out);
    try (ZipFile zip = new ZipFile(home.resolve("saved.zip").toFile())) {
      assertTrue(zip.getEntry("demo/demo.srcs/sources_1/imports/top.v") != null, out);
    }
    assertTrue(out.contains("TITLE renamed - [" + file + "] - "), out);
    assertTrue(out.contains("FILESET sources_1 top=count files: " + home.resolve("top.v") + " "
        + home.resolve("renamed/renamed.srcs/sources_1/imports/count.v")), out);
    assertTrue(out.contains("CELL -flatten_hierarchy=none"), out);
    assertTrue(out.lines().anyMatch(l -> l.startsWith("TEXT Project will be created at: ") && l.endsWith("renamed")), out);
    assertTrue(out.contains("TCL 0 VHDL"), out);
    assertTrue(again.contains("TITLE only - [" + only + "] - ") && again.contains("FILESET sim_1 top= files:"), again);
    assertTrue(again.contains("TCL 1 couldn't open project '" + bad + "': it is not a project file"), again);
    assertTrue(again.contains("FOCUS JComboBox") && !again.contains("ClassCastException"), again);
    // the simulator language link opens the Simulation page; the project's pages are listed once
    assertTrue(again.contains("TEXT Simulation set:") && again.split("ROW General\n").length == 2, again);
    assertTrue(Files.readString(only).contains("fileSet.1.netlistModel=true"), again);
  }

  @Test
  void textEditorFileGetsATemplateIsRedoneFoundAndReplacedInFilesSavedAndOpensFromOpenRecentAndTheJournalOpens() throws Exception {
    Path notes = home.resolve("demo/notes.v");
    String out = run("click:Language Templates;dialog;node:Verilog>Synthesis>Module;click:Copy;click:Close;"
        + "click:New File;choose:" + notes + ";wait:3;edit:// marker_text;item:Edit>Paste;item:Edit>Undo;item:Edit>Redo;item:Edit>Delete;"
        + "click:Find in Files;dialog;set:Find what:=marker_text;click:Find;wait:4;dialog;"
        + "click:Replace in Files;dialog;set:Find what:=marker_text;set:Replace with:=replaced_text;click:Find...;wait:4;dialog;press:Replace;wait:3;"
        + "item:File>Text Editor>Save File;wait:2;click:View Journal File;wait:3;editors;"
        + "item:File>Text Editor>Open Recent>" + notes + ";wait:2;editors;"
        + "item:Tools>Partial Reconfiguration Wizard;dialog;set:Configuration name:=config_1;press:OK;wait:1;"
        + "item:Window>Partition Configurations Window;wait:1;table:Partition Configurations;"
        + "click:Close Project;dialog;click:Yes;wait:4;select:" + home.resolve("demo/demo.xpr") + ";wait:6;"
        + "item:Window>Partition Configurations Window;wait:1;table:Partition Configurations");
    assertTrue(out.contains("1 match in 1 file"), out);
    // the pasted template is undone and redone (Redo and Delete are the editor's while it has the focus), then replaced in the file
    assertTrue(Files.readString(notes).startsWith("// replaced_textmodule <name> ("), out);
    Path journal = home.resolve("designtool.jou");
    assertTrue(out.contains("EDITOR " + journal), out);
    assertTrue(Files.readString(journal).contains("create_project demo"), out);
    assertTrue(out.contains("EDITOR " + notes), out);
    // the configuration that the wizard made is listed in the Partition Configurations window, and again after reopening
    assertTrue(out.indexOf("TABLE config_1=\n") != out.lastIndexOf("TABLE config_1=\n"), out);
  }

  @Test
  void rtlKernelHardwarePblockSchematicExportsAndACheckpointOfTheOpenedDesignWriteTheirFilesAndOpenAgain() throws Exception {
    Path checkpoint = home.resolve("top.dcp");
    Path schematic = home.resolve("top.sch");
    String out = run("item:Flow>Generate RTL Kernel;dialog;press:OK;wait:3;dialog;press:No;"
        + "click:Export Hardware;dialog;press:Next >;press:Next >;press:Next >;press:Next >;press:Next >;press:Next >;"
        + "press:Finish;wait:3;click:New RTL Design;wait:8;click:Export Constraints;dialog;click:OK;wait:2;"
        + "click:Export Pinout;dialog;click:OK;wait:2;tcl:create_pblock pb1;item:File>Export>Export Pblocks;dialog;press:OK;wait:2;"
        + "view:Netlist;item:Tools>Schematic;wait:3;item:File>Export>Export Schematic;dialog;set:File: =" + schematic + ";press:OK;wait:2;"
        + "click:Write...;choose:" + checkpoint + ";wait:3;"
        + "click:Close Project;dialog;press:Yes;wait:4;title;item:File>Checkpoint>Open...;choose:" + checkpoint + ";wait:8;stage;"
        + "item:File>Close Checkpoint;wait:3;select:demo.xpr;wait:6;item:File>Checkpoint>Open...;choose:" + checkpoint + ";wait:8;stage");
    try (ZipFile kernel = new ZipFile(home.resolve("demo/top.xo").toFile())) {
      assertTrue(kernel.getEntry("src/top.v") != null, out);
    }
    assertTrue(Files.isRegularFile(home.resolve("demo/top.xsa")), out);
    assertTrue(Files.readString(home.resolve("demo/constraints.xdc")).startsWith("# Constraints of the design"), out);
    assertTrue(Files.readString(home.resolve("demo/io_ports.csv")).contains("a,IN,,FALSE"), out);
    assertTrue(Files.readString(home.resolve("demo/pblocks.xdc")).contains("create_pblock pb1"), out);
    assertTrue(Files.readAllLines(schematic).containsAll(List.of("load port a", "load port b")), out);
    assertTrue(Files.readString(checkpoint).startsWith("# design rtl_1 of top"), out);
    // the project closes with the elaborated design open; the checkpoint opens with no project
    assertTrue(out.lines().anyMatch("TITLE Design Tool"::equals), out);
    assertTrue(out.contains("STAGE NETLIST_PLANNING FloorplanView"), out);
    // it opens again with a project open (the window's third), the consoles of the projects closed before following nothing
    assertTrue(out.indexOf("STAGE NETLIST") < out.lastIndexOf("STAGE NETLIST") && !out.contains("NullPointerException"), out);
  }
}
