package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The timing constraints and the reports of an opened design, as the program's console evaluates
 * them: what each report finds in the design's netlist, ports and constraints, and the rules that
 * the design breaks. The design: a top (its input bus din as wide as a parameter) with two counters,
 * one driving an instance of a module the sources lack, clk_a constrained in the constraints file, din[0] and din[1] in one bank with I/O standards
 * of two voltages.
 */
class ReportCommandsTest {

  @TempDir
  static Path folder;

  /** The output of the console's commands, by the name of the part of the script they ran in. */
  private static final Map<String, String> OUTPUT = new LinkedHashMap<>();

  /** The parts of the script: each opens the design anew and runs its commands. */
  private static final String[][] PARTS = {
    {"timing", "report_timing_summary -return_string", "create_clock -period 5 [get_ports clk_b]",
        "create_generated_clock -name slow -source [get_ports clk_a] -divide_by 2 [get_ports {dout[0]}]",
        "report_clock_interaction -return_string", "get_property PERIOD [get_clocks slow]",
        "set_clock_groups -asynchronous -group [get_clocks clk_a] -group [get_clocks clk_b]",
        "report_clock_interaction -return_string", "report_cdc -return_string", "check_timing -return_string",
        "report_pulse_width -return_string", "set_false_path -from [get_clocks clk_a] -to [get_clocks clk_b]",
        "report_exceptions -return_string", "report_clock_networks -return_string"},
    {"utilization", "report_utilization -return_string"},
    {"drc", "report_drc -return_string", "set_property IOSTANDARD LVCMOS33 [get_ports {din[1]}]", "report_drc -return_string"},
    {"methodology", "report_methodology -return_string", "set_output_delay -clock [get_clocks clk_a] 1 [get_ports {dout[0] dout[1] dout[2] dout[3]}]",
        "report_methodology -return_string"},
    {"others", "report_high_fanout_nets -return_string", "report_io -return_string", "report_ssn -return_string",
        "report_power -return_string", "report_design_analysis -complexity -return_string", "report_qor_suggestions -return_string",
        "report_clock_utilization -return_string", "update_timing", "create_debug_core u_ila ila",
        "connect_debug_port u_ila/probe0 [get_nets c0]"},
    // last: it saves the constraints to the file that the others read
    {"constraints", "get_clocks", "get_property PERIOD [get_clocks clk_a]", "get_property IOSTANDARD [get_ports {din[1]}]",
        "create_clock -period -1 [get_ports clk_b]", "set_output_delay -clock [get_clocks nothing] 1 [get_ports {dout[0]}]",
        "create_clock -period 8 -name clk_b -waveform {0 3} [get_ports clk_b]",
        "set_input_delay -clock [get_clocks clk_b] 2 [get_ports {din[0] din[1] din[2] din[3]}]", "get_ports {din[*]}",
        "set_input_delay -clock [get_clocks clk_a] 1 [get_ports nothing]", "save_constraints"},
  };

  /**
   * Makes the project (a top with two counters and an instance of a module the sources lack, its
   * constraints file) and runs the parts of the script in the program's console, started as its
   * start command does; the output of each part is kept.
   */
  @BeforeAll
  static void run() throws Exception {
    // N defaults to 4, so din, c0 and c1 are 4 bits wide; filter is defined in no source file,
    // which makes u_filter a black box.
    Path top = folder.resolve("top.v");
    Files.writeString(top, "module top #(parameter N = 4) (input clk_a, input clk_b, input [N-1:0] din, output [3:0] dout);\n"
        + "  wire [N-1:0] c0, c1;\n  counter u0(.clk(clk_a), .count(c0));\n  counter u1(.clk(clk_b), .count(c1));\n"
        + "  filter u_filter(.clk(clk_b), .d(c0), .q(dout));\nendmodule\n");
    Files.writeString(folder.resolve("counter.v"), "module counter(input clk, output reg [3:0] count);\n"
        + "  always @(posedge clk) count <= count + 4'd1;\nendmodule\n");
    // Only clk_a, din[0] and din[1] get a pin and an I/O standard. The other 7 of the 10 ports
    // (clk_a, clk_b, din[0..3], dout[0..3]) have neither. din[0] and din[1] get standards of two
    // voltages.
    Files.writeString(folder.resolve("top.xdc"), "set_property PACKAGE_PIN C3 [get_ports clk_a]\n"
        + "set_property IOSTANDARD LVCMOS33 [get_ports clk_a]\ncreate_clock -period 10 [get_ports clk_a]\n"
        + "set_property PACKAGE_PIN A1 [get_ports {din[0]}]\nset_property IOSTANDARD LVCMOS33 [get_ports {din[0]}]\n"
        + "set_property PACKAGE_PIN B1 [get_ports {din[1]}]\nset_property IOSTANDARD LVCMOS18 [get_ports {din[1]}]\n");
    // Waiting for the main window first keeps the Tcl steps from running before the console
    // exists.
    StringBuilder script = new StringBuilder("window");
    for (String command : new String[] {"create_project reports {" + folder.resolve("reports") + "} -part fx7a35-cp236-1",
        "add_files {" + top + " " + folder.resolve("counter.v") + "}", "add_files -fileset constrs_1 {" + folder.resolve("top.xdc") + "}",
        "set_property top top [current_fileset]"}) {
      // Steps are split on ';', so no command here may hold one.
      script.append(";tcl:").append(command);
    }
    for (String[] part : PARTS) {
      // The printed "TCL 0 ==name==" line marks where a part's output starts. synth_design reopens
      // the design from the sources and top.xdc, so no part sees another's constraints.
      script.append(";tcl:set part {==").append(part[0]).append("==};tcl:synth_design -rtl -name ").append(part[0]);
      for (int i = 1; i < part.length; i++) {
        script.append(";tcl:").append(part[i]);
      }
      // Each part closes its design. The last test checks that no design leaves a listener behind.
      script.append(";tcl:close_design");
    }
    // Lines before the first marker (the window and project set-up) are collected under "".
    String name = "";
    for (String line : new ProgramRun(folder).run(script.toString()).lines()) {
      if (line.matches("TCL 0 ==\\w+==")) {
        // Drops the 8 characters "TCL 0 ==" and the closing "==": "TCL 0 ==drc==" gives "drc".
        name = line.substring(8, line.length() - 2);
      } else {
        OUTPUT.merge(name, line + "\n", String::concat);
      }
    }
  }

  /** The output of the part of the script of the name. */
  private static String output(String part) {
    // Set-up output is appended to every part's output, so a contains check can also match it, and
    // an assertFalse covers it too.
    return OUTPUT.getOrDefault(part, "") + OUTPUT.getOrDefault("", "");
  }

  @Test
  void constraintsOfTheFileAreReadAndTheClocksMadeAreSavedToIt() throws Exception {
    String out = output("constraints");
    assertTrue(out.contains("TCL 0 clk_a\n"), out);
    // 10.000 and LVCMOS18 come from top.xdc as written at the start. This part runs last, so the
    // file is still unsaved here.
    assertTrue(out.contains("TCL 0 10.000\n") && out.contains("TCL 0 LVCMOS18\n"), out);
    // a clock's period must be given and positive, and a delay refers to a clock that exists
    assertTrue(out.contains("TCL 1 create_clock: the period must be greater than 0"), out);
    assertTrue(out.contains("TCL 1 set_output_delay: -clock names no clock"), out);
    // a bus's bits match its pattern; a delay on no ports is refused
    assertTrue(out.contains("TCL 0 {din[0]} {din[1]} {din[2]} {din[3]}\n"), out);
    assertTrue(out.contains("TCL 1 set_input_delay: the list of objects is empty"), out);
    String saved = Files.readString(folder.resolve("top.xdc"));
    // With no -waveform given, the edges are 0 and half the period: 10 gives {0.000 5.000}.
    assertTrue(saved.contains("create_clock -period 10.000 -name clk_a -waveform {0.000 5.000} [get_ports clk_a]"), saved);
    assertTrue(saved.contains("create_clock -period 8.000 -name clk_b -waveform {0.000 3.000} [get_ports clk_b]"), saved);
    assertTrue(saved.contains("set_input_delay -clock [get_clocks clk_b] 2 [get_ports {din[0] din[1] din[2] din[3]}]"), saved);
    assertTrue(saved.contains("set_property IOSTANDARD LVCMOS18 [get_ports {din[1]}]"), saved);
    // Counts the matches (pieces minus one). Saving must replace the file's clk_a clock rather
    // than add a second one.
    assertEquals(1, saved.split("create_clock -period 10.000", -1).length - 1, saved);
    // Refused commands, such as the delay on no ports, leave nothing in the file.
    assertFalse(saved.contains("[get_clocks clk_a] 1\n"), saved);
  }

  @Test
  void timingReportsTellTheClocksTheirCrossingsAndWhatIsUnconstrained() {
    String out = output("timing");
    // A period of 10 ns is 100 MHz.
    assertTrue(out.contains("| clk_a | {0.000 5.000} | 10.000     | 100.000"), out);
    // The first report runs before clk_b gets its clock in this part.
    assertTrue(out.contains("| no_clock                   | 1     | clock inputs without a clock: clk_b"), out);
    assertTrue(out.contains("| clk_a      | clk_b    | No Common Clock (unsafe)"), out);
    assertTrue(out.contains("| slow       | clk_a    | Timed (related clocks)"), out);
    // -divide_by 2 of clk_a's 10 ns gives 20 ns.
    assertTrue(out.contains("TCL 0 20.000\n"), out);
    assertTrue(out.contains("| clk_a      | clk_b    | Ignored (Asynchronous Groups)"), out);
    assertTrue(out.contains("| clk_a      | clk_b    | Safe: asynchronous groups"), out);
    assertTrue(out.contains("input ports without an input delay: din[0], din[1], din[2], din[3]"), out);
    // A 5 ns clk_b with the default waveform is high for 2.5 ns and low for 2.5 ns, a 50% duty
    // cycle.
    assertTrue(out.contains("| clk_b | 5.000      | 2.500          | 2.500         | 50.0%"), out);
    assertTrue(out.contains("| set_false_path   | clk_a | clk_b |"), out);
    assertTrue(out.contains("        u0/clk"), out);
  }

  @Test
  void utilizationCountsTheCellsOfEachTypeAndTheBlackBoxes() {
    String out = output("utilization");
    assertTrue(out.contains("| counter  | 2    | Hierarchical"), out);
    assertTrue(out.contains("| filter   | 1    | Black Box"), out);
    // 10 bonded ports out of 106: 10 / 106 = 9.43%. The 3 matches the ports given a PACKAGE_PIN.
    assertTrue(out.contains("| Bonded IOB | 10   | 3     | 106       | 9.43"), out);
  }

  @Test
  void drcFindsThePortsWithoutStandardOrPinTheBlackBoxAndTheBankOfTwoVoltages() {
    String out = output("drc");
    // 7 = the 10 ports minus clk_a, din[0] and din[1].
    assertTrue(out.contains("| NSTD-1 | Critical Warning | Unspecified I/O Standard   | 7 "), out);
    assertTrue(out.contains("| UCIO-1 | Critical Warning | Unconstrained Logical Port | 7 "), out);
    assertTrue(out.contains("| INBB-3 | Critical Warning | Black Box Instances        | 1 "), out);
    // din[0] (LVCMOS33) and din[1] (LVCMOS18) share bank 14.
    assertTrue(out.contains("| BIVC-1 | Error            | Bank IO standard Vcc       | 1 "), out);
    assertTrue(out.contains("The ports of bank 14 have I/O standards of different voltages."), out);
    assertFalse(out.contains("The port clk_a has no user assigned"), out);
    // After din[1] is set to LVCMOS33, the same report counts 0.
    assertTrue(out.contains("| BIVC-1 | Error            | Bank IO standard Vcc       | 0 "), out);
  }

  @Test
  void methodologyFindsTheUnclockedClockInputAndThePortsWithoutDelays() {
    String out = output("methodology");
    assertTrue(out.contains("The clock input clk_b has no clock"), out);
    // 8 = four din and four dout ports without a delay. After the output delay on dout, only the 4
    // din ports remain (next line).
    assertTrue(out.contains("| TIMING-18 | Warning          | Missing input or output delay | 8 "), out);
    assertTrue(out.contains("| TIMING-18 | Warning          | Missing input or output delay | 4 "), out);
  }

  @Test
  void theOtherReportsTellTheNetsPortsPowerAndSuggestionsOfTheDesign() {
    String out = output("others");
    // clk_b clocks u1 and u_filter; u0 is on clk_a.
    assertTrue(out.contains("| clk_b    | 2      | u1/clk u_filter/clk"), out);
    // the counter drives c0: it is no load of it
    assertTrue(out.contains("| c0       | 1      | u_filter/d "), out);
    // the output ports that a net drives are loads of it, listed as counted
    assertTrue(out.contains("| dout     | 5      | u_filter/q dout[0] dout[1] dout[2] dout[3] |"), out);
    // the design analysis dialog brings the timing up to date first
    assertFalse(out.contains("TCL 1"), out);
    assertTrue(out.contains("| din[1]  | IN        | B1          | 14   | IOB_X0Y11 | LVCMOS18     | Fixed"), out);
    // the noise analysis: bank 14's ports need two VCCO voltages
    assertTrue(out.contains("| Bank 14        | LVCMOS33 LVCMOS18 | Mixed    |") && out.contains("CRITICAL WARNING: Bank 14: its ports need different VCCO"), out);
    assertTrue(out.contains("Device Static (W) : 0.072"), out);
    assertTrue(out.contains("| u_filter | filter  | 3    | 0           | yes"), out);
    assertTrue(out.contains("| RQS_CLOCK-1 | Create clocks on the clock inputs"), out);
    assertTrue(out.contains("| clk_a | 10.000     | clk_a | C3 (CLOCK)  | 1"), out);
  }

  @Test
  void aBusDeclaredWithAParameterHasItsWidth() {
    // c0 is [N-1:0] with N = 4, so the probe takes 4 bits.
    assertTrue(output("others").contains("Debug port u_ila/probe0 resized to 4 bits."), output("others"));
  }

  @Test
  void closingTheDesignsLeavesNoListenerOfThemBehind() {
    assertFalse(String.join("", OUTPUT.values()).contains("HTclEvent:"), String.join("", OUTPUT.values()));
  }
}
