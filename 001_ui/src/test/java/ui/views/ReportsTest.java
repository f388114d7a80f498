package ui.views;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ui.StartScript;

/**
 * Constraints, timing and reports on a synthesized design, as a new user works them, the program
 * started as its start command does and worked through StartScript: two clocks made with the
 * Timing Constraints Wizard are listed in Edit Timing Constraints and saved to the constraints file;
 * Report Timing Summary shows both clocks, Report Utilization the cells by type, Report DRC and
 * Report Methodology the rules that the design breaks, Clock Interaction, Clock Networks, Clock
 * Utilization, Report IO, Run Noise and Power Estimation the clocks, ports and power, each from its
 * dialog into its results window.
 */
class ReportsTest {

  @TempDir
  Path home;

  /** Runs the program with the script (and the program's arguments); its output. */
  private List<String> run(String script, String... arguments) throws Exception {
    // The arguments are passed to the program; the second run below gives it the project file to
    // open.
    return new ui.ProgramRun(home).property("design.run.step.ms", "100").arguments(arguments).seconds(240).run(script).lines();
  }

  @Test
  void clocksOfTheWizardAreEditedSavedAndReportedAndTheReportsShowTheDesign() throws Exception {
    Path top = home.resolve("top.v");
    Files.writeString(top, "module top(input clk_a, input clk_b, input [3:0] din, output [3:0] dout);\n"
        + "  wire [3:0] count;\n  counter u_counter(.clk(clk_a), .count(count));\n"
        + "  reg [3:0] q;\n  always @(posedge clk_b) q <= din ^ count;\n  assign dout = q;\nendmodule\n");
    Path counter = home.resolve("counter.v");
    Files.writeString(counter, "module counter(input clk, output reg [3:0] count);\n"
        + "  always @(posedge clk) count <= count + 4'd1;\nendmodule\n");
    Path xdc = home.resolve("top.xdc");
    Files.writeString(xdc, "set_property PACKAGE_PIN C3 [get_ports clk_a]\nset_property IOSTANDARD LVCMOS33 [get_ports clk_a]\n");
    Path project = home.resolve("p1/p1.xpr");
    Path saved = home.resolve("util.rpt");
    // This first run only creates the project and its sources through Tcl. The run below opens the
    // saved project from its argument.
    run("window;tcl:create_project p1 {" + home.resolve("p1") + "} -part fx7a35-cp236-1;tcl:add_files {" + top + " " + counter
        + "};tcl:add_files -fileset constrs_1 {" + xdc + "};tcl:set_property top top [current_fileset]");

    // The wizard's table takes clk_a's period as 10 and clk_b's as 8. The later report dialogs are
    // each confirmed with OK and read from their results window.
    List<String> out = run("window;wait:8;type:launch_runs synth_1;wait:5;type:open_run synth_1;wait:4;click:No;wait:1;"
        + "item:Tools>Timing>Timing Constraints Wizard;wait:2;click:Next >;wait:1;dialogcell:clk_a>Period (ns)=10;"
        + "dialogcell:clk_b>Period (ns)=8;wait:1;lists;click:Finish;wait:2;"
        + "item:Tools>Timing>Edit Timing Constraints;wait:2;table:Timing Constraints;"
        + "item:Reports>Timing>Report Timing Summary;wait:1;click:OK;wait:3;row:Clock Summary;wait:1;texts:Timing;"
        + "item:Reports>Resource Utilization;wait:1;click:OK;wait:3;row:Cells by Type;wait:1;texts:Utilization;"
        + "item:Reports>Report DRC;wait:1;click:OK;wait:3;table:DRC;"
        + "item:Reports>Report Methodology;wait:1;click:OK;wait:3;table:Methodology;"
        + "item:Reports>Timing>Report Clock Interaction;wait:1;click:OK;wait:3;texts:Timing;table:Timing;"
        + "item:Reports>Timing>Report Clock Networks;wait:1;click:OK;wait:3;texts:Clock Networks;"
        + "item:Reports>Report Clock Utilization;wait:1;click:OK;wait:3;texts:Clock Utilization;"
        + "item:Reports>IO>Report IO;wait:1;click:OK;wait:3;texts:I/O Planning;"
        + "item:Reports>IO>Run Noise;wait:1;click:OK;wait:3;table:Noise;row:Summary;wait:1;texts:Noise;"
        + "item:Reports>Power Estimation;wait:2;click:OK;wait:3;texts:Power;"
        + "type:report_utilization -file " + saved + ";wait:1;item:Reports>Open Report;choose:" + saved + ";wait:2;texts:Code",
        project.toString());
    String text = String.join("\n", out);
    // The file is read after the run ends, so it holds what the wizard saved.
    String constraints = Files.readString(xdc);
    // The periods are written with three decimals, so 10 becomes 10.000 and 8 becomes 8.000.
    assertTrue(constraints.contains("create_clock -period 10.000 -name clk_a") && constraints.contains("create_clock -period 8.000 -name clk_b"), constraints + text);
    assertTrue(text.contains("TABLE 0=create_clock -period 10.000") && text.contains("TABLE 1=create_clock -period 8.000"), text);
    // the wizard's preview showed the commands of the clocks as their periods were typed
    assertTrue(text.contains("ENTRY create_clock -period 10.000 -name clk_a") && text.contains("ENTRY create_clock -period 8.000 -name clk_b"), text);
    // The waveform rises at 0 and falls at half the period: 10 ns gives {0.000 5.000} and 8 ns
    // gives {0.000 4.000}.
    assertTrue(text.matches("(?s).*\\| clk_a \\| \\{0.000 5.000\\} \\| 10.000 .*\\| clk_b \\| \\{0.000 4.000\\} \\| 8.000 .*"), text);
    assertTrue(text.matches("(?s).*\\| counter +\\| 1 +\\|.*"), text);
    // the ports without an I/O standard (all but clk_a), and the data ports without an input or output delay
    assertTrue(text.contains("TABLE NSTD-1#9=CRITICAL_WARNING") && !text.contains("TABLE NSTD-1#10="), text);
    // The data ports are din's 4 and dout's 4, so TIMING-18 ends at #8.
    assertTrue(text.contains("TABLE TIMING-18#8=WARNING") && !text.contains("TABLE TIMING-18#9="), text);
    // the dialogs of the first commit: each proposes its results name, and its report shows in its window
    assertTrue(text.matches("(?s).*\\| clk_a +\\| clk_b +\\| No Common Clock \\(unsafe\\) .*"), text);
    // the tab of the clock interaction in the middle: its matrix, a row of each clock that paths start at
    assertTrue(text.contains("TABLE Timed (same clock)=No Common Clock (unsafe)"), text);
    assertTrue(text.contains("Clock clk_b (8.000 ns)") && text.contains("Device Static (W)"), text);
    assertTrue(text.matches("(?s).*\\| clk_a \\| 10.000 +\\| clk_a .*"), text);
    assertTrue(text.matches("(?s).*\\| clk_a +\\| IN +\\| C3 [^\n]*\\| LVCMOS33 .*"), text);
    // Run Noise: the results window lists the device's I/O banks (clk_a's LVCMOS33 on bank 15) and sums them up
    assertTrue(text.contains("TABLE Bank 15=LVCMOS33")
        && text.contains("I/O banks analysed\n3\nPorts analysed\n1\nPorts not analysed (no package pin)\n9"), text);
    // Reports > Open Report: the saved report opens in an editor of the design's window
    assertTrue(text.contains("TEXT " + saved), text);
  }
}
