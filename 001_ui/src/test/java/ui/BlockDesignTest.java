package ui;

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

/**
 * The block design jobs (IP integrator), worked as a user does in the program started as its start
 * command does (see {@link StartScript}): a block design made with Create Block Design, edited on
 * its canvas (a cell moved by dragging, clock pins joined by connection automation), validated, addressed, saved, closed and opened again, generated, wrapped, exported,
 * undone and compared with a copy of it.
 */
class BlockDesignTest {

  @TempDir
  Path home;

  /** The program run with the script; its output, and its exit status last (-1: still running). */
  private List<String> run(String script) throws Exception {
    List<String> command = new ArrayList<>(Arrays.asList(
        new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Duser.home=" + home, "-Dscript=" + script,
        "-Djava.library.path=" + System.getProperty("java.library.path"),
        "--add-exports=java.desktop/sun.awt=ALL-UNNAMED", "--add-exports=java.desktop/sun.awt.shell=ALL-UNNAMED",
        "--add-exports=java.desktop/sun.swing=ALL-UNNAMED", "--add-opens=java.desktop/sun.awt.X11=ALL-UNNAMED",
        "-cp", System.getProperty("java.class.path"), StartScript.class.getName()));
    Path out = Files.createTempFile("bd", ".txt");
    ProcessBuilder builder = new ProcessBuilder(command).directory(home.toFile()).redirectErrorStream(true)
        .redirectOutput(out.toFile());
    builder.environment().put("DESIGN_DATA_DIR", new File("stubs/examples/devices").getAbsolutePath());
    Process process = builder.start();
    boolean ended = process.waitFor(240, TimeUnit.SECONDS);
    if (!ended) {
      process.destroyForcibly().waitFor();
    }
    List<String> lines = new ArrayList<>(Files.readAllLines(out, StandardCharsets.UTF_8));
    Files.delete(out);
    lines.add(String.valueOf(ended ? process.exitValue() : -1));
    return lines;
  }

  @Test
  void blockDesignIsDrawnValidatedAddressedSavedReopenedGeneratedWrappedExportedUndoneAndCompared() throws Exception {
    Path project = home.resolve("p");
    String bd = project.resolve("p.srcs/sources_1/bd/design_1/design_1.bd").toString();
    String copy = project.resolve("design_1_copy/design_1_copy.bd").toString();
    List<String> out = run("window;tcl:create_project p " + project + " -part fx7a12-cs144-1;wait:6;"
        // Create Block Design: the dialog, then the design's canvas in the IP integrator stage
        + "item:Flow>Create Block Design;dialog;option:Specify source set:=sources_1;press:OK;wait:3;stage;"
        + "tcl:create_bd_cell -type ip -vlnv example.org:ip:jtag_axi:1.2 jtag_axi_0;"
        + "tcl:create_bd_cell -type ip -vlnv example.org:ip:axi_gpio:2.0 axi_gpio_0;"
        // a cell dragged on the canvas keeps its new place (its LOCATION)
        + "bbox:inst /jtag_axi_0;drag:inst /jtag_axi_0:200,150;wait:1;bbox:inst /jtag_axi_0;"
        // connection mode joins the two interfaces; Create Port on a selected pin makes it external
        + "click:Connection Mode;canvas:1:pin /jtag_axi_0 M_AXI;canvas:1:pin /axi_gpio_0 S_AXI;"
        + "canvas:1:pin /axi_gpio_0 gpio_io_o;canvas:3:pin /axi_gpio_0 gpio_io_o;click:Create Port...;dialog;press:OK;wait:2;schematic;"
        // Validate Design reports the unconnected clock pins and the unmapped address block
        + "item:Tools>Validate Rsb Design;dialog;lists;press:OK;"
        // connection automation (the Designer Assistance bar) makes the first clock pin external, then joins the second to it
        + "click:Run Connection Automation;click:/jtag_axi_0/aclk;dialog;press:OK;wait:2;"
        + "click:Run Connection Automation;click:/axi_gpio_0/s_axi_aclk;dialog;press:OK;wait:2;"
        // the Address Editor assigns the segment; the design then validates
        + "item:Window>Addresseditor Window;tool:Auto Assign Address;wait:1;"
        + "tcl:get_property OFFSET [get_bd_addr_segs /jtag_axi_0/Data/SEG_axi_gpio_0_Reg];"
        + "item:Tools>Validate Rsb Design;dialog;lists;press:OK;"
        // Save, Close and Open Block Design
        + "item:File>Save Rsb Design;wait:1;item:File>Close Block Design;wait:2;stage;"
        + "item:Flow>Open Block Design>design_1.bd;wait:3;stage;schematic;bbox:inst /jtag_axi_0;flow:Generate Rsb Design;wait:2;"
        // the HDL wrapper joins the sources; Export Block Design writes its Tcl
        + "rclick:design_1.bd;click:Create Top HDL;dialog;press:OK;wait:2;rows;"
        + "item:File>Export>Export BD TCL;dialog;press:OK;wait:1;"
        // a cell deleted on the canvas comes back with Undo
        + "canvas:1:inst /axi_gpio_0;canvas:3:inst /axi_gpio_0;click:Delete;wait:1;schematic;item:Edit>Undo;wait:1;schematic;"
        // Save As a copy without the cell, then Diff Block Designs
        + "item:File>Save Rsb Design as;dialog;press:OK;wait:2;tcl:delete_bd_objs [get_bd_cells axi_gpio_0];tcl:save_bd_design;"
        + "item:Reports>Diff BD Designs;dialog;option:First block design:=" + bd + ";option:Second block design:=" + copy
        + ";press:OK;wait:2");
    assertTrue(out.contains("STAGE IP_INTEGRATOR SchematicSession"), out.toString());
    assertTrue(out.contains("SCHEMATIC inst: {inst /jtag_axi_0} {inst /axi_gpio_0}"), out.toString());
    List<String> boxes = out.stream().filter(line -> line.startsWith("BBOX inst /jtag_axi_0 ")).toList();
    assertTrue(boxes.size() == 3 && !boxes.get(0).equals(boxes.get(1)) && boxes.get(1).equals(boxes.get(2)), boxes.toString());
    assertTrue(out.contains("SCHEMATIC port: {port gpio_io_o}"), out.toString());
    assertTrue(out.contains("SCHEMATIC net: {net gpio_io_o_1} {net jtag_axi_0_M_AXI}"), out.toString());
    assertTrue(out.contains("ENTRY [BD 41-758] The following clock pins are not connected to a valid clock source: "
        + "/jtag_axi_0/aclk /axi_gpio_0/s_axi_aclk"), out.toString());
    assertTrue(out.contains("TCL 0 0x40000000"), out.toString());
    assertTrue(out.contains("ENTRY INFO: [BD 41-1029] Validation of block design 'design_1' completed: no errors or critical warnings."),
        out.toString());
    assertTrue(out.contains("STAGE PROJECT_MANAGER ProjectView"), out.toString());
    assertTrue(out.contains("SCHEMATIC port: {port gpio_io_o} {port aclk_0}"), out.toString());
    assertTrue(Files.isRegularFile(project.resolve("p.srcs/sources_1/bd/design_1/synth/design_1.v")));
    assertTrue(out.contains("ROW design_1_wrapper (design_1_wrapper.v)"), out.toString());
    String tcl = Files.readString(project.resolve("design_1.tcl"));
    assertTrue(tcl.contains("create_bd_cell -type ip -vlnv example.org:ip:jtag_axi:1.2 jtag_axi_0"), tcl);
    assertTrue(tcl.contains("create_bd_cell -type ip -vlnv example.org:ip:axi_gpio:2.0 axi_gpio_0"), tcl);
    int deleted = out.indexOf("SCHEMATIC inst: {inst /jtag_axi_0}");
    assertTrue(deleted > 0 && out.subList(deleted, out.size()).contains("SCHEMATIC inst: {inst /jtag_axi_0} {inst /axi_gpio_0}"), out.toString());
    assertTrue(Files.readString(home.resolve("diff.html")).contains("Only in first:  cell /axi_gpio_0"));
  }
}
