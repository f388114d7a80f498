package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The simulation jobs, worked as a user does in the program started as its start command does
 * (see {@link StartScript}): a project of a counter is made with New Project, its test bench added
 * with Add Sources, then it is simulated.
 */
class SimulationTest {

  /**
   * One folder per test, so each test builds its own project.
   */
  @TempDir
  Path home;

  private static final String COUNTER = "module counter(input clk, input rst, output reg [3:0] count);\n"
      + "  always @(posedge clk) if (rst) count <= 0; else count <= count + 1;\n"
      + "  wire wrap = (count == 4'd15) || (count == {4{1'b1}});\nendmodule\n";
  /**
   * clk toggles every 5 ns (a 10 ns period) and rst is high for the first 20 ns. At time 0 count
   * is X; by 50 ns and 100 ns rst is 0.
   */
  private static final String TEST_BENCH = "`timescale 1ns / 1ps\nmodule tb;\n  reg clk = 0;\n  reg rst;\n  wire [3:0] count;\n"
      + "  counter dut(.clk(clk), .rst(rst), .count(count));\n  always #5 clk = ~clk;\n"
      + "  initial begin\n    rst = 1;\n    #20 rst = 0;\n  end\nendmodule\n";

  /** The program run with the script after the project was made; its output, and its exit status last (-1: still running). */
  private List<String> run(String script) throws Exception {
    Path counter = home.resolve("counter.v");
    Path testBench = home.resolve("tb.v");
    Files.writeString(counter, COUNTER);
    Files.writeString(testBench, TEST_BENCH);
    // The waits let each wizard page and the project's creation finish before the next click.
    // Paths go into ';'-separated steps, so they must not hold ';'.
    String project = "window;click:New...;click:Next >;wait:1;click:Next >;wait:1;click:Next >;wait:1;click:Add Files...;wait:2;"
        + "set:File name:=" + counter + ";click:OK;wait:1;click:Next >;wait:1;click:Finish;wait:8;"
        + "click:Add Sources;dialog;click:Add or create simulation sources;click:Add Files...;choose:" + testBench
        + ";wait:1;click:OK;wait:3;";
    return new ProgramRun(home).seconds(240).run(project + script).linesAndStatus();
  }

  /** The lines of the output from the first one that starts with the text on. */
  private static List<String> from(List<String> lines, String start, int skip) {
    // Takes the (skip+1)-th line that starts with start; skip 0 is the first one.
    int at = -1;
    for (int i = 0, seen = 0; i < lines.size(); i++) {
      if (lines.get(i).startsWith(start) && seen++ == skip) {
        at = i;
        break;
      }
    }
    // Empty when fewer lines match, so asserts on a missing part fail cleanly rather than throw.
    return at < 0 ? List.of() : lines.subList(at, lines.size());
  }

  @Test
  void behavioralSimulationDrawsTheTestBenchWavesOverTheTimeRun() throws Exception {
    String wcfg = home.resolve("waves.wcfg").toString();
    // Each "simulation" step prints one VIEW line first, so VIEW numbers 0 to 4 are: launch, after
    // the 100 ns run, after restart, after close, and after relaunch.
    List<String> out = run("click:Simulation Run Behavioral;wait:5;simulation;object:clk;object:rst;wait:2;"
        + "click:Simulation Live Run for Edit;dialog;set:Run for=100 ns;click:OK;wait:3;simulation;"
        + "click:Simulation Live Restart;wait:2;simulation;"
        + "click:Save Configuration As...;choose:" + wcfg + ";wait:2;dialog;click:No;wait:1;"
        + "click:Close Simulation;wait:4;simulation;"
        + "click:Simulation Run Behavioral;wait:5;click:Open Configuration...;choose:" + wcfg + ";wait:3;simulation");
    String all = String.join("\n", out);
    // launched: the test bench's scopes and objects at time 0
    List<String> launched = from(out, "VIEW", 0);
    // Math.min keeps a short output from throwing before the assertion can show it.
    assertEquals(List.of("VIEW Document2", "TIME 0 fs", "SCOPE tb (tb)", "SCOPE dut (counter)", "OBJECT clk=0", "OBJECT rst=1",
        "OBJECT count=X"), launched.subList(0, Math.min(7, launched.size())), all);
    // run for 100 ns: the values then, and the two waves drawn
    List<String> ran = from(out, "VIEW", 1);
    assertTrue(ran.contains("TIME 100 ns") && ran.contains("OBJECT rst=0") && ran.contains("WAVE clk=0") && ran.contains("WAVE rst=1"), all);
    // More than 100 pixels of the wave colour means the waves were drawn.
    assertTrue(ran.stream().anyMatch(l -> l.startsWith("WAVEPIXELS") && Integer.parseInt(l.split(" ")[1]) > 100), all);
    // restart: back at time 0, nothing drawn
    List<String> restarted = from(out, "VIEW", 2);
    assertTrue(restarted.contains("TIME 0 fs") && restarted.contains("OBJECT rst=1"), all);
    assertEquals("WAVEPIXELS 0", restarted.stream().filter(l -> l.startsWith("WAVEPIXELS")).findFirst().orElse(""), all);
    assertTrue(Files.readString(Path.of(wcfg)).contains("path=\"/tb/rst\""), all);
    // closed: the project manager; launched again, the saved configuration shows the same objects
    assertEquals("VIEW ProjectView", from(out, "VIEW", 3).stream().findFirst().orElse(""), all);
    List<String> reopened = from(out, "VIEW", 4);
    assertTrue(reopened.contains("WAVE clk=0") && reopened.contains("WAVE rst=1"), all);
  }

  @Test
  void exportWritesTheScriptsOfASimulatorAndStaticSimulationShowsTheTimeRun() throws Exception {
    Path export = home.resolve("export");
    // The simulator folder is empty, so compiling the libraries reports that vlog is missing
    // there.
    Path simulator = Files.createDirectory(home.resolve("simulator"));
    List<String> out = run("click:Export Simulation;dialog;option:Target simulator=ModelSim Simulator;set:Export directory=" + export
        + ";click:OK;wait:3;"
        + "click:Compile Simulation Libraries;dialog;option:Simulator=ModelSim Simulator;set:Simulator executable path=" + simulator
        + ";click:Compile;wait:3;console;"
        + "tcl:launch_simulation;tcl:run 50 ns;tcl:close_sim;wait:2;"
        + "click:Simulation Open Static;choose:" + home.resolve("project_1/project_1.sim/sim_1/behav/xsim/tb.wdb") + ";wait:5;simulation");
    String all = String.join("\n", out);
    String script = Files.readString(export.resolve("modelsim/tb.sh"));
    assertTrue(script.contains("vlog") && Files.readString(export.resolve("modelsim/tb.prj")).contains("tb.v"), script);
    assertTrue(out.stream().anyMatch(l -> l.startsWith("CONSOLE") && l.contains("'vlog' was not found in '" + simulator + "'")), all);
    List<String> opened = from(out, "VIEW", 0);
    // rst was released at 20 ns, so at 50 ns it reads 0.
    assertTrue(opened.contains("VIEW Document2") && opened.contains("TIME 50 ns") && opened.contains("OBJECT rst=0"), all);
  }
}
