package ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Help menu, the custom commands and the command search of the menu bar, worked through
 * {@link StartScript} in the program started as its start command does, in a process of its own.
 */
class CommandsTest {

  @TempDir
  Path home;

  /** Runs the program with the script and the PATH; its output (standard output and errors). */
  private List<String> run(String script, String path) throws Exception {
    // PATH is passed to the program's process so that commands it starts, such as the browser, are
    // looked up there. Only the output lines are returned, without the exit status.
    return new ProgramRun(home).setting("PATH", path).run(script).lines();
  }

  @Test
  void helpMenuShowsAboutOpensLinksTheLicenceManagerAndQuickHelp() throws Exception {
    // a browser command on the PATH, which notes the links it is given
    Path bin = Files.createDirectories(home.resolve("bin"));
    // Every URL the program opens ends up here, one call per line.
    Path links = home.resolve("links.txt");
    Path browser = bin.resolve("firefox");
    // A shell script, so this test needs a system with /bin/sh.
    Files.writeString(browser, "#!/bin/sh\necho \"$@\" >> " + links + "\n");
    // Without the executable bit, the lookup on PATH would not run the script.
    browser.toFile().setExecutable(true);

    List<String> lines = run("window;click:About;dialog;click:OK;click:Doc and Tutorial Help;wait:5;"
        + "click:License Manage;wait:5;click:Quick Help;wait:3;windows", bin + File.pathSeparator + System.getenv("PATH"));
    String all = String.join("\n", lines);
    assertTrue(lines.stream().anyMatch(l -> l.startsWith("DIALOG About ")), all);
    assertTrue(lines.stream().anyMatch(l -> l.startsWith("TEXT Application: ")), all);
    assertTrue(lines.stream().anyMatch(l -> l.startsWith("Host: ")), all);
    // The tutorials link is checked through the query it carries.
    assertTrue(Files.isRegularFile(links) && Files.readString(links).contains("t=planahead+tutorials"), all);
    assertTrue(lines.stream().anyMatch(l -> l.startsWith("SHOWN ") && l.contains("License Manager")), all);
    assertTrue(lines.contains("SHOWN Quick Help"), all);
  }

  @Test
  void aCustomCommandDefinedInTheDialogIsKeptAndRunsFromTheMenu() throws Exception {
    List<String> defined = run("window;click:Customize Commands...;dialog;click:Add;set:Name:=Say Hello;"
        + "field:Run Tcl command:=puts hello;click:OK;wait:2", System.getenv("PATH"));
    assertTrue(defined.contains("DIALOG Customize Commands"), String.join("\n", defined));
    // after a restart the menu lists it, and it runs its Tcl command
    List<String> lines = run("window;click:Custom Commands;wait:1;click:Say Hello;wait:3", System.getenv("PATH"));
    assertTrue(lines.contains("hello"), String.join("\n", lines));
  }

  @Test
  void theFlowNavigatorFlowMenuAndCommandSearchNameCommandsAlikeAndRunSynthesisLaunchesTheRun() throws Exception {
    Path source = home.resolve("top.v");
    Files.writeString(source, "module top(input a, output b);\n  assign b = a;\nendmodule\n");
    Path project = home.resolve("p1");
    List<String> lines = run("window;tcl:create_project p1 " + project + " -part fx7a12-cs144-1;tcl:add_files " + source
        + ";wait:2;rows;menu:Flow;search:synth;pick:Run Synthesis;wait:5", System.getenv("PATH"));
    // Each command must appear under one name in three places: as a Flow Navigator row, as a Flow
    // menu item and as a search suggestion.
    for (String shown : new String[] {"ROW IP Catalog", "ROW Open Elaborated Design", "ROW Synthesis Settings",
        "ROW Open Synthesized Design", "ROW Open Implemented Design", "ROW Generate Bitstream",
        "ITEM Flow > Open Elaborated Design", "ITEM Flow > Open Synthesized Design", "ITEM Flow > Generate Bitstream",
        "SUGGEST Run Synthesis", "SUGGEST Synthesis Settings", "SUGGEST Open Synthesized Design"}) {
      assertTrue(lines.contains(shown), shown + "\n" + String.join("\n", lines));
    }
    // runme.log exists only if Run Synthesis, picked from the search, actually launched synth_1.
    assertTrue(Files.isRegularFile(project.resolve("p1.runs/synth_1/runme.log")), String.join("\n", lines));
  }
}
