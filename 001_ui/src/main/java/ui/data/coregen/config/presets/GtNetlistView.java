/*
 * Builds and refreshes a schematic of quads, CPLLs and GT channels by sending text commands to the
 * Galmevel viewer it extends, and turns mouse picks on GT instances into channel actions. update()
 * is the entry point: when the model asks for it, it rebuilds the symbols, instances and clock
 * ports; on every call it recolours the cells, replaces the clock nets it loaded last time
 * (tracked in pendingNets), draws, and then resets or restores the selection. selectedId links the
 * handlers: mouseReleased stores the picked channel id, and the next non-regenerating update
 * reselects it. resetView, selectInstance and the scroll and page helpers wrap single viewer
 * commands and print viewer errors instead of throwing them.
 */
package ui.data.coregen.config.presets;

import de.concept.galmevel.Galmevel;
import de.concept.galmevel.GalmevelArgList;
import de.concept.galmevel.GalmevelArgListException;
import de.concept.galmevel.GalmevelException;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.customizerjni.Licenses;
import ui.frmwork.resources.Resource;
import ui.strings.ElfStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

/**
 *
 * Displays the GT channel schematic using the Galmevel viewer.
 *
 */
public class GtNetlistView extends Galmevel implements MouseListener {

  /**
   * Prefix added to a channel id to form its GT instance name; update, selectInstance and
   * mouseReleased all rely on this naming.
   */
  static final String gtPrefix = "GT.";
  /**
   * Prefix of per-channel CPLL instance names, joined to the channel id with a dot, for example
   * "cpll.5" for channel "5".
   */
  static final String cpllPrefix = "cpll";

  /**
   * Source of the quad groups, channels and Swing controls that the view draws and drives;
   * update() also reads and clears its needsRegenerate flag.
   */
  NetlistModel model;
  /**
   * Id of the channel to select after the next update; an empty string means none, and
   * selectInstance ignores it.
   */
  String selectedId;
  boolean firstUpdate; // true until the first update
  /**
   * Filled only by the net pass in update(); the regenerate branch empties it, which drops names
   * from the previous module without sending unload commands for them.
   */
  private HashSet<String> pendingNets = new HashSet<>(); // nets to unload on the next update
  /**
   * Layout and feature switches (cell lists, clock ports, TX/RX enables, msbAtTop, menu options)
   * read by update and by the context menu.
   */
  final ViewConfig config;

  /**
   * Sends setup commands in order: license first, then the log file, font size, properties and
   * stroke bindings. Setup has to finish here, before update() loads any module.
   */
  public GtNetlistView(ViewConfig cfg, NetlistModel viewModel) {
    super();
    config = cfg;
    firstUpdate = true; // always regenerate view the first time
    model = viewModel;
    selectedId = "";

    // Initialize Galmevel
    try {
      // License the viewer
      command("license", "a", Licenses.getKey("a"));

      //Create log file
      commandLine("logfile -netlist -verbose gtwiz_us_nlv.log");

      // set font size to 8
      setAttrfontsize(8);

      //
      // Set Netlist View properties and bindings
      //

      commandLine("property fillcolor1");
      commandLine("property fillcolor5");
      commandLine("property -colorscheme lightblue");
      commandLine("property shadowstyle 1");
      commandLine("property gatecellname 2");
      commandLine("property showpinname 2");
      commandLine("property boxminwidth 50");
      commandLine("property boxminheight 40");
      // Binds the plain stroke to an empty action. The four diagonal strokes that follow are bound
      // to zoom actions, each with its own echo text.
      commandLine("bind stroke-1 -action \"\"");
      commandLine("bind stroke-nw-1 -action callback -echo_type line -echo_text \"Zoom fit\"");
      commandLine("bind stroke-nw-1 -action zoom_fit -echo_type line -echo_text \"Zoom fit\"");
      commandLine("bind stroke-ne-1 -action zoom_out -echo_type line -echo_text \"Zoom -%z\"");
      commandLine("bind stroke-se-1 -action zoom_in -echo_type rectangle -autoscroll -echo_text \"Zoom area\"");
      commandLine("bind stroke-sw-1 -action zoom_in2 -echo_type line -echo_text \"Zoom +%z\"");

    } catch (GalmevelException e) {
      // A viewer error skips the commands that remain but is only printed, so construction still
      // completes and the mouse listener is still added.
      e.printStackTrace();
    }

    // Registers this object for its own mouse events; only mouseReleased and mouseExited do any
    // work.
    addMouseListener(this);

  }

  /**
   * Returns the second token of the viewer's "scrollpos" reply as an int. It returns 0 when that
   * token does not parse as a number.
   */
  private int getScrollY() {
    GalmevelArgList l = new GalmevelArgList();
    try {
      String strPos = commandLine("scrollpos");
      try {
        l.split(strPos);
      } catch (GalmevelArgListException e) {
        e.printStackTrace();
      }
    } catch (GalmevelException e) {
      e.printStackTrace();
    }
    int y = 0;
    try {
      y = Integer.valueOf(l.item(1));
    } catch (NumberFormatException nfe) {
    }
    return y;
  }

  /**
   * Returns the page size as reported by "pagesize false", or null if the command fails, the reply
   * does not have exactly two tokens, or a token is not an integer.
   */
  public Dimension getPageSize() {
    // invoke pagesize command
    String result = "";
    try {
      result = commandLine("pagesize false");
    } catch (GalmevelException e) {
      e.printStackTrace();
      return null;
    }
    AbstractList sizes = StringUtils2.splitList(result);
    if (sizes.size() != 2) {
      return null;
    }
    try {
      Integer sizeX = Integer.parseInt((String) sizes.get(0));
      Integer sizeY = Integer.parseInt((String) sizes.get(1));
      return new Dimension(sizeX, sizeY);
    } catch (NumberFormatException nex) {
    }
    return null;
  }

  /**
   * Runs in three phases. When regenerating it rebuilds the module layout; it then recolours every
   * GT, CPLL and quad cell; finally it unloads the nets from the last call and loads the clock
   * nets for the current channel settings before "show" and the selection step.
   */
  public void update() {
    // The first call always regenerates, because the module and its instances do not exist until
    // this branch loads them.
    boolean regenerate = firstUpdate || model.needsRegenerate;
    // The flag is cleared before any command runs, so a viewer exception part way through does not
    // cause another regeneration on the next call.
    model.needsRegenerate = false;
    try {
      final boolean intermediateNets = false; // intermediate nets not implemented yet

      if (regenerate) {
        // The regenerate branch starts a fresh module with "module new", so the old pending names
        // are discarded here.
        pendingNets.clear();

        //
        // Generate and load the symbols (declarations)
        //

        String quadInputs_X0 = "";
        String quadOutputs = "";
        String quadInputs_X1 = "";
        String chipInputs_X1 = "";
        // Generate internal inputs and outputs (common to all QUAD symbols)
        for (int j = 0; j < 4; j++) {
          quadInputs_X0 += "port a" + j + " in ";
          quadInputs_X1 += "port a" + j + " out ";
          if (intermediateNets) {
            for (String prefix : config.intermediatePrefixes) {
              quadOutputs += "port " + prefix + j + " out ";
              chipInputs_X1 += "port " + prefix + j + " in ";
            }
          }
        }
        // Generate QUAD common inputs and outputs (common to all nibles (QUAD symbols))
        for (String prefix : config.quadCells) {
          quadInputs_X0 += "port " + prefix + " in ";
          quadInputs_X1 += "port " + prefix + " out ";
        }
        // generate recovered clock outputs, if enabled
        String recclkInputs_X0 = "";
        String recclkInputs_X1 = "";
        // Recovered clock ports are added only when enabled, and their directions are opposite to
        // the quad inputs: "out" on X0 and "in" on X1.
        if (config.recclkEnabled) {
          for (String prefix : config.clockPorts) {
            recclkInputs_X0 += "port RECCLK_" + prefix + " out ";
            recclkInputs_X1 += "port RECCLK_" + prefix + " in ";
          }
        }
        // "module new" must come before any load. The X0 symbols face one way and the X1 symbols
        // mirror them, and a group picks its variant through the iGroup suffix.
        commandLine("module new gtmodule");
        commandLine("load symbol QUAD_X0 v HIERBOX " + quadInputs_X0 + quadOutputs + recclkInputs_X0);
        commandLine("load symbol QUAD_X1 v HIERBOX " + quadInputs_X1 + chipInputs_X1 + recclkInputs_X1);
        commandLine("load symbol CPLL_X0 syn BOX port A in port B out text \"CPLL\" -cc 25 0 12");
        commandLine("load symbol CPLL_X1 syn BOX port A out port B in text \"CPLL\" -cc 25 0 12");
        // Each shared quad cell gets its own box symbol in both orientations, named <cell>_X0 and
        // <cell>_X1, and labelled with the cell name.
        for (String instName : config.quadCells) {
          commandLine("load symbol " + instName + "_X0 syn BOX port A in port B out text " + instName + " -cc 25 0 12");
          commandLine("load symbol " + instName + "_X1 syn BOX port A out port B in text " + instName + " -cc 25 0 12");
        }

        //
        // Load the instances for each QUAD/CPLL/GT, technology pads (simulated intermediate nets), and nibble clock ports
        //

        final String GTSYMTYPE = "syn"; // GT symbols are synthesized

        // Column x positions and port directions for the first group. They are changed only when
        // the second group starts.
        String dirA = "in", dirB = "out";
        int CPLL_X = 1;
        int QUAD_X = 2000;
        int PAD_X = 4000;

        String crossPorts = quadOutputs; // intermediate ports
        String recclkPort = "";
        // Starts at -1 so that the increment at the top of the loop gives 0 for the first group.
        // That value selects the _X0 or _X1 symbol suffix.
        int iGroup = -1; // indicates our position in the group collection (0 <= iGroup < model.quadGroups.size())
        for (QuadGroup qgr : model.quadGroups.values()) {

          // For iGroup 1 the directions swap and the columns move right: CPLL_X becomes 12001,
          // QUAD_X 12000 and PAD_X 12000. crossPorts then switches to the mirrored port list.
          ++iGroup;

          // the second group is drawn mirrored:

          if (iGroup == 1) { // process second group
            // flip the direction of viewport BOX symbols and signals
            dirA = "out";
            dirB = "in";
            CPLL_X += 12000; // subsequent group defs to right
            QUAD_X += 10000; // subsequent group defs to right
            PAD_X += 8000; // subsequent techpads to right
            // invert crossing ports
            crossPorts = chipInputs_X1; // intermediate ports
          }

          // Set once per group so the RXRECCLK direction follows dirB: "out" in group 0 and "in"
          // in the mirrored group.
          if (config.recclkEnabled) {
            recclkPort = "port RXRECCLK " + dirB + " ";
          }

          // Each group starts at the top of the page, so the two groups are drawn side by side
          // rather than stacked.
          int QUAD_Y = 1; // first y location in grid
          int CPLL_nextY;
          int CPLL_idx;
          // generate list of quads. if msbAtTop, quad jnums are descending top to buttom, else descending bottom to top
          ArrayList<Quad> quads = new ArrayList<>(qgr.quads);
          // Works on a copy of the group's quad list, so reversing it for msbAtTop leaves the
          // model's order unchanged.
          if (config.msbAtTop) {
            Collections.reverse(quads);
          }
          // Each quad in turn places one quad instance with its CPLLs, GTs and shared cells inside
          // it, then adds its clock ports on the left and moves QUAD_Y below everything it drew.
          for (Quad quad : quads) { // generate the quads in each group
            String Qname = "Quad" + quad.getId();
            // Generate the quad (nibble)
            commandLine("load inst " + Qname
                    + " QUAD_X" + iGroup
                    + " v -pg 1 -y " + QUAD_Y + " -x " + QUAD_X
                    + " -autohide -attr @cell " + Qname + " -attr @name \"\" -attr @fillcolor #d9d9d9");
            // Generate name attributes common to Quad modules and channels within the quads
            for (String prefix : config.quadCells) {
              // Sets an empty @name on both the outer pin and the hierarchical pin of every quad
              // port.
              commandLine("attribute \"pin " + Qname + " " + prefix + " \" -attr @name \"\"");
              commandLine("attribute \"hierPin " + Qname + " " + prefix + " \" -attr @name \"\"");
            }
            for (int gtId = 0; gtId < 4; ++gtId) {
              commandLine("attribute \"pin " + Qname + " a" + gtId + " \" -attr @name \"\"");
              commandLine("attribute \"hierPin " + Qname + " a" + gtId + " \" -attr @name \"\"");
              if (intermediateNets) { //not implemented yet
                for (String prefix : config.intermediatePrefixes) {
                  commandLine("attribute \"pin " + Qname + " " + prefix + gtId + " \" -attr @name \"\"");
                  commandLine("attribute \"hierPin " + Qname + " " + prefix + gtId + " \" -attr @name \"\"");
                }
              }
            }
            // name recovered clock output ports if applicable
            if (config.recclkEnabled) {
              for (String prefix : config.clockPorts) {
                commandLine("attribute \"pin " + Qname + " RECCLK_" + prefix + " \" -attr @name \"\"");
                commandLine("attribute \"hierPin " + Qname + " RECCLK_" + prefix + " \" -attr @name \"\"");
              }
            }

            // fetch list of channels. if msbAtTop, channels are descending top to buttom, else descending bottom to top
            ArrayList<Channel> channels = new ArrayList<>(quad.channels);
            // Channels are placed in reverse order when msbAtTop, as the quads are; the reversal
            // again works on a copy.
            if (config.msbAtTop) {
              Collections.reverse(channels);
            }
            // The first CPLL/GT row sits one unit below the quad's top edge.
            CPLL_nextY = QUAD_Y + 1;
            CPLL_idx = -1;
            // Index of the last channel. It is used below to place the shared cells after the only
            // channel when a quad has just one.
            int lastCPLL_idx = quad.channels.size() - 1;
            for (Channel channel : channels) {
              ++CPLL_idx;
              // CPLL and GT instances share a y position, so each channel occupies one row: the
              // CPLL in the CPLL_X column and the GT in the QUAD_X column.
              String CPLLname = cpllPrefix + "." + channel.getId();

              // Generate the CPLL_X module instance and set its name and color attributes (syn = synthesised)
              commandLine("load inst " + CPLLname + " CPLL_X" + iGroup + " syn -hier " + Qname
                      + " -pg 1 -y " + CPLL_nextY + " -x " + CPLL_X + " -autohide "
                      + " -attr @name \"\" -attr @cell \"\"");
              // Both CPLL pins get an empty @name.
              commandLine("attribute \"pin " + CPLLname + " A\" -attr @name \"\"");
              commandLine("attribute \"pin " + CPLLname + " B\" -attr @name \"\"");
              commandLine("attribute \"inst " + CPLLname + "\" -attr @fillcolor #00868b");

              // Generate the channel module instance and set its name and color attributes
              final String GTname = gtPrefix + channel.getId();
              // Each channel gets its own symbol, named by its id, with TX and RX ports facing
              // dirA, plus the group's crossing ports and RXRECCLK when recovered clocks are
              // enabled.
              commandLine("load symbol " + channel.getId() + " " + GTSYMTYPE + " HIERGEN"
                      + " port TX " + dirA // TX port is an input (or output if right-to-left)
                      + " port RX " + dirA // RX port is an input (or output if right-to-left)
                      + " " + crossPorts
                      + recclkPort
              );
              // The GT instance is named gtPrefix plus the channel id and sits inside the quad.
              // Later recolouring, net loading and selection all find it by that name.
              commandLine("load inst " + GTname
                      + " " + channel.getId() + " "
                      + GTSYMTYPE + " -hier " + Qname
                      + " -pg 1"
                      + " -y " + CPLL_nextY
                      + " -x " + QUAD_X
                      + " -autohide "
                      + " -attr @name \"\""
              );
              commandLine("attribute \"inst " + GTname + "\" -attr @fillcolor #7a7a7a");

              if (intermediateNets) { //not implemented yet
                // if intermediate ports defined, generate "technology pads" and nets connecting these to gt
                String dataPorts = channel.dataPorts; // whitespace-separated pairs of pin name and pad port
                String[] ports = dataPorts.split("\\s+");
                if (ports != null) {
                  int TP_nextY = CPLL_nextY;
                  for (int i = 0; i < ports.length; i++) {
                    TP_nextY += 17;
                    String name = ports[i++];
                    if (i == ports.length) {
                      break;
                    }
                    String cell = ports[i];

                    String portName = name + CPLL_idx; // pin name on the quad and the gt, suffixed with the channel index

                    // create a tech pad port and nets: pad --- quad --- gt
                    commandLine("load port " + cell + " out -pg 1"
                            + " -y " + TP_nextY
                            + " -x " + PAD_X
                            + " -attr @fillcolor #3a5fcd"
                    );
                    String netName = "net.pad." + Qname + "." + portName;
                    commandLine("load net " + netName
                            + " -port " + cell
                            + " -pin " + Qname + " " + portName
                    );
                    netName = "net.data." + Qname + "." + portName;
                    commandLine("load net " + netName
                            + " -hierPin " + Qname + " " + portName
                            + " -pin " + GTname + " " + portName
                    );
                  }
                }
              }

              // Each channel row is 85 units high.
              CPLL_nextY += 85;
              // these diagram elements are only built once per quad (second channel, or the only channel):
              if (CPLL_idx == 1 || (CPLL_idx == lastCPLL_idx && CPLL_idx < 1)) { // generate the once-per-quad cells
                // Runs after the second channel, or after the only channel of a one-channel quad.
                // With four channels and two shared cells, rows fall at y=2, 87, then cells at 172
                // and 257, then channels at 342 and 427, leaving CPLL_nextY at 512.
                for (String cell : config.quadCells) {
                  String name = (cell + "." + Qname);
                  commandLine("load inst " + name
                          + " " + cell + "_X" + iGroup
                          + " syn -hier " + Qname
                          + " -pg 1 -y " + CPLL_nextY + " -x " + CPLL_X
                          + " -autohide -attr @name \"\" -attr @cell \"\""
                  );
                  commandLine("attribute \"pin " + name + " A\" -attr @name \"\"");
                  commandLine("attribute \"pin " + name + " B\" -attr @name \"\"");
                  commandLine("attribute \"inst " + name + "\" -attr @fillcolor #00868b");
                  CPLL_nextY += 85;
                }
              }
            }
            // Y1 is the height used so far by this quad. Continuing the example with QUAD_Y=1
            // gives Y1=511, and the clock ports are spread below a start point 30 units above the
            // quad.
            int Y0 = QUAD_Y - 30;
            int Y1 = CPLL_nextY - QUAD_Y;
            // Spreads the clock ports evenly: with Y1=511 and two ports, spacing=512/3=170, so the
            // ports land at y=141 and y=311. An empty clockPorts list makes the divisor 1 and
            // places no ports.
            int spacing = (Y1 + 1) / (config.clockPorts.size() + 1);
            for (String prefix : config.clockPorts) {
              Y0 += spacing;
              String portName = Qname + "_" + prefix;
              commandLine("load port " + portName
                      + " " + dirA + " -pg 1"
                      + " -y " + Y0 + " -x " + CPLL_X
                      + " -attr @fillcolor #3a5fcd"
              );

            }
            // Leaves a 51-unit gap before the next quad. In the example the next quad starts at
            // 1+511+51=563.
            QUAD_Y += (Y1 + 51); // set next Y-origin below clock root and gts
          }
        }

      }

      ///
      /// update quad, gt and cpll colors
      ///
      ArrayList<Quad> quads = new ArrayList<>(model.quads.values());
      // Built from model.quads on every update and reused by the net pass below, so both passes
      // visit quads in the same order.
      if (config.msbAtTop) {
        Collections.reverse(quads);
      }
      // Resets every GT to grey and every CPLL and shared cell to teal. The net pass then
      // highlights only the ones that carry a reference clock, so earlier highlights are cleared.
      for (Quad quad : quads) {
        String Qname = "Quad" + quad.getId();
        boolean firstGT = true;
        for (Channel channel : quad.channels) {
          String GTname = gtPrefix + channel.getId();
          commandLine("attribute \"inst " + GTname + "\" -attr @fillcolor #7a7a7a");

          String CPLLname = cpllPrefix + "." + channel.getId();
          commandLine("attribute \"inst " + CPLLname + "\" -attr @fillcolor #00868b");

          // The shared cells belong to the quad, not to a channel, so they are recoloured once per
          // quad, on its first channel.
          if (firstGT) {
            // update quad colors
            firstGT = false;
            for (String cell : config.quadCells) {
              String name = (cell + "." + Qname);
              commandLine("attribute \"inst " + name + "\" -attr @fillcolor #00868b");
            }
          }
        }
      }

      //
      // Generate and load the nets
      //
      commandLine("increment -const");

      // unload the nets loaded by the previous update
      if (!pendingNets.isEmpty()) {
        // Nets from the previous call are unloaded before any are reloaded, so the view shows only
        // the clock routes for the current settings.
        Iterator<String> irn = pendingNets.iterator();
        while (irn.hasNext()) {
          commandLine("unload net " + irn.next());
        }
      }
      // From here the set collects exactly the names loaded by this call.
      pendingNets.clear();

      // computed but not used
      boolean connectAllowed = !regenerate;

      // Channels are taken in model order here, not reversed, because chan_ID must match the a0–a3
      // pin index.
      for (Quad quad : quads) {

        String Qname = "Quad" + quad.getId();
        // Per quad: the refclk-port-to-quad and quad-to-CPLL nets are loaded only once for each
        // distinct CPLL name, across both directions.
        HashSet<String> netCPLLsAdded = new HashSet<>();

        // Generate the clock nets
        HashMap<String, String> addedNets = null;
        //  key is the channel id, value is the recovered clock port suffix of the quad module
        if (config.recclkEnabled && quad.recclkMap != null && !quad.recclkMap.isEmpty()) {
          // Inverts recclkMap so lookups go by channel id. If two keys share one value, the entry
          // iterated last wins.
          addedNets = new HashMap<>();
          for (Map.Entry<String, String> et : quad.recclkMap.entrySet()) {
            addedNets.put(et.getValue(), et.getKey());
          }
        }
        // Each direction that is disabled in config is skipped, so its nets are not loaded and its
        // cells keep the reset colour.
        for (boolean isTx : ViewConfig.DIRECTIONS) {
          if ((isTx ? config.txEnabled : config.rxEnabled) == false) {
            continue;
          }
          final String dirName = isTx ? "TX" : "RX";
          final boolean sharedCPLL = isTx ? config.txSharedCpll : config.rxSharedCpll;
          final String sharedCPLLpostfix = isTx ? config.txSharedCell : config.rxSharedCell;
          // Incremented before the enabled check, so disabled channels still use up an index; a
          // channel's pin is therefore a<position within the quad>.
          int chan_ID = -1;
          for (Channel channel : quad.channels) {
            chan_ID++;
            if (!channel.isEnabled()) {
              continue; // ignore channels that are not enabled
            }
            // A channel without a reference clock option for this direction gets no nets and is
            // not highlighted.
            ChannelOption cro = channel.getRefclkOption(isTx);
            if (cro == null) {
              continue;
            }
            String clk_port = cro.clockPort;
            final String gt_chan_num = channel.getId();
            final String ref_quad_name = "Quad" + cro.quadId;

            final String GTname = gtPrefix + gt_chan_num;
            // Named the same way as the clock ports loaded per quad during regeneration
            // ("Quad<id>_<port>"), so the net attaches to the referenced quad's port.
            final String net_port_name = ref_quad_name + "_" + clk_port;

            String net_prefix = "net.chan.";
            String net_prefix2 = "net.quad.";
            String net_type = "net.clk.";
            String net_name = net_type + net_port_name;
            String net_pin_name;
            String net_cpll_name;
            String net_pad_name;
            String net_conn_name;
            if (sharedCPLL) { // shared mode: clock connects to the shared cell of the quad/nibble.
              // Shared mode routes through the quad's shared cell. For example, with postfix "C"
              // in Quad2, the pin is "C", the CPLL is "C.Quad2" and the CPLL-to-GT net is
              // "net.chan.C.Quad2".
              net_pin_name = sharedCPLLpostfix;
              net_cpll_name = sharedCPLLpostfix + "." + Qname;
              net_pad_name = net_prefix2 + sharedCPLLpostfix + "." + Qname;
              net_conn_name = net_prefix + sharedCPLLpostfix + "." + Qname;
            } else { // not shared, therefore inputs are a0 - a3 having same Qname as associated cpll
              // Each channel uses its own CPLL. For chan_ID 1 and channel "5", the pin is "a1",
              // the CPLL is "cpll.5", the pad net is "net.quad.cpll.5" and the connection net is
              // "net.chan.cpll.5".
              net_pin_name = "a" + chan_ID;
              net_cpll_name = cpllPrefix + "." + gt_chan_num;
              net_pad_name = net_prefix2 + cpllPrefix + "." + gt_chan_num;
              net_conn_name = net_prefix + cpllPrefix + "." + gt_chan_num;
            }
            // add clock networks from refclk port to quad to cpll to gt
            if (!netCPLLsAdded.contains(net_cpll_name)) { // if cpll not referenced before: connect cpll A to the quad
              // Records both nets in pendingNets before loading them, so they are unloaded on the
              // next call.
              netCPLLsAdded.add(net_cpll_name);
              pendingNets.add(net_name); // unloaded on next update
              pendingNets.add(net_pad_name); // unloaded on next update
              commandLine("load net " + net_name
                      + " -port " + net_port_name
                      + " -pin " + Qname + " " + net_pin_name);

              commandLine("load net " + net_pad_name
                      + " -hierPin " + Qname + " " + net_pin_name
                      + " -pin " + net_cpll_name + " A");
            }
            // Every enabled channel with a reference clock gets its own CPLL-B-to-GT net on the TX
            // or RX pin.
            pendingNets.add(net_conn_name); // unloaded on next update
            commandLine("load net " + net_conn_name
                    + " -pin " + net_cpll_name + " B"
                    + " -pin " + GTname + " " + dirName);
            if (addedNets != null) { // associate a recovered clock
              // A hit means this channel drives one of the quad's recovered clocks:
              // "Quad<id>_<suffix>" connects through the quad's RECCLK_<suffix> pin to the GT's
              // RXRECCLK pin.
              String refChan = addedNets.get(gt_chan_num);
              if (refChan != null) {
                String net_rec = "RECCLK_" + refChan;
                String net_quad_recclk = "net.quad." + Qname + "." + net_rec;
                String net_chan_recclk = "net.chan." + gt_chan_num + "." + net_rec;
                String port_recclk = Qname + "_" + refChan;
                pendingNets.add(net_quad_recclk);
                pendingNets.add(net_chan_recclk);

                commandLine("load net " + net_quad_recclk
                        + " -port " + port_recclk
                        + " -pin " + Qname + " " + net_rec);

                commandLine("load net " + net_chan_recclk
                        + " -hierPin " + Qname + " " + net_rec
                        + " -pin " + GTname + " RXRECCLK");
              }
            }

            // Color netlist View elements
            // Set channel and cpll colors
            commandLine("attribute \"inst " + net_cpll_name + "\" -attr @fillcolor #cccc00");
            // Yellow marks the CPLL (or shared cell) and the GT that carry a reference clock,
            // overriding the reset colours set above.
            commandLine("attribute \"inst " + GTname + "\" -attr @fillcolor #cccc00");
          }
        }
      }

      ///
      // draw the view
      ///
      commandLine("show");

      ///
      // Reset the view on the first or a regenerating update, otherwise reselect the last picked channel
      ///
      if (firstUpdate) {
        // The first update always resets the zoom, scroll and selection, because the viewer has
        // shown nothing before this.
        firstUpdate = false;
        resetView();

      } else {

        // After a regeneration the old instances are gone, so the view is reset. Otherwise the
        // channel picked by mouseReleased is reselected and then forgotten.
        if (regenerate) {
          resetView();
        } else {
          selectInstance(selectedId, true);
          selectedId = "";
        }
      }
    } catch (GalmevelException e) {
      e.printStackTrace();
    }
  }

  /**
   * Zooms to 0.6 at the origin, scrolls to the top left, and then chooses a channel to select.
   */
  void resetView() {
    try {
      commandLine("zoom -x 0 -y 0 0.6");
    } catch (GalmevelException e) {
      e.printStackTrace();
    }
    setScrollPosition(new Point(0, 0));

    // The current selectedId is kept only if it still names a model channel. Otherwise the model's
    // current channel is used if it is checked, or else the first checked channel in iteration
    // order.
    if (model != null && (selectedId.isEmpty() || model.channels.get(selectedId) == null)) {
      selectedId = "";
      final Channel chan = model.getCurrentChannel();
      if (chan != null && chan.isChecked()) {
        selectedId = chan.getId();

      } else { // select first selected channel, if any
        for (Channel channel : model.channels.values()) {
          if (channel.isChecked()) {
            selectedId = channel.getId();
            break;
          }
        }
      }
    }
    // If no checked channel exists, selectedId stays empty and selectInstance does nothing.
    selectInstance(selectedId, true);
  }

  /**
   * Selects the GT instance for a channel id, and centres on it if asked. It returns false for a
   * null or empty id, an id that is not in the model, or a viewer error.
   */
  boolean selectInstance(String chan, boolean center) {
    if (chan != null && !chan.isEmpty()) {
      if (model != null && model.channels.get(chan) == null) {
        return false;
      }
      // The id becomes the instance name by adding the same prefix update() used when loading GT
      // instances.
      chan = gtPrefix + chan;
      try {
        commandLine("selection -itemized \"inst " + chan + "\"");
        if (center) {
          commandLine("center_objects -itemized \"inst " + chan + "\"");
        }
      } catch (GalmevelException e) {
        e.printStackTrace();
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * Sends both coordinates to "scrollpos"; a viewer error is only printed.
   */
  public void setScrollPosition(Point newPt) {
    try {
      commandLine("scrollpos " + Integer.toString(newPt.x) + " " + Integer.toString(newPt.y));
    } catch (GalmevelException e) {
      e.printStackTrace();
    }
  }

  /**
   * Same as setScrollPosition but adds the "-db" flag to the command.
   */
  public void setScrollPositionDb(Point newPt) {
    try {
      commandLine("scrollpos -db " + Integer.toString(newPt.x) + " " + Integer.toString(newPt.y));
    } catch (GalmevelException e) {
      e.printStackTrace();
    }
  }

  /**
   * Reads the "scrollpos" reply as two ints. It returns null if the command or the tokenising
   * fails.
   */
  public Point getScrollPosition() {
    String strPos = "";
    try {
      strPos = commandLine("scrollpos");
    } catch (GalmevelException e) {
      e.printStackTrace();
      return null;
    }
    GalmevelArgList l = new GalmevelArgList();
    int X = 0;
    int Y = 0;
    try {
      l.split(strPos);
    } catch (GalmevelArgListException e) {
      e.printStackTrace();
      return null;
    }
    // A non-numeric token gives (0, 0) instead of null.
    try {
      X = Integer.valueOf(l.item(0));
      Y = Integer.valueOf(l.item(1));
    } catch (NumberFormatException nfe) {
      X = 0;
      Y = 0;
    }
    return new Point(X, Y);
  }

  /**
   * Reads "pagesize -db" into a Dimension. It returns null when the viewer command or the argument
   * list fails.
   */
  Dimension getPageSizeDb() {
    String strPos;
    Dimension result = null;
    try {
      strPos = commandLine("pagesize -db");
      GalmevelArgList l = new GalmevelArgList(strPos);
      result = new Dimension(Integer.parseInt(l.item(0)), Integer.parseInt(l.item(1)));
    } catch (GalmevelArgListException e) {
      e.printStackTrace();
    } catch (GalmevelException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Runs "fullfit -lock" only after the component has a non-zero width. Viewer errors are ignored
   * without printing.
   */
  void setSize() {
    // fit the view once it has a width
    try {
      if (getSize().width > 0) {
        commandLine("fullfit -lock");
      }
    } catch (GalmevelException e) {
    }
  }

  /**
   * Builds the popup for a picked channel. Controls disabled in the panel stay disabled here, and
   * each action is handed to a listener object that gets this view and the channel.
   */
  public void showContextMenu(MouseEvent e, Channel ch) {
    if (ch == null) {
      return;
    }
    JPopupMenu menu = new PopupMenu();
    final String cEnable = "Enable";
    final String cDisable = "Disable";
    final boolean selected = ch.isChecked();

    // The Enable/Disable toggle appears only when the channel's check box exists and is enabled,
    // and its label is the opposite of the current state.
    if (ch.checkBox != null && ch.checkBox.isEnabled()) {
      String text = selected ? cDisable : cEnable;
      Resource icon = selected ? ElfStrings.GTWizardUltrascaleConfigChannels_DISABLE : ElfStrings.GTWizardUltrascaleConfigChannels_ENABLE;
      MenuItem item = new MenuItem(text, icon);
      item.setCheckable(false);
      item.addActionListener(new EnableToggleListener(this, ch));
      menu.add(item);
    }
    // Clock choices are offered only for enabled (checked) channels.
    if (selected) {
      for (boolean isTX : ViewConfig.DIRECTIONS) {
        BlockDesignComboBoxBase combo = ch.getRefclkCombo(isTX);
        //
        // reference clock selection
        //
        if (combo != null && combo.isEnabled() && combo.getItemCount() > 1) {
          // The submenu title is taken from the column header, and it appears only when the combo
          // is enabled and has at least two items.
          CacheKey key = isTX ? CacheKey.TX_REFCLK : CacheKey.RX_REFCLK;
          String text = model.getColumn(key).getHeaderValue().toString();
          CategoryMenu menu2 = new CategoryMenu(text, (Resource) null);
          int selectedIndex = combo.getSelectedIndex();
          // When msbAtTop, the items are listed from last to first. For example, with 3 items it
          // visits 2, 1, 0 and stops at -1.
          int first = 0, last = combo.getItemCount(), increment = +1;
          if (config.msbAtTop) {
            first = combo.getItemCount() - 1;
            last = -1;
            increment = -1; // descending order when msbAtTop
          }
          for (int i = first; i != last; i += increment) {
            Object option = combo.getItemAt(i);
            if (option == null || !(option instanceof ChannelOption)) {
              continue;
            }
            ChannelOption cro = (ChannelOption) option;
            String strData = cro.value;
            MenuItem subItem = new MenuItem(cro.label, (Resource) null);
            subItem.setCheckable(false);
            subItem.addActionListener(new RefclkSelectListener(this, isTX, ch, strData));
            // The currently selected option is shown but greyed out, and every option is greyed
            // out when config is not editable.
            subItem.setEnabled(config.editable && i != selectedIndex);
            menu2.add(subItem);
          }
          menu.add(menu2);
        }
        //
        // recovered clock selection
        //
        if (config.recclkEnabled && !isTX) {
          // Recovered clock choices appear only once, during the RX pass of the direction loop.
          BlockDesignComboBoxBase rcb = ch.getRecclkCombo();
          if (rcb != null && rcb.isEnabled()) {
            CacheKey key = CacheKey.RX_RECCLK;
            String text = model.getColumn(key).getHeaderValue().toString();
            // With fewer than two items there is no choice, so only a greyed-out label is shown.
            if (rcb.getItemCount() < 2) { // no selections, just display label
              MenuItem subItem = new MenuItem(text, (Resource) null);
              subItem.setCheckable(false);
              subItem.setEnabled(false);
              menu.add(subItem);

            } else {
              CategoryMenu menu2 = new CategoryMenu(text, (Resource) null);
              int selectedIndex = rcb.getSelectedIndex();
              for (int i = 0; i < rcb.getItemCount(); ++i) {
                Object option = rcb.getItemAt(i);
                if (option == null || !(option instanceof ChannelOption)) {
                  continue;
                }
                ChannelOption cro = (ChannelOption) option;
                String strData = cro.value;
                MenuItem subItem = new MenuItem(cro.label, (Resource) null);
                subItem.setCheckable(false);
                subItem.addActionListener(new RecclkSelectListener(this, ch, strData));
                subItem.setEnabled(config.editable && i != selectedIndex);
                menu2.add(subItem);
              }
              menu.add(menu2);
            }
          }
        }
      }
    }
    // The extended menu mirrors panel buttons: each item appears only if its button is visible and
    // is enabled only if its button is enabled.
    if (config.extendedMenu) {
      menu.add(new JSeparator());
      if (model.resetViewButton.isVisible()) {
        MenuItem item = new MenuItem(config.resetViewLabel, (Resource) null);
        item.setCheckable(false);
        item.addActionListener(new ResetViewListener(this));
        item.setEnabled(model.resetViewButton.isEnabled());
        menu.add(item);
      }
      if (selected) { //enabled
        // The role items apply only to enabled channels.
        if (model.setAsTxButton.isVisible()) {
          MenuItem item = new MenuItem("Set as " + config.txRoleName, ElfStrings.GTWizardUltrascaleConfigChannels_SET_AS);
          item.setCheckable(false);
          item.addActionListener(new SetAsTxListener(this, ch));
          item.setEnabled(model.setAsTxButton.isEnabled());
          menu.add(item);
        }
        if (model.setAsRxButton.isVisible()) {
          MenuItem item = new MenuItem("Set as " + config.rxRoleName, ElfStrings.GTWizardUltrascaleConfigChannels_SET_AS);
          item.setCheckable(false);
          item.addActionListener(new SetAsRxListener(this, ch));
          item.setEnabled(model.setAsRxButton.isEnabled());
          menu.add(item);
        }
      }

      //
      // add the quad group selections
      //
      if (model.groupSelector.isVisible()) {
        // Lists every quad group. The group equal to selectedGroupId, ignoring case, is greyed out
        // because it is already selected.
        CategoryMenu groupMenu = new CategoryMenu(model.groupLabel.getText(), (Resource) null);
        for (QuadGroup qgr : model.quadGroups.values()) {
          MenuItem item = new MenuItem(qgr.label, (Resource) null);
          item.setCheckable(false);
          String grpId = qgr.getId();
          item.addActionListener(new SelectQuadListener(this, grpId));
          if (model.selectedGroupId != null && grpId.equalsIgnoreCase(model.selectedGroupId)) {
            item.setEnabled(false);
          }
          groupMenu.add(item);
        }
        menu.add(groupMenu);
      }
    }

    // show the menu
    SwingUtils.showPopupMenu(menu, e);
  }

  /**
   * On release, picks the instance under the cursor. If it is a GT of a known channel, the method
   * records it for reselection, shows its name, and then toggles it on a left double click, opens
   * the context menu on a right click, or resyncs the check box otherwise.
   */
  @Override
  public void mouseReleased(MouseEvent e) {
    selectedId = "";
    String strName = "";
    try {
      // An empty pick result means nothing is under the cursor, and selectedId stays cleared.
      strName = commandLine("pick inst " + e.getX() + " " + e.getY());
      if (strName.length() == 0) {
        return;
      }
    } catch (GalmevelException ex) {
      ex.printStackTrace();
      return;
    }
    GalmevelArgList l = new GalmevelArgList();
    String objClass, objName;
    try {
      l.split(strName);
      // Uses the second token of the pick reply as the object class and the third as its name,
      // which is looked up as a channel id.
      objClass = l.item(1); // class
      objName = l.item(2); // instance/pin
    } catch (GalmevelArgListException ex) {
      ex.printStackTrace();
      return;
    }
    if (objClass.startsWith(gtPrefix) && !objName.isEmpty()) { // clicked on GT
      Channel channelData = model.channels.get(objName);
      if (channelData != null) {
        // A channel that is unchecked and whose check box is disabled cannot be acted on, so the
        // click is ignored.
        if (!channelData.isChecked() && !channelData.checkBox.isEnabled()) {
          return;
        }
        // Stored so that the next update without regeneration reselects this GT.
        selectedId = objName;
        model.showName(channelData.getName());

        // left dbl click means toggle channel enabled
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
          // The model changes the state, and the redraw is left to the model.
          boolean newState = !channelData.isChecked();
          model.setChannelChecked(channelData, newState);
        } // right single click means bring up the context menu
        else if (SwingUtilities.isRightMouseButton(e)) {
          // The menu is built and shown later on the event thread, after this mouse event has
          // finished processing.
          SwingUtilities.invokeLater(() -> {
            showContextMenu(e, channelData);
          });
          // Resyncs the check box to the channel's checked state before the menu opens.
          channelData.checkBox.setSelected(channelData.isChecked());
        } // otherwise sync the check box with the channel state
        else {
          channelData.checkBox.setSelected(channelData.isChecked());
        }
      }
    }
  }

  @Override
  public void mouseEntered(MouseEvent me) {
  }

  /**
   * Clears the name label when the pointer leaves the view, undoing the showName call made on a
   * pick.
   */
  @Override
  public void mouseExited(MouseEvent e) {
    // blank the text label
    model.updateLabel(false, CacheKey.NAME);
  }

  @Override
  public void mouseClicked(MouseEvent me) {
  }

  @Override
  public void mousePressed(MouseEvent me) {
  }

}
