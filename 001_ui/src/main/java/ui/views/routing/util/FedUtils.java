/*
 * Static helpers for the floorplan device editors that show routing. Device objects (tiles, sites,
 * BELs, wires, arcs, clock regions) are turned into integer tags and back; the lookup side reads
 * an object's index as the tag shifted right by eight bits through getIndex. Selection and
 * highlight lists are filtered by DataType, and getObjectDescription builds HTML tooltip text line
 * by line through appendLine and appendSuffix. Layer visibility, colours and thresholds come from
 * the shared Preferences singleton and the editor's state. The high-net and incomplete-display
 * warnings are shown at most once per process, guarded by static flags that nothing in this class
 * resets.
 */
package ui.views.routing.util;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.boards.widgets.PromptDialog;
import ui.boards.widgets.TaskRunner;
import ui.PlanAheadBaseTab;
import ui.TclConsole;
import ui.data.prefs.CellSelection;
import ui.data.prefs.Cell;
import ui.data.prefs.DataObjectList;
import ui.data.prefs.DataObjects;
import ui.data.prefs.Netlist;
import ui.data.prefs.HighlightManager;
import ui.data.Design;
import ui.data.prefs.DataType;
import ui.data.prefs.DataObject;
import ui.data.prefs.PhysicalBlock;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusPin;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierObject;
import ui.data.common.TaskStatus;
import ui.data.common.AppMode;
import ui.data.device.PipJunction;
import ui.data.device.SinkNode;
import ui.data.device.Switchbox;
import ui.data.device.arc.Arc;
import ui.data.device.assign.NodeGroup;
import ui.data.device.assign.NodeGroupSet;
import ui.data.device.bel.Bel;
import ui.data.device.bel.BelPin;
import ui.data.device.bel.BelPinIndex;
import ui.data.device.bel.BelPlacement;
import ui.data.device.bel.PlaceLoc;
import ui.data.device.bel.PlaceLocPin;
import ui.data.device.clock.ClockRegion;
import ui.data.device.connbox.Connbox;
import ui.data.device.connbox.ConnboxPort;
import ui.data.device.iobank.IoBank;
import ui.data.device.model.DeviceResources;
import ui.data.device.model.ResourceManager;
import ui.data.device.model.SiteResources;
import ui.data.device.model.XgdPaths;
import ui.data.physdb.RouteSolder;
import ui.data.device.wire.Wire;
import ui.data.device.packaging.PackagePin;
import ui.data.device.site.Site;
import ui.data.device.site.SiteConn;
import ui.data.device.site.SiteNet;
import ui.data.device.site.SitePin;
import ui.data.device.site.SiteType;
import ui.data.device.slr.Slr;
import ui.data.device.tile.Tile;
import ui.data.device.tile.WireTable;
import ui.data.fed.NetClassifier;
import ui.data.fed.RouteApi;
import ui.data.fed.RouteIndex;
import ui.data.fed.model.FanoutMode;
import ui.data.fed.model.LoadTerminal;
import ui.data.fed.model.RouteUsage;
import ui.data.fed.model.TileLoadInfo;
import ui.data.fed.state.FedState;
import ui.data.floorplan.area.GridRangeBuilder;
import ui.data.netlist.InstTerm;
import ui.data.netlist.NetlistNet;
import ui.data.netlist.Terminal;
import ui.data.netlist.memory.MemoryInstance;
import ui.data.persist.table.TagTable;
import ui.data.persist.util.FileOps;
import ui.data.persist.util.PerfLog;
import ui.data.persist.util.XgdTagCodec;
import ui.data.persist.xgd.XgdTag;
import ui.data.physdb.PhysCell;
import ui.data.physdb.PhysNet;
import ui.data.physdb.PhysNetKey;
import ui.data.place.PlaceApi;
import ui.data.signal.Port;
import ui.data.timing.TimingPath;
import ui.frmwork.DeviceLayer;
import ui.frmwork.FrameworkFlag;
import ui.frmwork.Preferences;
import ui.frmwork.event.RobotSupport;
import ui.strings.ElfStrings;
import ui.utils.StringUtils2;
import ui.utils.AppEnvironment;
import ui.utils.collections.pair.KeyValue;
import ui.utils.collections.tuples.Pair;
import ui.utils.collections.pair.Tuple;
import ui.utils.html.HtmlUtils;
import ui.utils.files.FileUtils;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.graphics.Composites;
import ui.utils.swing.stroke.Strokes;
import ui.views.DeviceDisplay;
import ui.frmwork.ColorKey;
import ui.views.FloorplanView;
import ui.views.ViewPane;
import ui.views.commands.FloorplanCmdHandler;
import ui.views.ProjectView;
import ui.views.ViewPanel;
import ui.views.ViewType;
import ui.views.floorplan.NetSegment;
import ui.views.ReportView;
import ui.views.routing.commands.Command;
import ui.views.fededitor.FedEditor;
import ui.data.physdb.PhysNode;
import ui.views.fed.device.DeviceView;
import ui.views.routing.support.RoutingSupport;
import ui.views.routing.tree.DeviceTreeItem;
import ui.views.workspace.DesignStage;

public final class FedUtils {

    /**
     * Read once when the class loads; isHeadlessDisplay and isRemoteDisplay return these cached
     * values, so a later change in the environment is not seen.
     */
    private static final boolean headlessDisplay = AppEnvironment.isHeadlessDisplay();
    private static final boolean remoteDisplay = AppEnvironment.isRemoteDisplay();

    /**
     * Shared preference store behind every layer, colour and option getter below; writes made here
     * (layer switches, resource flags) are seen by every caller of these getters.
     */
    private static final Preferences preferences = Preferences.getInstance();

    /**
     * An HTML break followed by three non-breaking spaces. appendLine puts it before every tooltip
     * line, so even the first line of a description starts with a break and an indent.
     */
    private static final String lineBreakIndent = "<br>&nbsp;&nbsp;&nbsp;";

    /**
     * Composites are created once and shared by every caller. Each accessor near the end of the
     * class returns one of these fields, so check its body to see which one. Some levels are built
     * more than once under different field names (level 3 three times, level 7 twice).
     */
    private static final AlphaComposite alphaWideFade = Composites.ofLevel(7);
    private static final AlphaComposite alphaNarrowFade = Composites.ofLevel(8);

    private static final AlphaComposite alphaFadeLow = Composites.ofLevel(3);
    private static final AlphaComposite alphaFadeMid = Composites.ofLevel(7);
    private static final AlphaComposite alphaFadeFull = Composites.ofLevel(1);
    private static final AlphaComposite alphaSparse = Composites.ofLevel(3);
    private static final AlphaComposite alphaDense = Composites.ofLevel(2);
    private static final AlphaComposite alphaSparseZoom = Composites.ofLevel(4);
    private static final AlphaComposite alphaFadeZoom = Composites.ofLevel(3);

    /**
     * The highest level built here; returned unchanged by getHighlightComposite.
     */
    private static final AlphaComposite alphaHighlight = Composites.ofLevel(10);

    /**
     * Public and mutable. setRoutingVisible stores the last requested routing visibility here, and
     * the value is shared by every view, since it is static.
     */
    public static boolean routingFlag = false;

    /**
     * Holds the last dialog made by showIncompleteDialog so that getIncompleteDialog can hand it
     * out; it stays null until that dialog has been shown once.
     */
    private static PromptDialog incompleteDialog = null;
    /**
     * Set when showHighNetDialog picks a warning. From then on that method returns at once, so at
     * most one high-net warning appears in the process.
     */
    private static boolean highNetsWarned = false;
    /**
     * Set by showIncompleteDialog just before it shows its dialog. Both scheduleRepaint and
     * showIncompleteDialog test it, so the incomplete-display prompt appears once.
     */
    private static boolean incompleteWarned = false;

    /**
     * The factor grows linearly with width, is halved, and is clamped to 1.5..5 before scaling.
     * Width 4 gives 1.3+1.1=2.4, halved to 1.2 and raised to 1.5. Width 12 gives 4.6, halved to
     * 2.3. Width 40 gives 12.3, halved to 6.15 and capped at 5.
     */
    public static BasicStroke createStrokeForWidth(int width, double scale) {
        float widthFactor = 1.3f + 1.1f * (width / 4f);
        float strokeWidth = Math.max(1.5f, Math.min(5.0f, widthFactor / 2f));
        return createScaledStroke(strokeWidth, scale);
    }

    /**
     * A zero width always yields a one-pixel stroke. Any other width is divided by the view scale
     * and truncated to int, so 2.3 at scale 1 gives 2, and at scale 4 gives 0.
     */
    public static BasicStroke createScaledStroke(float width, double scale) {
        if (width == 0) {
            return Strokes.ofWidth(1);
        }

        return Strokes.ofWidth((int) (width / scale));
    }

    /**
     * Same as applyDesignRouting with no editor, so no editor is refreshed or repainted
     * afterwards, only the view manager in the synchronous path.
     */
    public static void updateRouting(FloorplanView view) {
        applyDesignRouting(view, null);
    }

    /**
     * Does nothing unless the view has a route API that is not loading and reports that an update
     * is needed. Interactive sessions run the update as a RoutingTask through a TaskRunner.
     * Synchronous and script sessions update inline and then refresh the editor and the view.
     */
    public static void applyDesignRouting(FloorplanView view, FedEditor editor) {
        if (view.getRouteApi() == null || view.getRouteApi().isLoading() || !view.getRouteApi().needsRouteUpdate()) {
            return;
        }

        // The task runner is parented on the editor's component when there is an editor, else on
        // the main frame. Both synchronous and script modes take the inline branch.
        if (!AppEnvironment.isSynchronous() && !AppEnvironment.isScriptMode()) {
            RoutingTask task = new RoutingTask(view, editor);
            TaskRunner runner = new TaskRunner((editor != null) ? editor.getParentComponent() : AppEnvironment.getMainFrame(), task);
            runner.start();
        } else {
            // The status message is set only in script mode and only when the console has a task
            // status object; in synchronous non-script mode nothing is reported.
            if (AppEnvironment.isScriptMode()) {
                TaskStatus taskStatus = TclConsole.getTaskStatus();

                if (taskStatus != null) {
                    taskStatus.setMessage("Updating Design Routing...");
                }
            }

            // The update runs between these two calls, so RobotSupport sees the application as
            // running while the inline route update is in progress.
            RobotSupport.setRunning(true);
            view.getRouteApi().updateRouting();
            RobotSupport.setRunning(false);

            // refreshView(-1) rebuilds the editor's view before requestRepaint draws it, so the
            // repaint shows the new routing. The editor is null when the call came through
            // updateRouting.
            if (editor != null) {
                editor.refreshView(-1);
                editor.requestRepaint();
            }

            view.getViewManager().refresh(view);
        }
    }
    
    /**
     * A selected item always counts as low detail. Otherwise zoom below 0.5 is enough, or more
     * than 10000 nets below zoom 1.1, or more than 5000 nets below zoom 0.8. Zoom 0.7 with 8000
     * nets gives true; zoom 0.9 with 8000 nets gives false; zoom 1.0 with 12000 nets gives true.
     */
    public static boolean isLowDetail(boolean isSelected, float zoom, long maxNets) {
        if (isSelected) {
            return true;
        }
        boolean maxNetsOption = (zoom < 0.5f);
        if (!maxNetsOption) {
            if (maxNets > 10000 && zoom < 1.1f) {
                maxNetsOption = true;
            } else if (maxNets > 5000 && zoom < 0.8f) {
                maxNetsOption = true;
            }
        }
        return maxNetsOption;
    }

    /**
     * The tag is built by XgdTagCodec from the tile's tag index, the same way getTileTagOfIndex
     * builds it, so both give equal tags for the same tile.
     */
    public static int getTileTag(Tile tile) {
        return getTileTagOfIndex(tile.getTagIndex());
    }

    /**
     * The result keeps the order of the collection's iterator and has one tag per tile, duplicates
     * included.
     */
    public static ArrayList<Integer> toTileTags(Collection<Tile> tiles) {
        ArrayList<Integer> tags = new ArrayList<>(tiles.size());
        
        for (Tile t : tiles) {
            tags.add(getTileTag(t));
        }
        return tags;
    }

    /**
     * One wire tag per wire, in list order; an empty list gives an empty list.
     */
    public static ArrayList<Integer> toWireTags(ArrayList<Wire> wires) {
        ArrayList<Integer> tags = new ArrayList<>(wires.size());

        for (Wire wire : wires) {
            tags.add(getWireTag(wire));
        }
        return tags;
    }

    /**
     * Only the first TILE in the list counts; the -1 returned when there is none is the same value
     * findTileByTag treats as "no tile".
     */
    public static int findTileTag(ArrayList<DataObject> objects) {
        for (DataObject object : objects) {
            if (object.getDataType() == DataType.TILE) {
                return getTileTag((Tile) object);
            }
        }
        return -1;
    }

    /**
     * The tiles come from the region as resolved against the given device resources, then become
     * tags in that order.
     */
    public static ArrayList<Integer> getClockRegionTags(ClockRegion region, DeviceResources resources) {
        return toTileTags(region.getTiles(resources));
    }

    public static ArrayList<Integer> getNodeTags(RouteSolder node) {
        return toTileTags(node.getTiles());
    }

    /**
     * Key 0 stands for "no net" and gives null without any lookup; any other key is resolved
     * through a new PhysNetKey, and whatever resolve returns is passed back.
     */
    public static PhysNet findPhysNetByKey(long key) {
        return key == 0 ? null : new PhysNetKey(key).resolve();
    }

    /**
     * The arithmetic shift returns the upper 32 bits. It undoes the high half of packIntPair:
     * packIntPair(5, 7) is 0x0000000500000007, and this gives 5.
     */
    public static int getHighInt(long key) {
        return (int) (key >> 32);
    }

    /**
     * Masking with -1 keeps every bit; the cast to int is what truncates to the low 32 bits. For
     * 0x0000000500000007 this gives 7.
     */
    public static int getLowInt(long key) {
        return (int) (key & -1);
    }

    /**
     * Extracts the 13 bits starting at bit 8. For key 0x123456 the shift gives 0x1234, and the
     * mask 0x1FFF leaves 0x1234.
     */
    public static int getChannelBits(long key) {
        return (int) (key >>> 8) & 0x1FFF;
    }

    /**
     * Computes exactly what getLowInt computes.
     */
    public static int getLowIntAlt(long key) {
        return (int) (key & -1);
    }

    /**
     * Places a in bits 96 and up, b in 64..95, c in 32..63 and d in 0..31. A field equal to -1
     * ends the packing, and later fields are ignored. (1, 2, -1, 9) gives 1<<96 | 2<<64, with 9
     * dropped. Negative values other than -1 are sign-extended by BigInteger, so they set every
     * bit above their slot.
     */
    public static BigInteger packWideKey(int a, int b, int c, int d) {
        BigInteger combined = BigInteger.valueOf(a).shiftLeft(96);

        if (b == -1) {
            return combined;
        }

        BigInteger shiftedB = BigInteger.valueOf(b).shiftLeft(64);
        combined = combined.or(shiftedB);

        if (c == -1) {
            return combined;
        }

        BigInteger shiftedC = BigInteger.valueOf(c).shiftLeft(32);
        combined = combined.or(shiftedC);

        if (d == -1) {
            return combined;
        }

        BigInteger shiftedD = BigInteger.valueOf(d);
        combined = combined.or(shiftedD);
        return combined;
    }

    /**
     * The high word is the tile's XGD tile tag and the low word is index2; getHighInt and
     * getLowInt split the result again.
     */
    public static long getTileKeyWithIndex(Tile tile, int index2) {
        return packIntPair(XgdTagCodec.toXgdTag(XgdTag.XGD_TILE, tile.getTagIndex()), index2);
    }

    /**
     * The int low is sign-extended when it is widened to long, so a negative low overwrites the
     * high word: packIntPair(5, -1) is -1, and getHighInt then returns -1. Only a non-negative low
     * round-trips.
     */
    public static long packIntPair(int high, int low) {
        return ((long) high << 32) | low;
    }

    /**
     * The same unsigned shift as getIndex and getIndexHigh; 0x0500 gives 5.
     */
    public static int stripLowByte(int index) {
        return index >>> 8;
    }

    /**
     * With index -1 the BEL value is returned alone. Otherwise the index loses its low byte and is
     * moved to the top byte. Index 0x0500 and BEL 0x12 give 0x05000012. Bits of the shifted index
     * above its lowest eight are lost, and a BEL wider than 24 bits overlaps the top byte.
     */
    public static int packIndex(int index, int bel) {
        if (index == -1) {
            return bel;
        }
        int index2 = stripLowByte(index);
        return (index2 << 24) | bel;
    }

    /**
     * The slot goes to bit 21 and up, the type index to bits 8..20, and the low byte is 15. Slot 3
     * with type 2 gives 0x60020F. findSiteByTag and findSiteOfTile read the slot back with a
     * 10-bit mask, so slots must be below 1024 and type indices below 8192.
     */
    public static int packSiteTag(Site site, SiteType siteType) {
        return (site.getSlotIndex() << 21 | siteType.getIndex() << 8) | 15;
    }

    /**
     * The tag is made from the site net's index; findSiteNet later reads an index back through
     * getIndex.
     */
    public static int getSiteNetTag(SiteNet net) {
        return XgdTagCodec.toXgdTag(XgdTag.XGD_SITE_TYPE_NET, net.getIndex());
    }

    public static int getSiteConnTag(SiteConn conn) {
        return XgdTagCodec.toXgdTag(XgdTag.XGD_SITE_TYPE_CONN, conn.getId());
    }

    public static int getSitePinTag(SitePin sitePin) {
        return XgdTagCodec.toXgdTag(XgdTag.XGD_SITE_PIN, sitePin.getIndex());
    }

    /**
     * Column 3 and row 2 give 0x03021C. findClockRegion reads both back through 8-bit masks, so a
     * column or row of 256 or more does not round-trip.
     */
    public static int getClockRegionTag(ClockRegion region) {
        int index = region.getColumn();
        int index2 = region.getRow();

        return (index << 16) | (index2 << 8) | 0x1c;
    }

    public static int getIoBankTag(IoBank bank) {
        return XgdTagCodec.toXgdTag(XgdTag.XGD_IO_BANK, bank.getId());
    }

    public static int getBelTag(Bel bel) {
        return XgdTagCodec.toXgdTag(XgdTag.XGD_BEL, bel.getBelIndex());
    }

    public static int getBelPinTag(BelPin belPin) {
        return XgdTagCodec.toXgdTag(XgdTag.XGD_BEL_PIN, belPin.getIndex());
    }

    public static int getBelPinIndexTag(BelPinIndex pin) {
        return XgdTagCodec.toXgdTag(XgdTag.XGD_BEL_PIN, pin.getIndex());
    }

    public static int getPlaceLocTag(PlaceLoc loc) {
        return getBelTag(loc.getBel());
    }

    public static int getBelTagOf(BelPlacement belPlacement) {
        return getBelTag(belPlacement.getBel());
    }

    public static int getPlaceLocPinTag(PlaceLocPin locPin) {
        return getBelPinTag(locPin.getBelPin());
    }

    public static int getSlrTag(Slr slr) {
        return XgdTagCodec.toXgdTag(XgdTag.XGD_SLR, slr.getIndex());
    }

    public static int getWireTag(Wire wire) {
        return XgdTagCodec.toXgdTag(XgdTag.XGD_WIRE, wire.getIndex());
    }

    public static int getArcTag(Arc arc) {
        return XgdTagCodec.toXgdTag(XgdTag.XGD_ARC, arc.getIndex());
    }

    public static int getSwitchboxTag(Switchbox switchbox) {
        return switchbox.getTag();
    }

    /**
     * The three pairs are compared separately: A with A, B with B, C with C. No cross-pair
     * comparison is made.
     */
    public static boolean allEqual(int group1A, int group2A, int group1B, int group2B, int group1C, int group2C) {
        return group1A == group2A && group1B == group2B && group1C == group2C;
    }

    /**
     * The -1 sentinel gives null with no lookup. A tag the route API cannot resolve is logged at
     * debug level and also gives null, so callers must handle null either way.
     */
    public static Tile findTileByTag(int tag, RouteApi routeApi) {
        if (tag == -1) {
            return null;
        }

        Tile tile = routeApi.getTile(tag);
        if (tile == null) {
            PerfLog.debug("Can't get Tile object from tile tag: " + tag);
        }
        return tile;
    }

    /**
     * Unlike the route-API overload, this one works the tile out from the command's column count
     * and device resources.
     */
    public static Tile findTileByTagInView(int tag, Command command) {
        return findTileByTag(tag, command.columnCount, command.getDeviceResources());
    }

    /**
     * A plain pass-through to the route index, kept so callers go through this class.
     */
    public static int getFedIndex(int index, RouteIndex routeIndex) {
        return routeIndex.getFedIndex(index);
    }

    /**
     * The tile is first turned into its tile tag, and that tag is the key given to the route
     * index.
     */
    public static int getFedIndexOfTile(Tile tile, RouteIndex routeIndex) {
        int tileTag = getTileTag(tile);
        return getFedIndex(tileTag, routeIndex);
    }

    /**
     * The tag's index is a row-major position: x = index % columns and y = index / columns. With
     * 100 columns, index 250 gives x 50 and y 2. A tile the resources mark invalid becomes null,
     * and columns must not be zero.
     */
    public static Tile findTileByTag(int tag, int columns, DeviceResources resources) {
        if (tag == -1) {
            return null;
        }

        int index = getIndex(tag);
        int x = index % columns;
        int y = index / columns;
        Tile tile = resources.getTile(x, y);

        if (tile.isValid()) {
            return tile;
        } else {
            return null;
        }
    }

    /**
     * One entry per tag, in order. Tags that do not resolve leave null entries, so the list size
     * always matches the input.
     */
    public static ArrayList<Tile> findTilesByTags(ArrayList<Integer> tags, RouteApi routeApi) {
        if (tags.isEmpty()) {
            return new ArrayList<Tile>();
        }

        ArrayList<Tile> tiles = new ArrayList<>(tags.size());

        for (Integer i : tags) {
            tiles.add(findTileByTag(i, routeApi));
        }
        return tiles;
    }

    // The site slot sits in bits 21..30 of the site tag.
    public static Site findSiteByTag(int tileTag, int siteTag, Command command) {
        Tile tile = findTileByTag(tileTag, command.routeApi);
        return tile.getSite((siteTag >> 21) & 0x3FF, command.resources);
    }

    /**
     * Decodes the slot the same way as findSiteByTag but starts from a tile already in hand, so no
     * tag lookup is needed.
     */
    public static Site findSiteOfTile(Tile tile, int siteTag, DeviceResources resources) {
        return tile.getSite((siteTag >> 21) & 0x3FF, resources);
    }

    /**
     * Resolves the site from the tile, then takes the BEL from the command's view of that site's
     * type.
     */
    public static PlaceLoc findBelOfTile(Tile tile, int siteTag, int belTag, Command command) {
        Site site = findSiteOfTile(tile, siteTag, command.resources);
        return findBelOfSite(site, belTag, command);
    }

    public static PlaceLoc findBelByTags(int tileTag, int siteTag, int belTag, Command command) {
        Site site = findSiteByTag(tileTag, siteTag, command);
        return findBelOfSite(site, belTag, command);
    }

    /**
     * The BEL comes from the site type the command reports for this site, which may differ from
     * the site's own type. Its index is belTag >>> 8. A new PlaceLoc is made on every call.
     */
    public static PlaceLoc findBelOfSite(Site site, int belTag, Command command) {
        Bel bel = command.getSiteType(site).getBel(getIndex(belTag));
        return new PlaceLoc(site, bel);
    }

    /**
     * Any object that is not a PLACE_LOC is cast to BelPlacement, so other data types throw
     * ClassCastException.
     */
    public static PlaceLoc toPlaceLoc(DataObject object) {
        if (object.getDataType() == DataType.PLACE_LOC) {
            return (PlaceLoc) object;
        } else {
            return ((BelPlacement) object).getPlaceLoc();
        }
    }

    /**
     * The pin index is decoded from the tag, and the pin is taken from the location's BEL. The
     * result is a new PlaceLocPin tied to that site and location.
     */
    public static PlaceLocPin findPlaceLocPin(PlaceLoc loc, int tag) {
        return new PlaceLocPin(loc.getSite(), loc, loc.getBel().getPin(getIndex(tag)));
    }

    public static SitePin findSitePin(Site site, SiteType siteType, int tag) {
        return site.getSitePin(siteType, getIndex(tag));
    }

    public static SiteNet findSiteNet(Site site, SiteType siteType, int tag) {
        return siteType.getSiteNet(site, getIndex(tag));
    }

    public static SiteConn findSiteConn(Site site, SiteType siteType, int tag) {
        return siteType.getSiteConn(site, getIndex(tag));
    }

    /**
     * The bank is looked up in the device's I/O bank table by the index decoded from the tag.
     */
    public static IoBank findIoBank(int tag, DeviceResources resources) {
        return resources.getIoBankTable().getBank(getIndex(tag));
    }

    /**
     * The tile is resolved from its tag and the wire definition is taken from that tile's wire
     * table. A tile tag that does not resolve leaves tile null before the wire table is read.
     */
    public static Wire findWireByTag(int tileTag, int wireTag, RouteApi routeApi) {
        Tile tile = findTileByTag(tileTag, routeApi);
        return new Wire(tile, tile.getWireTable().getWireDef(getIndex(wireTag)));
    }

    /**
     * Uses the tile's own wire table; findWireInTile takes the table as a parameter for callers
     * that already hold one.
     */
    public static Wire findWireOfTile(Tile tile, int tag) {
        return findWireInTile(tile, tile.getWireTable(), tag);
    }

    public static Wire findWireInTile(Tile tile, WireTable table, int tag) {
        return new Wire(tile, table.getWireDef(getIndex(tag)));
    }

    /**
     * The arc index is decoded from arcTag and looked up in the wire table of the tile that the
     * tile tag names.
     */
    public static Arc findArcByTag(int tileTag, Switchbox switchbox, int arcTag, RouteApi routeApi) {
        Tile tile = findTileByTag(tileTag, routeApi);
        return tile.getWireTable().getArc(tile, switchbox, getIndex(arcTag));
    }

    public static Arc findArcOfTile(Tile tile, Switchbox switchbox, int arcTag) {
        return tile.getWireTable().getArc(tile, switchbox, getIndex(arcTag));
    }

    /**
     * The wire uses the decoded index, but the PipJunction is given the full tag unchanged, low
     * byte included.
     */
    public static PipJunction findPipJunction(Tile tile, Switchbox switchbox, int tag) {
        WireTable table = tile.getWireTable();
        Wire wire = new Wire(tile, table.getWireDef(getIndex(tag)));

        return new PipJunction(switchbox, wire, tag);
    }

    public static Switchbox createSwitchbox(Tile tile, int switchIdx, int sbType, String sbName) {
        return new Switchbox(tile, switchIdx, sbType, sbName);
    }

    public static Connbox createConnbox(Tile tile, int type, int numPins, String typeNumStr) {
        return new Connbox(tile, type, numPins, typeNumStr);
    }

    /**
     * Built like findPipJunction: the wire from the decoded index, the port from the full tag.
     */
    public static ConnboxPort findConnboxPort(Tile tile, Connbox connbox, int tag) {
        WireTable table = tile.getWireTable();
        Wire wire = new Wire(tile, table.getWireDef(getIndex(tag)));

        return new ConnboxPort(connbox, wire, tag);
    }

    /**
     * Drops the low byte of the tag, then reads byte 1 of the remaining index (the column) as X
     * and byte 0 (the row) as Y. For example, tag 0x03021c gives index 0x0302, so X=3 and Y=2.
     */
    public static ClockRegion findClockRegion(int tag, DeviceResources resources) {
        int index = getIndex(tag);
        int indexX = (index >>> 8) & 0xFF;
        int indexY = index & 0xFF;
        return resources.getClockRegionGrid().getRegion(indexX, indexY);
    }


    /**
     * Locking is read by bank id from the I/O bank table; isIoBankLocked serves callers that only
     * hold the id.
     */
    public static boolean isIoBankFixed(IoBank bank, DeviceResources resources) {
        return isIoBankLocked(bank.getId(), resources);
    }

    public static boolean isIoBankLocked(int id, DeviceResources resources) {
        return resources.getIoBankTable().isLocked(id);
    }

    /**
     * Whether unavailable sites also count as reserved follows the fed state's includeTestSites
     * flag.
     */
    public static boolean isSiteReserved(Site site, FedState fedState) {
        return isSiteReservedFlag(site, fedState.includeTestSites);
    }

    /**
     * With test sites included, a site counts when it is reserved or unavailable; otherwise only
     * the reserved flag counts.
     */
    public static boolean isSiteReservedFlag(Site site, boolean includeTestSites) {
        if (includeTestSites) {
            return site.isReserved() || site.isUnavailable();
        } else {
            return site.isReserved();
        }
    }

    /**
     * The unsigned shift drops the low byte: 0x03021C gives 0x0302. A negative tag gives a large
     * positive index; -1 gives 0xFFFFFF.
     */
    public static int getIndex(int tag) {
        return tag >>> 8;
    }

    /**
     * Returns the first TILE object itself, where findTileTag returns its tag; null when the list
     * has no tile.
     */
    public static Tile findFirstTile(ArrayList<DataObject> objects) {
        for (DataObject object : objects) {
            if (object.getDataType() == DataType.TILE) {
                return (Tile) object;
            }
        }
        return null;
    }

    /**
     * Scans the table for the first entry whose key, as a Short, is 0 and returns that entry's
     * value as an Integer. Keys and values of other types throw ClassCastException. -1 means no
     * such entry.
     */
    public static int findZeroValue(TagTable table) {
        for (KeyValue item : table.getEntries()) {
            if (((Short) item.getKey()).shortValue() == 0) {
                return (Integer) item.getValue();
            }
        }
        return -1;
    }

    public static int getIndexHigh(int index) {
        return index >>> 8;
    }

    /**
     * getTileTag passes a tile's tag index through here, so both methods build the same tag.
     */
    public static int getTileTagOfIndex(int index) {
        return XgdTagCodec.toXgdTag(XgdTag.XGD_TILE, index);
    }

    /**
     * The name comes from the tile's wire table, not from the tile object.
     */
    public static String getTileName(Tile tile) {
        return tile.getWireTable().getName();
    }

    public static int getTileIndex(Tile tile) {
        return tile.getWireTable().getIndex();
    }

    /**
     * Java integer division truncates toward zero and throws ArithmeticException for a zero
     * divisor; toCoordPair relies on it for the y coordinate.
     */
    public static int divide(int numerator, int divisor) {
        return numerator / divisor;
    }

    /**
     * Java remainder keeps the sign of the value, so a negative value gives a negative or zero
     * result; -7 % 3 is -1.
     */
    public static int modulo(int value, int divisor) {
        return value % divisor;
    }

    /**
     * Row-major position: (2, 50, 100) gives 2*100+50 = 250. toCoordPair with divisor 100 turns
     * 250 back into (50, 2), so the first argument is the row and the second the column.
     */
    public static int linearIndex(int index, int index2, int divisorX) {
        return index * divisorX + index2;
    }

    public static int linearIndexAlt(int index, int index2, int divisorX) {
        return linearIndex(index, index2, divisorX);
    }

    /**
     * The x value is the remainder and the y value the quotient, the inverse of linearIndex for
     * non-negative keys: 250 with 100 gives (50, 2).
     */
    public static Pair<Integer, Integer> toCoordPair(int floorplanKey, int grPairA) {
        int x = modulo(floorplanKey, grPairA);
        int y = divide(floorplanKey, grPairA);
        return new Pair<>(x, y);
    }
    
    /**
     * The low byte is dropped first: 0xFA00 becomes 250, and with divisor 100 that gives (50, 2).
     */
    public static Pair<Integer, Integer> toCoordPairHigh(int index, int divisorX) {
        return toCoordPair(getIndexHigh(index), divisorX);
    }

    /**
     * Only the first two entries are looked at. When they are a tile followed by an I/O bank they
     * swap places, so the I/O bank comes first; lists shorter than two, and every other order, are
     * left as they are.
     */
    public static void orderTileFirst(ArrayList<DataObject> objects) {
        if (objects.size() < 2) {
            return;
        }

        if (DataObjects.containsInstanceOf(objects, IoBank.class)
                && DataObjects.containsInstanceOf(objects, Tile.class)
                && objects.get(0).getDataType() == DataType.TILE
                && objects.get(1).getDataType() == DataType.IOBANK)
        {
            Collections.swap(objects, 0, 1);
        }
    }

    /**
     * Looks next to the component's source file for a sibling whose name is the base name plus
     * "_detail", given the xgd extension by FileUtils.withExtension.
     */
    public static boolean hasClockRegionFile(DeviceResources resources, int compIndex) {
        File sourceFile = resources.getFileTable().getFile(compIndex);
        return FileUtils.hasSibling(sourceFile, FileUtils.withExtension(FileUtils.getBaseName(sourceFile) + "_detail", "xgd"));
    }

    /**
     * With no view or no device resources the planning key is read, defaulting to on in
     * lightweight mode. Otherwise the key depends on the design stage, and the resource manager
     * must also have finished loading.
     */
    public static boolean isRoutingResourcesShown(ProjectView view) {
        if (view == null || view.getDeviceResources() == null) {
            return preferences.getBoolean("SHOW_ROUTING_RESOURCES_PLANNING", AppEnvironment.isLightweightMode());
        }
        return isResourcesAnalysisShown(DesignStage.isRoutingStage(view), view.getResourceManager());
    }

    /**
     * The preference defaults to true only in lightweight mode. Even when it is on, the result is
     * false until the resource manager reports it is loaded.
     */
    public static boolean isResourcesAnalysisShown(boolean isRoutingStage, ResourceManager resourcesManager) {
        return preferences.getBoolean(getResourcesKey(isRoutingStage), AppEnvironment.isLightweightMode()) && resourcesManager.isLoaded();
    }

    /**
     * Must pick the same key as getResourcesKey, or setResourcesShown would write a key that
     * isRoutingResourcesShown never reads.
     */
    public static String getResourcesPreferenceKey(ProjectView view) {
        return DesignStage.isRoutingStage(view) ? "SHOW_ROUTING_RESOURCES_RESULTS_ANALYSIS" : "SHOW_ROUTING_RESOURCES_PLANNING";
    }

    public static String getResourcesKey(boolean isRoutingStage) {
        return isRoutingStage ? "SHOW_ROUTING_RESOURCES_RESULTS_ANALYSIS" : "SHOW_ROUTING_RESOURCES_PLANNING";
    }

    /**
     * Writes the key for the view's current stage only, so the other stage keeps its own setting.
     */
    public static void setResourcesShown(boolean isShown, ProjectView view) {
        preferences.setBoolean(getResourcesPreferenceKey(view), isShown);
    }

    public static Color getUsedStubColor() {
        return preferences.getColor(DeviceLayer.USED_STUB);
    }

    public static Color getConflictNetColor() {
        return preferences.getColor(DeviceLayer.CONFLICT_NET);
    }

    public static Color getFixedInstanceColor() {
        return preferences.getColor(DeviceLayer.FIXED_INSTANCE);
    }

    public static boolean isUsedStubVisible() {
        return preferences.isOn(DeviceLayer.USED_STUB);
    }

    public static Color getPartitionPinColor() {
        return preferences.getColor(DeviceLayer.PARTITION_PIN);
    }

    public static boolean isPartitionPinVisible() {
        return preferences.isOn(DeviceLayer.PARTITION_PIN);
    }

    public static boolean isUnroutedNetVisible() {
        return preferences.isOn(DeviceLayer.UNROUTED_NET);
    }

    public static Color getUnroutedNetColor() {
        return preferences.getColor(DeviceLayer.UNROUTED_NET);
    }

    public static boolean isPartiallyRoutedVisible() {
        return preferences.isOn(DeviceLayer.PARTIALLY_ROUTED_NET);
    }

    public static Color getPartiallyRoutedColor() {
        return preferences.getColor(DeviceLayer.PARTIALLY_ROUTED_NET);
    }

    public static boolean isFullyRoutedVisible() {
        return preferences.isOn(DeviceLayer.FULLY_ROUTED_NET);
    }

    public static Color getFullyRoutedColor() {
        return preferences.getColor(DeviceLayer.FULLY_ROUTED_NET);
    }

    /**
     * Both connection switches also need the selected-cell limit, default 1000, to be above 0;
     * setting that limit to 0 turns off input and output connections alike.
     */
    public static boolean isInputConnectionsShown() {
        return preferences.getPreference("FED_MAX_SELECTED_CELLS_FOR_CONNECTION", 1000) > 0 && preferences.getBoolean("SHOW_INSTANCE_INPUT_CONNECTIONS", false);
    }

    public static boolean isOutputConnectionsShown() {
        return preferences.getPreference("FED_MAX_SELECTED_CELLS_FOR_CONNECTION", 1000) > 0 && preferences.getBoolean("SHOW_INSTANCE_OUTPUT_CONNECTIONS", false);
    }

    /**
     * Inputs and outputs both shown give FANOUT_AND_SELECTED_CELL_FANIN. Inputs hidden give
     * FANOUT_ONLY whatever the output setting is. Inputs shown and outputs hidden give
     * SELECTED_CELL_FANIN_ONLY.
     */
    public static FanoutMode getFanoutMode() {
        FanoutMode fanoutMode = FanoutMode.FANOUT_AND_SELECTED_CELL_FANIN;
        if (!isInputConnectionsShown()) {
            fanoutMode = FanoutMode.FANOUT_ONLY;
        } else if (!isOutputConnectionsShown()) {
            fanoutMode = FanoutMode.SELECTED_CELL_FANIN_ONLY;
        }
        return fanoutMode;
    }

    public static Color getIoNetColor() {
        return preferences.getColor(DeviceLayer.IO_NET);
    }

    /**
     * The empty default matches neither mode, so with no setting both this and
     * isRerouteOnPlaceChange are false; the exact string match makes the two exclusive.
     */
    public static boolean isUnrouteOnPlaceChange() {
        return preferences.getString("FED_ON_PLACE_CHANGE_MODE", "").equals("UNROUTE_PINS");
    }

    public static boolean isRerouteOnPlaceChange() {
        return preferences.getString("FED_ON_PLACE_CHANGE_MODE", "").equals("REROUTE_PINS");
    }

    /**
     * Tries the location's site types in the order returned and skips types with no default BEL.
     * The first default BEL that the fed state can place wins, and null means none could be
     * placed.
     */
    public static PlaceLoc findBelOfTileSite(FedState fedState, Site site, PlaceLoc sitePlaceLoc) {
        for (SiteType siteType : sitePlaceLoc.getSiteTypes(fedState.getDeviceResources())) {
            Bel bel = siteType.getDefaultBel();
            if (bel != null) {
                PlaceLoc placeLoc = new PlaceLoc(site, bel);
                if (fedState.canPlace(placeLoc)) {
                    return placeLoc;
                }
            }
        }
        return null;
    }

    /**
     * Each net is mapped into the given netlist before the duplicate check, so different objects
     * that map to the same net count once. The list keeps first-seen selection order, while the
     * set only answers membership.
     */
    public static ArrayList<HierNet> getNetsFromSelection(DataObjectList selection, Netlist netlist) {
        ArrayList<HierNet> nets = new ArrayList<>();
        HashSet<HierNet> uniqueNets = new HashSet<>();

        for (DataObject object : selection) {
            if (object.getDataType() == DataType.NET) {
                HierNet net = (HierNet) object;
                if (netlist != null) {
                    net = net.inNetlist(netlist);
                }

                if (uniqueNets.contains(net)) {
                    continue;
                }
                uniqueNets.add(net);
                nets.add(net);
            }
        }
        return nets;
    }

    /**
     * No duplicate check is made here, unlike getNetsFromSelection; a net proxy selected twice
     * appears twice.
     */
    public static ArrayList<PhysNet> getPhysNetsFromSelection(DataObjectList selection) {
        ArrayList<PhysNet> nets = new ArrayList<>();
        for (DataObject object : selection) {
            if (object.getDataType() == DataType.NET_PROXY) {
                nets.add((PhysNet) object);
            }
        }
        return nets;
    }
    
    /**
     * BEL objects are cast to BelPlacement and replaced by their PlaceLoc; every other type is
     * left out.
     */
    public static ArrayList<DataObject> getPlaceLocsFromCollection(Collection<DataObject> dataObjects) {
        ArrayList<DataObject> locs = new ArrayList<>();

        for (DataObject dataObject : dataObjects) {
            if (dataObject.getDataType() == DataType.PLACE_LOC) {
                locs.add((PlaceLoc) dataObject);
            } else if (dataObject.getDataType() == DataType.BEL) {
                locs.add(((BelPlacement) dataObject).getPlaceLoc());
            }
        }
        return locs;
    }

    /**
     * Physical nets with no netlist net are skipped, so the result can be shorter than the input
     * and its positions need not match it.
     */
    public static ArrayList<HierNet> getNetsOfPhysNets(ArrayList<PhysNet> physNets) {
        ArrayList<HierNet> nets = new ArrayList<>(physNets.size());

        for (PhysNet physNet : physNets) {
            NetlistNet net = physNet.getNet();
            if (net != null) {
                nets.add(net);
            }
        }
        return nets;
    }

    /**
     * The result keeps input order and holds only nets that report themselves routed.
     */
    public static ArrayList<PhysNet> filterRoutedPhysNets(ArrayList<PhysNet> physNets) {
        ArrayList<PhysNet> routedNets = new ArrayList<>(physNets.size());

        for (PhysNet physNet : physNets) {
            if (physNet.isRouted()) {
                routedNets.add(physNet);
            }
        }
        return routedNets;
    }

    /**
     * Gathers arcs across every highlight list in iterator order; an arc highlighted in two lists
     * appears twice.
     */
    public static ArrayList<Arc> getArcsFromRoutes(HighlightManager highlightManager) {
        ArrayList<Arc> arcs = new ArrayList<>();
        if (!highlightManager.hasHighlights()) {
            return arcs;
        }

        Iterator<DataObjectList> iterator = highlightManager.highlightIterator();
        while (iterator.hasNext()) {
            DataObjectList list = iterator.next();
            for (DataObject object : list) {
                if (object.getDataType() == DataType.ARC) {
                    arcs.add((Arc) object);
                }
            }
        }
        return arcs;
    }

    /**
     * Works like getArcsFromRoutes but keeps PIP_JUNCTION objects.
     */
    public static ArrayList<PipJunction> getPipJunctionsFromRoutes(HighlightManager highlightManager) {
        ArrayList<PipJunction> pipJunctions = new ArrayList<>();
        if (!highlightManager.hasHighlights()) {
            return pipJunctions;
        }

        Iterator<DataObjectList> iterator = highlightManager.highlightIterator();
        while (iterator.hasNext()) {
            DataObjectList list = iterator.next();
            for (DataObject object : list) {
                if (object.getDataType() == DataType.PIP_JUNCTION) {
                    pipJunctions.add((PipJunction) object);
                }
            }
        }
        return pipJunctions;
    }

    /**
     * The nets are collected first and removed afterwards, so the selection list is not changed
     * while it is being iterated.
     */
    public static void removeNetsFromSelection(CellSelection selection) {
        if (!selection.hasType(DataType.NET)) {
            return;
        }

        ArrayList<HierNet> nets = new ArrayList<>();

        for (DataObject object : selection.getSelectionList()) {
            if (object.getDataType() == DataType.NET) {
                nets.add((HierNet) object);
            }
        }

        if (nets.isEmpty()) {
            return;
        }

        for (HierNet net : nets) {
            selection.getSelectionList().remove(net);
        }
    }

    /**
     * Without strictSingle the first of getSelectedNets is returned, and that list follows HashSet
     * order rather than selection order. With strictSingle the selection must hold exactly one
     * object, and it must be a net.
     */
    public static HierNet getSingleSelectedNet(CellSelection selection, boolean strictSingle) {
        ArrayList<HierNet> nets = getSelectedNets(selection, null);

        if (nets.isEmpty()) {
            return null;
        }

        if (strictSingle && (nets.size() != 1 || selection.getSelectionCount() != 1)) {
            return null;
        }
        return nets.get(0);
    }

    /**
     * Results come out of a HashSet, so their order is unrelated to selection order; the net is
     * mapped into the netlist before duplicates are removed.
     */
    public static ArrayList<HierNet> getSelectedNets(CellSelection selection, Netlist netlist) {
        HashSet<HierNet> nets = new HashSet<>();
        if (!selection.hasType(DataType.NET)) {
            return new ArrayList<>();
        }

        for (DataObject object : selection.getSelectionList()) {
            if (object.getDataType() == DataType.NET) {
                HierNet net = (HierNet) object;
                if (netlist != null) {
                    net = net.inNetlist(netlist);
                }

                if (nets.contains(net)) {
                    continue;
                }
                nets.add(net);
            }
        }

        ArrayList<HierNet> result = new ArrayList<>();
        result.addAll(nets);
        return result;
    }

    /**
     * Net proxies are taken in selection order and no duplicate check is made.
     */
    public static ArrayList<PhysNet> getSelectedPhysNets(CellSelection selection) {
        ArrayList<PhysNet> nets = new ArrayList<>();
        if (!selection.hasType(DataType.NET_PROXY)) {
            return nets;
        }

        for (DataObject object : selection.getSelectionList()) {
            if (object.getDataType() == DataType.NET_PROXY) {
                PhysNet net = (PhysNet) object;
                nets.add(net);
            }
        }
        return nets;
    }

    /**
     * Key 0 is skipped. The key set decides uniqueness, and the key is recorded even when
     * resolving it gives null, so a key that fails to resolve adds a null entry once.
     */
    public static void addPhysNetOnce(long key, ArrayList<PhysNet> nets, HashSet<Long> keySet) {
        if (key == 0) {
            return;
        }

        if (keySet.contains(key)) {
            return;
        }

        PhysNet net = findPhysNetByKey(key);
        nets.add(net);
        keySet.add(key);
    }

    /**
     * A cached null cannot be told apart from a missing entry, so keys that resolve to null (key 0
     * included) are looked up and stored again on every call.
     */
    public static PhysNet getPhysNetCached(long key, HashMap<Long, PhysNet> netHashMap) {
        PhysNet cachedNet = netHashMap.get(key);
        if (cachedNet != null) {
            return cachedNet;
        }

        PhysNet net = findPhysNetByKey(key);
        netHashMap.put(key, net);
        return net;
    }

    /**
     * Nodes are taken in selection order when the selection has any NODE objects; otherwise the
     * list is empty.
     */
    public static ArrayList<RouteSolder> getSelectedNodes(CellSelection selection) {
        ArrayList<RouteSolder> solders = new ArrayList<>();

        if (!selection.hasType(DataType.NODE)) {
            return solders;
        }

        for (DataObject object : selection.getSelectionList()) {
            if (object.getDataType() == DataType.NODE) {
                solders.add((RouteSolder) object);
            }
        }
        return solders;
    }

    /**
     * The type test comes before equals, so objects of other types are never compared with the
     * node.
     */
    public static boolean containsNode(ArrayList<? extends DataObject> objects, RouteSolder solder) {
        for (DataObject object : objects) {
            if (object.getDataType() == DataType.NODE && object.equals(solder)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsArc(ArrayList<? extends DataObject> objects, Arc arc) {
        for (DataObject object : objects) {
            if (object.getDataType() == DataType.ARC && object.equals(arc)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first matching node and stops, so later duplicates stay in the list.
     */
    public static void removeNode(ArrayList<DataObject> objects, RouteSolder solder) {
        for (int i = 0; i < objects.size(); i++) {
            DataObject object = objects.get(i);

            if (object.getDataType() != DataType.NODE || !object.equals(solder)) {
                continue;
            }

            objects.remove(i);
            break;
        }
    }

    /**
     * Groups the cell through its route node. A cell with no node gives null, because
     * findGroupOfNode returns null for a null node.
     */
    public static NodeGroup findNodeGroup(NodeGroupSet groups, PhysCell physCell) {
        RouteSolder node = physCell.getNode();
        return findGroupOfNode(groups, node);
    }

    public static boolean hasNodeInGroup(NodeGroupSet groups, RouteSolder node) {
        NodeGroup group = findGroupOfNode(groups, node);
        return group != null;
    }

    /**
     * Null or empty inputs give null. Otherwise the first group, in getGroups order, with a cell
     * whose node equals the solder is returned.
     */
    public static NodeGroup findGroupOfNode(NodeGroupSet groups, RouteSolder solder) {
        if (groups == null || solder == null || groups.isEmpty()) {
            return null;
        }

        for (NodeGroup group : groups.getGroups()) {
            for (PhysCell cell : group.getCells()) {
                RouteSolder node = cell.getNode();
                if (node != null && node.equals(solder)) {
                    return group;
                }
            }
        }
        return null;
    }

    /**
     * Searches the cells the group set exposes directly; the sink matching of
     * findRouteSolderOfNode applies here too.
     */
    public static PhysCell findPhysCellOfNode(NodeGroupSet groups, RouteSolder solder) {
        if (groups == null || solder == null || groups.isEmpty()) {
            return null;
        }
        return findRouteSolderOfNode(groups.getCells(), solder);
    }

    /**
     * Applies findRouteSolderOfNode to a plain cell list, so sink nodes also match sink cells by
     * position.
     */
    public static boolean hasPhysCell(ArrayList<PhysCell> physCells, RouteSolder solder) {
        PhysCell same = findRouteSolderOfNode(physCells, solder);
        return same != null;
    }

    /**
     * Null or empty inputs give 0, while a node found in no group's cells gives -1. The count is
     * the node's 1-based position among the group's cells: for cells A, B, C and solder C it is 3.
     * A group that contains the solder but whose cells do not carry it is passed over.
     */
    public static int getNodeHopCount(NodeGroupSet groups, RouteSolder solder) {
        if (groups == null || solder == null || groups.isEmpty()) {
            return 0;
        }

        for (NodeGroup group : groups.getGroups()) {
            if (group.contains(solder)) {
                int hopCount = 0;
                for (PhysCell cell : group.getCells()) {
                    RouteSolder node = cell.getNode();
                    ++hopCount;
                    if (node != null && node.equals(solder)) {
                        return hopCount;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Every solder is mapped to its own hop count. The timing log is written only when the loop
     * ran, since the early return leaves it out.
     */
    public static HashMap<RouteSolder, Integer> getHopCounts(NodeGroupSet groups, ArrayList<RouteSolder> solders) {
        long startTime = PerfLog.now();

        HashMap<RouteSolder, Integer> nodeMap = new HashMap<>(solders.size());

        if (groups == null || solders.isEmpty() || groups.isEmpty()) {
            return nodeMap;
        }

        for (RouteSolder other : solders) {
            nodeMap.put(other, getNodeHopCount(groups, other));
        }

        PerfLog.logTiming("GUI.FedUtils.getNumberOfHopsHM", startTime, 1.0F);
        return nodeMap;
    }

    /**
     * Finds the cell for a route node. Cells that carry a node are matched with equals(). Sink
     * cells are also matched when the solder is a sink. They are compared by the sink's index
     * against the count of sink cells seen so far.
     */
    public static PhysCell findRouteSolderOfNode(List<PhysCell> physCells, RouteSolder solder) {
        if (physCells == null || solder == null || physCells.isEmpty()) {
            return null;
        }

        // Sink cells are matched to sink nodes by their position among the sinks.
        int sinkIndex = 0;
        for (PhysCell cell : physCells) {
            RouteSolder node = cell.getNode();
            if (node != null && node.equals(solder)) {
                return cell;
            }
            // The counter advances for every sink cell, with or without a node, and only while
            // searching for a sink. With sink cells A, B, C, a sink with index 2 matches C.
            if (solder.isSink() && cell.isSink()) {
                SinkNode sink = (SinkNode) solder;
                if (sink.getIndex() == sinkIndex++) {
                    return cell;
                }
            }
        }
        return null;
    }

    /**
     * Sink cells become new SinkNodes, numbered in order and given the cells just before and after
     * them (null at either end). Other cells add their node only when they have one. Cells [src,
     * s1, w, s2] give src's node, SinkNode(0, s1, src, w), w's node and SinkNode(1, s2, w, null).
     */
    public static ArrayList<RouteSolder> getRouteSolderList(ArrayList<PhysCell> physCells, HierNet net) {
        ArrayList<RouteSolder> nodes = new ArrayList<>();
        int sinkIndex = 0;

        for (int i = 0; i < physCells.size(); i++) {
            PhysCell cell = physCells.get(i);
            if (cell.isSink()) {
                PhysCell next = null;
                PhysCell last = null;

                if (i != 0) {
                    last = physCells.get(i - 1);
                }

                if (i + 1 < physCells.size()) {
                    next = physCells.get(i + 1);
                }
                nodes.add(new SinkNode(sinkIndex++, cell, last, next, net));
            } else if (cell.hasNode()) {
                nodes.add(cell.getNode());
            }
        }
        return nodes;
    }

    /**
     * Duplicates are removed with a linear contains test, so the first appearance wins. Wires add
     * their node only when includeSourceWires is set, ROUTE_SOLDER objects are treated as
     * PhysCells and add their node, and null nodes are skipped.
     */
    public static ArrayList<RouteSolder> getNodesFromObjects(Collection<? extends DataObject> dataObjects, boolean includeSourceWires) {
        ArrayList<RouteSolder> nodes = new ArrayList<>();

        for (DataObject object : dataObjects) {
            if (object.getDataType() == DataType.NODE) {
                RouteSolder solder = (RouteSolder) object;
                if (!nodes.contains(solder)) {
                    nodes.add(solder);
                }
                continue;
            }

            if (includeSourceWires && object.getDataType() == DataType.WIRE) {
                Wire wire = (Wire) object;
                RouteSolder solder = wire.getNode();
                if (solder != null && !nodes.contains(solder)) {
                    nodes.add(solder);
                }
                continue;
            }

            if (object.getDataType() == DataType.ROUTE_SOLDER) {
                PhysCell physCell = (PhysCell) object;
                RouteSolder solder = physCell.getNode();
                if (solder != null && !nodes.contains(solder)) {
                    nodes.add(solder);
                }
            }
        }
        return nodes;
    }

    /**
     * A plain pass-through to RouteSolder.fromWires.
     */
    public static ArrayList<RouteSolder> getNodesOfWires(ArrayList<Wire> wires) {
        return RouteSolder.fromWires(wires);
    }

    /**
     * Each TileLoadInfo gives one pair for every wire value it lists, all paired with the same
     * terminal. The values go through findWireOfTile, which shifts them right by eight, so they
     * must already be in tag form.
     */
    public static ArrayList<Pair<Wire, LoadTerminal>> getLoadInstTermsOfProxy(FedState fedState, Tile tile) {
        ArrayList<Pair<Wire, LoadTerminal>> loads = new ArrayList<>();
        int tag = getTileTag(tile);
        List<TileLoadInfo> infos = fedState.routeApi.getTileLoads(tag, fedState);

        if (infos.isEmpty()) {
            return loads;
        }

        for (TileLoadInfo info : infos) {
            LoadTerminal term = info.getTerminal();
            for (Integer i : info.getWireIndices()) {
                int wireTag = i;
                Wire wire = findWireOfTile(tile, wireTag);
                loads.add(new Pair<>(wire, term));
            }
        }
        return loads;
    }

    /**
     * The objects are scanned in collection order, and the first match wins. Nodes are matched
     * against each cell's node; arcs are matched against cells that have an arc, through
     * getArc(true). Objects of other types are passed over.
     */
    public static PhysCell findPhysCellForSelection(Collection<DataObject> objects, ArrayList<PhysCell> physCells) {
        for (DataObject object : objects) {
            if (object.getDataType() == DataType.NODE) {
                RouteSolder solder = (RouteSolder) object;
                for (PhysCell physCell : physCells) {
                    RouteSolder other = physCell.getNode();
                    if (other != null && other.equals(solder)) {
                        return physCell;
                    }
                }
            } else if (object.getDataType() == DataType.ARC) {
                Arc arc = (Arc) object;
                for (PhysCell physCell : physCells) {
                    if (!physCell.hasArc()) {
                        continue;
                    }

                    if (physCell.getArc(true).equals(arc)) {
                        return physCell;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Keeps only PIP_JUNCTION objects, in order.
     */
    public static ArrayList<PipJunction> getPipJunctions(Collection<DataObject> objects) {
        ArrayList<PipJunction> pips = new ArrayList<>();

        for (DataObject object : objects) {
            if (object.getDataType() == DataType.PIP_JUNCTION) {
                pips.add((PipJunction) object);
            }
        }
        return pips;
    }

    public static ArrayList<Arc> getArcs(Collection<DataObject> objects) {
        ArrayList<Arc> arcs = new ArrayList<>();

        for (DataObject object : objects) {
            if (object.getDataType() == DataType.ARC) {
                arcs.add((Arc) object);
            }
        }
        return arcs;
    }

    /**
     * An empty list is returned at once when the selection holds no ARC; otherwise arcs follow
     * selection order.
     */
    public static ArrayList<Arc> getSelectedArcs(CellSelection selection) {
        ArrayList<Arc> arcs = new ArrayList<>();

        if (!selection.hasType(DataType.ARC)) {
            return arcs;
        }

        for (DataObject object : selection.getSelectionList()) {
            if (object.getDataType() == DataType.ARC) {
                arcs.add((Arc) object);
            }
        }
        return arcs;
    }

    /**
     * Same conversion as getPlaceLocsFromCollection, but typed as PlaceLoc and cut short when the
     * selection has neither type.
     */
    public static ArrayList<PlaceLoc> getSelectedPlaceLocs(CellSelection selection) {
        ArrayList<PlaceLoc> locs = new ArrayList<>();

        if (!selection.hasType(DataType.PLACE_LOC) && !selection.hasType(DataType.BEL)) {
            return locs;
        }

        for (DataObject object : selection.getSelectionList()) {
            if (object.getDataType() == DataType.PLACE_LOC) {
                locs.add((PlaceLoc) object);
            } else if (object.getDataType() == DataType.BEL) {
                locs.add(((BelPlacement) object).getPlaceLoc());
            }
        }
        return locs;
    }

    public static ArrayList<PlaceLocPin> getSelectedPlaceLocPins(CellSelection selection) {
        ArrayList<PlaceLocPin> pins = new ArrayList<>();

        if (!selection.hasType(DataType.PLACE_LOC_PIN)) {
            return pins;
        }

        for (DataObject object : selection.getSelectionList()) {
            if (object.getDataType() == DataType.PLACE_LOC_PIN) {
                pins.add((PlaceLocPin) object);
            }
        }
        return pins;
    }

    /**
     * Keeps TimingPath objects from any object list, in its iteration order.
     */
    public static ArrayList<TimingPath> getPaths(DataObjectList objects) {
        ArrayList<TimingPath> paths = new ArrayList<>();

        for (DataObject object : objects) {
            if (object.getDataType() == DataType.PATH) {
                paths.add((TimingPath) object);
            }
        }
        return paths;
    }

    public static ArrayList<NetSegment> getNetSegments(DataObjectList objects) {
        ArrayList<NetSegment> segments = new ArrayList<>();

        for (DataObject object : objects) {
            if (object.getDataType() == DataType.NET_SEGMENT) {
                segments.add((NetSegment) object);
            }
        }
        return segments;
    }

    public static ArrayList<TimingPath> getSelectedPaths(CellSelection selection) {
        ArrayList<TimingPath> paths = new ArrayList<>();

        if (!selection.hasType(DataType.PATH)) {
            return paths;
        }

        for (DataObject object : selection.getSelectionList()) {
            if (object.getDataType() == DataType.PATH) {
                paths.add((TimingPath) object);
            }
        }
        return paths;
    }

    public static ArrayList<NetSegment> getSelectedNetSegments(CellSelection selection) {
        ArrayList<NetSegment> segments = new ArrayList<>();

        if (!selection.hasType(DataType.NET_SEGMENT)) {
            return segments;
        }

        for (DataObject object : selection.getSelectionList()) {
            if (object.getDataType() == DataType.NET_SEGMENT) {
                segments.add((NetSegment) object);
            }
        }
        return segments;
    }

    /**
     * Cells come in selection order, and the list is empty when the selection holds no INSTANCE.
     */
    public static ArrayList<Cell> getSelectedInstances(CellSelection selection) {
        ArrayList<Cell> instances = new ArrayList<>();

        if (!selection.hasType(DataType.INSTANCE)) {
            return instances;
        }

        for (DataObject object : selection.getSelectionList()) {
            if (object.getDataType() == DataType.INSTANCE) {
                instances.add((Cell) object);
            }
        }
        return instances;
    }

    /**
     * Follows the same rules as getSingleSelectedNet. Here the first instance is in selection
     * order, because getSelectedInstances keeps it.
     */
    public static Cell getSingleSelectedInstance(CellSelection selection, boolean strictSingle) {
        ArrayList<Cell> instances = getSelectedInstances(selection);

        if (instances.isEmpty()) {
            return null;
        }

        if (strictSingle && (instances.size() != 1 || selection.getSelectionCount() != 1)) {
            return null;
        }
        return instances.get(0);
    }

    /**
     * Filtering by InstTerm is left to Design.filterByType, and the result is copied into a new
     * list.
     */
    public static ArrayList<InstTerm> getSelectedNetlistCells(Design design) {
        List<DataObject> objects = design.getSelection().getSelectionList();
        return new ArrayList<>(Design.filterByType(design, objects, InstTerm.class));
    }

    /**
     * Ports are replaced by their terminal, so the list holds Terminals only.
     */
    public static ArrayList<Terminal> getSelectedTerminals(CellSelection selection) {
        ArrayList<Terminal> terminals = new ArrayList<>();

        if (!selection.hasType(DataType.TERMINAL) && !selection.hasType(DataType.PORT)) {
            return terminals;
        }

        for (DataObject object : selection.getSelectionList()) {
            if (object.getDataType() == DataType.TERMINAL) {
                terminals.add((Terminal) object);
            } else if (object.getDataType() == DataType.PORT) {
                terminals.add(((Port) object).getTerminal());
            }
        }
        return terminals;
    }

    /**
     * The checks run in order and the first failure gives false. With allowDrc, developer mode or
     * editing allowed by RoutingSupport is required. The design must exist and not be routing, the
     * route API must be available, and the project must be writable and idle. With allowReportView
     * the active pane must be a DEVICE view. Finally, silent callers also need a selection; other
     * callers get true.
     */
    public static boolean canEditSelection(FloorplanCmdHandler reportView, boolean silent, boolean allowDrc, boolean allowReportView) {
        if (allowDrc && !(AppEnvironment.isDeveloperMode() || RoutingSupport.isEditingAllowed())) {
            return false;
        }

        // The handler's view is cast to FloorplanView, so any other view type throws
        // ClassCastException.
        FloorplanView floorplanView = (FloorplanView) reportView.getView();
        if (floorplanView.getDesign() == null || floorplanView.getDesign().getRouteApi().isRouting()) {
            return false;
        }

        if (floorplanView.getDesign().getRouteApi().isUnavailable()) {
            return false;
        }

        if (floorplanView.getProject().isReadOnly() || floorplanView.getProject().isBusy()) {
            return false;
        }

        if (allowReportView) {
            ViewPane activeView = floorplanView.getViewModel().getActivePane();
            if (activeView == null || activeView.getViewType() != ViewType.DEVICE) {
                return false;
            }
        }
        return !silent || floorplanView.getDesign().getSelection().hasSelection();
    }

    public static boolean isNotDisabled(DataObject object, PlanAheadBaseTab baseTab) {
        return !isDisabled(object, baseTab);
    }

    /**
     * Only sites, BELs and place locations can be disabled; every other type gives false. A
     * reserved site or BEL counts as disabled unless RoutingSupport is set to ignore reserved
     * sites.
     */
    public static boolean isDisabled(DataObject object, PlanAheadBaseTab baseTab) {
        Design design = baseTab.getDesign();
        DataType dataType = (DataType) object.getDataType();

        boolean isDisabled = false;

        switch (dataType) {
            case SITE: {
                Site site = (Site) object;
                // With no design, unavailable test sites count as reserved; otherwise this follows
                // whether the device part includes test sites.
                boolean showTestSites = design == null || design.getDevicePart().includesTestSites();
                isDisabled = isSiteReservedFlag(site, showTestSites);

                if (isDisabled && RoutingSupport.ignoresReservedSites()) {
                    isDisabled = false;
                }
                break;
            }
            case BEL:
            case PLACE_LOC:
                isDisabled = toPlaceLoc(object).isReserved();

                if (isDisabled && RoutingSupport.ignoresReservedSites()) {
                    isDisabled = false;
                }
                break;
            default:
                break;
        }

        return isDisabled;
    }

    /**
     * Each branch adds lines through appendLine or appendSuffix, so the text starts with a break.
     * With no design, the resource and API locals stay null and lines that need them are skipped.
     * Disabled sites and BELs, and types without a branch, give an empty string.
     */
    public static String getObjectDescription(DataObject object, PlanAheadBaseTab baseTab, DeviceDisplay display) {
        DataType dataType = (DataType) object.getDataType();
        Design design = baseTab.getDesign();
        SiteResources siteResources = design != null ? design.getSiteResources() : null;
        DeviceResources deviceResources = design != null ? design.getDeviceResources() : null;
        RouteApi router = design != null ? design.getRouteApi() : null;
        PlaceApi placer = design != null ? design.getPlaceApi() : null;
        String ttText = "";

        switch (dataType) {
            case SITE: {
                Site site = (Site) object;

                if (isDisabled(object, baseTab)) {
                    break;
                }

                SiteType siteType = site.getSiteType();

                // A FedEditor's engine may assign the site another type than its own, and that
                // type is the one described.
                if (display != null && display instanceof FedEditor) {
                    siteType = ((FedEditor) display).engine.getSiteType(site);
                }

                String siteTypeStr = siteType.getName();
                if (site.isIob()) {
                    siteTypeStr = siteTypeStr + " (IOB)";
                }
                ttText = appendLine(ttText, "Type: " + HtmlUtils.escape(siteTypeStr));
                if (site.isIob()) {
                    PackagePin siteAlias = design != null ? site.getPackagePin(design) : null;
                    if (siteAlias != null) {
                        ttText = appendLine(ttText, "IOB alias: " + siteAlias.getAlias());
                        ttText = appendLine(ttText, "Pin name: " + siteAlias.getPinName());
                        IoBank ioBank = site.getIoBank(design);
                        if (ioBank != null) {
                            ttText = appendLine(ttText, "I/O bank: " + HtmlUtils.escape(ioBank.getName()));
                        }
                    }
                }

                Tile tile = site.getTile();
                String tileName = tile.getName();
                ttText = appendLine(ttText, "Tile: " + HtmlUtils.escape(tileName));

                // A fed state exists only when the tab is a FloorplanView; it is passed to the
                // clock-region lookup.
                FedState fedState = baseTab instanceof FloorplanView ? ((FloorplanView) baseTab).getFedState(site) : null;
                ClockRegion region = design != null ? site.getClockRegion(deviceResources, fedState) : null;

                if (region != null) {
                    ttText = appendLine(ttText, "Clock region: " + HtmlUtils.escape(region.getName()));
                }

                if (router != null && !router.isProgrammingValid(site)) {
                    ttText = appendLine(ttText, "<i><b>Note: This site contains invalid programming");
                }

                // Disabled sites already left the switch above. This note is reached for a
                // reserved site only when RoutingSupport ignores reserved sites, which is what let
                // it through.
                boolean showReservedSites = design == null || design.getDevicePart().includesTestSites();
                if (!isSiteReservedFlag(site, showReservedSites)) {
                    break;
                }

                if (site.isTest()) {
                    ttText = appendLine(ttText, "<i><b>Note: This is a 'test' site");
                } else {
                    ttText = appendLine(ttText, "<i><b>Note: This is a 'reserved' site");
                }
                break;
            }
            case BEL:
            case PLACE_LOC: {
                PlaceLoc loc = toPlaceLoc(object);

                if (isDisabled(object, baseTab)) {
                    break;
                }

                // The type line is written only when there is a placer; getTypeName is asked for
                // its true form.
                if (placer != null) {
                    String belType = loc.getTypeName(true, placer);
                    if (loc.isIob()) {
                        belType = belType + " (IOB)";
                    }
                    ttText = appendLine(ttText, "Type: " + HtmlUtils.escape(belType));
                }

                if (router != null && loc.hasEquation(router)) {
                    ttText = appendLine(ttText, "Physical cell equation: " + HtmlUtils.escape(loc.getEquation(router)));
                }

                ttText = appendLine(ttText, "Site: " + HtmlUtils.escape(loc.getSite().getDisplayName(siteResources)));
                ttText = appendLine(ttText, "Tile: " + HtmlUtils.escape(loc.getTile().getName()));

                if (loc.isIob()) {
                    PackagePin siteAlias = design != null ? loc.getPackagePin(design.getDevicePart()) : null;
                    if (siteAlias != null) {
                        ttText = appendLine(ttText, "IOB alias: " + HtmlUtils.escape(siteAlias.getAlias()));
                        IoBank ioBank = loc.getIoBank(design);
                        if (ioBank != null) {
                            ttText = appendLine(ttText, "I/O bank: " + HtmlUtils.escape(ioBank.getName()));
                        }
                    }
                }

                // As for sites, a reserved BEL reaches this point only when reserved sites are
                // ignored, since isDisabled would otherwise have stopped it earlier.
                if (loc.isReserved()) {
                    if (loc.isTest()) {
                        ttText = appendLine(ttText, "<i><b>Note: This is a 'test' BEL");
                    } else {
                        ttText = appendLine(ttText, "<i><b>Note: This is a 'reserved' BEL");
                    }
                }
                break;
            }
            case CLOCK_REGION: {
                ClockRegion region = (ClockRegion) object;

                ttText = appendLine(ttText, "X left: " + region.getLeftX());
                ttText = appendLine(ttText, "Y top: " + region.getTopY());
                ttText = appendLine(ttText, "X right: " + region.getRightX());
                ttText = appendLine(ttText, "Y bottom: " + region.getBottomY());

                // The SLR is shown through its toString and only on devices that have SLRs.
                if (design != null && deviceResources.hasSlrs() && region.getSlr() != null) {
                    ttText = appendLine(ttText, "" + region.getSlr());
                }
                break;
            }
            case IOBANK: {
                IoBank ioBank = (IoBank) object;

                if (design != null) {

                    if (design.getDeviceResources().hasSlrs() && ioBank.getSlr() != null) {
                        ttText = appendLine(ttText, "" + ioBank.getSlr());
                    }

                    // A bank whose clock-region string is not valid ends the case here, so only
                    // the SLR line, if any, is shown. Otherwise the list is wrapped at 50
                    // characters, and each newline becomes an indented break.
                    String regionStr = ioBank.getClockRegionNames(siteResources);

                    if (!StringUtils2.isValid(regionStr)) {
                        break;
                    }
                    regionStr = HtmlUtils.escape(regionStr);
                    String regionList = StringUtils2.wrap(regionStr, 50, -1, " ");
                    regionList = StringUtils2.replaceAll(regionList, "\n", lineBreakIndent);

                    // A comma means more than one region, so the plural label is chosen; a single
                    // name gets the singular.
                    if (regionList.contains(",")) {
                        ttText = appendLine(ttText, "Clock Regions: " + regionList);
                    } else {
                        ttText = appendLine(ttText, "Clock Region: " + regionList);
                    }
                }
                break;
            }
            case TILE: {
                Tile fpTile = (Tile) object;

                ttText = appendLine(ttText, "Row: " + fpTile.getRowIndex());
                ttText = appendLine(ttText, "Column: " + fpTile.getColumnIndex());

                // The site list is escaped, wrapped at 50 characters and has its newlines made
                // into indented breaks, as the bank's region list is; a comma again selects the
                // plural label.
                String siteList = design != null ? fpTile.getSiteNames(deviceResources) : null;

                if (StringUtils2.isValid(siteList)) {
                    siteList = HtmlUtils.escape(siteList);
                    siteList = StringUtils2.wrap(siteList, 50, -1, " ");
                    siteList = StringUtils2.replaceAll(siteList, "\n", lineBreakIndent);

                    if (siteList.contains(",")) {
                        ttText = appendLine(ttText, "Sites: " + siteList);
                    } else {
                        ttText = appendLine(ttText, "Site: " + siteList);
                    }
                }

                FedState fedState = baseTab instanceof FloorplanView ? ((FloorplanView) baseTab).getFedState(fpTile) : null;

                // A tile may lie in several clock regions; only the first in the returned list is
                // shown.
                ArrayList<ClockRegion> clockRegions = design != null ? fpTile.getClockRegions(deviceResources, fedState) : new ArrayList<>();
                if (!clockRegions.isEmpty()) {
                    ClockRegion region1 = clockRegions.get(0);
                    String regionName = region1.getName();
                    ttText = appendLine(ttText, "Clock region: " + HtmlUtils.escape(regionName));
                }

                if (fpTile.isNullTile()) {
                    ttText = appendLine(ttText, "<i><b>Note: this is a 'NULL' tile");
                }
                break;
            }
            case SITE_PIN: {
                SitePin sitePin = (SitePin) object;

                ttText = appendLine(ttText, "Direction: " + HtmlUtils.escape(sitePin.getDirection()));
                ttText = appendLine(ttText, "Speed index: " + sitePin.getSpeedIndex());
                ttText = appendLine(ttText, "Site: " + HtmlUtils.escape(sitePin.getSite().getDisplayName(siteResources)));

                SiteNet sitePinWire = sitePin.getSiteWire();
                if (sitePinWire != null) {
                    ttText = appendLine(ttText, "Site wire: " + HtmlUtils.escape(sitePinWire.getName()));
                }

                RouteSolder node = sitePin.getNode();
                if (node != null) {
                    ttText = appendLine(ttText, "Node: " + HtmlUtils.escape(node.getName()));
                }

                ttText = appendLine(ttText, "Tile: " + HtmlUtils.escape(sitePin.getTile().getName()));
                break;
            }
            case PLACE_LOC_PIN: {
                PlaceLocPin locPin = (PlaceLocPin) object;

                ttText = appendLine(ttText, "Direction: " + HtmlUtils.escape(locPin.getDirection()));
                InstTerm cellPin = placer != null ? locPin.getCellPin(placer) : null;
                if (cellPin != null) {
                    ttText = appendLine(ttText, "Cell pin: " + cellPin.getName());
                }

                ttText = appendLine(ttText, "BEL: " + HtmlUtils.escape(locPin.getPlaceLoc().getName()));
                ttText = appendLine(ttText, "Site: " + HtmlUtils.escape(locPin.getSite().getDisplayName(siteResources)));

                SiteNet locPinWire = locPin.getSiteWire();
                if (locPinWire != null) {
                    ttText = appendLine(ttText, "Site wire: " + HtmlUtils.escape(locPinWire.getName()));
                }
                break;
            }
            case NODE: {
                RouteSolder fpNode = (RouteSolder) object;

                SitePin fpNodeSink = design != null ? fpNode.getSitePin(design.getSiteResources()) : null;
                if (fpNodeSink != null) {
                    ttText = appendLine(ttText, "Site pin: " + HtmlUtils.escape(fpNodeSink.getName()));
                    ttText = appendLine(ttText, "Site pin direction: " + (fpNode.isInput() ? "Input" : "Output"));
                }

                // Devices that use intent codes get the "Intent code" label; with no design the
                // label is always "Cost code".
                String codeName = design != null ? (deviceResources.usesIntentCodes() ? "Intent code" : "Cost code") : "Cost code";

                ttText = appendLine(ttText, codeName + ": " + fpNode.getCostCode());
                if (design != null) {
                    ttText = appendLine(ttText, codeName + " name: " + HtmlUtils.escape(fpNode.getCostCodeName(design)));
                }

                // The netlist net and the routed physical net shown are each the first of their
                // filtered list, so they can come from different physical nets.
                ArrayList<PhysNet> netArray = router != null ? router.getPhysNets(fpNode) : new ArrayList<>();
                if (!netArray.isEmpty()) {
                    ArrayList<HierNet> assignedNets = getNetsOfPhysNets(netArray);
                    ArrayList<PhysNet> assignedPhysNets = filterRoutedPhysNets(netArray);

                    if (!assignedNets.isEmpty()) {
                        HierNet ov = assignedNets.get(0);
                        ttText = appendLine(ttText, "Net: " + ov.getName());
                    }

                    if (!assignedPhysNets.isEmpty()) {
                        PhysNet physNet = assignedPhysNets.get(0);
                        ttText = appendLine(ttText, "Physical net: " + physNet.getName());
                    }
                }

                Tile tile1 = fpNode.getBaseTile();
                ttText = appendLine(ttText, "Base tile: " + HtmlUtils.escape(tile1.getName()));

                FedState fedState1 = baseTab instanceof FloorplanView ? ((FloorplanView) baseTab).getFedState(fpNode) : null;

                ClockRegion clockRegion3 = design != null ? fpNode.getClockRegion(deviceResources, fedState1) : null;
                if (clockRegion3 != null) {
                    ttText = appendLine(ttText, "Base clock region: " + HtmlUtils.escape(clockRegion3.getName()));
                }

                // In assign-routing mode, a node in the assigned list gets that note and nothing
                // else. A node found in a group gets a hop note instead: counts above 1 are
                // written out, while any other count gives the "one hop" wording.
                if (display != null && display instanceof FedEditor) {
                    FedEditor editor = (FedEditor) display;
                    if (editor.getFedState().assignRouting) {
                        Tuple pair = editor.getAssignedNodes(false);

                        // The tuple's first item is cast to a PhysCell list and its second to a
                        // NodeGroupSet; other contents throw ClassCastException.
                        if (hasPhysCell((ArrayList<PhysCell>) pair.first(), fpNode)) {
                            ttText = appendLine(ttText, "<i><b>Note: this node is in the 'assign routing' assigned node list");
                            break;
                        }
                        if (hasNodeInGroup((NodeGroupSet) pair.second(), fpNode)) {
                            int hopCount = getNodeHopCount((NodeGroupSet) pair.second(), fpNode);
                            if (hopCount > 1) {
                                String hopText = StringUtils2.formatCount(hopCount, false);
                                ttText = appendLine(ttText, "<i><b>Note: this node is " + hopText + " hops from selected assigned node");
                                break;
                            }
                            ttText = appendLine(ttText, "<i><b>Note: this node is one hop from selected assigned node");
                        }
                    }
                }
                break;
            }
            case WIRE: {
                Wire fpWire = (Wire) object;
                RouteSolder fpSourceNode = fpWire.getNode();
                if (fpSourceNode != null) {
                    ttText = appendLine(ttText, "Node: " + HtmlUtils.escape(fpSourceNode.getName()));
                }
                ttText = appendLine(ttText, "Tile: " + HtmlUtils.escape(fpWire.getTile().getName()));
                break;
            }
            case SITE_TYPE_NET: {
                SiteNet siteNet = (SiteNet) object;
                ttText = appendLine(ttText, "Driver pin: " + HtmlUtils.escape(siteNet.getDriverPin()));
                ttText = appendLine(ttText, "Site: " + HtmlUtils.escape(siteNet.getSite().getDisplayName(siteResources)));
                ttText = appendLine(ttText, "Tile: " + HtmlUtils.escape(siteNet.getTile().getName()));
                break;
            }
            case ARC: {
                Arc fpArc = (Arc) object;
                ttText = appendLine(ttText, "Speed index: " + fpArc.getSpeedIndex());
                ttText = appendLine(ttText, "Speed model: " + HtmlUtils.escape(fpArc.getSpeedModel(design)));
                // When the arc has pip junctions, those are shown; the arc's nodes are shown only
                // when it has no junction pair.
                Pair pipJunctions = fpArc.getPipJunctions();

                if (pipJunctions != null) {
                    if (pipJunctions.getFirst() != null) {
                        ttText = appendLine(ttText, "First pip junction: " + HtmlUtils.escape(((PipJunction) pipJunctions.getFirst()).getName()));
                    }

                    if (pipJunctions.getSecond() != null) {
                        ttText = appendLine(ttText, "Second pip junction: " + HtmlUtils.escape(((PipJunction) pipJunctions.getSecond()).getName()));
                    }
                } else {
                    Pair nodes = fpArc.getNodes();

                    if (nodes.getFirst() != null) {
                        ttText = appendLine(ttText, "First node: " + HtmlUtils.escape(((RouteSolder) nodes.getFirst()).getName()));
                    }
                    if (nodes.getSecond() != null) {
                        ttText = appendLine(ttText, "Second node: " + HtmlUtils.escape(((RouteSolder) nodes.getSecond()).getName()));
                    }
                }

                Switchbox switchbox = fpArc.getSwitchbox();
                if (switchbox != null) {
                    ttText = appendLine(ttText, "Switchbox: " + HtmlUtils.escape(switchbox.getName()));
                }

                Tile arcTile = fpArc.getTile();
                if (arcTile != null) {
                    ttText = appendLine(ttText, "Tile: " + HtmlUtils.escape(arcTile.getName()));
                }
                break;
            }
            case PIP_JUNCTION: {
                PipJunction fpPip = (PipJunction) object;
                RouteSolder fpPipNode = fpPip.getNode();
                if (fpPipNode != null) {
                    // The pip name is shown only when the junction has exactly one arc, because
                    // otherwise no single pip can be named.
                    if (fpPip.getArcCount() == 1) {
                        Arc fpPipArc = fpPip.getArc();
                        if (fpPipArc != null) {
                            ttText = appendLine(ttText, "Pip: " + fpPipArc.getName());
                        }
                    }
                    ttText = appendLine(ttText, "Node: " + HtmlUtils.escape(fpPipNode.getName()));
                }
                ttText = appendLine(ttText, "Tile: " + HtmlUtils.escape(fpPip.getTile().getName()));
                break;
            }
            case SWITCHBOX: {
                Switchbox fpSwitch = (Switchbox) object;
                FedState fedState2 = baseTab instanceof FloorplanView ? ((FloorplanView) baseTab).getFedState(fpSwitch.getTile()) : null;
                ttText = appendLine(ttText, "Tile: " + HtmlUtils.escape(fpSwitch.getTile().getName()));

                ClockRegion region2 = design != null ? fpSwitch.getTile().getClockRegion(deviceResources, fedState2) : null;
                if (region2 != null) {
                    ttText = appendLine(ttText, "Clock region: " + HtmlUtils.escape(region2.getName()));
                }
                break;
            }
            case CONNBOX: {
                Connbox fpConnbox = (Connbox) object;
                ttText = appendLine(ttText, "Tile: " + HtmlUtils.escape(fpConnbox.getTile().getName()));
                ClockRegion fpConnboxRegion = fpConnbox.getTile().getClockRegion(deviceResources);
                Slr fpSlr = fpConnbox.getTile().getSlr();

                if (fpConnboxRegion != null) {
                    ttText = appendLine(ttText, "Clock Region: " + HtmlUtils.escape(fpConnboxRegion.getName()));
                }
                if (fpSlr != null) {
                    ttText = appendLine(ttText, "SLR: " + HtmlUtils.escape(fpSlr.getName()));
                }
                break;
            }
            case CONNBOX_PORT: {
                ConnboxPort fpPort = (ConnboxPort) object;

                ttText = appendLine(ttText, "Connbox: " + HtmlUtils.escape(fpPort.getConnbox().getName()));

                if (fpPort.hasNode()) {
                    ttText = appendLine(ttText, "Node: " + HtmlUtils.escape(fpPort.getNode().getName()));
                }

                ttText = appendLine(ttText, "Tile: " + HtmlUtils.escape(fpPort.getTile().getName()));
                break;
            }
            case INSTANCE: {
                Cell instance = (Cell) object;

                // The reference cell name is left out when the tab's hidden filter hides the
                // instance.
                if (!baseTab.getHiddenFilter().isHidden((HierObject) instance)) {
                    ttText = appendLine(ttText, "Reference name: " + instance.getDefinition().getReferenceCell().getName());
                }

                if (design != null) {
                    ttText = appendLine(ttText, "Type: " + design.getCellTypeName(instance));
                }

                PlaceLoc instBelSiteLoc = placer != null ? placer.getPlaceLoc(instance) : null;

                if (instBelSiteLoc != null && instBelSiteLoc.getBel() != null) {
                    ttText = appendLine(ttText, "BEL: " + HtmlUtils.escape(instBelSiteLoc.getName()));
                    // placer is non-null only when design is, which this fixed-state check relies
                    // on. The "(fixed)" suffix has no break, so it joins the BEL line.
                    if (design.getFixedState().isFixed(instance)) {
                        ttText = appendSuffix(ttText, " (fixed)", false);
                    }
                    ttText = appendLine(ttText, "Site: " + HtmlUtils.escape(instBelSiteLoc.getSite().getDisplayName(siteResources)));
                }
                break;
            }
            case INST_TERM: {
                InstTerm term = (InstTerm) object;

                // Partition-pin, inverted and driver suffixes are added in that order to the Type
                // line. None of them starts a new line.
                ttText = appendLine(ttText, "Type: " + HtmlUtils.escape(term.getTypeString()));

                if (design != null && term.isPartitionPin(design.getPhysContext())) {
                    ttText = appendSuffix(ttText, " (partition pin)", false);
                }

                if (placer != null && term.isInverted(placer)) {
                    ttText = appendSuffix(ttText, " (inverted)", false);
                }

                if (isActiveNetOrPin(design, true) && NetClassifier.isDriver(term)) {
                    ttText = appendSuffix(ttText, " (driver)", false);
                }

                // For a hidden terminal the cell name is left out and the net name shows as
                // "<hidden>".
                boolean sectionInstances = baseTab.getHiddenFilter().isHidden(term);

                if (!sectionInstances) {
                    ttText = appendLine(ttText, "Cell name: " + HtmlUtils.escape(term.getCell().getName()));
                }

                PlaceLocPin belPin = placer != null ? term.getPlaceLocPin(placer) : null;
                if (belPin != null) {
                    String belPinStr = null;
                    // For a terminal mapped to more than one BEL pin, the wrapped list of names is
                    // shown. If that list is not valid, the single BEL pin name is used instead.
                    if (term.getBelPinCount(placer) > 1) {
                        belPinStr = placer.getBelPinNames(term);

                        if (StringUtils2.isValid(belPinStr)) {
                            belPinStr = HtmlUtils.escape(belPinStr);
                            belPinStr = StringUtils2.wrap(belPinStr, 50, -1, " ");
                            belPinStr = StringUtils2.replaceAll(belPinStr, "\n", lineBreakIndent);
                        }
                    }

                    if (StringUtils2.isValid(belPinStr)) {
                        ttText = appendLine(ttText, "BEL pins: " + belPinStr);
                    } else {
                        ttText = appendLine(ttText, "BEL pin: " + HtmlUtils.escape(belPin.getName()));
                    }
                }

                HierNet termNet = term.getNet();
                if (termNet != null && isActiveNetOrPin(design, true)) {
                    ttText = appendLine(ttText, "Net: " + (sectionInstances ? "<hidden>" : HtmlUtils.escape(termNet.getName())));
                    // The load delay is shown in picoseconds and only when the router has delay
                    // data.
                    if (router != null && router.hasDelayData()) {
                        ttText = appendLine(ttText, "Net load delay: " + router.getLoadDelay(termNet, term) + "ps");
                    }
                }

                if (router != null && isActiveNetOrPin(design, true)) {
                    ttText = appendLine(ttText, "Route status: " + (router.isRouted(term) ? "Routed" : "Unrouted"));
                }

                if (term.getNet() == null) {
                    ttText = appendLine(ttText, "This cell pin is not connected to net.");
                }

                if (design != null && placer != null) {
                    PlaceLoc termLoc = term.getPlaceLoc(placer);
                    Site termSite = term.getSite(placer);
                    Tile termTile = term.getTile(placer);
                    Tile termTileAlt = null;
                    RouteSolder node1 = null;

                    // The interconnect tile and node are looked up only when the terminal has no
                    // tile of its own, and they are shown only in that case.
                    if (termTile == null) {
                        termTileAlt = term.getInterconnectTile(design.getPhysContext(), true);
                        node1 = term.getInterconnectNode(design.getPhysContext());
                    }

                    if (termLoc != null && termLoc.getBel() != null) {
                        ttText = appendLine(ttText, "BEL: " + HtmlUtils.escape(termLoc.getName()));
                    }

                    if (termSite != null) {
                        ttText = appendLine(ttText, "Site: " + HtmlUtils.escape(termSite.getDisplayName(siteResources)));
                    }

                    if (termTile != null) {
                        ttText = appendLine(ttText, "Tile: " + HtmlUtils.escape(termTile.getName()));
                    } else if (termTileAlt != null) {
                        ttText = appendLine(ttText, "Interconnect tile: " + HtmlUtils.escape(termTileAlt.getName()));

                        if (node1 != null) {
                            ttText = appendLine(ttText, "Node: " + HtmlUtils.escape(node1.getName()));
                        }
                    }
                }
                break;
            }
            case BUS_PIN: {
                BusPin busInstTerm = (BusPin) object;

                ttText = appendLine(ttText, "Type: " + HtmlUtils.escape(busInstTerm.getTypeString()));
                if (!busInstTerm.isConnected()) {
                    ttText = appendLine(ttText, "This pin is not connected to net.");
                }
                break;
            }
            case TERMINAL: {
                Terminal term1 = (Terminal) object;

                ttText = appendLine(ttText, "Type: " + HtmlUtils.escape(term1.getTypeString()));

                if (design != null && term1.isPartitionTerminal(design.getPhysContext())) {
                    ttText = appendSuffix(ttText, " (partition pin)", false);
                }

                if (isActiveNetOrPin(design, true) && NetClassifier.isDriver(term1)) {
                    ttText = appendSuffix(ttText, " (driver)", false);
                }

                HierNet termNet = term1.getNet();
                if (termNet != null) {
                    ttText = appendLine(ttText, "Net: " + HtmlUtils.escape(termNet.getName()));
                }

                // Terminals reuse the instance-pin location lines: BEL, site, then the tile, or
                // the interconnect tile and node when no tile is known.
                if (design != null && placer != null) {
                    PlaceLoc termLoc = term1.getPlaceLoc(placer);
                    Site termSite = term1.getSite(placer);
                    Tile termTile = term1.getTile(placer);
                    Tile termTileAlt = null;
                    RouteSolder node1 = null;

                    if (termTile == null) {
                        termTileAlt = term1.getInterconnectTile(design.getPhysContext(), true);
                        node1 = term1.getInterconnectNode(design.getPhysContext());
                    }

                    if (termLoc != null && termLoc.getBel() != null) {
                        ttText = appendLine(ttText, "BEL: " + HtmlUtils.escape(termLoc.getName()));
                    }

                    if (termSite != null) {
                        ttText = appendLine(ttText, "Site: " + HtmlUtils.escape(termSite.getDisplayName(siteResources)));
                    }

                    if (termTile != null) {
                        ttText = appendLine(ttText, "Tile: " + HtmlUtils.escape(termTile.getName()));
                    } else if (termTileAlt != null) {
                        ttText = appendLine(ttText, "Interconnect tile: " + HtmlUtils.escape(termTileAlt.getName()));

                        if (node1 != null) {
                            ttText = appendLine(ttText, "Node: " + HtmlUtils.escape(node1.getName()));
                        }
                    }
                }
                break;
            }
            case PORT: {
                Port port = (Port) object;

                ttText = appendLine(ttText, "Direction: " + HtmlUtils.escape(port.getTypeString()));

                if (design != null && port.isPartitionTerminal(design.getPhysContext())) {
                    ttText = appendSuffix(ttText, " (partition pin)", false);
                }

                HierNet termNet = port.getNet();
                if (termNet != null) {
                    ttText = appendLine(ttText, "Net: " + HtmlUtils.escape(termNet.getName()));
                }

                if (design != null && placer != null) {
                    PlaceLoc termLoc = port.getPlaceLoc(placer);
                    Site termSite = port.getSite(placer);
                    Tile termTile = port.getTile(placer);
                    // The package pin is read before the lines are built; it names the site type
                    // under the site line and adds a package pin line further down.
                    PackagePin siteAlias = port.getPackagePin(design);
                    Tile termTileAlt = null;
                    RouteSolder node1 = null;

                    if (termTile == null) {
                        termTileAlt = port.getInterconnectTile(design.getPhysContext(), true);
                        node1 = port.getInterconnectNode(design.getPhysContext());
                    }

                    if (termLoc != null && termLoc.getBel() != null) {
                        ttText = appendLine(ttText, "BEL: " + HtmlUtils.escape(termLoc.getName()));
                    }

                    if (termSite != null) {
                        ttText = appendLine(ttText, "Site: " + HtmlUtils.escape(termSite.getDisplayName(siteResources)));

                        // The fixed state is checked on the port's terminal, and the suffix joins
                        // the Site line.
                        if (design.getFixedState().isFixed(port.getTerminal())) {
                            ttText = appendSuffix(ttText, " (fixed)", false);
                        }

                        if (siteAlias != null) {
                            ttText = appendLine(ttText, "Site type: " + HtmlUtils.escape(siteAlias.getPinName()));
                        }
                    }

                    if (termTile != null) {
                        ttText = appendLine(ttText, "Tile: " + HtmlUtils.escape(termTile.getName()));
                    } else if (termTileAlt != null) {
                        ttText = appendLine(ttText, "Interconnect tile: " + HtmlUtils.escape(termTileAlt.getName()));

                        if (node1 != null) {
                            ttText = appendLine(ttText, "Node: " + HtmlUtils.escape(node1.getName()));
                        }
                    }

                    if (siteAlias != null) {
                        ttText = appendLine(ttText, "Package pin: " + HtmlUtils.escape(siteAlias.getName()));
                    }

                    IoBank portBank = port.getIoBank(design);
                    if (portBank != null) {
                        ttText = appendLine(ttText, "I/O Bank: " + HtmlUtils.escape(portBank.getName()));
                    }
                }
                break;
            }
            case NET: {
                // Objects typed NET that are not HierNets give an empty description.
                if (!(object instanceof HierNet)) {
                    break;
                }

                HierNet netListNet = (HierNet) object;
                ttText = appendLine(ttText, "Type: " + HtmlUtils.escape(netListNet.getTypeName()));

                // A net that is an I/O net is marked "(I/O)" and never also "(clock)".
                if (isActiveNetOrPin(design, true)) {
                    if (design != null && design.isIoNet(netListNet)) {
                        ttText = appendSuffix(ttText, " (I/O)", false);
                    } else if (NetClassifier.isClockNet(netListNet)) {
                        ttText = appendSuffix(ttText, " (clock)", false);
                    }
                }

                if (HierNet.isBusMember(netListNet)) {
                    ttText = appendLine(ttText, "Bus net: " + HierNet.getBusNet(netListNet).getName());
                }

                if (router != null && isActiveNetOrPin(design, true)) {
                    // Whether a net is fixed is read from the tab's route constraints, not from
                    // the router.
                    if (baseTab.getRouteConstraints().isFixed(netListNet)) {
                        ttText = appendLine(ttText, "Route status: " + router.getRouteStatus(netListNet) + " (fixed)");
                    } else {
                        ttText = appendLine(ttText, "Route status: " + router.getRouteStatus(netListNet));
                    }
                }
                break;
            }
            case NET_PROXY: {
                if (!(object instanceof PhysNet)) {
                    break;
                }

                PhysNet physNet = (PhysNet) object;
                ttText = appendLine(ttText, "Type: " + physNet.getTypeName());

                if (router != null && isActiveNetOrPin(design, true)) {
                    ttText = appendLine(ttText, "Route status: " + router.getRouteStatus(physNet));
                }
                break;
            }
            case BUS_NET: {
                BusNet busNet = (BusNet) object;
                ttText = appendLine(ttText, "Width: " + busNet.getWidth());
                break;
            }
            case NET_SEGMENT: {
                NetSegment fpSegment = (NetSegment) object;
                ttText = appendLine(ttText, "Source: " + HtmlUtils.escape(fpSegment.getSource().getName()));
                ttText = appendLine(ttText, "Destination: " + HtmlUtils.escape(fpSegment.getDestination().getName()));
                ttText = appendLine(ttText, "Path: " + HtmlUtils.escape(fpSegment.getPath().getName()));

                if (fpSegment.getNet() != null) {
                    ttText = appendLine(ttText, "Net: " + HtmlUtils.escape(fpSegment.getNet().getName()));
                }
                break;
            }
            // Cell and pin counts are shown only when the block has cells. The grid range is
            // escaped with escapeText and wrapped. It is joined by hand, not through appendSuffix,
            // so the 90-character cut does not apply.
            case PHY_BLOCK: {
                PhysicalBlock block = (PhysicalBlock) object;
                int numLoad = block.getCellCount();

                if (numLoad > 0) {
                    String blockCells = StringUtils2.formatNumber(Integer.valueOf(block.getCellCount()));
                    ttText = appendLine(ttText, "Number of assigned cells: " + blockCells);
                    String blockPins = StringUtils2.formatNumber(Integer.valueOf(block.getPinCount()));
                    ttText = appendLine(ttText, "Number of assigned cells pins: " + blockPins);
                }

                GridRangeBuilder fpSpec = new GridRangeBuilder();
                String gridRange = design != null ? fpSpec.build(block, design) : null;

                if (StringUtils2.isValid(gridRange)) {
                    gridRange = HtmlUtils.escapeText(gridRange);
                    gridRange = StringUtils2.wrap(gridRange, 50, -1, " ");
                    gridRange = StringUtils2.replaceAll(gridRange, "\n", lineBreakIndent);
                    // With no counts, ttText is still empty at this point, so both branches yield
                    // text that starts with the indent.
                    String prefix = numLoad > 0 ? ttText + lineBreakIndent : lineBreakIndent;
                    ttText = prefix + "Grid range: " + gridRange;
                }
                break;
            }
            case ME_SOLUTION_INST: {
                MemoryInstance meInst = (MemoryInstance) object;
                // The memory solution decides each line: the Type line says Reserved or Data,
                // followed by the offset and size it reports.
                ttText = appendLine(ttText, "Type: " + (design.getMemorySolution().isReserved(meInst) ? "Reserved" : "Data"));
                ttText = appendLine(ttText, "Offset: " + design.getMemorySolution().getOffset(meInst));
                ttText = appendLine(ttText, "Size: " + design.getMemorySolution().getSize(meInst));
                break;
            }
            default:
                break;
        }
        return ttText;
    }

    public static String appendLine(String startStr, String appStr) {
        return appendSuffix(startStr, appStr, true);
    }

    /**
     * Text that StringUtils2 rejects as not valid leaves the base unchanged. Text longer than 90
     * characters with no "<br>" is cut to 90 characters plus "...", so 100 characters become 93.
     * Pre-wrapped lists holding breaks stay whole. Lines get the indented break first; suffixes
     * are appended directly.
     */
    private static String appendSuffix(String startStr, String appStr, boolean isLine) {
        if (!StringUtils2.isValid(appStr)) {
            return startStr;
        }

        if (appStr.length() > 90 && !appStr.contains("<br>")) {
            appStr = appStr.substring(0, 90) + "...";
        }

        startStr += isLine ? lineBreakIndent : "";
        startStr += appStr;
        return startStr;
    }

    /**
     * With includePipUsage the result adds the node and wire counts. Without it, the result adds
     * the BEL, pip and site counts of the pin usage.
     */
    public static int getUsageCount(RouteUsage path, boolean includePipUsage) {
        if (includePipUsage) {
            return path.getNodeCount() + path.getWireCount();
        }
        return path.getPinUsage().getBelCount() + path.getPinUsage().getPipCount() + path.getPinUsage().getSiteCount();
    }

    /**
     * The last Tcl command is lowercased and trimmed, then matched by substring. A command
     * containing "set_param" reloads every routing and display setting in this order. One
     * containing "device" or "fed" anywhere refreshes the selection, and a command can trigger
     * both.
     */
    public static void showRouteHelp(FedEditor editor) {
        String command = TclConsole.getInstance().getLastCommand().toLowerCase().trim();

        if (!StringUtils2.isValid(command)) {
            return;
        }

        if (command.contains("set_param")) {
            RoutingSupport.reloadSettings();
            RoutingSupport.reloadDisplaySettings();
            RoutingSupport.reloadRoutingSettings();
            RoutingSupport.setDetailEnabled(AppMode.isDetailEnabled());
            RoutingSupport.setRoutingEnabled(AppMode.isRoutingEnabled());
            AppMode.refreshDisplayParams();
            AppMode.refreshRoutingParams();
            AppMode.refreshPlacementParams();
        }

        if (command.contains("device") || command.contains("fed")) {
            editor.context.getSelection().refresh(editor.getSelectionSource());
        }
    }

    /**
     * Returns true only after showing the message, which happens only while the router is still
     * loading; callers can stop on true.
     */
    public static boolean showIncompleteMessage(Component parent, RouteApi router) {
        if (!router.isLoading()) {
            return false;
        }

        CustomOptionPane.showMessage(parent, "Device display incomplete. Nets/Routes will appear when resource load completes.", "Device", JOptionPane.WARNING_MESSAGE);
        return true;
    }

    /**
     * Read-only projects, non-primary editors, loading routers and lightweight mode are skipped. A
     * count counts only when it is above 100000 and its layer is visible: 150000 unrouted with
     * that layer hidden and 50000 partial shows nothing. The dialog is queued on the Swing event
     * thread.
     */
    public static void checkHighNetCount(FedEditor editor) {
        if (editor.context.getProject().isReadOnly() || !editor.state.primary) {
            return;
        }

        if (editor.routeApi.isLoading() || AppEnvironment.isLightweightMode()) {
            return;
        }

        long unrouted = editor.routeApi.getUnroutedNetCount();
        long partial = editor.routeApi.getPartiallyRoutedNetCount();

        if (!(unrouted > 100000 && FedUtils.isUnroutedNetVisible()) && !(partial > 100000 && FedUtils.isPartiallyRoutedVisible())) {
            return;
        }

        SwingUtilities.invokeLater(() -> { showHighNetDialog(editor, unrouted, partial); });
    }

    /**
     * Runs on the event thread, so the editor may have died since it was queued. The branch is
     * chosen from the counts alone, so with both above 100000 both layers are switched off even if
     * only one was visible.
     */
    private static void showHighNetDialog(FedEditor editor, long unrouted, long partial) {
        if (editor == null || editor.isDead() || highNetsWarned) {
            return;
        }

        String warning = null;
        ElfStrings key = null;

        if (unrouted > 100000 && partial > 100000) {
            warning = "More than 100,000 unrouted and partially routed nets exist in this design. A high number of nets can cause long runtimes, so the unrouted and partially routed net layers have been disabled. " + "You can re-enable the layers through the Design Layers in Device Options.";
            preferences.setOn(DeviceLayer.UNROUTED_NET, false, true);
            preferences.setOn(DeviceLayer.PARTIALLY_ROUTED_NET, false, true);
            key = ElfStrings.FedUtils_MORE_THAN_100_000_UNROUTED_AND_PARTIALLY;
            highNetsWarned = true;
        } else if (unrouted > 100000) {
            warning = "More than 100,000 unrouted nets exist in this design. A high number of unrouted nets can cause long runtimes, so the unrouted net layer has been disabled." + " You can re-enable the layer through the Design Layers in Device Options.";
            preferences.setOn(DeviceLayer.UNROUTED_NET, false, true);
            key = ElfStrings.FedUtils_MORE_THAN_100_000_UNROUTED_NETS_EXIST;
            highNetsWarned = true;
        } else if (partial > 100000) {
            warning = "More than 100,000 partially routed nets exist in this design. A high number of partially routed nets can cause long runtimes, so the partially routed net layer has been disabled. " + "You can re-enable the layer through the Design Layers in Device Options.";
            preferences.setOn(DeviceLayer.PARTIALLY_ROUTED_NET, false, true);
            key = ElfStrings.FedUtils_MORE_THAN_100_000_PARTIALLY_ROUTED_NETS;
            highNetsWarned = true;
        } else {
            return;
        }

        // The repaint is requested after showDialog returns, so the editor can redraw without the
        // layers just turned off.
        PromptDialog dialog = new PromptDialog(editor.getParentComponent(), 1, warning, "FED_SHOW_HIGH_NUMBER_NETS_MSG", "High Number of Nets", true, false, key);
        dialog.prepare();
        dialog.showDialog();
        editor.requestRepaint();
    }

    /**
     * Read-only projects, test mode and a place-change setting of neither mode are skipped. The
     * mode is read again on the event thread, so the dialog follows the setting at that moment.
     */
    public static void checkUnrouteOnPlace(FedEditor editor) {
        if (editor.context.getProject().isReadOnly()) {
            return;
        }

        if (AppEnvironment.isTestMode()) {
            return;
        }

        if (!isRerouteOnPlaceChange() && !isUnrouteOnPlaceChange()) {
            return;
        }

        SwingUtilities.invokeLater(() -> {
            String rerouteNotice = "Unroute and reroute branches is currently enabled in Device Options (General > Routing). There will be additional runtime moving placement with this option enabled.";
            String unrouteNotice = "Unroute branches is currently enabled in Device Options (General > Routing). There will be additional runtime moving placement with this option enabled.";
            String rerouteMessage = "Unroute and reroute branches is currently enabled in Device Options (General > Routing). There will be additional runtime moving placement with this option enabled.";
            String unrouteMessage = "Unroute branches is currently enabled in Device Options (General > Routing). There will be additional runtime moving placement with this option enabled.";
            PromptDialog dialog;

            if (isRerouteOnPlaceChange()) {
                // Both dialogs use the same preference key, so one setting covers both messages.
                dialog = new UnrouteRerouteDialog(editor.getParentComponent(), 1, rerouteMessage, "FED_SHOW_UNROUTE_REROUTE_ON_PLACEMENT_CHANGE_MSG", "Unroute and Reroute Branches", true, false, ElfStrings.FedUtils_UNROUTE_AND_REROUTE_BRANCHES_CURRENTLY);
            } else {
                dialog = new UnrouteDialog(editor.getParentComponent(), 1, unrouteMessage, "FED_SHOW_UNROUTE_REROUTE_ON_PLACEMENT_CHANGE_MSG", "Unroute Branches", true, false, ElfStrings.FedUtils_UNROUTE_BRANCHES_CURRENTLY_ENABLED);
            }

            dialog.prepare();
            dialog.showDialog();
        });
    }

    /**
     * Only a live primary editor of a writable project is eligible, while the router is still
     * loading and before the incomplete warning has been shown. When all that holds, a new
     * IncompleteMessageTimer is created for the editor.
     */
    public static void scheduleRepaint(FedEditor editor) {
        if (editor == null || editor.isDead()) {
            return;
        }

        if (!editor.state.primary || incompleteWarned) {
            return;
        }

        if (editor.context.getProject().isReadOnly()) {
            return;
        }

        if (editor.routeApi.isLoading()) {
            new IncompleteMessageTimer(5000, true, "FedUtils Device Display Incomplete Message Timer", editor);
        }
    }

    /**
     * Package-private. Each condition is checked again because loading may have finished since the
     * call was scheduled. The flag is set before the dialog is shown, and the non-modal dialog
     * does not wait for close, so this returns at once.
     */
    static void showIncompleteDialog(FedEditor editor) {
        if (editor == null || editor.isDead()) {
            return;
        }

        if (incompleteWarned) {
            return;
        }

        if (editor.context.getProject().isReadOnly() || !editor.routeApi.isLoading()) {
            return;
        }

        String message = "Device display incomplete. Nets/Routes will appear when resource load completes.";
        incompleteDialog = new PromptDialog(editor.getParentComponent(), 1, message, "FED_ROUTING_RESOURCES_STILL_LOADING_MSG", "Device Display Incomplete", true, ElfStrings.FedUtils_DEVICE_DISPLAY_INCOMPLETE_NETS_ROUTES);

        incompleteWarned = true;
        incompleteDialog.setModal(false);
        incompleteDialog.prepare();
        incompleteDialog.setWaitForClose(false);
        incompleteDialog.showDialog();
    }

    public static PromptDialog getIncompleteDialog() {
        return incompleteDialog;
    }
    
    // Each range is {low, high}; the ranges are sorted for the binary search.
    public static int[] findRange(int[][] ranges, int key) {
        // Sets of six or fewer ranges are scanned in order, which also works when they are
        // unsorted; larger sets use the binary search. With ranges {0,9}, {10,19}, {20,29} and key
        // 15, {10,19} is found; a key that falls in a gap gives null.
        if (ranges.length <= 6) {
            return findRangeLinear(ranges, key);
        }
        return findRangeBinary(ranges, key);
    }

    /**
     * The first range that holds the key inclusively is returned, so with overlapping ranges the
     * earlier one wins.
     */
    private static int[] findRangeLinear(int[][] ranges, int key) {
        for (int[] node : ranges) {
            if (key >= node[0] && key <= node[1]) {
                return node;
            }
        }
        return null;
    }

    /**
     * The ranges must be sorted and not overlap. The unsigned shift keeps the midpoint from
     * overflowing: for 8 ranges and key 45 with ranges {0,9}, {10,19} and so on, the midpoints are
     * 3, then 5, then 4, which holds {40,49}.
     */
    private static int[] findRangeBinary(int[][] ranges, int key) {
        int low = 0;
        int high = ranges.length - 1;

        while (low <= high) {
            int middle = (low + high) >>> 1;
            int[] node = ranges[middle];

            if (key > node[1]) {
                low = middle + 1;
            } else if (key < node[0]) {
                high = middle - 1;
            } else {
                return node;
            }
        }
        return null;
    }

    public static boolean isHeadlessDisplay() {
        return headlessDisplay;
    }

    public static boolean isRemoteDisplay() {
        return remoteDisplay;
    }

    /**
     * The file is deleted only when it exists and can be read, so a missing file needs no delete.
     */
    public static void deleteLayerDefs() {
        if (hasLayerDefs()) {
            final File layerDefs = new File(XgdPaths.resolve("layerdefs.xgd"));
            FileOps.delete(layerDefs, true);
        }
    }

    public static boolean hasLayerDefs() {
        File layerDefs = new File(XgdPaths.resolve("layerdefs.xgd"));
        return layerDefs.exists() && layerDefs.canRead();
    }
    
    /**
     * Gives log base 6.25 (large) or base 4 of logBase/zoom, never below 0. With logBase 4 and
     * zoom 1 it gives 1; zoom 4 gives 0; zoom 8 gives a negative value that is raised to 0.
     */
    public static float logScale(double logBase, double zoom, boolean large) {
        double result = (Math.log(logBase / zoom) / Math.log(large ? 6.25 : 4.0));
        return (float) Math.max(0.0, result);
    }
    
    /**
     * While loading, the load is heavy only when the editor is not detailed and shows more than
     * 800 objects (primary) or 7500 (secondary). Once loaded, both kinds of editor ask the route
     * API whether the engine limits are exceeded.
     */
    public static boolean isHeavyLoad(FedEditor editor) {
        if (editor.state.primary) {
            if (editor.routeApi.isLoading()) {
                return (!editor.state.detailed && editor.state.visibleCount > 800);
            }
            return editor.routeApi.exceedsLimits(editor.state, editor.engine.getLimits());
        } else {
            if (editor.routeApi.isLoading()) {
                return (!editor.state.detailed && editor.state.visibleCount > 7500);
            }
            return editor.routeApi.exceedsLimits(editor.state, editor.engine.getLimits());
        }
    }
    
    /**
     * Non-primary editors and designs with fewer than 500 nets are never in detail mode, and
     * forced detail or panning always is. Otherwise the counts decide: 100000 nets with 1500
     * visible gives true through the 90000 rule, while 50000 nets with 1500 visible gives false,
     * since that rule needs 7000.
     */
    public static boolean isDetailMode(FedEditor editor) {
        if (!editor.state.primary) {
            return false;
        }
        if (editor.state.netCount < 500) {
            return false;
        }
        if (!editor.forceDetail && !editor.state.panning) {
            if (editor.state.visibleCount > 11000) {
                return true;
            }
            if (editor.state.visibleCount < 600) {
                return false;
            }
            if (editor.state.netCount > 250000 && editor.state.visibleCount > 700) {
                return true;
            }
            if (editor.state.netCount > 90000 && editor.state.visibleCount > 1000) {
                return true;
            }
            if (editor.state.netCount > 40000 && editor.state.visibleCount > 7000) {
                return true;
            }
            return false;
        }
        return true;
    }
    
    /**
     * Only a primary editor showing routes or nets, without forced or low detail, qualifies.
     * Designs above 100000 nets must show fewer than 10000 objects; others fewer than 30000.
     */
    public static boolean isLightLoad(FedEditor editor) {
        if (!editor.state.primary) {
            return false;
        }
        if (editor.state.showRoutes || editor.state.showNets) {
            if (!editor.forceDetail && !editor.state.lowDetail) {
                if (editor.state.netCount > 100000) {
                    return editor.state.visibleCount < 10000;
                }
                return editor.state.visibleCount < 30000;
            }
        }
        return false;
    }
    
    /**
     * Each usage predicate below tests one counter for non-zero; the combined ones OR two single
     * predicates. Here those are the wire count and the peer usage's wire count.
     */
    public static boolean hasAnyRouting(RouteUsage data) {
        return hasWireUsage(data) || hasWireUsageAlt(data);
    }
    
    public static boolean hasWireUsage(RouteUsage data) {
        return data.getWireCount() != 0;
    }
    
    public static boolean hasWireUsageAlt(RouteUsage data) {
        return data.getPeerUsage().getWireCount() != 0;
    }
    
    public static boolean hasNodeUsage(RouteUsage data) {
        return data.getNodeCount() != 0;
    }

    public static boolean hasNodeUsageAlt(RouteUsage data) {
        return data.getPeerUsage().getNodeCount() != 0;
    }
    
    public static boolean hasPipUsage(RouteUsage data) {
        return data.getPinUsage().getPipCount() != 0;
    }

    public static boolean hasSwitchUsage(RouteUsage data) {
        return data.getPeerUsage().getSwitchCount() != 0;
    }
    
    public static boolean hasBelUsage(RouteUsage data) {
        return data.getPinUsage().getBelCount() != 0;
    }
    
    public static boolean hasSiteUsage(RouteUsage data) {
        return data.getPinUsage().getSiteCount() != 0;
    }
    
    /**
     * True when the pin usage counts pips or the peer usage counts switches.
     */
    public static boolean hasNodeOrPipUsage(RouteUsage data) {
        return hasPipUsage(data) || hasSwitchUsage(data);
    }
    
    public static boolean hasRoutingUsage(RouteUsage data) {
        return hasNodeUsage(data) || hasNodeUsageAlt(data);
    }
    
    /**
     * True when the pin usage counts BELs or sites; switch counts are not read here.
     */
    public static boolean hasBelOrSwitchUsage(RouteUsage data) {
        return hasBelUsage(data) || hasSiteUsage(data);
    }
    
    public static boolean hasPathUsage(RouteUsage data) {
        return data.getPathCount() != 0;
    }
    
    public static boolean hasRoutingUsageAltPath(RouteUsage data) {
        return data.getRerouteCount() != 0;
    }
    
    /**
     * Zero unless the editor is in low detail or shows more than 15000 objects. Secondary editors
     * get a third of maxObjects: 30000 gives 30000 for a primary and 10000 for a secondary.
     */
    public static int getMaxRoutes(FedEditor editor) {
        if (editor.state.lowDetail || editor.state.visibleCount > 15000) {
            return (int) (editor.state.maxObjects / (editor.state.primary ? 1 : 3));
        }
        return 0;
    }
    
    /**
     * Nonzero only while panning with more than 8000 visible or with fewer than 10000 objects, and
     * capped at 10000. maxObjects 24000 gives 10000 for a primary and 8000 for a secondary.
     */
    public static int getMaxNodes(FedEditor editor) {
        int value = 0;

        if ((editor.state.panning && editor.state.visibleCount > 8000) || editor.state.objectCount < 10000) {
            value = (int) (editor.state.maxObjects / (editor.state.primary ? 1 : 3));
        }
        return Math.min(10000, value);
    }
    
    /**
     * The cell list is passed as a raw Collection to the route index's routeNet, whose result is
     * returned.
     */
    public static boolean routeNetsOfPair(RouteIndex fedIndex, Pair<HierNet, ArrayList<PhysCell>> nets) {
        return fedIndex.routeNet(nets.left(), (Collection) nets.right());
    }
    
    /**
     * Null views are ignored; each of these four setters calls one show method on the view with
     * the given flag.
     */
    public static void setPrimaryVisible(ProjectView view, boolean showDesign) {
        if (view == null) {
            return;
        }
        view.setPrimaryShown(showDesign);
    }
    
    public static void setSecondaryVisible(ProjectView view, boolean showDesign) {
        if (view == null) {
            return;
        }
        view.setPrimaryShown(showDesign);
    }
    
    public static void setTertiaryVisible(ProjectView view, boolean showDesign) {
        if (view == null) {
            return;
        }
        view.setSecondaryShown(showDesign);
    }
    
    public static void setQuaternaryVisible(ProjectView view, boolean showDesign) {
        if (view == null) {
            return;
        }
        view.setSecondaryShown(showDesign);
    }
    
    /**
     * A route cell stands for its node, so the node's selection is tested instead; a null node
     * gives false.
     */
    public static boolean isSelectedObject(Design design, DataObject object) {
        if (object == null) {
            return false;
        }
        
        if (object.getDataType() == DataType.ROUTE_SOLDER) {
            return isSelectedObject(design, ((PhysCell) object).getNode());
        }
        return design.getSelection().contains(object);
    }
    
    public static boolean isHighlightedObject(Design design, DataObject object) {
        if (object == null) {
            return false;
        }
        
        if (object.getDataType() == DataType.ROUTE_SOLDER) {
            return isHighlightedObject(design, ((PhysCell) object).getNode());
        }
        return design.getHighlighter().isHighlighted(object);
    }
    
    /**
     * Active means selected or highlighted, with route cells again standing for their node.
     */
    public static boolean isActiveObject(Design design, DataObject object) {
        if (object == null) {
            return false;
        }
        return isSelectedObject(design, object) || isHighlightedObject(design, object);
    }
    
    /**
     * The highlight colour of the object, or of a route cell's node, comes first. Objects with no
     * highlight colour get the device selection colour.
     */
    public static Color getObjectColor(Design design, DataObject object) {
        if (object == null) {
            return null;
        }
        
        Color color;
        if (object.getDataType() == DataType.ROUTE_SOLDER) {
            color = design.getHighlighter().getHighlightColor(((PhysCell) object).getNode());
        } else {
            color = design.getHighlighter().getHighlightColor(object);
        }
        
        if (color != null) {
            return color;
        }
        return preferences.getColor(DeviceLayer.DEVICE_SELECTION);
    }

    /**
     * The flag is always stored. For device views, the first primary editor gets
     * setRoutingShown(refresh) and the method returns; if no editor is primary, the first item's
     * primary editor gets it. isVisible reaches editors only through routingFlag.
     */
    public static void setRoutingVisible(FloorplanView view, boolean isVisible, boolean isDevice, boolean refresh) {
        FedUtils.routingFlag = isVisible;

        if (isDevice) {
            ArrayList<DeviceTreeItem> items = view.getDeviceTreeItems();

            for (DeviceTreeItem item : items) {
                FedEditor editor = item.getEditor();

                if (!editor.state.primary) {
                    continue;
                }
                editor.setRoutingShown(refresh);
                return;
            }

            if (!items.isEmpty()) {
                DeviceTreeItem item = items.get(0);
                item.getPrimaryEditor().setRoutingShown(refresh);
            }
        }
    }

    /**
     * Both flags are read from RouteFlags each time, not cached here.
     */
    public static boolean isPlanningEnabled() {
        return RouteFlags.isPlanningEnabled();
    }

    public static boolean isResultsEnabled() {
        return RouteFlags.isResultsEnabled();
    }

    /**
     * The DeviceLayer and FrameworkFlag overloads read the same preference store, one for each key
     * type.
     */
    public static boolean isLayerOn(DeviceLayer key) {
        return preferences.isOn(key);
    }

    public static boolean isLayerOn(FrameworkFlag key) {
        return preferences.isOn(key);
    }

    public static boolean isLayerDefaultOn(DeviceLayer key) {
        return preferences.isDefaultOn(key);
    }

    public static boolean isLayerDefaultOn(FrameworkFlag key) {
        return preferences.isDefaultOn(key);
    }

    public static boolean isLayerSelectable(DeviceLayer key) {
        return preferences.isSelectable(key);
    }

    public static boolean isLayerSelectable(FrameworkFlag key) {
        return preferences.isSelectable(key);
    }

    public static Color getLayerDefaultColor(DeviceLayer key) {
        return preferences.getDefaultColor(key);
    }

    public static Color getLayerDefaultColor(FrameworkFlag key) {
        return preferences.getDefaultColor(key);
    }

    public static Color getLayerColor(DeviceLayer key) {
        return preferences.getColor(key);
    }

    public static Color getLayerColor(FrameworkFlag key) {
        return preferences.getColor(key);
    }

    public static boolean isBundleNetVisible() {
        return isLayerOn(DeviceLayer.BUNDLE_NET);
    }

    /**
     * The key is whatever RouteFlags.routeLayer holds when this is called.
     */
    public static Color getRouteLayerColor() {
        return preferences.getColor(RouteFlags.routeLayer);
    }

    public static Color getBackgroundColor() {
        return preferences.getColor(DeviceLayer.DEVICE_BACKGROUND);
    }

    public static Color getForegroundColor() {
        return preferences.getColor(DeviceLayer.DEVICE_FOREGROUND);
    }

    public static Color getSelectionColor() {
        return preferences.getColor(DeviceLayer.DEVICE_SELECTION);
    }

    public static Color getMarkerColor() {
        return preferences.getColor(DeviceLayer.DEVICE_MARKERS);
    }

    public static AlphaComposite getFadeNarrowComposite() {
        return alphaFadeMid;
    }

    public static AlphaComposite getFadeMidComposite() {
        return alphaFadeLow;
    }

    public static AlphaComposite getFadeLowComposite() {
        return alphaFadeFull;
    }

    public static AlphaComposite getFadeFullComposite() {
        return alphaWideFade;
    }

    public static AlphaComposite getFadeWideComposite() {
        return alphaNarrowFade;
    }

    /**
     * Zoom above 4 switches to the denser composite; exactly 4 still gets the sparse one.
     */
    public static AlphaComposite getSparseComposite(FedState fedState) {
        return fedState.zoom > 4.0f ? alphaDense : alphaSparse;
    }

    public static AlphaComposite getSparseZoomComposite(FedState fedState) {
        return fedState.zoom > 4.0f ? alphaFadeZoom : alphaSparseZoom;
    }

    public static AlphaComposite getHighlightComposite() {
        return alphaHighlight;
    }

    /**
     * Needs a design whose route API exists and is available. With alwaysVisible set, the design
     * must also not be read-only; every call in this class passes true.
     */
    public static boolean isActiveNetOrPin(Design design, boolean alwaysVisible) {
        return design != null && design.getRouteApi() != null && !design.getRouteApi().isUnavailable() && (!alwaysVisible || (!design.isReadOnly()));
    }

    // ---------------------------------------------------------------------------------------------
    // device editors

    /** The colour of the key for the lines that the device editors draw. */
    public static Color getPreferenceColorL(ColorKey key) {
        return preferences.getColor(key);
    }

    /** Whether the connections of the selected cells are drawn (inputs or outputs). */
    public static boolean isConnectionDisplayEnabled() {
        return isInputConnectionsShown() || isOutputConnectionsShown();
    }

    /** Whether the connections of the cell under the mouse are highlighted. */
    public static boolean isConnectionHighlightEnabled() {
        // Uses the same selected-cell limit as the connection display flags, so a limit of 0 also
        // turns off highlighting.
        return preferences.getPreference("FED_MAX_SELECTED_CELLS_FOR_CONNECTION", 1000) > 0
            && preferences.getBoolean("HIGHLIGHT_INSTANCE_CONNECTIONS", false);
    }

    /** Reads the routing settings again and brings the editor's model up to date with them. */
    public static void refreshSearchSettings(FedEditor editor) {
        RoutingSupport.reloadSettings();
        // Settings are reloaded even for a dead editor; only the model update is skipped.
        if (!editor.isDead()) {
            editor.updateModel();
        }
    }

    /**
     * Suspends or resumes the repaints of the floorplan's device views, around a change that would
     * repaint them many times.
     *
     * @param suspend    stops the repaints
     * @param resume     lets the repaints go again and repaints once
     * @param refreshAll also clears the views' caches before the repaint
     */
    public static void setViewUpdates(FloorplanView view, boolean suspend, boolean resume, boolean refreshAll) {
        // With both suspend and resume set, each editor is suppressed and then released and
        // repainted in one pass. refreshAll matters only when resume is set.
        for (DeviceView deviceView : view.getDeviceViews()) {
            FedEditor editor = deviceView.getEditor();
            if (suspend) {
                editor.setRepaintSuppressed(true);
            }
            if (resume) {
                editor.setRepaintSuppressed(false);
                if (refreshAll) {
                    editor.refreshView(-1);
                }
                editor.requestRepaint();
            }
        }
    }

    /** The nodes in the order of their names, as the routing tables list them. */
    public static ArrayList sortNodes(ArrayList nodes, HierNet net) {
        // Sorts a copy, so the input list is left as it is. List.sort is stable, so nodes with
        // equal names keep their input order; the net argument is not read.
        ArrayList sorted = new ArrayList(nodes);
        sorted.sort((a, b) -> nodeName(a).compareTo(nodeName(b)));
        return sorted;
    }

    /**
     * A PhysNode with no name sorts as the empty string, ahead of named ones; other objects use
     * String.valueOf, so null becomes "null".
     */
    private static String nodeName(Object node) {
        if (node instanceof PhysNode) {
            String name = ((PhysNode) node).getNodeName();
            return name == null ? "" : name;
        }
        return String.valueOf(node);
    }

    /** Shows the layer controls of the editor's view as the editor's model now is. */
    public static void updateLayerControls(FedEditor editor) {
        // Nothing happens when the editor has no device view.
        if (editor.getDeviceView() != null) {
            editor.getDeviceView().getLayerTree().refresh();
        }
    }

    /** The routing commands of the floorplan follow the editor's routing state. */
    public static void updateRoutingActions(FedEditor editor) {
        editor.context.refreshEcoNavigator();
    }

    /** The buttons of the editor's view follow the editor's state. */
    public static void updateToolbar(FedEditor editor) {
        // Both the device view and its toolbar must exist before the actions are updated.
        if (editor.getDeviceView() != null && editor.getDeviceView().toolbar != null) {
            editor.getDeviceView().toolbar.updateActions();
        }
    }

    /** Reloads the routing of the editors of the floorplan's device views and repaints them. */
    public static void refreshRouting(FloorplanView view, boolean clear) {
        // A null view is ignored, and dead editors are skipped; each live editor reloads its
        // routing with the given clear flag and then repaints.
        if (view == null) {
            return;
        }
        for (DeviceView deviceView : view.getDeviceViews()) {
            if (!deviceView.getEditor().isDead()) {
                deviceView.getEditor().refreshRouting(clear);
                deviceView.getEditor().requestRepaint();
            }
        }
    }
}
