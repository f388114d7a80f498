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
    int port;
    try (ServerSocket free = new ServerSocket(0)) {
      port = free.getLocalPort();
    }
    List<String> lines = new ui.ProgramRun(home).property("design.run.step.ms", "100").setting("HW_SERVER_URL", "localhost:" + port)
        .seconds(240).run(script).lines();
    lines.add("PORT " + port);
    return lines;
  }

  /** A new project of the counter's source, and the bitstream of its implementation run. */
  private String projectWithBitstream() throws Exception {
    Path source = home.resolve("top.v");
    Files.writeString(source, "module top(input clk, output [7:0] led);\n  wire [7:0] count;\n  wire done;\n"
        + "  counter u_counter(.clk(clk), .count(count), .done(done));\n  assign led = count;\nendmodule\n"
        + "module counter(input clk, output reg [7:0] count, output done);\n"
        + "  always @(posedge clk) count <= count + 8'd1;\n  assign done = (count == 8'hff);\nendmodule\n");
    return "window;click:New...;click:Next >;wait:1;click:Next >;wait:1;click:Next >;wait:1;click:Add Files...;wait:2;"
        + "set:File name:=" + source + ";click:OK;wait:1;click:Next >;wait:1;click:Finish;wait:8;";
  }

  @Test
  void openTargetListsTheStandInsDeviceAndProgramDeviceProgramsItWithTheBitstream() throws Exception {
    String bitstream = home.resolve("project_1/project_1.runs/impl_1/top.bit").toString();
    List<String> out = run(projectWithBitstream()
        + "tcl:launch_runs impl_1 -to_step write_bitstream;wait:6;"
        + "click:Open Hardware Manager;wait:8;open:Tools;click:Open Target Wizard;dialog;click:Connect;wait:3;lists;click:OK;wait:3;"
        + "open:Tools;click:fx7a12_0;dialog;set:Bitstream file:=" + home.resolve("none.bit") + ";click:Program;dialog;"
        + "click:OK;wait:1;set:Bitstream file:=" + bitstream + ";click:Program;wait:4;"
        + "tcl:get_property IS_PROGRAMMED [get_hw_devices fx7a12_0]");
    String text = String.join("\n", out);
    String port = out.get(out.size() - 1).substring(5);
    assertTrue(out.contains("ENTRY localhost:" + port + "/cable/1"), text);
    assertTrue(out.contains("ENTRY fx7a12_0"), text);
    assertTrue(out.contains("TEXT File '" + home.resolve("none.bit") + "' does not exist."), text);
    assertTrue(out.contains("TCL 0 1"), text);
  }

  @Test
  void setUpDebugAddsAnIlaWhoseDashboardShowsAndRunTriggerCapturesItsProbes() throws Exception {
    String run = home.resolve("project_1/project_1.runs/impl_1/").toString();
    List<String> out = run(projectWithBitstream()
        + "tcl:launch_runs synth_1;wait:3;tcl:open_run synth_1;wait:4;tcl:set_property MARK_DEBUG true [get_nets {count done}];"
        + "open:Tools;click:Debug Wizard;dialog;click:OK;wait:2;tcl:launch_runs impl_1 -to_step write_bitstream;wait:6;"
        + "click:Open Hardware Manager;wait:8;open:Tools;click:Auto Connect Target;wait:3;open:Tools;click:fx7a12_0;dialog;"
        + "set:Bitstream file:=" + run + "/top.bit;set:Debug probes file:=" + run + "/top.ltx;click:Program;wait:4;"
        + "showing:IlaDashboard hw_ila_1;click:Run Trigger;wait:3;showing:IlaWaveform;"
        + "tcl:get_hw_probes -of_objects [get_hw_ilas];tcl:get_hw_ila_datas");
    String text = String.join("\n", out);
    assertTrue(out.contains("TCL 0 count done"), text);
    assertTrue(out.contains("SHOWING IlaWaveform IlaWaveformPanel"), text);
    assertTrue(out.contains("TCL 0 hw_ila_data_1"), text);
  }
}
