/*
 * Runs an interactive connection mode on a schematic canvas. A source object is chosen first. On
 * each mouse move the tool collects nearby objects that the data model says the source can connect
 * to, marks them green through galmevel command strings, and takes the nearest one as the target.
 * handleMouseMove rebuilds the selection, target, guide lines and status text, and paintGuides
 * draws them during repaint. connectToTarget passes the source and target to completeConnection,
 * which issues BlockDesignCommands and, for port sources, also wires the remaining candidates.
 * Canvas marks must be removed through unmarkSelection, unmarkTarget or clearAll before the
 * selection and target fields are emptied, because those methods read the fields to find what to
 * unmark.
 */
package ui.views.schematic;

import de.concept.galmevel.GalmevelArgList;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.SwingUtilities;

import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.Corner;
import ui.data.prefs.DataObject;
import ui.data.addr.BlockContainer;
import ui.data.addr.BlockObject;
import ui.data.addr.Bridge;
import ui.data.addr.Bus;
import ui.data.design.Collector;
import ui.data.design.Connection;
import ui.data.addr.ConnectionIterator;
import ui.data.addr.Direction;
import ui.data.addr.Filter2;
import ui.data.addr.Instance;
import ui.data.addr.InterfaceMode;
import ui.data.addr.InterfacePin;
import ui.data.addr.InterfacePort;
import ui.data.addr.Link;
import ui.data.addr.Net;
import ui.data.addr.NetConnection;
import ui.data.addr.NetTerminalList;
import ui.data.model.ObjectIterator;
import ui.data.model.PathIterator;
import ui.data.rsb.Predicate2;
import ui.frmwork.canvas.CanvasTool;
import ui.utils.AppEnvironment;
import ui.utils.swing.graphics.AntialiasingHelper;

/**
 * Package-private tool owned by one SchematicView. It reaches the view's session, data model, root
 * block and galmevel canvas only through the owner field, and it changes the canvas by sending
 * command lines.
 */
class ConnectionTool {

    /**
     * The view whose canvas, data model and session every method here works through; it is fixed
     * for the tool's lifetime.
     */
    final SchematicView owner;

    /**
     * a dataobject that requires 'some' connection. i.e. a dangling net or an interface port of the 'curent' instance
     */
    private DataObject source;

    /**
     * a list of any objects that match the typical filter for connection points. i.e. if we have a curently selected instance variable, the class of potential connected instances is here
     */
    private ArrayList<DataObject> candidates;

    /**
     * during paint operations, the active 'hot spots' is managed by this variable. should be [re]calculated on-demand by calling "updateSelection" 
     */
    private ArrayList<DataObject> selection;

    /**
     * the coords of the last mouse coord we were pointed to.
     */
    private Point lastPoint;

    /** the nearest calculated 'end point' we can attach to. either a net or a selection[n] calculated by a recent findNearest call.
     *
     */
    private DataObject target;

    /**
     * Set to true while completeConnection issues commands; completeConnection sets it back to
     * false before returning.
     */
    private boolean busy;

    /**
     * Start points of the guide lines drawn by paintGuides; the list is rebuilt from scratch on
     * every mouse move.
     */
    private ArrayList<Point> guidePoints;

    /**
     * Shared end point of every guide line: the cursor, or the target's point when the target is
     * neither a Net nor a Bus. When it is null, no guides are drawn.
     */
    private Point guideEnd;

    /**
     * When true, drawGuide uses the thick stroke because a target has been found; otherwise it
     * uses the thin one.
     */
    private boolean guideToTarget;

    /**
     * Text shown in a tip box beside the cursor; null hides the box.
     */
    private String statusText;

    /**
     * Only an Instance, Net or Connection focus gives the tool a source. Any other focus leaves it
     * idle until beginFrom supplies one.
     */
    public ConnectionTool(final SchematicView owner, final DataObject focus) {
        this.owner = owner;
        this.candidates = new ArrayList<>();
        this.selection = new ArrayList<>();
        this.busy = false;
        this.guidePoints = new ArrayList<>();
        if (focus instanceof Instance || focus instanceof Net || focus instanceof Connection) {
            this.setSource(focus);
        }
    }

    /**
     * Takes the first Connection, Instance or Net in the set as the source and ignores the rest;
     * setSource still refuses it if a different source is already set.
     */
    public void beginFrom(final ArrayList<DataObject> set) {
        for (final DataObject obj : set) {
            if (obj instanceof Connection || obj instanceof Instance || obj instanceof Net) {
                this.setSource(obj);
                break;
            }
        }
    }

    /**
     * Drops the source and any selection entries that the filter matches. Matches are gathered
     * into a separate list first, because removing from the selection while iterating over it
     * would throw ConcurrentModificationException.
     */
    public void removeFiltered(final Filter2 filter) {
        final Predicate2 which = new Predicate2(filter);
        final ArrayList<DataObject> matched = new ArrayList<>();
        if (which.matches(this.source)) {
            // Without a source no selection has meaning, so the selection is emptied too.
            this.source = null;
            this.selection.clear();
        }
        for (final DataObject o : this.selection) {
            if (which.matches(o)) {
                matched.add(o);
            }
        }
        this.selection.removeAll(matched);
    }

    /**
     * Recomputes the candidates for the current source; setSource accepts the call because the
     * source equals itself.
     */
    public void restart() {
        if (this.source != null) {
            this.setSource(this.source);
        }
    }

    /**
     * Resolves the object the user started from into the object connections are actually made
     * from, then gathers candidate ports. A call whose source differs from the current one is
     * ignored, so clearAll or removeFiltered must null the source before a new one is accepted.
     */
    private void setSource(final DataObject source) {
        if (this.source != null && !this.source.equals(source)) {
            return;
        }
        // The previous highlight is cleared even when the method later returns early for a
        // monitored bus.
        this.resetSelection();
        DataObject actualSource = source;
        // A Link on a container that shows the root block is replaced by its bridge. A Link
        // anywhere else is replaced by its net, but only once that net has a primary connection.
        if (actualSource instanceof Link) {
            final Link link = (Link) actualSource;
            final BlockObject objBlock = link.getBlock();
            if (objBlock instanceof BlockContainer) {
                if (((BlockContainer) objBlock).getContent().equals(this.owner.rootBlock)) {
                    actualSource = link.getBridge();
                }
            } else {
                final Net net = link.getNet();
                if (net != null && net.getPrimaryConnection() != null) {
                    actualSource = net;
                }
            }
        }
        // A Bridge whose net already has a primary connection is replaced by that net, so the net
        // rather than the bridge becomes the source.
        if (actualSource instanceof Bridge) {
            final Net net2 = ((Instance) actualSource).getNet();
            if (net2 != null && net2.getPrimaryConnection() != null) {
                actualSource = net2;
            }
        }
        if (actualSource instanceof Connection) {
            final Connection connection = (Connection) actualSource;
            // A MONITOR connection whose bus already has both a start and an end is refused: the
            // method returns and the source field stays as it was.
            if (connection.getMode().equals(InterfaceMode.MONITOR)) {
                final Bus bus = connection.getBus();
                if (bus != null && bus.getStart() != null && bus.getEnd() != null) {
                    return;
                }
            }
            // An interface pin on the container that shows the root block is represented by its
            // interface port, and that port becomes the source.
            if (connection instanceof InterfacePin) {
                final InterfacePin pin = (InterfacePin) connection;
                if (pin.getBlock() instanceof BlockContainer && ((BlockContainer) pin.getBlock()).getContent().equals(this.owner.rootBlock)) {
                    actualSource = pin.getInterfacePort();
                }
            }
        }
        this.source = actualSource;
        this.candidates.clear();
        this.guidePoints.clear();
        // Only Net and Instance sources get candidates. For a Net source, connectedness is tested
        // against the net's owner.
        if (actualSource instanceof Net || actualSource instanceof Instance) {
            Instance current = null;
            if (this.source instanceof Net) {
                current = ((Net) this.source).getOwner();
            } else {
                current = (Instance) this.source;
            }
            // Candidates come from every block port and external port in the session. Output
            // Links, input Bridges, the source itself and any instance the data model reports as
            // already connected to the current one are skipped.
            final BlockKind[] kinds = { BlockKinds.RSB_BLOCK_PORT, BlockKinds.RSB_EXTERNAL_PORT };
            for (final DataObject obj : this.owner.session.getObjectManager().findByKinds(kinds)) {
                if ((obj instanceof Link && ((Link) obj).getDirection().equals(Direction.OUTPUT)) || (obj instanceof Bridge && ((Bridge) obj).getDirection().equals(Direction.INPUT))) {
                    continue;
                }
                if (obj.equals(this.source)) {
                    continue;
                }
                // Every object of the two port kinds is treated as an Instance here.
                if (!this.owner.dataModel.areConnected((Instance) obj, current)) {
                    this.candidates.add(obj);
                }
            }
        }
    }

    /**
     * Unmarks before clearing, because unmarkSelection walks the selection list to find what to
     * unmark. An empty selection also skips unmarking the target.
     */
    private void resetSelection() {
        if (this.selection.size() > 0) {
            this.unmarkSelection();
            this.unmarkTarget();
            this.selection.clear();
        }
    }

    final boolean isBusy() {
        return this.busy;
    }

    /**
     * Turns the chosen target into design commands. Returns true when the resolved target is in
     * the current selection and is a Connection or an Instance. If the resolved target is not in
     * the selection, nothing is connected, but the deferred reselect below still runs.
     */
    private boolean completeConnection(final DataObject actualTarget) {
        boolean retVal = false;
        DataObject finalTarget = actualTarget;
        // A Net target stands for its owner instance. A Bus target stands for the last of its
        // connections found in the selection; if none is found, the Bus itself fails the selection
        // check.
        if (finalTarget instanceof Net) {
            finalTarget = (DataObject) ((Net) finalTarget).getOwner();
        } else if (finalTarget instanceof Bus) {
            for (final Connection con : ((Bus) finalTarget).getConnections()) {
                if (this.selection.contains(con)) {
                    finalTarget = (DataObject) con;
                }
            }
        }
        if (this.selection.contains(finalTarget)) {
            this.unmarkTarget();
            if (finalTarget instanceof Connection) {
                // The pin dialog gets the first chance. Only when tryConnect returns false are the
                // interface nets connected here directly.
                if (!PinConnectionDialog.tryConnect((SessionContext) this.owner.session, (Connection) this.source, (Connection) finalTarget, null)) {
                    this.busy = ((Connection) finalTarget).isConnected();
                    BlockDesignCommands.connectInterfaceNets(this.owner.session.getProject(), this.owner.dataModel, (Connection) this.source, (Connection) finalTarget);
                    // The status bar is refreshed only on the event dispatch thread, as Swing
                    // requires.
                    if (SwingUtilities.isEventDispatchThread()) {
                        this.owner.session.getStatusBar().refresh();
                    }
                }
                retVal = true;
            } else if (finalTarget instanceof Instance) {
                retVal = true;
                // The remaining candidates are copied before the field is cleared, because
                // setSource below refills the candidates for the re-resolved net.
                final ArrayList<DataObject> extraConnections = new ArrayList<>(this.candidates);
                this.candidates.clear();
                this.guidePoints.clear();
                // When there are extra ports to wire, the console commands are bracketed in one
                // Tcl console group.
                if (extraConnections.size() > 0) {
                    TclConsole.getInstance().beginGroup();
                }
                this.busy = true;
                Instance commmonInstance = null;
                // For a Net source, the net's primary instance is connected to the target. The net
                // is then looked up again by name in the root block, and the tool restarts on the
                // result.
                if (this.source instanceof Net) {
                    commmonInstance = ((Net) this.source).getPrimaryConnection().getInstance();
                    final String lookupName = this.source.getName();
                    BlockDesignCommands.connectNet(this.owner.session.getProject(), this.owner.dataModel, this.owner.rootBlock, ((Net) this.source).getPrimaryConnection().getInstance(), (Instance) finalTarget);
                    this.source = this.owner.rootBlock.findNet(lookupName);
                    this.setSource(this.source);
                } else {
                    // For a port source, a Bridge's counterpart is removed from the extras and the
                    // source is connected. The net terminal found under the source's full name is
                    // then followed to its net's primary instance, and the extras are joined to
                    // that instance.
                    final String lookupName = ((Instance) this.source).getFullName();
                    if (extraConnections.size() > 0 && this.source instanceof Bridge) {
                        extraConnections.remove(((Bridge) this.source).getCounterpart());
                    }
                    BlockDesignCommands.connectNet(this.owner.session.getProject(), this.owner.dataModel, this.owner.rootBlock, (Instance) this.source, (Instance) finalTarget);
                    commmonInstance = this.owner.dataModel.findNetTerminal(lookupName);
                    if (commmonInstance != null && commmonInstance.getNet() != null && commmonInstance.getNet().getPrimaryConnection() != null) {
                        commmonInstance = commmonInstance.getNet().getPrimaryConnection().getInstance();
                    }
                }
                // Each extra candidate is connected to the common instance unless it is already
                // connected or the data model refuses. The common instance is looked up again by
                // name after every command. A null common instance skips all the extras.
                for (final DataObject other : extraConnections) {
                    if (commmonInstance != null) {
                        if (this.owner.dataModel.areConnected(commmonInstance, (Instance) other)) {
                            continue;
                        }
                        if (!this.owner.dataModel.canConnect(commmonInstance, (Instance) other, null)) {
                            continue;
                        }
                        final String lookupName2 = commmonInstance.getFullName();
                        BlockDesignCommands.connectNet(this.owner.session.getProject(), this.owner.dataModel, this.owner.rootBlock, commmonInstance, (Instance) other);
                        commmonInstance = this.owner.dataModel.findNetTerminal(lookupName2);
                    }
                }
                if (extraConnections.size() > 0) {
                    TclConsole.getInstance().endGroup();
                }
            }
        }
        // Whatever the outcome, an object derived from the last source is selected later on the
        // event dispatch thread: a Connection's bus, an Instance's net, or the Net itself. The
        // source is copied into a local first because the lambda runs after this method returns.
        final DataObject lastSource = this.source;
        if (lastSource != null) {
            SwingUtilities.invokeLater(() -> {
                DataObject repick = null;
                if (lastSource instanceof Connection) {
                    repick = ((Connection) lastSource).getBus();
                } else if (lastSource instanceof Instance) {
                    repick = ((Instance) lastSource).getNet();
                } else if (lastSource instanceof Net) {
                    repick = lastSource;
                }
                if (repick != null) {
                    ConnectionTool.this.owner.session.getObjectManager().select(repick, ConnectionTool.this.owner);
                }
            });
        }
        this.busy = false;
        return retVal;
    }

    /**
     * Does nothing and returns false until both a source and a target exist, which means until
     * handleMouseMove has found a target.
     */
    public boolean connectToTarget() {
        if (this.source != null && this.target != null) {
            return this.completeConnection(this.target);
        }
        return false;
    }

    /**
     * Each galmevel item for the selection is first looked up with a search command. Only items
     * whose search output is longer than one character get the marks attribute.
     */
    private void markSelection() {
        // loop through the associated galmevel object args, mark them,
        final GalmevelArgList targetArgs = new GalmevelArgList();
        for (final DataObject obj : this.selection) {
            this.owner.appendItemArgs(obj, targetArgs);
        }
        final Color c = Color.green;
        for (int i = 0; i < targetArgs.length(); ++i) {
            if (this.owner.commandLine("search " + targetArgs.item(i)).length() > 1) {
                // The mark color is passed through toHex, so green is sent as #00ff00.
                this.owner.commandLine("attribute \"" + targetArgs.item(i) + "\" -attr @marks cm,+" + this.toHex(c));
            }
        }
    }

    /**
     * Ends connection mode. It unmarks first, while the selection and target still hold the marked
     * items, then resets every field and repaints.
     */
    public void clearAll() {
        this.unmarkSelection();
        this.unmarkTarget();
        this.selection.clear();
        this.source = null;
        this.candidates.clear();
        this.target = null;
        this.guidePoints.clear();
        this.guideEnd = null;
        this.statusText = null;
        this.owner.galmevel.repaint();
    }

    /**
     * Restores the width of a Net target and then forgets the target: width 3 when its owner is
     * not scalar, no explicit width otherwise. Nothing happens, and the target is kept, when there
     * is no source.
     */
    public void unmarkTarget() {
        if (this.source == null) {
            return;
        }
        if (this.target == null) {
            return;
        }
        if (this.target instanceof Net) {
            final GalmevelArgList targetArgs = this.owner.getItemArgs(this.target);
            if (!((Net) this.target).getOwner().isScalar()) {
                this.owner.commandLine("attribute \"" + targetArgs.merge() + "\" -attr @width 3");
            } else {
                this.owner.commandLine("attribute \"" + targetArgs.merge() + "\" -attr @width -remove");
            }
        }
        this.target = null;
    }

    /**
     * Mirror of markSelection: the same search test decides which items have their marks attribute
     * removed.
     */
    public void unmarkSelection() {
        final GalmevelArgList targetArgs = new GalmevelArgList();
        for (final DataObject obj : this.selection) {
            this.owner.appendItemArgs(obj, targetArgs);
        }
        for (int i = 0; i < targetArgs.length(); ++i) {
            if (this.owner.commandLine("search " + targetArgs.item(i)).length() > 1) {
                this.owner.commandLine("attribute \"" + targetArgs.item(i) + "\" -attr @marks -remove");
            }
        }
    }

    /**
     * Rebuilds the selection of connectable objects from what the canvas picks: a box around the
     * cursor, or the whole visible canvas when fullView is set. Picked objects are sorted into
     * sets of blocks, interface ports, pins, bridges and bus connections. The data model gathers
     * targets for the source from those sets, and hidden or invisible targets are dropped. The
     * marks change only if the new list differs from the current selection.
     */
    public void updateSelection(final Point cursor, final boolean fullView) {
        final int galmevelAOISize = 100;
        Collection<DataObject> galmevelObjs;
        if (fullView) {
            // The canvas corners are converted so that the whole visible area is picked.
            final Point pt1 = this.owner.convertCoords(0, 0);
            final Point pt2 = this.owner.convertCoords(this.owner.galmevel.getWidth(), this.owner.galmevel.getHeight());
            galmevelObjs = this.owner.pickRect(pt1.x, pt1.y, pt2.x, pt2.y);
        } else {
            // The box spans 100 units in each direction; for example, cursor (300, 50) picks from
            // (200, -50) to (400, 150).
            galmevelObjs = this.owner.pickRect(cursor.x - galmevelAOISize, cursor.y - galmevelAOISize, cursor.x + galmevelAOISize, cursor.y + galmevelAOISize);
        }
        final HashSet<BlockObject> blocks = new HashSet<>();
        final HashSet<InterfacePort> ifPorts = new HashSet<>();
        final HashSet<Bridge> netBridges = new HashSet<>();
        final HashSet<Link> pins = new HashSet<>();
        final HashSet<Bridge> bridges = new HashSet<>();
        final HashSet<Connection> ifPins = new HashSet<>();
        for (final DataObject obj : galmevelObjs) {
            // Each branch adds the objects a picked item implies. A pin or link also brings its
            // block unless that block is the top block. It brings its interface port or bridge
            // when the block is the top block or an expanded container.
            if (obj instanceof BlockObject) {
                blocks.add((BlockObject) obj);
            } else if (obj instanceof InterfacePort) {
                ifPorts.add((InterfacePort) obj);
            } else if (obj instanceof InterfacePin) {
                final InterfacePin interfacePin = (InterfacePin) obj;
                if (!interfacePin.getBlock().equals(this.owner.rootBlock.getTopBlock())) {
                    blocks.add(interfacePin.getBlock());
                }
                if (interfacePin.getBlock() instanceof BlockContainer) {
                    if (interfacePin.getBlock().equals(this.owner.rootBlock.getTopBlock()) || this.owner.isExpanded((BlockContainer) interfacePin.getBlock())) {
                        ifPorts.add(interfacePin.getInterfacePort());
                    }
                }
            } else if (obj instanceof Bridge) {
                bridges.add((Bridge) obj);
            } else if (obj instanceof Link) {
                final Link link = (Link) obj;
                if (!link.getBlock().equals(this.owner.rootBlock.getTopBlock())) {
                    blocks.add(link.getBlock());
                }
                if (link.getBlock() instanceof BlockContainer) {
                    if (link.getBlock().equals(this.owner.rootBlock.getTopBlock()) || this.owner.isExpanded((BlockContainer) link.getBlock())) {
                        bridges.add(link.getBridge());
                    }
                }
            } else if (obj instanceof Bus) {
                // A picked bus contributes all of its connections, plus each connection's block,
                // or its interface port when the connection is not a pin.
                final Bus bus = (Bus) obj;
                for (final Connection con : bus.getConnections()) {
                    ifPins.add(con);
                    if (con instanceof InterfacePin) {
                        blocks.add(((InterfacePin) con).getBlock());
                    } else {
                        ifPorts.add((InterfacePort) con);
                    }
                }
            } else if (obj instanceof Net) {
                // A picked net contributes its primary instance, or every connected instance when
                // it has none. Bridges found this way are also recorded in netBridges.
                final Net net = (Net) obj;
                if (net.getPrimaryConnection() != null) {
                    final Instance common = net.getPrimaryConnection().getInstance();
                    if (common instanceof Bridge) {
                        bridges.add((Bridge) common);
                        netBridges.add((Bridge) common);
                    } else {
                        pins.add((Link) common);
                    }
                } else {
                    final ConnectionIterator iter = net.connections();
                    while (iter.hasNext()) {
                        final NetConnection nCon = iter.nextConnection();
                        final Instance common2 = nCon.getInstance();
                        if (common2 instanceof Bridge) {
                            bridges.add((Bridge) common2);
                            netBridges.add((Bridge) common2);
                        } else {
                            pins.add((Link) common2);
                        }
                    }
                }
            }
        }
        final ArrayList<DataObject> candidates = new ArrayList<>();
        // Targets depend on the source type. Net sources search from the net's primary instance,
        // Connection sources ask for interface targets, and Instance sources search from
        // themselves. Any other source, or no source, yields no targets.
        if (this.source instanceof Net) {
            final Net sourceNet = (Net) this.source;
            if (sourceNet.getPrimaryConnection() != null) {
                final NetTerminalList tmpPaths = new NetTerminalList();
                this.owner.dataModel.collectPortTargets(sourceNet.getPrimaryConnection().getInstance(), blocks, pins, bridges, tmpPaths);
                final PathIterator pathsIter = tmpPaths.paths();
                while (pathsIter.hasNext()) {
                    final DataObject term = (DataObject) pathsIter.nextPath();
                    candidates.add(term);
                }
            }
        } else if (this.source instanceof Connection) {
            final Collector tmpCons = new Collector();
            this.owner.dataModel.collectInterfaceTargets((Connection) this.source, blocks, ifPorts, tmpCons);
            final ObjectIterator objIter = tmpCons.objects();
            while (objIter.hasNext()) {
                final DataObject dest = (DataObject) objIter.nextObject();
                candidates.add(dest);
            }
        } else if (this.source instanceof Instance) {
            final NetTerminalList tmpPaths2 = new NetTerminalList();
            this.owner.dataModel.collectPortTargets((Instance) this.source, blocks, pins, bridges, tmpPaths2);
            final PathIterator pathsIter2 = tmpPaths2.paths();
            while (pathsIter2.hasNext()) {
                final DataObject term2 = (DataObject) pathsIter2.nextPath();
                candidates.add(term2);
            }
        }
        final ArrayList<DataObject> targets = new ArrayList<>();
        for (final DataObject candidate : candidates) {
            final GalmevelArgList arg = this.owner.getItemArgs(candidate);
            if (arg == null) {
                continue;
            }
            // Objects reached through a picked bus or net skip the visibility test; all others
            // must be visible. Links must also not be hidden.
            if (!ifPins.contains(candidate) && !pins.contains(candidate) && !netBridges.contains(candidate)) {
                // eliminate any objects not currently conceivably visible
                if (!this.owner.isItemVisible(arg)) {
                    continue;
                }
            }
            if (candidate instanceof Link) {
                if (this.owner.isHidden(arg)) {
                    continue;
                }
            }
            targets.add(candidate);
        }
        // The selection is replaced only on change, so marks are not reissued on every move.
        // resetSelection runs before the swap so that the old items are unmarked.
        if (this.differs(targets, this.selection)) {
            this.resetSelection();
            this.selection = targets;
            this.markSelection();
        }
    }

    /**
     * Compares the lists as unordered collections. Different sizes differ; otherwise each element
     * of list1 is looked up in list2, so [a, b] and [b, a] count as equal.
     */
    private boolean differs(final Collection<DataObject> list1, final Collection<DataObject> list2) {
        if (list1.size() != list2.size()) {
            return true;
        }
        for (final DataObject obj : list1) {
            if (!list2.contains(obj)) {
                return true;
            }
        }
        return false;
    }

    /**
     * On each mouse move, refreshes the target, canvas highlights, status text and guide lines,
     * then repaints. Guides and status text are cleared first, so nothing is drawn while input is
     * locked, and a move to the same point as before only repaints.
     */
    public void handleMouseMove(final MouseEvent e) {
        this.statusText = null;
        this.guidePoints.clear();
        this.guideEnd = null;
        if (AppEnvironment.isInputLocked()) {
            return;
        }
        if (this.lastPoint == null || !this.lastPoint.equals(e.getPoint())) {
            // look for matches near the cursor first, then across the whole view
            boolean hasChanges = false;
            this.lastPoint = e.getPoint();
            // The box near the cursor is searched first; the whole view is searched only when that
            // box gives no target within grab distance.
            this.updateSelection(this.lastPoint, false);
            final DataObject oldTarget = this.target;
            this.target = this.findNearest(this.lastPoint);
            if (this.target == null) {
                this.updateSelection(this.lastPoint, true);
                this.target = this.findNearest(this.lastPoint);
            }
            // The previous Net or Bus target loses its highlight: non-scalar nets return to width
            // 3, scalar nets lose the width attribute, and buses return to width 4.
            if (oldTarget != null && !oldTarget.equals(this.target) && (oldTarget instanceof Net || oldTarget instanceof Bus)) {
                final GalmevelArgList args = this.owner.getItemArgs(oldTarget);
                if (oldTarget instanceof Net) {
                    if (!((Net) oldTarget).getOwner().isScalar()) {
                        this.owner.commandLine("attribute \"" + args.merge() + "\" -attr @width 3");
                    } else {
                        this.owner.commandLine("attribute \"" + args.merge() + "\" -attr @width -remove");
                    }
                } else {
                    this.owner.commandLine("attribute \"" + args.merge() + "\" -attr @width 4");
                }
                hasChanges = true;
            }
            this.owner.session.getStatusBar().setMessage("Press any key to cancel connection mode");
            if (this.target != null && (this.target instanceof Net || this.target instanceof Bus)) {
                final GalmevelArgList args = this.owner.getItemArgs(this.target);
                // Net and Bus targets are highlighted by widening them to 8.
                this.owner.commandLine("attribute \"" + args.merge() + "\" -attr @width 8");
                hasChanges = true;
            }
            this.owner.galmevel.setCursor(SchematicView.connectionModeCursor());
            String val = "Select Interface/Port/Net to connect ";
            // Labels default to 'interface' for Connection sources and 'port' otherwise. Net and
            // Bus targets, and Net sources, get their own labels.
            String targetType = (this.source instanceof Connection) ? "interface" : "port";
            if (this.target != null && this.target instanceof Net) {
                targetType = "net";
            }
            if (this.target != null && this.target instanceof Bus) {
                targetType = "interface connection";
            }
            String sourceType = (this.source instanceof Connection) ? "interface" : "port";
            if (this.source instanceof Net) {
                sourceType = "net";
            }
            ArrayList<DataObject> ifPins = new ArrayList<>();
            if (this.selection.size() > 0 && this.source != null) {
                if (this.target != null) {
                    // When other candidates can also join the target, the message counts them plus
                    // the source; two matches give 'Connect 3 pins to ...'.
                    ifPins = this.findMatchingPorts(this.target);
                    if (ifPins.size() > 0) {
                        val = "Connect " + (ifPins.size() + 1) + " pins to '" + this.target.getName() + "' " + targetType;
                    } else {
                        val = "Connect from '" + this.source.getName() + "' " + sourceType + " to '" + this.target.getName() + "' " + targetType;
                    }
                } else {
                    // Without a target, the message counts the selection, for example 'Found 2
                    // ports'.
                    val = "Found " + this.selection.size() + " " + targetType + ((this.selection.size() > 1) ? "s" : "");
                }
            } else if (this.target == null && this.source != null) {
                val = "No matching connections found for '" + this.source.getName() + "' " + sourceType;
            }
            this.statusText = val;
            // Without a target, one thin guide runs from the source to the cursor, and every
            // candidate is added as an extra start point.
            if (this.source != null) {
                if (this.target == null) {
                    this.guidePoints.add(this.owner.getItemPoint(this.owner.getItemArgs(this.source)));
                    ifPins.addAll(this.candidates);
                    this.guideEnd = this.lastPoint;
                    this.guideToTarget = false;
                } else {
                    GalmevelArgList preferredArg = this.owner.getItemArgs(this.source);
                    // A Net source that is not on the canvas is drawn from its primary instance,
                    // or else from the first connected instance that is on the canvas. If none is
                    // found, the last one tried is kept.
                    if (this.source instanceof Net && !this.owner.containsItem(preferredArg)) {
                        final Net sourceNet = (Net) this.source;
                        final NetConnection conn = sourceNet.getPrimaryConnection();
                        if (conn != null) {
                            preferredArg = this.owner.getItemArgs((DataObject) conn.getInstance());
                        }
                        if (conn == null || !this.owner.containsItem(preferredArg)) {
                            final ConnectionIterator conI = sourceNet.connections();
                            while (conI.hasNext()) {
                                final NetConnection altConn = conI.nextConnection();
                                preferredArg = this.owner.getItemArgs((DataObject) altConn.getInstance());
                                if (this.owner.containsItem(preferredArg)) {
                                    break;
                                }
                            }
                        }
                    }
                    // Net and Bus targets draw the guide from the source to the cursor. Other
                    // targets draw it from the preferred source point to the target's point.
                    if (this.target instanceof Net || this.target instanceof Bus) {
                        this.guidePoints.add(this.owner.getItemPoint(this.owner.getItemArgs(this.source)));
                        this.guideEnd = this.lastPoint;
                        this.guideToTarget = true;
                    } else {
                        this.guidePoints.add(this.owner.getItemPoint(preferredArg));
                        this.guideEnd = this.owner.getItemPoint(this.owner.getItemArgs(this.target));
                        this.guideToTarget = true;
                    }
                }
            }
            // The matching ports, or the candidates when there is no target, each get a guide line
            // to the same end point. Items with empty canvas args are skipped.
            for (final DataObject obj : ifPins) {
                final GalmevelArgList arg = this.owner.getItemArgs(obj);
                if (arg.length() == 0) {
                    continue;
                }
                this.guidePoints.add(this.owner.getItemPoint(arg));
            }
        }
        this.owner.galmevel.repaint();
    }

    /**
     * Called during repaint to draw what the last handleMouseMove prepared. Guides are drawn only
     * when an end point exists, and the tip box is placed at the cursor's south-east corner.
     */
    public void paintGuides(final Graphics2D go) {
        if (this.guidePoints.size() > 0 && this.guideEnd != null) {
            for (final Point start : this.guidePoints) {
                this.drawGuide(go, start, this.guideEnd, this.guideToTarget);
            }
        }
        if (this.statusText != null && this.lastPoint != null) {
            CanvasTool.drawTipBox(go, this.statusText, Corner.SE, this.lastPoint, false, 1.0, this.owner.galmevel.getVisibleRect(), true);
        }
    }

    /**
     * Draws one black line, width 4 toward a found target and width 0 otherwise, then restores the
     * caller's stroke and color. A null point draws nothing.
     */
    public void drawGuide(final Graphics2D go, final Point p1, final Point p2, final boolean toTarget) {
        if (p1 == null || p2 == null) {
            return;
        }
        final Stroke saveStroke = go.getStroke();
        final Color saveColor = go.getColor();
        go.setColor(Color.BLACK);
        if (toTarget) {
            go.setStroke(AntialiasingHelper.createStroke(4));
        } else {
            go.setStroke(AntialiasingHelper.createStroke(0));
        }
        go.drawLine(p1.x, p1.y, p2.x, p2.y);
        go.setStroke(saveStroke);
        go.setColor(saveColor);
    }

    /**
     * Returns the candidates the data model allows to connect to an Instance target. Any other
     * target, or an empty candidate list, gives an empty result.
     */
    private ArrayList<DataObject> findMatchingPorts(final DataObject o) {
        final ArrayList<DataObject> matched = new ArrayList<>();
        if (this.candidates.size() > 0) {
            if (o instanceof Instance) {
                for (final DataObject candidate : this.candidates) {
                    if (this.owner.dataModel.canConnect((Instance) candidate, (Instance) o, null)) {
                        matched.add(candidate);
                    }
                }
            }
        }
        return matched;
    }

    /**
     * Picks the selection item whose canvas point is closest to the cursor. The net or bus under
     * the cursor wins instead when it belongs to a selection item and no item so far lies within
     * 10 units. Example: the nearest item is 25 units away and the cursor is over that bridge's
     * net, so the net is returned with distance 10. Anything farther than 40 units gives null, as
     * does an empty selection.
     */
    private DataObject findNearest(final Point cursor) {
        final int maxGrabDistance = 40;
        final int preferredHitDistance = 10;
        DataObject retVal = null;
        double lastDistance = 0.0;
        final DataObject picked = this.owner.pickComponent(cursor.x, cursor.y);
        for (final DataObject o : this.selection) {
            final GalmevelArgList arg = this.owner.getItemArgs(o);
            if (arg != null) {
                final Point p = this.owner.getItemPoint(arg);
                if (p == null) {
                    continue;
                }
                double coordDistance = p.distance(cursor);
                if (coordDistance < 0.0) {
                    coordDistance *= -1.0;
                }
                if (retVal == null || coordDistance < lastDistance) {
                    retVal = o;
                    lastDistance = coordDistance;
                }
                if (o instanceof Bridge) {
                    final Net objNet = ((Bridge) o).getNet();
                    if (objNet != null && picked != null && objNet.equals(picked) && lastDistance > preferredHitDistance) {
                        lastDistance = preferredHitDistance;
                        retVal = picked;
                    }
                }
                if (o instanceof InterfacePort) {
                    final Bus objBus = ((InterfacePort) o).getBus();
                    if (objBus != null && picked != null && objBus.equals(picked) && lastDistance > preferredHitDistance) {
                        lastDistance = preferredHitDistance;
                        retVal = picked;
                    }
                } else if (o instanceof Link) {
                    final Net objNet = ((Link) o).getNet();
                    if (objNet != null && picked != null && objNet.equals(picked) && lastDistance > preferredHitDistance) {
                        lastDistance = preferredHitDistance;
                        retVal = picked;
                    }
                } else if (o instanceof InterfacePin) {
                    final Bus objBus = ((InterfacePin) o).getBus();
                    if (objBus != null && picked != null && objBus.equals(picked) && lastDistance > preferredHitDistance) {
                        lastDistance = preferredHitDistance;
                        retVal = picked;
                    }
                }
            }
        }
        // The cutoff tests the distance kept for the returned object, so a picked net or bus set
        // to 10 passes it.
        if (lastDistance > maxGrabDistance) {
            retVal = null;
        }
        return retVal;
    }

    /**
     * Formats a color as lowercase #rrggbb, padding each channel to two digits: green (0, 255, 0)
     * gives #00ff00.
     */
    private String toHex(final Color c) {
        String r = Integer.toHexString(c.getRed());
        if (r.length() == 1) {
            r = "0" + r;
        }
        String g = Integer.toHexString(c.getGreen());
        if (g.length() == 1) {
            g = "0" + g;
        }
        String b = Integer.toHexString(c.getBlue());
        if (b.length() == 1) {
            b = "0" + b;
        }
        return "#" + r + g + b;
    }
}
