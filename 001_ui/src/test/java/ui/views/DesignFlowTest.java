package ui.views;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.parallel.Execution;
import org.junit.jupiter.api.parallel.ExecutionMode;
import org.junit.jupiter.api.io.TempDir;

import ui.StartScript;

/**
 * The design flow as a new user works it, the program started as its start command does on a
 * project of two Verilog files (top instantiating sub twice, over buses) and constraints that place
 * two ports, and worked through StartScript by the menus, dialogs and windows that the user sees.
 */
@Execution(ExecutionMode.CONCURRENT)
class DesignFlowTest {

  /** The steps that run synthesis with a click on the tool bar's Run button and open its design from the completion dialog. */
  private static final String OPEN_SYNTHESIZED = "window;wait:10;toolpress:Run;dialog;"
      + "press:Open Synthesized Design;click:Yes;wait:4;";

  /** The steps that run implementation (synthesis first) and open its design from the completion dialog, with the ECO navigator shown. */
  private static final String OPEN_IMPLEMENTED = "window;wait:10;tcl:launch_runs impl_1;dialog:Implementation Completed;"
      + "press:Open Implemented Design;click:Yes;wait:4;stage:RESULTS_ANALYSIS;search:ECO Navigator;pick:ECO Navigator;wait:1;";

  /**
   * Tests run concurrently, so each must keep everything, its project and outputs, in its own
   * folder.
   */
  @TempDir
  Path home;

  /** The project file of the project in the test's folder. */
  private Path project() throws Exception {
    // sub wraps one instance u_r of bits, and top chains u_sub into u_sub2 over the 4-bit net mid.
    // en is an input that top connects to nothing. The ECO and schematic checks rely on that.
    Files.writeString(home.resolve("sub.v"), "module sub(input clk, input [3:0] d, output [3:0] q);\n"
        + "  bits u_r (.clk(clk), .d(d), .q(q));\nendmodule\n"
        + "module bits(input clk, input [3:0] d, output reg [3:0] q);\n  always @(posedge clk) q <= d;\nendmodule\n");
    Files.writeString(home.resolve("top.v"), "module top(input clk, input [3:0] din, input en, output [3:0] dout);\n"
        + "  wire [3:0] mid;\n  sub u_sub (.clk(clk), .d(din), .q(mid));\n  sub u_sub2 (.clk(clk), .d(mid), .q(dout));\n"
        + "endmodule\n");
    // Only clk and en are placed. The design has 10 port bits: clk 1, din 4, en 1, dout 4. The
    // Fix/Unfix check further down therefore expects 2/10.
    Files.writeString(home.resolve("top.xdc"), "set_property PACKAGE_PIN C3 [get_ports clk]\n"
        + "set_property PACKAGE_PIN A1 [get_ports en]\n");
    Path folder = Files.createDirectories(home.resolve("project_1"));
    // Sources are listed with top.v as file 1 and sub.v as file 2. The constraints point at
    // top.xdc in the home folder, so a constraints save rewrites that file.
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
    return new ui.ProgramRun(home).property("design.run.step.ms", "400").arguments("-open", project().toString()).seconds(180)
        .run(script).text();
  }

  @Test
  void runsFromTheFlowMenuFinishAndTheCompletionDialogOffersTheNextStep() throws Exception {
    String out = run("window;wait:10;item:Flow>Generate Bitstream;dialog:No Implementation Results Available;press:No;wait:2;"
        + "tcl:get_property STATUS [get_runs synth_1];item:Flow>Run Synthesis;dialog;press:Yes;wait:2;dialog;wait:3;press:Generate Bitstream;"
        + "press:Yes;wait:2;dialog;treerows:Design Runs;press:No;item:Window>Message Window;wait:1;rendered:[Place];"
        + "item:Window>Log Window;wait:1;tab:implementation;wait:1;texts:Log;item:Window>Reports Window;tool:Expand All;"
        + "dblrow:route_design_report_timing_summary;wait:2;editors;item:Window>Design Runs Window;"
        + "item:File>Close Project;dialog;click:Yes;wait:4;select:project_1.xpr;wait:6;treecells:Design Runs:Status");
    // No at Generate Bitstream's prompt launches no run
    assertTrue(out.contains("TCL 0 Not started"), out);
    assertTrue(out.contains("DIALOG Synthesis Completed") && out.contains("DIALOG Implementation Completed")
        && out.contains("DIALOG Bitstream Generation Completed"), out);
    // impl_1 is listed one level under synth_1.
    assertTrue(out.contains("TREEROW synth_1\nTREEROW > impl_1\n"), out);
    Path runs = home.resolve("project_1/project_1.runs");
    // The bitstream file is text, and it carries the pin placement from top.xdc.
    assertTrue(Files.readString(runs.resolve("impl_1/top.bit")).contains("PACKAGE_PIN C3 clk"), out);
    assertTrue(Files.readString(runs.resolve("impl_1/runme.log")).contains("write_bitstream completed successfully"), out);
    // the runs' messages are listed under their steps, the Log shows a run's log, and a report that a run wrote opens
    assertTrue(out.contains("RENDERED place_design\nRENDERED INFO: [Place] Port clk fixed at package pin C3."), out);
    assertTrue(out.contains("INFO: [Route] Design top routed.\nroute_design completed successfully"), out);
    assertTrue(out.contains("EDITOR " + runs.resolve("impl_1/timing_summary_routed.rpt")), out);
    // reopened, the runs read back their state from their logs
    assertTrue(out.contains("synth_1=synth_design Complete!") && out.contains("impl_1=write_bitstream Complete!"), out);
  }

  @Test
  void waitOnRunOnTheEventThreadLetsTheRunFinish() throws Exception {
    // wait_on_run must return only once the run is done, so STATUS read right after it is
    // Complete.
    String out = run("window;wait:10;tcl:launch_runs synth_1;tcl:wait_on_run synth_1;tcl:get_property STATUS [get_runs synth_1]");
    assertTrue(out.contains("TCL 0 synth_design Complete!"), out);
  }

  /** The steps that run implementation and open its design, with the ECO navigator shown from the View menu. */
  private static final String OPEN_ECO = "window;wait:10;tcl:launch_runs impl_1;dialog:Implementation Completed;"
      + "press:Open Implemented Design;press:Yes;stage:RESULTS_ANALYSIS;wait:3;item:View>Show ECO Navigator;wait:1;";

  @Test
  void ecoNetlistEditsTakeTheSelectedNetOrPinAndTheDialogsOk() throws Exception {
    String out = run(OPEN_ECO + "tool:ECO Create Nets;dialog;append:Net name:=clk;press:OK;found:'clk' already;set:Net name:=n1;press:OK;wait:2;"
        + "tool:ECO Create Cells;dialog;lists;set:Cell name:=u_sub;press:OK;found:'u_sub' already;press:Cancel;row:din;row:+q;tool:ECO Connect Nets;"
        + "dialog;press:OK;row:mid;tool:ECO Connect Net to Top Port;"
        + "dialog;press:Cancel;tool:ECO Disconnect Nets;wait:2;row:en (IN);tool:ECO Disconnect Nets;wait:2;tcl:get_nets -of_objects [get_ports en];"
        + "row:mid;row:+en (IN);tool:ECO Connect Nets;wait:2;tcl:get_nets -of_objects [get_ports en];tcl:create_port -direction IN eco_in;"
        + "row:eco_in (IN);tool:ECO Route;dialog;press:Cancel;item:Tools>Schematic;press:Yes;"
        + "canvas:1:pin u_sub2 clk;tool:ECO Route;dialog;press:Route selected pin 'u_sub2/clk';press:OK;wait:2;console");
    // OK is enabled by the typed name and sends the command; the cell types are the design's modules
    assertTrue(out.contains("CONSOLE create_net {n1}") && out.contains("ENTRY sub\n") && out.contains("ENTRY top\n"), out);
    // a selected net is a net (not a pin), a selected cell pin is a pin
    assertTrue(out.contains("DIALOG Connect Net to Output Port"), out);
    // A net's disconnect lists all its pins, here u_sub/q and u_sub2/d in that order.
    assertTrue(out.contains("CONSOLE disconnect_net -net {mid} -objects [list {u_sub/q} {u_sub2/d}]"), out);
    // a selected port is taken off its net; a pin clicked in the schematic is the pin that Route takes
    assertTrue(out.contains("CONSOLE disconnect_net -net {en} -objects [list {en}]")
        && out.substring(out.indexOf("TCL 0 ", out.indexOf("DIALOG Connect Net to Output Port"))).startsWith("TCL 0 \n"), out);
    assertTrue(out.contains("CONSOLE route_design -pin [get_pins {u_sub2/clk}]"), out);
    // taken names get the dialogs' messages; a selected port is connected as a pin is; Route opens with an unconnected port selected
    assertTrue(out.contains("Net name 'clk' already exists") && out.contains("FOUND <html>'u_sub' already exists"), out);
    // After Connect Nets with mid and en selected, en's net is mid.
    assertTrue(out.contains("TCL 0 mid\n") && out.contains("DIALOG Route Design") && !out.contains("ClassCastException"), out);
    // a pin on a net is a pin that Connect Nets counts: with a net, it has no valid connection, as a port on a net has
    assertTrue(out.contains("DIALOG Connect Nets\nTEXT No valid connections were found."), out);
  }

  @Test
  void ecoNavigatorShowsAndHidesAndItsProbesAreWritten() throws Exception {
    String out = run(OPEN_ECO + "item:View>Hide ECO Navigator;wait:1;frames;item:View>Show ECO Navigator;wait:1;"
        + "tcl:create_debug_core u_ila_0 ila;row:mid;tool:ECO Connect Probes;dialog;set:Debug port:=u_ila_0/probe0;press:OK;wait:2;"
        + "tool:ECO Write Probes;dialog;press:OK;wait:3;tool:ECO Write Probes;dialog;set:File Name:="
        + home.resolve("project_1/probes_1.ltx") + ";click:Overwrite;press:OK;wait:3;console");
    // With (?s) the dot also matches line breaks. Between Hide and the next Show item, no ECO
    // Navigator frame may be listed.
    assertTrue(!out.substring(out.indexOf("ITEM View>Hide ECO Navigator")).matches("(?s).*FRAME ECO Navigator.*ITEM View>Show.*"), out);
    // Write Probes' OK writes the file, with the nets that Connect Probes gave the core's probe
    assertTrue(Files.readString(home.resolve("project_1/probes_1.ltx")).contains("probe u_ila_0 probe0 4 mid"), out);
    // with Overwrite cleared, an existing file is not replaced
    assertTrue(out.contains("exists already: use -force"), out);
  }

  @Test
  void synthesisRunsWithTheElaboratedDesignOpenWhoseStageTheMenuAndBannerName() throws Exception {
    String out = run("window;wait:10;flow:Open Elaborated Design;stage:RTL_PLANNING;labels:fx7a35-cp236-1;"
        + "item:Flow>Run Synthesis;dialog:Synthesis Completed;menu:Flow");
    assertTrue(out.contains("DIALOG Synthesis Completed") && !out.contains("Exception"), out);
    // the banner's design part follows the title's dash, and the Flow menu names the open design as the navigator does
    assertTrue(out.contains("LABEL - ") && !out.contains("LABEL -  -"), out);
    assertTrue(out.contains("ITEM Flow > Elaborated Design\n"), out);
  }

  @Test
  void aRunLaunchedAgainShowsItsOwnLogFromItsFirstLine() throws Exception {
    String out = run("window;wait:10;item:Window>Log Window;tcl:set_property top nothere [current_fileset];tcl:launch_runs synth_1;"
        + "tcl:wait_on_run synth_1;wait:1;rclick:Run Synthesis;popup:View Run Log;tcl:set_property top top [current_fileset];"
        + "tcl:launch_runs synth_1;tcl:wait_on_run synth_1;wait:1;texts:Log;texts:Properties");
    // the tab shows the second run's log alone, from its first line, and so does the run's Log page that View Run Log showed
    String log = out.substring(out.indexOf("TEXT # Run synth_1 started"));
    String page = out.substring(out.lastIndexOf("TEXT # Run synth_1 started"));
    assertTrue(log.contains("\nINFO: [Synth] Top module top") && !log.contains("nothere") && page.length() < log.length(), out);
    assertTrue(page.contains("\nINFO: [Synth] Top module top") && !page.contains("nothere"), out);
  }

  @Test
  void synthesizedDesignShowsItsNetlistSchematicAndPlacedPorts() throws Exception {
    String out = run(OPEN_SYNTHESIZED + "stage;frames;view:Netlist;item:File>Export>Export Netlist;dialog;press:OK;item:Tools>Schematic;wait:3;schematic;canvas:1:inst u_sub2;selection;tool:Expand Inside;schematic;"
        + "item:Window>Device View;wait:2;pixels:DeviceView=ffc800;item:Window>Selection Window;item:View>Select Area;"
        + "sweep:PinProperty;wait:1;table:Selection: 2;item:Window>Package View;wait:2;pixels:PackageView2=ffc800;"
        + "sweep:PackageRendererPane;wait:1;table:Selection: 6;row:mid;item:Tools>Schematic;wait:2;schematic;"
        + "row:en (IN);item:Tools>Schematic;wait:2;schematic;row:q;item:Tools>Schematic;wait:2;schematic");
    assertTrue(out.contains("STAGE NETLIST_PLANNING FloorplanView") && out.contains("ROW u_sub2 (sub)"), out);
    // the design comes up with the Netlist window of its default layout beside Sources
    assertTrue(out.contains("FRAME Netlist\n"), out);
    assertTrue(out.contains("SCHEMATIC inst: {inst u_sub} {inst u_sub2}") && out.contains("{port {dout[3]}}")
        && out.contains("{net mid}"), out);
    // a click on an instance of the schematic selects it in the design
    assertTrue(out.substring(out.indexOf("SCHEMATIC net"), out.indexOf("ITEM Window>Device View")).contains("SELECTED u_sub2\n"), out);
    // Expand Inside on the selected instance adds the instance inside it
    assertTrue(out.substring(out.indexOf("SELECTED u_sub2\n")).matches("(?s).*SCHEMATIC inst: [^\n]*\\{inst u_sub2/u_r\\}.*"), out);
    List<String> netlist = Files.readAllLines(home.resolve("project_1/netlist.v"));
    assertTrue(netlist.contains("  wire [3:0] mid;") && netlist.contains("  sub u_sub (.clk(clk), .d(din), .q(mid));")
        && netlist.contains("  sub u_sub2 (.clk(clk), .d(mid), .q(dout));") && netlist.contains("  output [3:0] q;"), netlist + out);
    // Each view must draw some pixels of this colour, so the count must not be 0.
    assertTrue(!out.contains("PIXELS DeviceView=ffc800 0\n") && !out.contains("PIXELS PackageView2=ffc800 0\n"), out);
    // an area dragged over the device, then over the package, selects the placed ports (and the package's pins)
    String device = out.substring(out.indexOf("ITEM View>Select Area"), out.indexOf("ITEM Window>Package View"));
    String pack = out.substring(out.indexOf("ITEM Window>Package View"));
    // A Selection row shows its one-digit index, then the object.
    assertTrue(device.matches("(?s).*TABLE \\d=clk\n.*") && device.matches("(?s).*TABLE \\d=en\n.*"), out);
    // Besides the placed ports, the package area also selects pins such as D4.
    assertTrue(pack.matches("(?s).*TABLE \\d=clk\n.*") && pack.matches("(?s).*TABLE \\d=D4\n.*"), out);
    // the schematic of a selected net shows it with the cells of its pins, of a port the port, of a pin its cell
    String selected = out.substring(out.indexOf("ITEM Tools>Schematic", out.indexOf("TABLE Selection: 6")));
    assertTrue(selected.contains("SCHEMATIC inst: {inst u_sub} {inst u_sub2}\nSCHEMATIC port: \nSCHEMATIC net: {net mid}\n")
        && selected.contains("SCHEMATIC inst: \nSCHEMATIC port: {port en}\n") && selected.contains("SCHEMATIC inst: {inst u_sub}\nSCHEMATIC port: \n"), out);
  }

  @Test
  void layoutsOfTheLayoutMenuShowTheirViewsAndTheDefaultLayoutBringsTheDesignsBack() throws Exception {
    // Splitting at "ITEM Layout>" leaves the steps before the first layout in part 0. Parts 1, 2
    // and 3 are then I/O Planning, Timing Analysis and Default Layout, each up to the next layout
    // item.
    String[] layouts = run(OPEN_SYNTHESIZED + "item:Layout>I/O Planning;wait:1;frames;item:Layout>Timing Analysis;wait:1;frames;"
        + "item:Layout>Default Layout;wait:1;frames").split("ITEM Layout>");
    // The parts are joined back only to show the whole output when a check fails.
    String all = String.join("ITEM Layout>", layouts);
    assertTrue(layouts[1].contains("FRAME I/O Ports\n") && !layouts[1].contains("FRAME Design Runs"), all);
    assertTrue(layouts[2].contains("FRAME Timing\n") && !layouts[2].contains("FRAME I/O Ports"), all);
    assertTrue(layouts[3].contains("FRAME Netlist\n") && layouts[3].contains("FRAME Design Runs\n") && !layouts[3].contains("FRAME Timing"), all);
  }

  @Test
  void pblockAutocreatedForAnInstanceIsListedAndSaved() throws Exception {
    String out = run(OPEN_SYNTHESIZED + "item:Window>Netlist Window;wait:1;row:u_sub (sub);wait:1;"
        + "item:Tools>Floorplanning>Autocreate Pblocks;wait:2;view:Physical Hierarchy;item:Tools>Floorplanning>Place Pblocks;"
        + "dialog;press:OK;wait:2;item:File>Constraints>Save;wait:2;"
        + "item:Window>Netlist Window;row:u_sub2 (sub);item:Tools>Show Connectivity;row:Nets (;item:Window>Selection Window;"
        + "item:Tools>Show Hierarchy;wait:1;frames;selection");
    assertTrue(out.contains("ROW pblock_u_sub") && out.contains("Pblock pblock_u_sub placed at CLOCKREGION_X0Y0:X0Y0"), out);
    String saved = Files.readString(home.resolve("top.xdc"));
    assertTrue(saved.contains("create_pblock pblock_u_sub") && saved.contains("CLOCKREGION_X0Y0:X0Y0"), saved + out);
    // Show Connectivity adds the cell's nets to the selection; Show Hierarchy brings its Netlist row forward, selected
    String shown = out.substring(out.indexOf("ITEM Tools>Show Hierarchy"));
    assertTrue(shown.contains("FRAME Netlist") && shown.contains("SELROW u_sub2 (sub)")
        && shown.contains("SELECTED u_sub2\nSELECTED clk\nSELECTED mid\nSELECTED dout\n"), out);
  }

  @Test
  void portsPlacedInIoPortsOrImportedAreSavedExportedAndModeled() throws Exception {
    Files.writeString(home.resolve("io.xdc"), "set_property PACKAGE_PIN B1 [get_ports {din[0]}]\n");
    String out = run(OPEN_SYNTHESIZED + "tcl:set_property IOSTANDARD LVCMOS33 [get_ports en];item:Window>Ports Window;wait:2;"
        + "treecells:I/O Ports:IOSTANDARD;treecells:I/O Ports:Vcco;treecells:I/O Ports:Vref;dclick:en;selection;setcell:I/O Ports>dout[0]>Package Pin=D4;wait:1;"
        + "item:Window>Package Pins Window;tool:Group by;editcell:Package Pins>B1>Ports=din[0];tcl:get_property PACKAGE_PIN [get_ports {din[0]}];tool:Group by;"
        + "item:File>Import>Import Ports;dialog;field:XDC File: =" + home.resolve("io.xdc") + ";press:OK;wait:2;"
        + "item:File>Constraints>Save;wait:2;item:File>Export>Export Pinout;dialog;press:OK;wait:2;"
        + "item:File>Export>Export IBIS;dialog;set:Output file:=" + home.resolve("top.ibs") + ";press:OK;wait:2;"
        + "item:Tools>I/O Planning>Set Part Compatibility;dialog;set:Compatible parts (separated by spaces):=fx7a15-cp236-1;press:OK;"
        + "item:Window>Package Pins Window;tool:Expand All;treecells:Package Pins:Prohibit;treerows:Package Pins;treecells:Package Pins:Ports;treecells:Package Pins:Site Type;"
        + "item:Tools>I/O Planning>Memory Byte Planner;dialog;cells");
    List<String> saved = Files.readAllLines(home.resolve("top.xdc"));
    // The save must keep C3 from the file and add D4 from the I/O Ports cell and B1 from the
    // Package Pins edit and the import.
    assertTrue(saved.contains("set_property PACKAGE_PIN D4 [get_ports {dout[0]}]") && saved.contains("set_property PACKAGE_PIN B1 [get_ports {din[0]}]")
        && saved.contains("set_property PACKAGE_PIN C3 [get_ports clk]"), String.join("\n", saved) + out);
    assertTrue(Files.readAllLines(home.resolve("project_1/io_ports.csv")).contains("dout[0],OUT,D4,TRUE"), out);
    assertTrue(Files.readString(home.resolve("top.ibs")).contains("D4     dout[0]              LVCMOS18_OUT"), out);
    assertTrue(out.contains("DIALOG Memory Bank/Byte Planner") && out.contains("CELL T0="), out);
    // a port's I/O standard is the part's (stubs/examples/devices/fx7a35.iostandards.csv), with its voltage under Vcco and no Vref
    int std = out.indexOf("TREECELL en=LVCMOS33\n"), vcco = out.indexOf("TREECELL en=3.3\n", std);
    assertTrue(std >= 0 && vcco > std && out.indexOf("TREECELL en=null\n", std) > vcco, out);
    // the part made compatible has no pin D4 (stubs/examples/devices/fx7a15.pins.csv): D4 is prohibited, C3 is not
    assertTrue(out.contains("TREECELL D4=true") && out.contains("TREECELL C3=false"), out);
    // the pins are grouped by the banks of the device data, each pin with the port placed on it
    assertTrue(out.contains("TREEROW > Bank 14 (HIGH_RANGE)\nTREEROW > > A1\n") && out.contains("TREECELL A1=en\n"), out);
    // a port picked in a pin's Ports cell (flat table) is placed there; the pins show their site types
    assertTrue(out.contains("CHOICE din[0]\n") && out.contains("TCL 0 B1\n") && out.contains("TREECELL D4=IOB18\n"), out);
    // a port's row picked in I/O Ports is the design's selection (Properties and the Selection window follow it)
    assertTrue(out.substring(out.indexOf("ITEM Window>Ports Window"), out.indexOf("ITEM File>Import")).contains("SELECTED en\n"), out);
  }

  @Test
  void aPortsIoStandardIsEditedInItsIoPortsCell() throws Exception {
    String out = run(OPEN_SYNTHESIZED + "item:Window>Ports Window;wait:2;editcell:I/O Ports>en>IOSTANDARD=LVCMOS18;wait:1;"
        + "tcl:get_property IOSTANDARD [get_ports en]");
    // a property that no rule blocks for the port can be edited
    assertTrue(out.contains("EDIT en>IOSTANDARD\n") && out.contains("TCL 0 LVCMOS18\n"), out);
  }

  @Test
  void configBitstreamKeepsAChangedPropertyUnfixAllPortsSaysWhatItDidAndElfFileAssociationCancels() throws Exception {
    String out = run(OPEN_SYNTHESIZED + "item:Tools>Config Bitstream;dialog:Edit Device Properties;click:Compress;wait:1;"
        + "select:Configuration Modes;click:SPIx4;wait:1;dialog;press:OK;wait:1;tcl:get_property CONFIG_MODE [current_design];"
        + "tcl:get_property BITSTREAM.GENERAL.COMPRESS [current_design];item:Tools>I/O Planning>Unfix All Ports;dialog;press:OK;"
        + "item:Tools>ELF File Association;dialog;press:Cancel;wait:1;stage");
    // the part's configuration properties (stubs/examples/devices/fabric7.bitstream.csv) are shown, and the one changed is set
    assertTrue(out.contains("TEXT Crc\n") && out.contains("TCL 0 1\n"), out);
    // the page of the configuration modes has a tile for each mode of the part, and the one checked is the design's
    assertTrue(out.contains("TEXT BPI16\n") && out.contains("TCL 0 SPIx4\n"), out);
    // The numbers follow from top.xdc: 2 of the 10 port bits are placed, and unfixing leaves those
    // 2 placed.
    assertTrue(out.contains("DIALOG Fix/Unfix Ports Complete\nTEXT 2/10 ports were unfixed.\nTEXT 2/10 ports are placed but not fixed."), out);
    assertTrue(out.contains("STAGE NETLIST_PLANNING") && !out.contains("Cannot set a null TableModel"), out);
  }

  @Test
  void ecoNetlistEditsShowInTheNetlistAndTheCheckpoint() throws Exception {
    // n_eco is created twice so that the second call fails. clk is connected and then
    // disconnected, so n_eco keeps only u_eco/en, both in the design and in the checkpoint.
    String out = run(OPEN_IMPLEMENTED + "tool:ECO Create Ports;dialog;set:Name=led;set:Location=D4;press:OK;wait:2;"
        + "tcl:create_net {n_eco};tcl:create_net {n_eco};tcl:create_cell -reference sub {u_eco};tcl:create_pin -direction IN {u_eco/en};"
        + "tcl:connect_net -hier -net {n_eco} -objects [list {u_eco/en} {u_eco/clk}];tcl:disconnect_net -net {n_eco} -objects [list {u_eco/clk}];"
        + "tcl:get_pins -of_objects [get_nets n_eco];tcl:get_nets -of_objects [get_pins u_eco/en];wait:1;view:Netlist;tcl:write_checkpoint -force eco.dcp;"
        + "row:u_sub2 (sub);item:Edit>Delete;wait:2;row:mid;item:Edit>Delete;wait:2;console;view:Netlist");
    assertTrue(out.contains("TCL 1 Net 'n_eco' exists already.") && out.contains("TCL 0 u_eco/en\n")
        && out.contains("CONSOLE get_nets -of_objects [get_pins u_eco/en]\nCONSOLE n_eco\n"), out);
    assertTrue(out.contains("ROW n_eco\n") && out.contains("ROW u_eco (sub)\n") && out.contains("ROW led (IN)\n"), out);
    List<String> checkpoint = Files.readAllLines(home.resolve("eco.dcp"));
    assertTrue(checkpoint.containsAll(List.of("port led IN 1", "cell u_eco sub", "create_net {n_eco}", "create_pin -direction IN {u_eco/en}",
        "connect_net -net {n_eco} -objects [list {u_eco/en}]", "set_property IOSTANDARD LVCMOS33 [get_ports {led}]")), checkpoint + out);
    // Delete removes a selected cell and net from the design and the Netlist view
    String deleted = out.substring(out.indexOf("CONSOLE remove_cell [list {u_sub2}]\nCONSOLE remove_net [list {mid}]") + 1);
    assertTrue(!deleted.contains("ROW u_sub2 (sub)") && !deleted.contains("ROW mid\n") && !out.contains("ClassCastException"), out);
  }

  @Test
  void ecoPlacementAndRoutingRunAndTheBitstreamHoldsThem() throws Exception {
    // The first LOC read gives the placement from the run's log. place_cell then moves u_sub so
    // that Place Cell sees a placed cell.
    String out = run(OPEN_IMPLEMENTED + "tcl:get_property LOC [get_cells u_sub/u_r];tool:ECO Phys Opt Design;dialog;press:OK;wait:1;"
        + "tcl:place_cell u_sub SLICE_X12Y5/AFF;tcl:get_property LOC [get_cells u_sub];row:u_sub (sub);tool:ECO Place Cell;dialog;press:OK;"
        + "tool:ECO Unplace Cell;wait:1;tcl:get_property LOC [get_cells u_sub];tool:ECO Place Cell;dialog;press:OK;tool:ECO Opt Design;dialog;press:OK;wait:1;"
        + "tool:ECO Place Design;dialog;press:OK;wait:1;tool:ECO Route;dialog;press:OK;wait:1;"
        + "tcl:route_design -nets [get_nets mid];tcl:get_property ROUTE_STATUS [get_nets mid];tcl:write_bitstream -force eco.bit;"
        + "row:mid;tool:ECO Connect Net to Top Port;dialog;set:Location:=D4;press:OK;wait:2;tcl:get_property PACKAGE_PIN [get_ports mid];console");
    // the implemented design opens placed as its run's log says
    assertTrue(out.contains("TCL 0 SLICE_X10Y0\n") && out.indexOf("CONSOLE phys_opt_design completed successfully") < out.indexOf("CONSOLE place_design"), out);
    assertTrue(Files.readString(home.resolve("project_1/project_1.runs/impl_1/runme.log")).contains("Cell u_sub/u_r placed at site SLICE_X10Y0."), out);
    // Place Cell tells a placed cell from an unplaced one; Unplace Cell takes the cell placed on a site off it again
    assertTrue(out.contains("TEXT Cell is placed\n") && out.contains("TEXT Please select a BEL and Instance\n"), out);
    assertTrue(out.contains("CONSOLE SLICE_X12Y5\nCONSOLE unplace_cell [get_cells [list {u_sub}]]\nCONSOLE get_property LOC [get_cells u_sub]\n"
        + "CONSOLE opt_design\n"), out);
    assertTrue(out.contains("CONSOLE INFO: [Route] Design top routed: 4 of 5 nets.") && out.contains("CONSOLE INFO: [Route] Net mid routed."), out);
    List<String> bitstream = Files.readAllLines(home.resolve("eco.bit"));
    assertTrue(bitstream.contains("SITE SLICE_X10Y0 u_sub/u_r bits") && bitstream.contains("ROUTE mid u_sub/q u_sub2/d"), bitstream + out);
    // Connect Net to Top Port makes the port on the package pin named
    assertTrue(out.contains("TCL 0 D4\n"), out);
  }

  @Test
  void implementationRunsFromTheSynthesizedDesignWhoseClosingLeavesTheProjectManager() throws Exception {
    // en is selected in the synthesized design just before closing it. Closing must drop it from
    // the selection and go back to the project manager.
    String out = run(OPEN_SYNTHESIZED + "item:Flow>Run Implementation;dialog:Implementation Completed;press:No;row:en (IN);"
        + "item:File>Close Synthesized Design;wait:2;stage;selection;item:Flow>Open IO Design;wait:4;stage;"
        + "item:Tools>I/O Planning>Create Ports;wait:1;dialog;set:Name=led;set:Location=D4;press:OK;wait:3;"
        + "tcl:get_property PACKAGE_PIN [get_ports led]");
    // the design opened from the run has the sources of the project: implementation runs from it
    assertTrue(out.contains("DIALOG Implementation Completed"), out);
    // the port selected in the closed design leaves the selection, and the design's views leave no listener behind
    assertTrue(out.contains("STAGE PROJECT_MANAGER ProjectView\nITEM Flow>Open IO Design") && !out.contains("HTclEvent"), out);
    assertTrue(out.contains("STAGE IO_EMPTY_PLANNING FloorplanView") && out.contains("TCL 0 D4") && !out.contains("Exception"), out);
  }
}
