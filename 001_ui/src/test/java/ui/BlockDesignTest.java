package ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The block design jobs (IP integrator), worked as a user does in the program started as its start
 * command does (see {@link StartScript}): a block design made with Create Block Design, edited on
 * its canvas (a cell moved by dragging, clock pins joined by connection automation), validated, addressed, saved, closed and opened again, generated, wrapped, exported,
 * undone and compared with a copy of it; block automation, a port dragged and a click on the canvas.
 */
class BlockDesignTest {

  @TempDir
  Path home;

  /** The program run with the script; its output, and its exit status last (-1: still running). */
  private List<String> run(String script) throws Exception {
    // Each run is a separate process with a 240-second limit. A run still going at the limit ends
    // with -1 as its status line.
    return new ProgramRun(home).seconds(240).run(script).linesAndStatus();
  }

  @Test
  void blockDesignIsDrawnValidatedAddressedSavedReopenedGeneratedWrappedExportedUndoneAndCompared() throws Exception {
    Path project = home.resolve("p");
    String bd = project.resolve("p.srcs/sources_1/bd/design_1/design_1.bd").toString();
    String copy = project.resolve("design_1_copy/design_1_copy.bd").toString();
    // Steps are separated by ';', and each is a StartScript command with its argument after the
    // first ':'.
    List<String> out = run("window;tcl:create_project p " + project + " -part fx7a12-cs144-1;wait:6;"
        // Create Block Design: the dialog, then the design's canvas in the IP integrator stage
        + "item:Flow>Create Block Design;dialog;option:Specify source set:=sources_1;press:OK;stage:IP_INTEGRATOR;"
        + "tcl:create_bd_cell -type ip -vlnv example.org:ip:jtag_axi:1.2 jtag_axi_0;"
        + "tcl:create_bd_cell -type ip -vlnv example.org:ip:axi_gpio:2.0 axi_gpio_0;"
        // a cell dragged on the canvas keeps its new place (its LOCATION)
        + "bbox:inst /jtag_axi_0;drag:inst /jtag_axi_0:200,150;wait:1;bbox:inst /jtag_axi_0;"
        // connection mode joins the two interfaces; Create Port on a selected pin makes it external
        + "click:Connection Mode;canvas:1:pin /jtag_axi_0 M_AXI;canvas:1:pin /axi_gpio_0 S_AXI;"
        + "canvas:1:pin /axi_gpio_0 gpio_io_o;canvas:3:pin /axi_gpio_0 gpio_io_o;click:Create Port...;dialog;press:OK;wait:2;schematic;"
        // Validate Design reports the unconnected clock pins and the unmapped address block
        + "item:Tools>Validate Design;dialog:Critical Messages;lists;press:OK;"
        // connection automation (the Designer Assistance bar) makes the first clock pin external, then joins the second to it
        + "click:Run Connection Automation;click:/jtag_axi_0/aclk;dialog;press:OK;wait:2;"
        + "click:Run Connection Automation;click:/axi_gpio_0/s_axi_aclk;dialog;press:OK;wait:2;"
        // the Address Editor assigns the segment; the design then validates
        + "item:Window>Addresseditor Window;tool:Auto Assign Address;wait:1;"
        + "tcl:get_property OFFSET [get_bd_addr_segs /jtag_axi_0/Data/SEG_axi_gpio_0_Reg];"
        + "item:Tools>Validate Design;dialog:Critical Messages;lists;press:OK;"
        // Save, Close and Open Block Design
        + "item:File>Save Rsb Design;idle;item:File>Close Block Design;stage:PROJECT_MANAGER;"
        + "item:Flow>Open Block Design>design_1.bd;stage:IP_INTEGRATOR;idle;schematic;bbox:inst /jtag_axi_0;flow:Generate Block Design;idle;"
        // the HDL wrapper joins the sources; Export Block Design writes its Tcl
        + "rclick:design_1.bd;click:Create Top HDL;dialog;press:OK;idle;rows;"
        + "item:File>Export>Export BD TCL;dialog;press:OK;idle;"
        // a cell deleted on the canvas (its context menu's Delete) comes back with Undo
        + "canvas:1:inst /axi_gpio_0;canvas:3:inst /axi_gpio_0;popup:Delete;idle;schematic;item:Edit>Undo;idle;schematic;"
        // Save As a copy without the cell, then Diff Block Designs
        + "item:File>Save Rsb Design as;dialog;press:OK;idle;tcl:delete_bd_objs [get_bd_cells axi_gpio_0];tcl:save_bd_design;"
        + "item:Reports>Diff BD Designs;dialog;option:First block design:=" + bd + ";option:Second block design:=" + copy
        + ";press:OK;idle;"
        // Diff again the other way round into the same file: declining the overwrite keeps the file
        + "item:Reports>Diff BD Designs;dialog;option:First block design:=" + copy + ";option:Second block design:=" + bd
        + ";press:OK;dialog:Overwrite File;press:No;wait:2;idle");
    assertTrue(out.contains("STAGE IP_INTEGRATOR SchematicSession"), out.toString());
    assertTrue(out.contains("SCHEMATIC inst: {inst /jtag_axi_0} {inst /axi_gpio_0}"), out.toString());
    List<String> boxes = out.stream().filter(line -> line.startsWith("BBOX inst /jtag_axi_0 ")).toList();
    // There are three boxes: before the drag, after the drag, and after the design is saved,
    // closed and reopened. The drag must move the cell, and the reopened design must keep the new
    // place.
    assertTrue(boxes.size() == 3 && !boxes.get(0).equals(boxes.get(1)) && boxes.get(1).equals(boxes.get(2)), boxes.toString());
    assertTrue(out.contains("SCHEMATIC port: {port gpio_io_o}"), out.toString());
    assertTrue(out.contains("SCHEMATIC net: {net gpio_io_o_1} {net jtag_axi_0_M_AXI}"), out.toString());
    // This is the first validation, before connection automation, so both clock pins are still
    // unconnected.
    assertTrue(out.contains("ENTRY [BD 41-758] The following clock pins are not connected to a valid clock source: "
        + "/jtag_axi_0/aclk /axi_gpio_0/s_axi_aclk"), out.toString());
    // A TCL line is the status, 0 for success, followed by the command's result, here the assigned
    // offset.
    assertTrue(out.contains("TCL 0 0x40000000"), out.toString());
    assertTrue(out.contains("ENTRY INFO: [BD 41-1029] Validation of block design 'design_1' completed: no errors or critical warnings."),
        out.toString());
    assertTrue(out.contains("STAGE PROJECT_MANAGER ProjectView"), out.toString());
    // After connection automation, the first clock pin is external as port aclk_0, next to the
    // gpio_io_o port made by Create Port.
    assertTrue(out.contains("SCHEMATIC port: {port gpio_io_o} {port aclk_0}"), out.toString());
    assertTrue(Files.isRegularFile(project.resolve("p.srcs/sources_1/bd/design_1/synth/design_1.v")));
    assertTrue(out.contains("ROW design_1_wrapper (design_1_wrapper.v)"), out.toString());
    String tcl = Files.readString(project.resolve("design_1.tcl"));
    assertTrue(tcl.contains("create_bd_cell -type ip -vlnv example.org:ip:jtag_axi:1.2 jtag_axi_0"), tcl);
    assertTrue(tcl.contains("create_bd_cell -type ip -vlnv example.org:ip:axi_gpio:2.0 axi_gpio_0"), tcl);
    int deleted = out.indexOf("SCHEMATIC inst: {inst /jtag_axi_0}");
    // The first listing without axi_gpio_0 comes after the Delete. Undo must bring back the full
    // listing somewhere after it, and index 0 cannot match because earlier lines come first.
    assertTrue(deleted > 0 && out.subList(deleted, out.size()).contains("SCHEMATIC inst: {inst /jtag_axi_0} {inst /axi_gpio_0}"), out.toString());
    assertTrue(out.contains("DIALOG Overwrite File"), out.toString());
    // The report file is still the first diff, with the full design first, because the reverse
    // diff was declined at the overwrite prompt.
    assertTrue(Files.readString(home.resolve("diff.html")).contains("Only in first:  cell /axi_gpio_0"));
  }

  @Test
  void blockAutomationRunsTheCoresRuleAPortStaysWhereDraggedAndAClickScrollsOnlyWithAutoFit() throws Exception {
    StringBuilder cells = new StringBuilder();
    for (int i = 1; i <= 5; i++) {
      cells.append("tcl:create_bd_cell -type ip -vlnv example.org:ip:axi_gpio:2.0 gpio_").append(i).append(';');
    }
    List<String> out = run("window;tcl:create_project p " + home.resolve("p") + " -part fx7a12-cs144-1;wait:6;"
        + "item:Flow>Create Block Design;dialog;option:Specify source set:=sources_1;press:OK;stage:IP_INTEGRATOR;"
        + "tcl:create_bd_cell -type ip -vlnv example.org:ip:clock_wizard:6.0 clock_wizard_0;" + cells
        // the banner offers the block rule of clock_wizard's spec, which makes its clock and reset external
        + "click:Run Block Automation;click:/clock_wizard_0;dialog;press:OK;wait:2;idle;schematic;"
        // a dragged port stays where it was dropped, also when the canvas is drawn anew
        + "bbox:port clk_in1_0;drag:port clk_in1_0:150,200;wait:1;bbox:port clk_in1_0;"
        + "tcl:create_bd_cell -type ip -vlnv example.org:ip:axi_gpio:2.0 gpio_6;wait:2;bbox:port clk_in1_0;"
        // a click selects a block without scrolling the canvas to it (auto-fit is off by default)
        + "bbox:inst /gpio_5;canvas:1:inst /gpio_5;wait:1;selection;bbox:inst /gpio_5;"
        // Options > Display shows auto-fit off; ticked for the schematic, a click on a block scrolls to it
        + "item:Tools>Options...;dialog;node:Tool>Display;click:Schematic view;press:OK;canvas:1:inst /gpio_5;wait:1;bbox:inst /gpio_5");
    assertTrue(out.contains("SCHEMATIC port: {port clk_in1_0} {port reset_0}"), out.toString());
    List<String> port = out.stream().filter(line -> line.startsWith("BBOX port clk_in1_0 ")).toList();
    // The boxes come before the drag, after the drag, and after gpio_6 makes the canvas redraw.
    // The last two must match.
    assertTrue(port.size() == 3 && !port.get(0).equals(port.get(1)) && port.get(1).equals(port.get(2)), port.toString());
    // the port moved as far as the mouse did, keeping where it was grabbed
    int[] from = Arrays.stream(port.get(0).split(" ")).skip(3).mapToInt(Integer::parseInt).toArray();
    int[] to = Arrays.stream(port.get(1).split(" ")).skip(3).mapToInt(Integer::parseInt).toArray();
    // The offsets must equal the 150,200 given to drag:, so the point where the port was grabbed
    // stays under the mouse.
    assertTrue(to[0] - from[0] == 150 && to[1] - from[1] == 200, port.toString());
    assertTrue(out.contains("SELECTED gpio_5"), out.toString());
    List<String> block = out.stream().filter(line -> line.startsWith("WINBOX inst /gpio_5 ")).toList();
    // These are the three WINBOX lines of gpio_5: before the first click, after it, and after the
    // click with auto-fit on. Only the last click may move the block in the window.
    assertTrue(block.size() == 3 && block.get(0).equals(block.get(1)) && !block.get(1).equals(block.get(2)), block.toString());
  }
}
