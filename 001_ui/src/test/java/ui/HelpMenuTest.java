package ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Help menu, worked through {@link StartScript} in the program started as its start command
 * does: About shows the product and the host, a documentation link goes to the browser command on
 * the PATH, License Manage opens the licence manager's window and Quick Help the help window.
 */
class HelpMenuTest {

  @TempDir
  Path home;

  @Test
  void helpMenuShowsAboutOpensLinksTheLicenceManagerAndQuickHelp() throws Exception {
    Path bin = Files.createDirectories(home.resolve("bin"));
    Path links = home.resolve("links.txt");
    Path browser = bin.resolve("firefox");
    Files.writeString(browser, "#!/bin/sh\necho \"$@\" >> " + links + "\n");
    browser.toFile().setExecutable(true);

    List<String> command = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Duser.home=" + home, "-Dscript=window;click:About;dialog;click:OK;click:Doc and Tutorial Help;wait:5;"
            + "click:License Manage;wait:5;click:Quick Help;wait:3;windows",
        "-Djava.library.path=" + System.getProperty("java.library.path"),
        "--add-exports=java.desktop/sun.awt=ALL-UNNAMED", "--add-exports=java.desktop/sun.awt.shell=ALL-UNNAMED",
        "--add-exports=java.desktop/sun.swing=ALL-UNNAMED", "--add-opens=java.desktop/sun.awt.X11=ALL-UNNAMED",
        "-cp", System.getProperty("java.class.path"), StartScript.class.getName()));
    Path out = home.resolve("out.txt");
    ProcessBuilder builder = new ProcessBuilder(command).directory(home.toFile()).redirectErrorStream(true)
        .redirectOutput(out.toFile());
    builder.environment().put("PATH", bin + File.pathSeparator + System.getenv("PATH"));
    Process process = builder.start();
    if (!process.waitFor(120, TimeUnit.SECONDS)) {
      process.destroyForcibly().waitFor();
    }
    List<String> lines = Files.readAllLines(out, StandardCharsets.UTF_8);
    String all = String.join("\n", lines);

    assertTrue(lines.stream().anyMatch(l -> l.startsWith("DIALOG About ")), all);
    assertTrue(lines.stream().anyMatch(l -> l.startsWith("TEXT Application: ")), all);
    assertTrue(lines.stream().anyMatch(l -> l.startsWith("Host: ")), all);
    assertTrue(Files.isRegularFile(links) && Files.readString(links).contains("t=planahead+tutorials"), all);
    assertTrue(lines.stream().anyMatch(l -> l.startsWith("SHOWN ") && l.contains("License Manager")), all);
    assertTrue(lines.contains("SHOWN Quick Help"), all);
  }
}
