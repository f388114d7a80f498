package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The program's other modes, each started as its start command does with its setting (RDI_NAME=1)
 * and worked through {@link StartScript}.
 */
class ModesTest {

  @TempDir
  Path home;

  /** Runs the program with the settings (NAME=VALUE) and the script; its output. */
  private List<String> run(String script, String... settings) throws Exception {
    return run(List.of(), script, settings);
  }

  /** Runs the program with its arguments, the settings (NAME=VALUE) and the script; its output. */
  private List<String> run(List<String> arguments, String script, String... settings) throws Exception {
    ProgramRun program = new ProgramRun(home).arguments(arguments.toArray(String[]::new)).seconds(180);
    for (String setting : settings) {
      String[] pair = setting.split("=", 2);
      program.setting(pair[0], pair[1]);
    }
    return program.run(script).lines();
  }

  @Test
  void powerEstimateIsMadeEditedRecalculatedSavedOpenedAgainAndImported() throws Exception {
    Path file = home.resolve("est/est.xpp");
    Path xml = home.resolve("defaults.xml");
    List<String> out = run("window;menubar;item:File>Project>New Project;dialog;click:Next >;wait:1;set:Project location:=" + home
        + ";set:Project name:=est;click:Next >;wait:1;click:Finish;wait:3;item:File>Export XML;choose:" + xml + ";wait:1;"
        + "row:Dashboard;wait:1;choice:Device=fx7a35;"
        + "item:Run>Re-Calculate;wait:2;labels:Total on-chip power:;row:Estimation;wait:1;texts:Power Estimate;"
        + "item:File>Project>Save Project;wait:1;item:File>Project>Close Project;wait:1;"
        + "row:Dashboard;wait:1;labels:Total on-chip power:;item:File>Project>Open Project;choose:" + file
        + ";wait:2;row:Dashboard;wait:1;labels:Total on-chip power:;item:File>Import XML;choose:" + xml
        + ";wait:2;row:Dashboard;wait:1;labels:Total on-chip power:", "RDI_XPP=1");
    String all = String.join("\n", out);
    assertTrue(out.contains("MENUBAR File Run Help"), all);
    assertTrue(Files.readString(file).contains("Selected\\ Device=fx7a35-cp236-1"), all);
    List<String> totals = out.stream().filter(l -> l.startsWith("LABEL Total on-chip power:")).toList();
    // recalculated: the view shows the chosen device's estimate at once; closed: the defaults; opened again: the saved
    // device; the exported defaults imported: their device again
    assertEquals(List.of("LABEL Total on-chip power: 0.072 W (static 0.072 W, dynamic 0.000 W)",
        "LABEL Total on-chip power: 0.061 W (static 0.061 W, dynamic 0.000 W)",
        "LABEL Total on-chip power: 0.072 W (static 0.072 W, dynamic 0.000 W)",
        "LABEL Total on-chip power: 0.061 W (static 0.061 W, dynamic 0.000 W)"), totals, all);
    // the Estimation page: the detail of the recalculated estimate
    assertTrue(all.contains("TEXT Device\nfx7a35-cp236-1\n") && all.contains("\nTotal on-chip power\n0.072 W\n"), all);
  }

  @Test
  void labEditionOpensTheHardwareManagerAloneAndATargetOfTheHardwareServer() throws Exception {
    int port;
    try (ServerSocket free = new ServerSocket(0)) {
      port = free.getLocalPort();
    }
    List<String> out = run("window;title;tcl:start_gui;menubar;click:Open Hardware Manager;wait:8;stage;open:Tools;click:Open Target Wizard;dialog;"
        + "click:Connect;wait:3;lists;click:OK;wait:3;tcl:get_hw_devices", "RDI_LABTOOLS=1", "HW_SERVER_URL=localhost:" + port);
    String all = String.join("\n", out);
    assertTrue(out.contains("TITLE Design Tool Lab Edition"), all);
    // the GUI runs already: the host's start_gui refuses
    assertTrue(out.contains("TCL 1 The GUI is started already."), all);
    assertTrue(out.contains("MENUBAR File Tools Window Help"), all);
    assertTrue(out.contains("STAGE PROGRAM_DEBUG HardwareDebugView"), all);
    assertTrue(out.contains("ENTRY localhost:" + port + "/cable/1"), all);
    assertTrue(out.contains("TCL 0 fx7a12_0"), all);
  }

  @Test
  void waveformViewerShowsTheDatabaseWithTheConfigurationOfTheCommandLine() throws Exception {
    Path counter = Files.writeString(home.resolve("counter.v"), "module counter(input clk, input rst, output reg [3:0] count);\n"
        + "  always @(posedge clk) if (rst) count <= 0; else count <= count + 1;\nendmodule\n");
    Path testBench = Files.writeString(home.resolve("tb.v"), "`timescale 1ns / 1ps\nmodule tb;\n  reg clk = 0;\n  reg rst = 1;\n"
        + "  wire [3:0] count;\n  counter dut(.clk(clk), .rst(rst), .count(count));\n  always #5 clk = ~clk;\nendmodule\n");
    // the database that a simulation of tb for 100 ns wrote, and a configuration of two of its objects
    Path database = Files.writeString(home.resolve("tb.wdb"), "waveform database of a simulation\ntop=tb\ntime=100000\nsource=" + counter
        + "\nsource=" + testBench + "\n");
    Path configuration = Files.writeString(home.resolve("waves.wcfg"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<waveConfiguration>\n"
        + "  <object path=\"/tb/clk\" name=\"clk\" radix=\"binary\"/>\n  <object path=\"/tb/rst\" name=\"rst\" radix=\"binary\"/>\n"
        + "  <cursor time=\"0\"/>\n</waveConfiguration>\n");
    List<String> out = run(List.of(database.toString(), configuration.toString()), "window;wait:4;title;waves", "RDI_WAVEFORM=1");
    String all = String.join("\n", out);
    assertTrue(out.contains("TITLE Waveform"), all);
    assertEquals(List.of("WAVEFORM waves", "WAVE clk=0", "WAVE rst=1"),
        out.subList(out.indexOf("WAVEFORM waves"), Math.min(out.size(), out.indexOf("WAVEFORM waves") + 3)), all);
  }

  @Test
  void systemViewMakesASystemOnAnExamplePlatformThatTheProjectKeeps() throws Exception {
    Path project = home.resolve("sv");
    List<String> out = run("window;tcl:create_project sv " + project + " -part fx7a35-cp236-1;wait:3;menu:Flow;item:Flow>Vsi Create System;"
        + "dialog;click:OK;wait:5;stage;tcl:close_bd_design [current_bd_design];wait:2;item:Flow>Open System>system_1.bd;wait:5;open:Flow;menu:Flow",
        "RDI_SYSTEM_VIEW=1", "RDI_VSI_MODE=1", "PLATFORM_REPO_PATHS=" + new File("stubs/examples/platforms").getAbsolutePath());
    String all = String.join("\n", out);
    assertTrue(out.contains("ITEM Flow > Vsi Create Platform") && out.contains("ITEM Flow > Vsi Compile Platform"), all);
    assertTrue(out.contains("STAGE IP_INTEGRATOR SchematicSession"), all);
    // the system opened again from Flow > Open System is the project's system still: contexts and platforms go into it
    List<String> reopened = out.subList(out.indexOf("ITEM Flow>Open System>system_1.bd"), out.size());
    assertTrue(reopened.contains("ITEM Flow > Vsi Create Context") && reopened.contains("ITEM Flow > Vsi Import Platform"), all);
    assertTrue(Files.readString(project.resolve("sv.xpr")).matches("(?s).*vsi\\.system\\.system_1=[^\\n]*zed_base\\.xpfm.*"), all);
  }


  @Test
  void educationalEditionImplementsInOneStepFromTheLiteToolbar() throws Exception {
    Path counter = Files.writeString(home.resolve("counter.v"), "module counter(input clk, input rst, output reg [3:0] count);\n"
        + "  always @(posedge clk) if (rst) count <= 0; else count <= count + 1;\nendmodule\n");
    List<String> out = run("window;tcl:create_project ed " + home.resolve("ed") + " -part fx7a35-cp236-1;tcl:add_files " + counter
        + ";wait:3;menubar;toolbar;tool:Lite Implement: Lite implement;dialog;tcl:get_property STATUS [get_runs impl_1]"
        + ";tcl:set_property board_part eval35 [current_project];tcl:create_bd_design d1;wait:3"
        + ";tcl:create_bd_cell -type ip -vlnv example.org:ip:axi_gpio:2.0 axi_gpio_0;tool:Lite Toggle Board Window;wait:2;frames;view:Board"
        + ";rclick:led_4bits;click:Connect Board Part Interface...;dialog;dialogrows;node:axi_gpio_0;press:OK;idle;rendered:led_4bits;schematic"
        + ";tcl:get_bd_pins -of_objects [get_bd_nets -of_objects [get_bd_ports led_4bits]];row:sw_4bits;selection;item:Edit>Undo;idle;selection;rendered:led_4bits",
        "RDI_EDUCATIONAL=1");
    String all = String.join("\n", out);
    assertTrue(out.contains("MENUBAR File Edit View Help Open"), all);
    assertTrue(out.containsAll(List.of("TOOL Lite Implement with Debug: Lite implement with debug", "TOOL Lite Setup Hardware: Lite setup hardware",
        "TOOL Lite Toggle Board Window")), all);
    assertTrue(out.contains("TCL 0 write_bitstream Complete!"), all);
    // the block design of the board project shows its Board window from the Lite tool bar's toggle
    assertTrue(out.contains("FRAME Board") && out.contains("ROW Evaluation Board 35"), all);
    // it lists the board's parts with their interfaces (board_interfaces.csv), and connects one from its context menu
    assertTrue(out.contains("ROW LED") && out.contains("ROW led_4bits"), all);
    assertTrue(out.contains("TEXT <html>Select an IP block interface for connecting board interface 'led_4bits'.</html>")
        && out.contains("ROW axi_gpio_0"), all);
    // OK connects it to the chosen cell: a new port of its name on the cell's output, which the canvas draws; the board counts it
    assertTrue(out.contains("TCL 0 /axi_gpio_0/gpio_io_o") && out.contains("SCHEMATIC port: {port led_4bits}"), all);
    assertTrue(out.contains("RENDERED LED (1 out of 1 connected)") && out.contains("RENDERED Switch (0 out of 1 connected)"), all);
    // Edit > Undo takes the port back, and the Board window makes its rows anew (the picked row goes)
    assertTrue(out.contains("RENDERED LED (0 out of 1 connected)") && out.stream().filter("SELROW sw_4bits"::equals).count() == 1, all);
  }

  @Test
  void educationalEditionImplementsAProjectOpenedFromTheCommandLine() throws Exception {
    Path counter = Files.writeString(home.resolve("counter.v"), "module counter(input clk, output reg q);\n  always @(posedge clk) q <= ~q;\nendmodule\n");
    // the project file that the program wrote for a project of the counter
    Path project = Files.writeString(Files.createDirectories(home.resolve("ed")).resolve("ed.xpr"), "name=ed\npartName=fx7a35-cp236-1\nversion=7\n"
        + "fileSet.1.name=sources_1\nfileSet.1.kind=sources\nfileSet.1.file.1=" + counter + "\nfileSet.1.topModuleName=counter\n"
        + "fileSet.2.name=constrs_1\nfileSet.2.kind=constraints\nfileSet.3.name=sim_1\nfileSet.3.kind=simulation\n");
    List<String> out = run(List.of("-open", project.toString()), "window;wait:5;tool:Lite Implement: Lite implement;dialog;"
        + "tcl:get_property STATUS [get_runs impl_1]", "RDI_EDUCATIONAL=1");
    assertTrue(out.contains("TCL 0 write_bitstream Complete!"), String.join("\n", out));
  }

  @Test
  void batchModeWithoutADisplayStopsTheGuiThroughTheTclShell() throws Exception {
    List<String> out = run(List.of("-mode", "batch"), "wait:8", "DISPLAY=");
    String all = String.join("\n", out);
    assertTrue(Files.readString(home.resolve("designtool.jou")).contains("stop_gui"), all);
    assertTrue(!all.contains("invalid command name"), all);
  }

  @Test
  void vorplexWindowShowsTheDeviceAndTheMenuSettingsRunWhatTheyAdd() throws Exception {
    List<String> out = run("window;tcl:create_project vp " + home.resolve("vp") + " -part fx7a35-cp236-1;wait:3;menubar;"
        + "tool:Settings...;dialog;click:Cancel;wait:1;item:Vorplex>Vorplex Window;dialog;dialogrows;"
        + "tcl:proc file_menu_extension {} {set ::extended yes};item:File>Extensions...;wait:1;tcl:set ::extended",
        "RDI_VORPLEX=1", "RDI_FILE_MENU_EXTENSION=1", "RDI_MERGE_SETTINGS=1");
    String all = String.join("\n", out);
    // one Settings dialog for the project's and the tool's settings
    assertTrue(out.contains("DIALOG Settings") && out.contains("TEXT Project part:"), all);
    assertTrue(out.contains("MENUBAR File Edit Flow Tools Reports Window Vorplex Layout View Help Open Run"), all);
    assertTrue(out.contains("DIALOG Vorplex - fx7a35"), all);
    assertTrue(out.stream().anyMatch(l -> l.contains("Clock region X0Y0")), all);
    assertTrue(out.contains("TCL 0 yes"), all);
  }

  @Test
  void standaloneModeOpensAProjectWithoutTheDesignReports() throws Exception {
    List<String> out = run("window;tcl:create_project st " + home.resolve("st") + " -part fx7a35-cp236-1;wait:3;"
        + "rclick:Run Synthesis;popup:Delete;dialog:Delete Run;press:No;wait:1;menubar;menu:Reports", "RDI_STANDALONE=1");
    String all = String.join("\n", out);
    // the synthesis run's context menu shows without the design ahead command, which is not made here
    assertTrue(out.contains("TEXT Delete run 'synth_1' and its results?"), all);
    assertTrue(out.contains("MENUBAR File Edit Flow Tools Reports Window Layout View Help Open"), all);
    // the design reports' commands are not made: their items are hidden
    assertEquals(List.of("ITEM Reports > Diff BD Designs", "ITEM Reports > Timing (disabled)"),
        out.stream().filter(l -> l.startsWith("ITEM Reports")).toList(), all);
  }


  @Test
  void robotJarOfTheTrackerStartsTheTestTrackerInPlaceOfTheWindow() throws Exception {
    List<String> out = run(List.of("-robot", home.resolve("regression-tracker.jar").toString()), "dialog");
    String all = String.join("\n", out);
    assertTrue(out.contains("DIALOG Tracker") && out.contains("TEXT No tests were found."), all);
  }
}
