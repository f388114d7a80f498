package ui.views;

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

import ui.StartScript;

/**
 * The design flow as a new user works it, the program started as its start command does on a
 * project of two Verilog files (top instantiating sub twice, over buses) and constraints that place
 * two ports, and worked through StartScript by the menus, dialogs and windows that the user sees.
 */
class DesignFlowTest {

  /** The steps that run synthesis from the Flow menu and open its design from the completion dialog. */
  private static final String OPEN_SYNTHESIZED = "window;wait:10;item:Flow>Run Synthesis;dialog;"
      + "click:Open Synthesized Design;click:Yes;wait:4;";

  @TempDir
  Path home;

  /** The project file of the project in the test's folder. */
  private Path project() throws Exception {
    Files.writeString(home.resolve("sub.v"), "module sub(input clk, input [3:0] d, output reg [3:0] q);\n"
        + "  always @(posedge clk) q <= d;\nendmodule\n");
    Files.writeString(home.resolve("top.v"), "module top(input clk, input [3:0] din, input en, output [3:0] dout);\n"
        + "  wire [3:0] mid;\n  sub u_sub (.clk(clk), .d(din), .q(mid));\n  sub u_sub2 (.clk(clk), .d(mid), .q(dout));\n"
        + "endmodule\n");
    Files.writeString(home.resolve("top.xdc"), "set_property PACKAGE_PIN C3 [get_ports clk]\n"
        + "set_property PACKAGE_PIN A1 [get_ports en]\n");
    Path folder = Files.createDirectories(home.resolve("project_1"));
    Files.writeString(folder.resolve("project_1.xpr"), String.join("\n", "version=7", "name=project_1",
        "partName=fx7a35-cp236-1", "fileSet.1.name=sources_1", "fileSet.1.kind=sources", "fileSet.1.designMode=RTL",
        "fileSet.1.topModuleName=top", "fileSet.1.directory=" + folder.resolve("srcs"),
        "fileSet.1.file.1=" + home.resolve("top.v"), "fileSet.1.file.2=" + home.resolve("sub.v"),
        "fileSet.2.name=constrs_1", "fileSet.2.kind=constraints", "fileSet.2.directory=" + folder.resolve("constrs"),
        "fileSet.2.file.1=" + home.resolve("top.xdc"), "fileSet.3.name=sim_1", "fileSet.3.kind=simulation",
        "fileSet.3.directory=" + folder.resolve("sim")) + "\n");
    return folder.resolve("project_1.xpr");
  }

  /** Runs the program on the project with the script; its output. */
  private String run(String script) throws Exception {
    List<String> command = new ArrayList<>(Arrays.asList(
        new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Duser.home=" + home, "-Dscript=" + script, "-Ddesign.run.step.ms=400",
        "-Djava.library.path=" + System.getProperty("java.library.path"),
        "--add-exports=java.desktop/sun.awt=ALL-UNNAMED", "--add-exports=java.desktop/sun.awt.shell=ALL-UNNAMED",
        "--add-exports=java.desktop/sun.swing=ALL-UNNAMED", "--add-opens=java.desktop/sun.awt.X11=ALL-UNNAMED",
        "-cp", System.getProperty("java.class.path"), StartScript.class.getName(), "-open", project().toString()));
    Path out = Files.createTempFile("designs", ".txt");
    ProcessBuilder builder = new ProcessBuilder(command).directory(home.toFile()).redirectErrorStream(true)
        .redirectOutput(out.toFile());
    builder.environment().put("DESIGN_DATA_DIR", new File("stubs/examples/devices").getAbsolutePath());
    Process process = builder.start();
    if (!process.waitFor(180, TimeUnit.SECONDS)) {
      process.destroyForcibly().waitFor();
    }
    return Files.readString(out, StandardCharsets.UTF_8);
  }

  @Test
  void runsFromTheFlowMenuFinishAndTheCompletionDialogOffersTheNextStep() throws Exception {
    String out = run("window;wait:10;item:Flow>Run Synthesis;dialog;press:Yes;wait:2;dialog;wait:3;press:Run Bitgen;"
        + "press:Yes;wait:2;dialog");
    assertTrue(out.contains("DIALOG Synthesis Completed") && out.contains("DIALOG Implementation Completed")
        && out.contains("DIALOG Bitstream Generation Completed"), out);
    Path runs = home.resolve("project_1/project_1.runs");
    assertTrue(Files.readString(runs.resolve("impl_1/top.bit")).contains("PACKAGE_PIN C3 clk"), out);
    assertTrue(Files.readString(runs.resolve("impl_1/runme.log")).contains("write_bitstream completed successfully"), out);
  }

  @Test
  void waitOnRunOnTheEventThreadLetsTheRunFinish() throws Exception {
    String out = run("window;wait:10;tcl:launch_runs synth_1;tcl:wait_on_run synth_1;tcl:get_property STATUS [get_runs synth_1]");
    assertTrue(out.contains("TCL 0 synth_design Complete!"), out);
  }

  @Test
  void synthesizedDesignShowsItsNetlistSchematicAndPlacedPorts() throws Exception {
    String out = run(OPEN_SYNTHESIZED + "stage;view:Netlist;item:Tools>Schematic;wait:3;schematic;"
        + "item:Window>Device View;wait:2;pixels:DeviceView=ffc800;item:Window>Package View;wait:2;pixels:PackageView2=ffc800");
    assertTrue(out.contains("STAGE NETLIST_PLANNING FloorplanView") && out.contains("ROW u_sub2 (sub)"), out);
    assertTrue(out.contains("SCHEMATIC inst: {inst u_sub} {inst u_sub2}") && out.contains("{port {dout[3]}}")
        && out.contains("{net mid}"), out);
    assertTrue(!out.contains("PIXELS DeviceView=ffc800 0\n") && !out.contains("PIXELS PackageView2=ffc800 0\n"), out);
  }

  @Test
  void pblockAutocreatedForAnInstanceIsListedAndSaved() throws Exception {
    String out = run(OPEN_SYNTHESIZED + "item:Window>Netlist Window;wait:1;row:u_sub (sub);wait:1;"
        + "item:Tools>Floorplanning>Autocreate Pblocks;wait:2;view:Physical Hierarchy;item:Tools>Floorplanning>Place Pblocks;"
        + "dialog;press:OK;wait:2;item:File>Constraints>Save;wait:2");
    assertTrue(out.contains("ROW pblock_u_sub") && out.contains("Pblock pblock_u_sub placed at CLOCKREGION_X0Y0:X0Y0"), out);
    String saved = Files.readString(home.resolve("top.xdc"));
    assertTrue(saved.contains("create_pblock pblock_u_sub") && saved.contains("CLOCKREGION_X0Y0:X0Y0"), saved + out);
  }

  @Test
  void portsPlacedInIoPortsOrImportedAreSavedExportedAndModeled() throws Exception {
    Files.writeString(home.resolve("io.xdc"), "set_property PACKAGE_PIN B1 [get_ports {din[0]}]\n");
    String out = run(OPEN_SYNTHESIZED + "item:Window>Ports Window;wait:2;setcell:I/O Ports>dout[0]>Package Pin=D4;wait:1;"
        + "item:File>Import>Import Ports;dialog;field:XDC File: =" + home.resolve("io.xdc") + ";press:OK;wait:2;"
        + "item:File>Constraints>Save;wait:2;item:File>Export>Export Pinout;dialog;press:OK;wait:2;"
        + "item:File>Export>Export IBIS;dialog;set:Output file:=" + home.resolve("top.ibs") + ";press:OK;wait:2;"
        + "item:Tools>I/O Planning>Memory Byte Planner;dialog;cells");
    List<String> saved = Files.readAllLines(home.resolve("top.xdc"));
    assertTrue(saved.contains("set_property PACKAGE_PIN D4 [get_ports {dout[0]}]") && saved.contains("set_property PACKAGE_PIN B1 [get_ports {din[0]}]")
        && saved.contains("set_property PACKAGE_PIN C3 [get_ports clk]"), String.join("\n", saved) + out);
    assertTrue(Files.readAllLines(home.resolve("project_1/io_ports.csv")).contains("dout[0],OUT,D4,TRUE"), out);
    assertTrue(Files.readString(home.resolve("top.ibs")).contains("D4     dout[0]              LVCMOS18_OUT"), out);
    assertTrue(out.contains("DIALOG Memory Bank/Byte Planner") && out.contains("CELL T0="), out);
  }

  @Test
  void closedDesignLeavesTheProjectManagerAndAnIoDesignTakesACreatedPort() throws Exception {
    String out = run(OPEN_SYNTHESIZED + "item:File>Close Synthesized Design;wait:2;stage;item:Flow>Open IO Design;wait:4;stage;"
        + "item:Tools>I/O Planning>Create Ports;wait:1;dialog;set:Name=led;set:Location=D4;press:OK;wait:3;"
        + "tcl:get_property PACKAGE_PIN [get_ports led]");
    assertTrue(out.contains("STAGE PROJECT_MANAGER ProjectView\nITEM Flow>Open IO Design"), out);
    assertTrue(out.contains("STAGE IO_EMPTY_PLANNING FloorplanView") && out.contains("TCL 0 D4") && !out.contains("Exception"), out);
  }
}
