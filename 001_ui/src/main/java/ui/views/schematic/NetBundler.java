/*
 * Groups a module's buses and nets into netGroups and emits GalmeVel commands that draw the
 * groups, their pins and the block's ports. getPinsForNet drives the work top down. For each
 * module it calls buildNetGroups with the parent's pins, then groupPinsByNet indexes the resulting
 * pins by owner into pinsByNet, which findPin, drawPorts, drawNetPins and later buildNetGroups
 * calls read. netGroupsByModule and pinsByNet act as caches keyed by module and by block object.
 * The draw methods record what they draw in bundledItems for isBundled and isFullyBundled, and
 * clear empties all three so the next request rebuilds them.
 */
package ui.views.schematic;

import de.concept.galmevel.GalmevelArgList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import ui.data.addr.BlockContainer;
import ui.data.addr.BlockContainer2;
import ui.data.addr.BlockObject;
import ui.data.addr.Bridge;
import ui.data.addr.Bus;
import ui.data.design.Connection;
import ui.data.Design;
import ui.data.addr.DesignItem;
import ui.data.addr.Direction;
import ui.data.addr.GroupObject;
import ui.data.addr.Instance;
import ui.data.addr.InterfacePin;
import ui.data.addr.InterfacePort;
import ui.data.addr.Link;
import ui.data.addr.MultiGroup;
import ui.data.addr.Net;
import ui.data.netlist.NetType;
import ui.data.addr.PortType;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.utils.AppEnvironment;

/**
 * Bundles the nets and buses of a module into netGroups and draws them in the GalmeVel view.</br>
 * A netGroup is a collection of buses/nets with some common properties ;<br>
 * they need to connect to the same modules and, depending on the settings, have the same type,
 * the same direction or the same hardening.</br>
 * The pins of the netGroups are drawn as pinBus entries.
 */
public class NetBundler {
  /**
   * The schematic view that supplies the current block, settings and hierarchical names, and that
   * runs every GalmeVel command; cleanup sets it to null.
   */
  private SchematicView context;

  // those maps are filled on first request and reused afterwards; the data they return
  // depends on the view state at the time they were built
  private Design netlist;
  /**
   * Net groups of each module already built by getPinsForNet; a present key also marks that module
   * as done, so a later request for an object of it that has no pins yields an empty list.
   */
  private HashMap<BlockContainer2, ArrayList<GroupObject>> netGroupsByModule =
                                                                             new HashMap<BlockContainer2, ArrayList<GroupObject>>();
  /**
   * Pins of each block object, filled module by module from the top down; a sub module's own entry
   * comes from its parent's pass and its inner pass never overwrites it.
   */
  private HashMap<BlockObject, ArrayList<MultiGroup>> pinsByNet = new HashMap<BlockObject, ArrayList<MultiGroup>>();
  /* the DesignItems bundled*/
  private HashSet<DesignItem> bundledItems = new HashSet<DesignItem>();

  /**
   * The netlist is captured once here and reused by findNetGroup and hideBundledGroups.
   */
  public NetBundler(SchematicView ctx) {
    context = ctx;
    netlist = context.getNetlist();
  }

  /**
   * An item is bundled once it has been drawn as part of a netGroup pin or port.
   */
  public boolean isBundled(DesignItem net) {
    return bundledItems.contains(net);
  }

  /**
   * Every part of the object is connected inside netGroups, if not it is said to be partially bundled
   * or non-bundled*/
  public boolean isFullyBundled(DesignItem nl) {
    // Connections are checked through their port and pin pair, everything else as a Bridge and
    // Link pair, so items must be Connections, Bridges or Links; a missing partner counts as
    // bundled, so the item is fully bundled when each existing half was recorded.
    if (nl instanceof Connection) {
      InterfacePort port = nl instanceof InterfacePort ? (InterfacePort) nl : ((InterfacePin) nl).getInterfacePort();
      InterfacePin pin = nl instanceof InterfacePin ? (InterfacePin) nl : ((InterfacePort) nl).getInterfacePin();
      return (port == null || bundledItems.contains(port)) && (pin == null || bundledItems.contains(pin));
    }
    Bridge b = nl instanceof Bridge ? (Bridge) nl : ((Link) nl).getBridge();
    Link l = nl instanceof Link ? (Link) nl : ((Bridge) nl).getLink();
    return (b == null || bundledItems.contains(b)) && (l == null || bundledItems.contains(l));
  }

  /**
   * This can work only in the top down, the pins of the parent must have been computed first.<br>
   * @param obj a block object of the current view, or the one of the current block
   */
  public ArrayList<MultiGroup> getPinsForNet(BlockObject obj) {
    // Returns null, not an empty list, when net bundling is off; when
    // AppEnvironment.isAlwaysTrueF() holds, the view's RSB_BUNDLE_NETS setting decides, otherwise
    // the Preferences value does.
    if (AppEnvironment.isAlwaysTrueF()
                                      ? !context.getBooleanSetting("RSB_BUNDLE_NETS", false)
                                      : !Preferences.isBundleNets())
      return null;
    if (pinsByNet.containsKey(obj))
      return pinsByNet.get(obj);
    ArrayList<MultiGroup> parentPins = new ArrayList<MultiGroup>();
    // The current block's own object maps to the block itself; any other object is looked up in
    // the module that contains it.
    BlockContainer2 modOfNet = (obj.equals(context.getBlock().getBlockObject()))
                                                                      ? context.getBlock()
                                                                      : obj.getContainer();
    // For a sub module, the parent's pins for it must already be in pinsByNet; if the parent was
    // not processed first, addAll receives null and throws a NullPointerException.
    if (!modOfNet.equals(context.getBlock()))
      parentPins.addAll(pinsByNet.get(modOfNet.getBlockObject()));
    // The module was built before, yet obj got no entry, so obj has no pins.
    if (netGroupsByModule.containsKey(modOfNet)) {
      return new ArrayList<MultiGroup>();
    }
    netGroupsByModule.put(modOfNet,
                          buildNetGroups(modOfNet, modOfNet.equals(context.getBlock()), parentPins));

    // Pins are keyed by owner, and every child container gets at least an empty list, so later
    // requests for it are answered from the cache.
    HashMap<BlockObject, ArrayList<MultiGroup>> map = groupPinsByNet(netGroupsByModule.get(modOfNet));
    for (BlockContainer module : modOfNet.getChildContainers()) {
      map.computeIfAbsent(module, k -> new ArrayList<MultiGroup>());
    }
    for (Map.Entry<BlockObject, ArrayList<MultiGroup>> entry : map.entrySet()) {
      // The module's own block object is skipped unless the module is the current block, which
      // keeps the list the parent pass computed; e.g. for sub block S, pinsByNet.get(S) stays the
      // parent's list that fed parentPins.
      if (!(entry.getKey().equals(modOfNet.getBlockObject()) && !modOfNet.equals(context.getBlock()))) {
        pinsByNet.put(entry.getKey(), entry.getValue());
      }
    }
    // May be null when obj owns no pin and is not a child container of the module.
    return pinsByNet.get(obj);
  }

  /**
   * Only finds pins that getPinsForNet has already computed
   */
  public MultiGroup findPin(BlockObject mod, String netName) {
    // Returns the first pin of mod whose name equals netName, or null when none matches or mod has
    // not been processed yet.
    ArrayList<MultiGroup> pl = pinsByNet.get(mod);
    if (pl == null)
      return null;
    for (MultiGroup p : pl) {
      if (p.getName().equals(netName))
        return p;
    }
    return null;
  }

  /**
   * Null for a module that getPinsForNet has not built.
   */
  public Collection<GroupObject> getNetGroups(BlockContainer2 module) {
    return netGroupsByModule.get(module);
  }

  public GroupObject findNetGroup(BlockContainer2 module, String name) {
    // A name containing '|' carries a block path before its last '|': for "u1|u2|netgroup_3" the
    // object at "/" plus the normalized "u1|u2" is looked up, and if found it is cast to
    // BlockContainer and the search moves to its inner container with "netgroup_3"; otherwise the
    // full name is searched in module.
    if (name.contains("|")) {
      String path = name.substring(0, name.lastIndexOf('|'));
      BlockObject obj = netlist.findObject("/" + context.normalizePath(path));
      if (obj != null) {
        module = ((BlockContainer) obj).getInnerContainer();
        name = name.substring(name.lastIndexOf('|') + 1);
      }
    }
    ArrayList<GroupObject> gl = netGroupsByModule.get(module);
    if (gl == null)
      return null;
    for (GroupObject g : gl)
      if (g.getName().equals(name))
        return g;
    return null;
  }

  /**
   * Draws the current block's pins as GalmeVel ports and records their items as bundled; does
   * nothing when bundling is off. Direction INPUT maps to "in" and every other direction to "out".
   */
  public void drawPorts() {
    String portColor = SchematicView.toColorString(Preferences
                                                  .getInstance().getColor(ColorKey.RSB_INTERFACE_PORT));
    String portFillColor = SchematicView.toColorString(Preferences
                                                       .getInstance().getColor(ColorKey.RSB_INTERFACE_PORT_FILL));
    Collection<MultiGroup> ports = getPinsForNet(context.getBlock().getBlockObject());
    if (ports == null)
      return;
    for (MultiGroup pp : ports) {
      for (DesignItem b : pp.getItems()) {
        // A Link records both its Bridge and itself, while an InterfacePin records only its
        // InterfacePort and not the pin.
        if (b instanceof Link)
          bundledItems.add(((Link) b).getBridge());
        if (b instanceof InterfacePin)
          bundledItems.add(((InterfacePin) b).getInterfacePort());
        else
          bundledItems.add(b);
      }
      // One command per pin: load port <name> in|out with color, width 3 and fill color
      // attributes.
      GalmevelArgList args = new GalmevelArgList();
      args.append("load");
      args.append("port"); //$NON-NLS-1$
      args.append(pp.getName());
      args.append(pp.getDirection().equals(Direction.INPUT) ? "in" : "out"); //$NON-NLS-1$ //$NON-NLS-2$
      args.append("-attr");
      args.append("@color");
      args.append(portColor);
      args.append("-attr");
      args.append("@width");
      args.append("3");
      args.append("-attr");
      args.append("@fillcolor");
      args.append(portFillColor);
      context.runArgs(args, false);
    }
  }

  /**
   * Appends a pinBus entry for each pin of block to the caller's args without running them. For a
   * BlockContainer the ports and bridges paired with its pins and links are recorded too, so both
   * sides count as bundled.
   */
  public void drawNetPins(BlockObject block, GalmevelArgList args) {
    ArrayList<MultiGroup> pins = getPinsForNet(block);
    if (pins != null) {
      for (MultiGroup mg : pins) {
        bundledItems.addAll(mg.getItems());
        appendPinBus(mg, args);
      }
      if (block instanceof BlockContainer) {
        for (MultiGroup mg : pins) {
          for (DesignItem i : mg.getItems()) {
            if (i instanceof InterfacePin)
              bundledItems.add(((InterfacePin) i).getInterfacePort());
            else if (i instanceof Link)
              bundledItems.add(((Link) i).getBridge());
          }
        }
      }
    }
  }

  /**
   * Records each group's members as bundled and draws its connection; does nothing for a module
   * not yet built.
   */
  public void drawNetGroups(BlockContainer2 module) {
    Collection<GroupObject> groups = getNetGroups(module);
    if (groups != null)
      for (GroupObject g : groups) {
        bundledItems.addAll(g.getMembers());
        drawNetConnection(g);
      }
  }

  /**
   * Emits load net <path> with one entry per group pin, addressed as name:0. A pin owned by the
   * container whose inner module is the group's module marks the module boundary: it becomes a
   * -port when that module is the current block, otherwise a -hierPin on the container. Every
   * other pin is a -pin on its owner.
   */
  public void drawNetConnection(GroupObject n) {
    boolean inModCtx = n.getModule().equals(context.getBlock()); //module context
    String netColor = SchematicView.toColorString(Preferences
                                                  .getInstance().getColor(ColorKey.RSB_INTERFACE_CONNECTION));
    GalmevelArgList args = new GalmevelArgList();
    args.append("load");
    args.append("net");
    args.append(context.busNetPath(n));
    for (MultiGroup g : n.getPins()) {
      BlockObject p = g.getOwner();
      if (p instanceof BlockContainer && ((BlockContainer) p).getInnerContainer().equals(n.getModule())) {
        if (inModCtx) {
          args.append("-port");
          args.append(g.getName());
        } else {
          args.append("-hierPin");
          args.append(context.getHierName(p));
          args.append(g.getName() + ":0");
        }
      } else {
        args.append("-pin");
        args.append(context.getHierName(p));
        args.append(g.getName() + ":0");
      }
    }
    // With a single group pin, each member's own endpoints outside that pin are added as -pin
    // entries: net instances other than Bridges as Links, suffixed ":0" unless scalar, and bus
    // connections other than InterfacePorts as InterfacePins, with no suffix.
    if (n.getPins().size() == 1) {
      MultiGroup g = n.getPins().get(0);
      for (DesignItem d : n.getMembers()) {
        if (d instanceof Net) {
          for (Instance i : ((Net) d).getInstances()) {
            if (!(i instanceof Bridge) && !g.getItems().contains(i)) {
              args.append("-pin");
              args.append(context.getHierName(((Link) i).getLinkOwner()));
              args.append(i.getName() + (i.isScalar() ? "" : ":0"));
            }
          }
        } else if (d instanceof Bus) {
          for (Connection c : ((Bus) d).getConnections()) {
            if (!(c instanceof InterfacePort) && !g.getItems().contains(c)) {
              args.append("-pin");
              args.append(context.getHierName(((InterfacePin) c).getPinOwner()));
              args.append(c.getName());
            }
          }
        }
      }
    }
    // The net is drawn dashed2 at width 4 in the interface connection color.
    args.append("-attr");
    args.append("@color");
    args.append(netColor);
    args.append("-attr");
    args.append("@style");
    args.append("dashed2");
    args.append("-attr");
    args.append("@width");
    args.append("4");
    context.runArgs(args, false);
  }

  /**
   * Appends pinBus <name> <dir> 1 <name>:0; e.g. an INPUT pin "p" gives "pinBus p in.mleft 1 p:0"
   * with RSB_AVOID_LOOPS on and "pinBus p in 1 p:0" without it. Any direction other than INPUT or
   * OUTPUT becomes inout.
   */
  public void appendPinBus(MultiGroup mg, GalmevelArgList args) {
    args.append("pinBus");
    String name = mg.getName();
    args.append(name);
    Direction dir = mg.getDirection();
    // With loop avoidance on, suffixes let GalmeVel mirror in/out pins and move inout pins.
    boolean avoidLoops = context.getBooleanSetting("RSB_AVOID_LOOPS", false);
    String mirrorLString = avoidLoops ? ".mleft" : ""; //$NON-NLS-1$
    String mirrorRString = avoidLoops ? ".mright" : ""; //$NON-NLS-1$
    String movString = avoidLoops ? ".movable" : ""; //$NON-NLS-1$
    if (dir.equals(Direction.INPUT))
      args.append("in" + mirrorLString);
    else if (dir.equals(Direction.OUTPUT))
      args.append("out" + mirrorRString);
    else
      args.append("inout" + movString);
    args.append("1");
    args.append(name + ":0"); //$NON-NLS-1$
  }

  //****************************************************
  //*************** Data Model Reloading ***************
  //****************************************************
  /**
   * @param parentPinSet : the pins of the parent of module; the groups of module that reach the
   *            parent must use one of them, and the ones left unused get a group of their own<br>
   */
  private ArrayList<GroupObject> buildNetGroups(BlockContainer2 module,
                                                boolean inViewCtx, ArrayList<MultiGroup> parentPinSet)
  {
    // Each of the three flags comes from the view setting when AppEnvironment.isAlwaysTrueF()
    // holds, otherwise from Preferences.
    boolean byDir = AppEnvironment.isAlwaysTrueF()
                                                   ? context
                                                            .getBooleanSetting("RSB_BUNDLE_NETS_BY_PIN_DIRECTION",
                                                                               false)
                                                   : Preferences.isBundleNetsByPinDirection();
    boolean byType = AppEnvironment.isAlwaysTrueF()
                                                    ? context
                                                             .getBooleanSetting("RSB_BUNDLE_NETS_BY_TYPE",
                                                                                false)
                                                    : Preferences
                                                                 .isBundleNetsByType();
    boolean byHardening = AppEnvironment.isAlwaysTrueF()
                                                         ? context
                                                                  .getBooleanSetting("RSB_BUNDLE_HARDENED_CONNECTIONS",
                                                                                     false)
                                                         : Preferences
                                                                      .isBundleNetsByType();
    ArrayList<GroupObject> out = new ArrayList<GroupObject>();
    // Items whose keys agree in NetGroupKey.hashCode, the pin set's hash, and in
    // NetGroupKey.equals, which compares type, direction and hardening, share one list.
    HashMap<NetGroupKey, ArrayList<DesignItem>> ngMap = new HashMap<NetGroupKey, ArrayList<DesignItem>>();
    for (Bus b : module.getBuses()) {
      // put the data for all buses //
      HashSet<BlockObject> pinSet = new HashSet<BlockObject>();
      for (Connection c : b.getConnections()) {
        // Outside the view context a port is replaced by its InterfacePin, so the bus counts that
        // pin's owner; any connection that is then not an InterfacePin counts as the module's own
        // block object.
        if (c instanceof InterfacePort && !inViewCtx)
          c = ((InterfacePort) c).getInterfacePin();
        if (c instanceof InterfacePin)
          pinSet.add(((InterfacePin) c).getPinOwner());
        else
          pinSet.add(module.getBlockObject());
      }
      // creating group according the settings
      PortType pt = byType ? b.getPortType() : null;
      BlockObject dir = byDir ? b.getDirectionBlock() : null;
      boolean isUserNet = false;
      // A hardened bus drops its type and direction, so hardened buses with the same pin set fall
      // into one list whatever their type or direction.
      if (byHardening && b.isHardenedBus()) {
        isUserNet = true;
        pt = null;
        dir = null;
      }
      NetGroupKey gk = new NetGroupKey(this, pinSet, pt, dir, isUserNet);
      ngMap.computeIfAbsent(gk, k -> new ArrayList<DesignItem>()).add(b);
    }
    HashSet<DesignItem> ignoreSet = new HashSet<DesignItem>();//buses of the nets that belong to an interface
    // A net with any instance in an interface is left out, and that interface's bus is queued in
    // ignoreSet; the loop stops at that instance.
    for (Net n : module.getNets()) { // do the same with all nets //
      HashSet<BlockObject> pinSet = new HashSet<BlockObject>();
      boolean isInBus = false;
      for (Instance i : n.getInstances()) {
        // As with ports above, outside the view context a Bridge is replaced by its Link.
        if (i instanceof Bridge && !inViewCtx)
          i = ((Bridge) i).getLink();
        if (i.isInInterface()) {
          isInBus = true;
          Bus b = i.getInterface().getInterfaceBus();
          if (null != b)
            ignoreSet.add(b);
          break;
        } else if (i instanceof Link) {
          pinSet.add(((Link) i).getLinkOwner());
        } else {
          pinSet.add(module.getBlockObject());
        }
      }
      if (!isInBus) {
        NetType pt = byType ? n.getNetType() : null;
        BlockObject dir = byDir ? n.getNetDirectionBlock() : null;
        boolean isUserNet = false;
        if (byHardening && n.isHardenedNet()) {
          isUserNet = true;
          pt = null;
          dir = null;
        }
        NetGroupKey gk = new NetGroupKey(this, pinSet, pt, dir, isUserNet);
        ngMap.computeIfAbsent(gk, k -> new ArrayList<DesignItem>()).add(n);
      }
    }
    /// create net classes netGroups and return them
    int count = 1;

    // Only lists with more than one item left after removing interface buses become groups, so a
    // lone net or bus is never bundled. Numbers follow HashMap iteration order, e.g. netgroup_1
    // then hardened_netgroup_2. Each group is passed the module's current entry in pinsByNet.
    for (Map.Entry<NetGroupKey, ArrayList<DesignItem>> e : ngMap.entrySet()) {
      NetGroupKey gk = e.getKey();
      ArrayList<DesignItem> nets = e.getValue();
      nets.removeAll(ignoreSet);
      if (nets.size() > 1) {
        out.add(new GroupObject((gk.isHardened() ? "hardened_netgroup_" : "netgroup_") + (count++), //$NON-NLS-1$ //$NON-NLS-2$
                                module,
                                nets,
                                pinsByNet.get(module.getBlockObject()),
                                true));
      }
    }

    //remove the one that don't connect to the parent
    if (parentPinSet.size() > 0) {
      // A group is dropped when its first pin owned by the module's block object is not one of the
      // parent's pins; groups with no such pin are kept.
      ArrayList<GroupObject> toRemove = new ArrayList<GroupObject>();
      for (GroupObject g : out) {
        for (MultiGroup a : g.getPins()) {
          if (a.getOwner().equals(module.getBlockObject())) {
            if (!parentPinSet.contains(a)) {
              toRemove.add(g);
            }
            break;
          }
        }
      }
      out.removeAll(toRemove);
    }
    //build a group for each parent pin that no group uses
    ArrayList<MultiGroup> grouped = new ArrayList<MultiGroup>();
    for (GroupObject g : out) {
      grouped.addAll(g.getPins());
    }
    // The replacement group is rebuilt from the parent pin's items: a Link contributes its
    // bridge's net and every Link on that net, and an InterfacePin its port's bus and every
    // InterfacePin on that bus, collected per owner.
    for (MultiGroup a2 : parentPinSet) {
      if (!grouped.contains(a2)) {
        ArrayList<DesignItem> nets = new ArrayList<DesignItem>();
        HashMap<BlockObject, HashSet<DesignItem>> ports = new HashMap<BlockObject, HashSet<DesignItem>>();
        for (DesignItem d : a2.getItems()) {
          if (d instanceof Link) {
            Net n = ((Link) d).getBridge().getNet();
            if (n != null) {
              nets.add(n);
              for (Instance i : n.getInstances()) {
                if (i instanceof Link) {
                  HashSet<DesignItem> l = ports.computeIfAbsent(((Link) i)
                                                                         .getLinkOwner(),
                                                                k -> new HashSet<DesignItem>());
                  l.add(i);
                }
              }
            }
          } else if (d instanceof InterfacePin) {
            Bus b = ((InterfacePin) d).getInterfacePort().getBus();
            if (b != null) {
              nets.add(b);
              for (Connection i : b.getConnections()) {
                if (i instanceof InterfacePin) {
                  HashSet<DesignItem> l = ports.computeIfAbsent(((InterfacePin) i)
                                                                                 .getPinOwner(),
                                                                k -> new HashSet<DesignItem>());
                  l.add(i);
                }
              }
            }
          }
        }
        // A parent pin that yields no net or bus gets no group. Otherwise the group lists the
        // parent pin first, then one unnamed pin per owner, which groupPinsByNet later numbers.
        if (nets.size() > 0) {
          ArrayList<MultiGroup> tmpMl = new ArrayList<MultiGroup>();
          tmpMl.add(a2); //<- parent pin
          for (Map.Entry<BlockObject, HashSet<DesignItem>> e : ports.entrySet()) {
            tmpMl.add(new MultiGroup("", e.getKey(), e.getValue()));
          }
          GroupObject tmpNc = new GroupObject("netgroup_" + (count++), module, //$NON-NLS-1$
                                              nets, tmpMl, false);
          out.add(tmpNc);
        }
      }
    }
    return out;
  }

  /**
   * Indexes pins by owner and numbers the unnamed ones per owner in list order, starting at 1;
   * e.g. an owner with pins "a", "" and "" gives the two unnamed ones indexes 1 and 2.
   */
  public HashMap<BlockObject, ArrayList<MultiGroup>> groupPinsByNet(ArrayList<GroupObject> nets) {
    HashMap<BlockObject, ArrayList<MultiGroup>> out = new HashMap<BlockObject, ArrayList<MultiGroup>>();
    for (GroupObject n : nets) {
      for (MultiGroup p : n.getPins()) {
        out.computeIfAbsent(p.getOwner(), k -> new ArrayList<MultiGroup>()).add(p);
      }
    }
    for (ArrayList<MultiGroup> pins : out.values()) {
      int count = 1;
      for (MultiGroup p : pins) {
        if (p.getName().isEmpty())
          p.setIndex(count++);
      }
    }
    return out;
  }

  /**
   * Hides each group of the current block and its sub blocks whose members are all hidden. A
   * member counts as hidden when it is a related item of a hidden net or bus, a bus of a hidden
   * port type or kind, or a Net of a hidden net type. A module where the first three sources yield
   * no item is skipped.
   */
  public void hideBundledGroups() {
    ArrayList<BlockContainer2> subs = new ArrayList<BlockContainer2>(context.getSubBlocks());
    subs.add(0, context.getBlock());
    for (BlockContainer2 module : subs) {
      Collection<GroupObject> groups = getNetGroups(module);
      if (groups != null) {
        ArrayList<DesignItem> nets = new ArrayList<DesignItem>();
        ArrayList<NetType> ports = module.getBlockObject().getHiddenNetTypes(netlist);
        for (Net n : module.getBlockObject().getHiddenNets(netlist)) {
          nets.addAll(n.getRelatedItems());
        }
        for (Bus b : module.getBlockObject().getHiddenBuses(netlist)) {
          nets.addAll(b.getRelatedBusItems());
        }
        ArrayList<PortType> nk = module.getBlockObject().getHiddenPortTypes(netlist);
        ArrayList<?> nk2 = module.getBlockObject().getHiddenBusKinds(netlist);
        for (Bus b : module.getAllBuses()) {
          if (nk.contains(b.getPortType()) || nk2.contains(b.getKind()))
            nets.add(b);
        }
        if (nets.size() == 0)
          continue;
        for (GroupObject g : groups) {
          boolean areAllHid = true;
          for (DesignItem i : g.getMembers()) {
            if (!nets.contains(i) &&
                !(i instanceof Net && ports.contains(((Net) i).getNetType()))) {
              areAllHid = false;
              break;
            }
          }
          if (areAllHid) {
            hideGroup(g);
          }
        }
      }
    }
  }

  /**
   * Sends flag <item args> -hide for the group and, while the event helper is inactive, also for
   * each pin whose first item is a Link; each pin must hold at least one item.
   */
  private void hideGroup(GroupObject g) {
    GalmevelArgList args = new GalmevelArgList();
    args.append("flag");
    args.append(context.getItemArgs(g).merge());
    args.append("-hide");
    context.runArgs(args, false);
    if (!context.getEventHelper().isActive()) {
      for (MultiGroup mg : g.getPins()) {
        if (mg.getItems().iterator().next() instanceof Link) {
          args = new GalmevelArgList();
          args.append("flag");
          args.append(context.getItemArgs(mg).merge());
          args.append("-hide");
          context.runArgs(args, false);
        }
      }
    }
  }

  /**
   * Empties the caches and the bundled set, so the next getPinsForNet rebuilds from the current
   * view state.
   */
  public void clear() {
    netGroupsByModule.clear();
    pinsByNet.clear();
    bundledItems.clear();
  }

  /**
   * Also drops the view and the netlist, so the bundler must not be used afterwards.
   */
  public void cleanup() {
    clear();
    netlist = null;
    context = null;
  }
}
