package ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The IP jobs, worked as a user does in the program started as its start command does (see
 * {@link StartScript}): an IP of the catalog customized into a project, an IP location made from
 * the start page and opened again, an IP of an older version reported and upgraded, and a project
 * packaged as an IP and edited in the packager.
 */
class IpTest {

  @TempDir
  Path home;

  /** The program run with the script; its output, and its exit status last (-1: still running). */
  private List<String> run(String script) throws Exception {
    return new ProgramRun(home).seconds(180).run(script).linesAndStatus();
  }

  private String project() {
    return "window;tcl:create_project p " + home.resolve("p") + " -part fx7a12-cs144-1;wait:6;";
  }

  @Test
  void catalogIpIsCustomizedIntoTheProjectAndAWrongValueGetsTheDialogsMessage() throws Exception {
    List<String> out = run(project() + "item:Window>IP Catalog;wait:2;dclick:clock_wizard;click:Customize IP;wait:4;dialog;"
        + "enter:Input Frequency (MHz)=900;wait:1;tip:Input Frequency (MHz);enter:Input Frequency (MHz)=125.000;wait:1;"
        + "click:OK;wait:5;tcl:get_property CONFIG.Prim_In_Freq [get_ips clock_wizard_0];"
        + "rclick:clock_wizard_0;click:Copy IP;dialog;click:OK;wait:4;tcl:get_property CONFIG.Prim_In_Freq [get_ips clock_wizard_0_1];"
        + "tcl:create_ip -vlnv example.org:ip:axi_gpio:2.0 -module_name gpio_a;tcl:generate_target all [get_ips gpio_a]");
    // the tooltip's line break falls where the font puts it
    assertTrue(out.stream().anyMatch(l -> l.replace("<br/>", " ").replaceAll(" +", " ")
        .equals("TIP <html> Value '900' of Input Frequency (MHz) is out of the range 10.000 to 800.000. </html>")), out.toString());
    assertTrue(out.contains("TCL 0 125.000"), out.toString());
    // Copy IP of the Sources menu: a new IP of the same values
    assertTrue(out.lastIndexOf("TCL 0 125.000") > out.indexOf("TCL 0 125.000"), out.toString());
    Path ip = home.resolve("p/p.srcs/sources_1/ip/clock_wizard_0");
    assertTrue(Files.readString(ip.resolve("clock_wizard_0.xci")).contains("<parameter name=\"Prim_In_Freq\" value=\"125.000\"/>"));
    assertTrue(Files.readString(ip.resolve("clock_wizard_0.veo")).contains("clock_wizard_0 your_instance_name ("));
    // a port whose width the spec gives as a number is that wide in the stub
    String stub = Files.readString(home.resolve("p/p.srcs/sources_1/ip/gpio_a/gpio_a_stub.v"));
    assertTrue(stub.contains("  input [31:0] s_axi_wdata;"), stub);
  }

  @Test
  void newIpLocationOfTheStartPageHoldsTheIpMadeInItAndOpensAgain() throws Exception {
    Path location = home.resolve("ip_location");
    List<String> out = run("window;click:Manage IP;click:New IP Location;click:Next >;wait:1;set:IP location:=" + location
        + ";click:Finish;click:Run with Progress;wait:8;title;"
        + "tcl:create_ip -vlnv example.org:ip:fifo_generator:2.1 -module_name fifo_a;tcl:get_property IP_FILE [get_ips fifo_a];"
        // Open IP Location of the start page opens the folder typed into the chooser's Directory field
        + "item:File>Close Project;dialog;press:Yes;wait:3;click:Manage IP;click:Open IP Location;dialog;wait:2;"
        + "set:Directory:=" + location + ";press:Select;wait:8;title;tcl:get_ips");
    assertTrue(out.contains("TITLE Manage IP - [" + location + "] - Design Tool"), out.toString());
    assertTrue(Files.isRegularFile(location.resolve("managed_ip_project/managed_ip_project.xpr")));
    assertTrue(out.contains("TCL 0 " + location.resolve("fifo_a/fifo_a.xci")), out.toString());
    assertTrue(out.lastIndexOf("TITLE Manage IP - [" + location + "] - Design Tool") > out.indexOf("ITEM File>Close Project"), out.toString());
    assertTrue(out.contains("TCL 0 fifo_a"), out.toString());
  }

  @Test
  void repositorySettingsPageShowsTheIpOfTheSelectedRepository() throws Exception {
    List<String> out = run(project() + "flow:Settings;dialog:Settings;node:Project>Repository;wait:2;dialog:Settings;"
        + "node:Project>Packager;wait:2;press:Add Extension;dialog:Extension to Filter;set:Extension: =tmpx;press:Cancel;wait:1;"
        + "dialog:Settings;lists;press:Cancel");
    assertTrue(out.contains("TEXT IP in Selected Repository"), out.toString());
    // an extension typed into the Packager page's dialog and cancelled is not added
    assertTrue(out.contains("ENTRY .designtool") && !out.contains("ENTRY tmpx"), out.toString());
  }

  @Test
  void olderIpIsReportedByReportIpStatusAndUpgraded() throws Exception {
    Path xci = home.resolve("old_fifo.xci");
    Files.writeString(xci, "<ip name=\"old_fifo\" vlnv=\"example.org:ip:fifo_generator:2.0\">"
        + "<parameter name=\"Input_Data_Width\" value=\"32\"/></ip>");
    List<String> out = run(project() + "tcl:import_ip " + xci + ";item:Reports>Report IP Status;wait:3;console;click:Upgrade Selected;idle;frames;"
        + "tcl:upgrade_ip [get_ips old_fifo];tcl:get_property IPDEF [get_ips old_fifo];"
        + "tcl:get_property CONFIG.Input_Data_Width [get_ips old_fifo]");
    assertTrue(out.stream().anyMatch(line -> line.matches("CONSOLE old_fifo +IP minor version change +Upgrade IP +2.0 +2.1")), out.toString());
    assertTrue(out.contains("TCL 0 example.org:ip:fifo_generator:2.1"), out.toString());
    assertTrue(out.contains("TCL 0 32"), out.toString());
    // the IP Status window stays in front of its side after the task of its Upgrade Selected
    assertTrue(out.contains("FRAME IP Status") && !out.contains("FRAME Design Runs"), out.toString());
  }

  @Test
  void projectPackagedAsIpIsListedInTheCatalogAndEditedInThePackager() throws Exception {
    Path counter = home.resolve("counter.v");
    Files.writeString(counter, "module counter #(parameter WIDTH = 4) (input clk, output reg [WIDTH-1:0] count);\n"
        + "  always @(posedge clk) count <= count + 1;\nendmodule\n");
    Path repository = home.resolve("repo");
    List<String> out = run(project() + "tcl:add_files " + counter + ";item:Tools>IP Packager Wizard;wait:2;dialog;"
        + "field:IP location:=" + repository.resolve("counter") + ";click:Next >;wait:3;click:Finish;wait:3;"
        + "tcl:set_property ip_repo_paths " + repository + " [current_project];tcl:update_ip_catalog;"
        + "item:Window>IP Catalog;wait:2;dclick:counter;wait:3;dialog;press:Cancel;"
        // Flow Navigator > IP Packager opens the packaged core in the packager's steps, where a port is renamed
        + "tcl:file mkdir " + home.resolve("packaged") + ";flow:IP Packager;choose:" + home.resolve("packaged") + ";"
        + "select:Ports and Interfaces;setcell:Package IP - counter>count>Name=total;select:Review and Package;"
        + "click:Package IP;dialog:Package IP;press:OK;"
        // a new interface definition opens in the bus definition editor
        + "item:Tools>Packager Create Interface Definition;dialog;set:Interface=me.org:user:mybus:1.0;press:OK;wait:2;"
        + "texts:me.org:user:mybus:1.0");
    String component = Files.readString(repository.resolve("counter/component.xml"));
    assertTrue(component.contains("vlnv=\"user.org:user:counter:1.0\""), component);
    assertTrue(component.contains("<port name=\"count\" direction=\"out\" width=\"WIDTH-1:0\" widthParameter=\"WIDTH\"/>"), component);
    assertTrue(out.contains("DIALOG Customize IP - counter_0"), out.toString());
    assertTrue(out.contains("TEXT WIDTH"), out.toString());
    String packaged = Files.readString(home.resolve("packaged/component.xml"));
    assertTrue(packaged.contains("<port name=\"total\" direction=\"out\" width=\"WIDTH-1:0\" widthParameter=\"WIDTH\"/>"), packaged);
    assertTrue(out.contains("TEXT me.org:user:mybus_rtl:1.0"), out.toString());
  }
}
