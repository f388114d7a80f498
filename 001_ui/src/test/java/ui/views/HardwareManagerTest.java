package ui.views;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ui.StartScript;

/**
 * The hardware manager as a new user works it, the program started as its start command does and
 * worked through StartScript: a project's bitstream, the hardware manager, its target and device
 * on the hardware server of this machine (the stand-in, at a free port that the setting
 * HW_SERVER_URL names), the device programmed, and the debug core of a design set up for debug.
 */
class HardwareManagerTest {

  @TempDir
  Path home;

  /** Runs the program with the script; its output. */
  private List<String> run(String script) throws Exception {
    // The port is taken from a socket bound to port 0, which the system gives a free port, and the
    // socket is closed before the program starts so that the hardware server can bind the same
    // port.
    int port;
    try (ServerSocket free = new ServerSocket(0)) {
      port = free.getLocalPort();
    }
    // HW_SERVER_URL names that port on localhost, so the Open Target wizard finds the server
    // there. The 240 seconds cover the whole script, bitstream runs included.
    List<String> lines = new ui.ProgramRun(home).property("design.run.step.ms", "100").setting("HW_SERVER_URL", "localhost:" + port)
        .seconds(240).run(script).lines();
    // The port goes last in the output so that the tests can read it back with substring(5). For
    // example, "PORT 50123" gives "50123".
    lines.add("PORT " + port);
    return lines;
  }

  /** A new project of the counter's source, and the bitstream of its implementation run. */
  private String projectWithBitstream() throws Exception {
    Path source = home.resolve("top.v");
    Files.writeString(source, "module top(input clk, input en, output [7:0] led);\n  wire [7:0] count;\n  wire done;\n"
        + "  counter u_counter(.clk(clk), .en(en), .count(count), .done(done));\n  assign led = count;\nendmodule\n"
        + "module counter(input clk, input en, output reg [7:0] count, output done);\n"
        + "  always @(posedge clk) if (en) count <= count + 8'd1;\n  assign done = (count == 8'hff);\nendmodule\n");
    // The New Project wizard's pages are passed with Next >, and the counter's source is added on
    // the page with Add Files.... The last wait gives the project time to be created.
    return "window;click:New...;click:Next >;wait:1;click:Next >;wait:1;click:Next >;wait:1;click:Add Files...;wait:2;"
        + "set:File name:=" + source + ";click:OK;wait:1;click:Next >;wait:1;click:Finish;wait:8;";
  }

  @Test
  void openTargetListsTheStandInsDeviceAndProgramDeviceProgramsItWithTheBitstream() throws Exception {
    // This is where the implementation run writes the bitstream of top; the second Program below
    // uses it.
    String bitstream = home.resolve("project_1/project_1.runs/impl_1/top.bit").toString();
    // The first Program names a file that does not exist, so its error dialog is closed with OK
    // before the real bitstream is programmed.
    List<String> out = run(projectWithBitstream()
        + "tcl:launch_runs impl_1 -to_step write_bitstream;wait:6;"
        + "click:Open Hardware Manager;wait:8;open:Tools;click:Open Target Wizard;dialog;click:Connect;wait:3;lists;click:OK;wait:3;"
        + "open:Tools;click:fx7a12_0;dialog;set:Bitstream file:=" + home.resolve("none.bit") + ";click:Program;dialog;"
        + "click:OK;wait:1;set:Bitstream file:=" + bitstream + ";click:Program;wait:4;"
        + "tcl:get_property IS_PROGRAMMED [get_hw_devices fx7a12_0];labels:/cable/1;"
        + "row:fx7a12_0;open:Tools;click:Create SVF Target;choose:" + home.resolve("chain.svf") + ";wait:2;rendered:fx7a12_1");
    String text = String.join("\n", out);
    // The last line is "PORT n", and dropping its five characters leaves n.
    String port = out.get(out.size() - 1).substring(5);
    assertTrue(out.contains("ENTRY localhost:" + port + "/cable/1"), text);
    assertTrue(out.contains("ENTRY fx7a12_0"), text);
    assertTrue(out.contains("TEXT File '" + home.resolve("none.bit") + "' does not exist."), text);
    // The Tcl query of IS_PROGRAMMED must answer 1 after the second Program.
    assertTrue(out.contains("TCL 0 1"), text);
    // the header names the open target; Create SVF Target lists a target that repeats the selected device, and writes its file
    assertTrue(out.contains("LABEL - localhost:" + port + "/cable/1"), text);
    assertTrue(out.contains("RENDERED localhost:" + port + "/svf_target_1  (Open)") && out.contains("RENDERED fx7a12_1  (Not programmed)"), text);
    assertTrue(Files.readString(home.resolve("chain.svf")).contains("// Device fx7a12_1 (fx7a12-cs144-1)"), text);
  }

  @Test
  void setUpDebugAddsAnIlaWhoseDashboardShowsAndRunTriggerCapturesItsProbes() throws Exception {
    // Path drops the trailing slash, so the "/top.bit" and "/top.ltx" appended below give one
    // separator.
    String run = home.resolve("project_1/project_1.runs/impl_1/").toString();
    // Nets count and done are marked for debug in the synthesized design before the Debug Wizard
    // inserts its core. Implementation then has to run again so that the bitstream and top.ltx
    // carry the core.
    List<String> out = run(projectWithBitstream()
        + "tcl:launch_runs synth_1;wait:3;tcl:open_run synth_1;wait:4;tcl:set_property MARK_DEBUG true [get_nets {count done}];"
        + "open:Tools;click:Debug Wizard;dialog;click:OK;wait:2;tcl:launch_runs impl_1 -to_step write_bitstream;wait:6;"
        + "click:Open Hardware Manager;wait:8;open:Tools;click:Auto Connect Target;wait:3;open:Tools;click:fx7a12_0;dialog;"
        + "set:Bitstream file:=" + run + "/top.bit;set:Debug probes file:=" + run + "/top.ltx;click:Program;wait:4;"
        + "showing:IlaDashboard hw_ila_1;click:Run Trigger;wait:3;showing:IlaWaveform;"
        + "tcl:get_hw_probes -of_objects [get_hw_ilas];tcl:get_hw_ila_datas;"
        + "item:Window>Create Hardware Dashboards>New Hardware Dashboard;dialog;lists;press:Cancel;"
        // a double-click on the core whose dashboard is open brings the dashboard to the front
        + "item:Window>Log Window;wait:1;frames;title;dblrow:hw_ila_1;wait:2;frames");
    String text = String.join("\n", out);
    String port = out.get(out.size() - 1).substring(5);
    // The ILA's probes are exactly the two nets marked for debug.
    assertTrue(out.contains("TCL 0 count done"), text);
    assertTrue(out.contains("SHOWING IlaWaveform IlaWaveformPanel"), text);
    assertTrue(out.contains("TCL 0 hw_ila_data_1"), text);
    // the tree follows the cores that programming replaced; the new dashboard offers the core by its target's name
    assertTrue(out.stream().noneMatch(line -> line.contains("no live native")), text);
    assertTrue(out.contains("ENTRY localhost:" + port + "/cable/1/hw_ila_1"), text);
    // Only the log from the Log Window item on is checked. Before its TITLE line the dashboard
    // frame is absent, and after the double-click it is listed.
    String log = text.substring(text.indexOf("ITEM Window>Log Window"));
    assertTrue(!log.substring(0, log.indexOf("TITLE ")).contains("FRAME hw_dashboard_hw_ila_1")
        && log.substring(log.indexOf("TITLE ")).contains("FRAME hw_dashboard_hw_ila_1"), text);
  }

  @Test
  void setUpDebugAddsAVioWhoseOutputIsWrittenAndReadBackAndSerialIoLinksAreScanned() throws Exception {
    // As above, Path drops the trailing slash before "/top.bit" and "/top.ltx" are appended.
    String run = home.resolve("project_1/project_1.runs/impl_1/").toString();
    // Core type VIO makes count and en the probes of a VIO instead of an ILA. Tcl sets en's
    // OUTPUT_VALUE to 0 before Refresh, yet the test expects 1, the value written through the
    // dashboard cell.
    List<String> out = run(projectWithBitstream()
        + "tcl:launch_runs synth_1;wait:3;tcl:open_run synth_1;wait:4;tcl:set_property MARK_DEBUG true [get_nets {count en}];"
        + "open:Tools;click:Debug Wizard;dialog;option:Core type:=VIO;click:OK;wait:2;tcl:launch_runs impl_1 -to_step write_bitstream;wait:6;"
        + "click:Open Hardware Manager;wait:8;open:Tools;click:Auto Connect Target;wait:3;open:Tools;click:fx7a12_0;dialog;"
        + "set:Bitstream file:=" + run + "/top.bit;set:Debug probes file:=" + run + "/top.ltx;click:Program;wait:4;"
        + "rendered:hw_vio_1;showing:VioDashboard hw_vio_1;setcell:hw_vio_1>en>Value=1;wait:2;"
        + "tcl:set_property OUTPUT_VALUE 0 [get_hw_probes en];click:Refresh;wait:2;tcl:list en [get_property OUTPUT_VALUE [get_hw_probes en]];"
        + "item:Window>Hardware SIO Links Window;wait:1;tcl:detect_hw_sio_links;wait:1;table:Links;"
        + "tcl:run_hw_sio_scan [create_hw_sio_scan -description {Scan link_0} 2d_full_eye [get_hw_sio_links link_0]];"
        + "item:Window>Hardware SIO Scans Window;wait:1;table:Scans;tcl:list area [get_property OPEN_AREA [get_hw_sio_scans SCAN_0]]");
    String text = String.join("\n", out);
    // the VIO is listed under its device; the value typed for its output probe is written to it and read back from it
    assertTrue(out.contains("RENDERED hw_vio_1 (u_vio_0)"), text);
    assertTrue(out.contains("TCL 0 en 1"), text);
    // a link of each transceiver of the part, and the scan of one with its open eye
    assertTrue(out.contains("TABLE link_0=null") && out.contains("TABLE link_3=null"), text);
    assertTrue(out.contains("TABLE SCAN_0=Scan link_0"), text);
    // The open area must be a positive whole number with no leading zero, and no line may report a
    // freed native object.
    assertTrue(out.stream().anyMatch(line -> line.matches("TCL 0 area [1-9]\\d*")) && out.stream().noneMatch(line -> line.contains("no live native")), text);
  }
}
