/*
 * Builds, once in the constructor, a drawable model of a device package from the design's package
 * info. It creates a PinInfo per pin with its grid cell, one NetView shared by every pin naming
 * the same net, a BankView per bank whose outline is the union of its cells, a hidden TypeView per
 * device type, and the interior grid lines. Later queries are map lookups keyed by pin constraint,
 * net, bank, type or port kind. Setters and applySelection flip visibility flags that pin queries
 * consult. Those queries skip pins in hidden banks and take the first visible net in each pin's
 * net order, which applyNetOrder rearranges.
 */
package ui.views.packageview;

import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.DeviceType;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.model.DeviceSet;
import ui.data.device.packaging.PackageInfo;
import ui.data.device.site.DeviceSite;
import ui.data.floorplan.Floorplan;
import ui.data.plot.log.Log;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.frmwork.ColorFactory;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.StringUtils2;
import ui.data.prefs.Selection;

/**
 * PackageView data.
 *
 */
public class PackageView {

    // edge length of one pin cell
    private static final int BALL_SIZE = 200;

    private Map<String, NetView> netViews;      // net name -> info on net

    private Map<String, BankView> bankViews;          // bank name -> info on bank
    private Map<DeviceType, TypeView> typeViews;    // BankTypeEnum -> info on bank type
    private Map<ColorKey, PortKindView> portKindViews;      // placed or fixed port kind
    private Map<DeviceConstraint, PinInfo> pinViews; // pin -> row,col,bank
    /**
     * Bank names without duplicates, sorted once at the end of the constructor; getBankNames hands
     * out this list itself.
     */
    private List<String> bankNames;
    // geometry
    private int rowCount;
    private int columnCount;
    /**
     * Interior grid lines in grid-local coordinates with origin 0,0, not offset by gridBounds.
     */
    private Path2D gridPath;
    /**
     * Top is the default; Bottom uses the mirror transform set in the constructor.
     */
    private Orientation2 orientation = Orientation2.Top;
    /**
     * Grid area in view coordinates, fixed at origin 300,300 with BALL_SIZE per row and column;
     * pin bounds are offset by this origin.
     */
    private Rectangle gridBounds;

    // visibility
    private boolean gridVisible = true;
    private boolean outlineVisible = true;
    /**
     * Both bank paint styles start shown and change only through setStyleVisible.
     */
    private boolean fillVisible = true;
    // context
    private Design design;

    static Preferences paintSource = Preferences.getInstance();

    /**
     * Order matters: gridBounds is set before the pin loop because each pin's bounds add its
     * origin, and bank paths are built only after every pin has added its cell to bankSpaces.
     */
    public PackageView(Design design) {
        final long start = Clock.now();

        this.design = design;
        PackageInfo packageInfo = design.getDevice().getPackageInfo();
        Map<DeviceConstraint, DeviceSet> pins = packageInfo.getPinMap();
        rowCount = packageInfo.getRowCount();
        columnCount = packageInfo.getColumnCount();

        pinViews = new HashMap<>();
        netViews = new HashMap<>();
        bankViews = new HashMap<>();

        // Per-bank union of pin cells in grid-local coordinates; Area merges touching cells so a
        // bank is drawn as a shared outline rather than one square per pin.
        HashMap<String, Area> bankSpaces = new HashMap<>(30);
        portKindViews = new HashMap<>();
        // Exactly two port kinds exist, placed and fixed, keyed by their ColorKey; getPortKind
        // maps each port signal to one of them.
        PortKindView vpi = new PortKindView();
        PortKindView vpc = new PortKindView();
        vpi.kind = ColorKey.PLACED_PORT;
        vpc.kind = ColorKey.FIXED_PORT;
        portKindViews.put(vpi.kind, vpi);
        portKindViews.put(vpc.kind, vpc);

        // grid
        int gx = 300;
        int gy = 300;
        // Example: 12 columns and 10 rows give a grid at (300,300) that is 2400 wide and 2000
        // high.
        int w = BALL_SIZE * getColumnCount();
        int h = BALL_SIZE * getRowCount();
        gridBounds = new Rectangle(gx, gy, w, h);

        // Maps x to 2*gx + w - x, mirroring the grid about its vertical center; with gx 300 and w
        // 2400, x 300 goes to 2700 and x 2700 goes to 300, while y is unchanged.
        AffineTransform mirror = new AffineTransform();
        mirror.translate(gridBounds.x * 2 + gridBounds.width, 0.);
        mirror.scale( -1, 1);

        // Stored on the shared Bottom constant, so each new PackageView overwrites the mirror for
        // every view with its own grid width.
        Orientation2.Bottom.setTransform(mirror);



        // init pin, net and bank views
        bankNames = new ArrayList<String>();
        // The map key is used for net kinds and shapes, while the value's own constraint becomes
        // the pinViews key.
        for (Map.Entry<DeviceConstraint, DeviceSet> entry : pins.entrySet()) {
            DeviceConstraint pin = entry.getKey();
            DeviceSet pe = entry.getValue();
            PinInfo pi = new PinInfo();
            pi.constraint = pe.constraint;
            pi.name = pe.name;
            pi.connected = pe.connected;
            pi.row = pe.row;
            pi.column = pe.col;
            pi.alias = pe.alias;

            for (String netName : pe.netNames) {
                // A net's view is created by the first pin that names it and is then shared, so
                // its kind, shape and paints come from that pin; later pins only link to it.
                NetView ni = netViews.get(netName);

                if (ni == null) {
                    netViews.put(netName, ni = new NetView());
                    ni.kind = resolvePinKind(pin, netName);
                    ni.enabled = true;


                    // A null pin gives -1, which matches none of the kinds, so the net stays
                    // enabled.
                    int m = pin != null ? pin.getKindCode() : -1;
                    // On I/O and clock pins only global clock, clock-capable, VREF, VRP and VRN
                    // nets stay enabled; any other net on those pins is disabled.
                    if (m == DeviceConstraint.IO || m == DeviceConstraint.GLOBAL_CLOCK || m == DeviceConstraint.CLOCK) {
                        if (!PackageInfo.isGlobalClockNet(netName) && !PackageInfo.isClockCapableNet(
                                netName) && !"VREF".equals(netName) && !"VRP".equals(netName) && !"VRN".equals(netName)) {
                            ni.enabled = false;
                        }
                    }



                    ni.path = new Path2D.Double();
                    Shape shape = PinShapes.pinShape(netName, pin);
                    // Without a shape the net keeps its empty path and this pin does not record
                    // the net; a later pin naming it finds the existing view and does record it.
                    if(shape == null){
                        Log.LOGGER.debug("Package View Error: missing shape for: "+pin);
                        continue;
                    }
                    ni.path.append(shape.getPathIterator(null), false);
                    ni.outlinePaint = PinShapes.clockPinPaint(netName, pin);

                    ni.fillPaint = PinShapes.pinPaint(netName, pin);

                    // findPinView and hasVisiblePinFor filter on this clock flag.
                    ni.clock = PackageInfo.isGlobalClockNet(netName) || PackageInfo.isClockCapableNet(netName);
                }

                // Created lazily, so a pin with no net names keeps a null map; the LinkedHashMap
                // keeps the package's net order, which decides precedence in findPinView.
                if (pi.nets == null) {
                    pi.nets = new LinkedHashMap<>();
                }
                pi.nets.put(netName, ni);
            }
            // compute bounds
            int bx = pi.column * BALL_SIZE + gridBounds.x;
            int by = pi.row * BALL_SIZE + gridBounds.y;
            // Example: row 2, column 3 gives a 200 by 200 cell at (900, 700).
            pi.bounds = new Rectangle(bx, by, BALL_SIZE, BALL_SIZE);


            BankView bi = bankViews.get(pe.bankName);
            // Pins without a bank name get no BankView; the first pin of a bank creates it, shown
            // by default.
            if (bi == null && pe.bankName != null) {
                bankViews.put(pe.bankName, bi = new BankView());
                bi.name = pe.bankName;
                bi.bankType = packageInfo.findBankType(PackageInfo.parseBankNumber(
                        bi.name));  // the bank type specified by the package
                bi.visible = true;
                // The bank name is read through the same bank-number parser used for the bank
                // type.
                bi.fillPaint = ColorFactory.bankPaint(packageInfo,
                        Integer.parseInt(PackageInfo.parseBankNumber(pe.bankName)));
                // Banks whose type is not found report DeviceType.NONE.
                bi.deviceType = bi.bankType != null ? bi.bankType.getDeviceType() : DeviceType.NONE;
                if (bi.name != null && !bankNames.contains(bi.name)) {
                    bankNames.add(bi.name);
                }
            }
            // Stays null for pins with no bank, which then count as neither shown nor hidden.
            pi.bank = bi;

            // compute bank path placement
            String bn = bi != null ? bi.name : null;
            // Ground pins with no bank of their own are drawn inside a bank resolved from the pin
            // map, but their pi.bank stays null, so pin-bank queries still return nothing for
            // them.
            if (bn == null && pin.getColorKey() == ColorKey.GND_PIN) {
                bn = packageInfo.resolveBankName(pins, pin);
            }
            if (bn != null) {
                Area s = bankSpaces.get(bn);
                if (s == null) {
                    bankSpaces.put(bn, s = new Area());
                }
                // Unlike pi.bounds these cells are not offset by the grid origin, matching
                // gridPath; row 2, column 3 adds the cell at (600, 400).
                int bxc = BALL_SIZE * pi.column;
                int byc = BALL_SIZE * pi.row;
                Rectangle bounds = new Rectangle(bxc, byc, BALL_SIZE, BALL_SIZE);
                s.add(new Area(bounds));
            }

            // Keyed by the value's constraint, not by the map key used above for kinds and shapes.
            pinViews.put(pe.constraint, pi);
        }

        // Bank order seen through getBankNames and the BankType selection follows this comparator.
        Collections.sort(bankNames, StringUtils2.numericComparator());

        // now path assembled for each bank - add it
        for (BankView bi : bankViews.values()) {
            Area s = bankSpaces.get(bi.name);

            if (s != null) {
                bi.path = new Path2D.Double();
                bi.path.append(s.getPathIterator(null), false);
            }
        }

        // init type views
        typeViews = new HashMap<>();
        // Every device type gets a view, all hidden at first, so setTypeVisible finds one for any
        // value.
        for (DeviceType t : DeviceType.values()) {
            TypeView ti = new TypeView();
            ti.deviceType = t;
            ti.visible = false;

            ti.paint = TypePaints.paintFor(t);
            typeViews.put(ti.deviceType, ti);
        }

        // grid
        final double gw = getColumnCount() * BALL_SIZE;
        final double gh = getRowCount() * BALL_SIZE;
        gridPath = new Path2D.Double();
        // Only interior lines are drawn: 3 rows give horizontal lines at y 200 and 400, and the
        // outer border is left out.
        for (int row = 1; row < getRowCount(); row++) {
            final double y = row * BALL_SIZE;
            gridPath.append(new Line2D.Double(0., y, gw, y), false);
        }
        for (int col = 1; col < getColumnCount(); col++) {
            final double x = col * BALL_SIZE;
            gridPath.append(new Line2D.Double(x, 0., x, gh), false);
        }

        AppEnvironment.logIfDebug("Initialized PackageView Data (PVModel ctor): " + (Clock.now() - start));

    }


    public int getRowCount() {
        return rowCount;
    }


    public int getColumnCount() {
        return columnCount;
    }


    /**
     * A live view of the pinViews keys, not a copy.
     */
    public Set<DeviceConstraint> getPinConstraints() {
        return pinViews.keySet();
    }


    public List<String> getBankNames() {
        return bankNames;
    }


    /**
     * Returns the first bank in hash order whose type equals findType; a null findType matches a
     * bank with no type, and no match gives null.
     */
    public String findBankName(ConstraintHolder findType) {
        for (BankView bi : bankViews.values()) {
            if ((bi.bankType == null ? findType == null : bi.bankType.equals(
                    findType))) {
                return bi.name;
            }
        }
        return null;
    }


    public Path2D getBankPath(String bankName) {
        BankView bi = bankViews.get(bankName);
        return bi != null ? bi.path : null;
    }


    /**
     * Null when the pin has no bank or its bank is hidden; getBankPath by name ignores visibility.
     */
    public Path2D getPinBankPath(DeviceConstraint pin) {
        PinInfo pi = pinViews.get(pin);
        BankView bi = pi != null ? pi.bank : null;
        return bi != null && bi.visible ? bi.path : null;
    }


    public ConstraintHolder getBankType(String bankName) {
        BankView bi = bankViews.get(bankName);
        return bi != null ? bi.bankType : null;
    }


    /**
     * As with getPinBankPath a hidden bank yields null here, while getBankType by name does not
     * check visibility.
     */
    public ConstraintHolder getPinBankType(DeviceConstraint pin) {
        PinInfo pi = pinViews.get(pin);
        BankView bi = pi != null ? pi.bank : null;

        return bi != null && bi.visible ? bi.bankType : null;
    }


    /**
     * Unlike the pin path and type lookups, the name is returned even for a hidden bank.
     */
    public String getPinBankName(DeviceConstraint pin) {
        PinInfo pi = pinViews.get(pin);
        BankView bi = pi != null ? pi.bank : null;
        return bi != null ? bi.name : null;
    }


    /**
     * Null or unknown pins and pins without a bank are skipped; duplicates collapse, and the set's
     * order is unspecified.
     */
    public Collection<String> getBankNamesForPins(Collection<DeviceConstraint> pins) {
        Set<String> bankNames = new HashSet<>();
        if (pins != null) {
            for (DeviceConstraint p : pins) {
                PinInfo pi = pinViews.get(p);
                BankView bi = pi != null ? pi.bank : null;
                String bankName = bi != null ? bi.name : null;
                if (bankName != null) {
                    bankNames.add(bankName);
                }
            }
        }
        return bankNames;
    }


    public Path2D getGridPath() {
        return gridPath;
    }

    public void setGridVisible(boolean gridVisible) {
        this.gridVisible = gridVisible;
    }


    public boolean isGridVisible() {
        return gridVisible;
    }


    public boolean isOutlineVisible() {
        return outlineVisible;
    }


    public boolean isFillVisible() {
        return fillVisible;
    }




    /**
     * Any other style, including null, changes nothing.
     */
    public void setStyleVisible(PaintStyle dt, boolean visible) {
        if (dt == PaintStyle.Fill) {
            fillVisible = visible;
        } else if (dt == PaintStyle.Outline) {
            outlineVisible = visible;
        }
    }


    public String getPinName(DeviceConstraint pin) {
        PinInfo pi = pinViews.get(pin);
        return pi != null ? pi.name : null;
    }


    /**
     * -1 for a pin that is not in this view.
     */
    public int getPinRow(DeviceConstraint pin) {
        PinInfo pi = pinViews.get(pin);
        return pi != null ? pi.row : -1;
    }


    public int getPinColumn(DeviceConstraint pin) {
        PinInfo pi = pinViews.get(pin);
        return pi != null ? pi.column : -1;
    }


    /**
     * The row of the pin of the given name, -1 for an unknown name.
     */
    public int getRow(String pinName) {
        PinInfo pi = findPinInfo(pinName);
        return pi != null ? pi.row : -1;
    }


    /**
     * The column of the pin of the given name, -1 for an unknown name.
     */
    public int getColumn(String pinName) {
        PinInfo pi = findPinInfo(pinName);
        return pi != null ? pi.column : -1;
    }


    /**
     * Linear scan over all pins returning the first exact name match; a null name matches nothing.
     */
    private PinInfo findPinInfo(String pinName) {
        for (PinInfo pi : pinViews.values()) {
            if (pi.name != null && pi.name.equals(pinName)) {
                return pi;
            }
        }
        return null;
    }


    public String getPinAlias(DeviceConstraint pin) {
        PinInfo pi = pinViews.get(pin);
        return pi != null ? pi.alias : null;
    }


    public Rectangle2D getPinBounds(DeviceConstraint pin) {
        PinInfo pi = pinViews.get(pin);
        return pi != null ? pi.bounds : null;
    }


    /**
     * Returns a copy, so callers cannot move the stored grid.
     */
    public Rectangle2D getGridBounds() {
        return new Rectangle(gridBounds);
    }


    /**
     * Scans every pin; an unknown net gives an empty set.
     */
    public Set<DeviceConstraint> getPinsOnNet(String netName) {
        Set<DeviceConstraint> pins = new HashSet<>();
        for (Map.Entry<DeviceConstraint, PinInfo> entry : pinViews.entrySet()) {
            PinInfo pi = entry.getValue();
            if (pi.nets != null && pi.nets.keySet().contains(netName)) {
                pins.add(entry.getKey());
            }
        }
        return pins;
    }


    /**
     * A copy of the net names in the pin's current order, empty for an unknown pin or one with no
     * nets.
     */
    public List<String> getPinNetNames(DeviceConstraint pin) {
        PinInfo pi = pinViews.get(pin);
        LinkedHashMap<String, NetView> pns = pi != null ? pi.getNets() : null;
        return pns != null ? new ArrayList<>(pns.keySet()) : Collections.emptyList();
    }


    public boolean isNetVisible(String netName) {
        NetView ni = netViews.get(netName);
        return ni != null && ni.visible();
    }


    public void setNetVisible(String netName, boolean visile) {
        NetView ni = netViews.get(netName);
        if (ni != null) {
            ni.setVisible(visile);
        }
    }


    public Path2D getNetPath(String netName) {
        NetView ni = netViews.get(netName);
        return ni != null ? ni.path : null;
    }


    /**
     * Uses the first visible clock net of the pin as chosen by findPinView; null when the pin's
     * bank is hidden.
     */
    public Path2D getClockPinOutlinePath(DeviceConstraint pin) {
        NetView ni = findPinView(pin, true, true);
        return ni != null ? ni.path : null;
    }


    /**
     * Same search as the clock variant but takes the first visible non-clock net.
     */
    public Path2D getIoPinOutlinePath(DeviceConstraint pin) {
        NetView ni = findPinView(pin, true, false);
        return ni != null ? ni.path : null;
    }




    public Paint getNetOutlinePaint(String netName) {
        NetView ni = netViews.get(netName);
        return ni != null ? ni.getOutlinePaint() : null;
    }


    /**
     * Takes the first visible net regardless of its clock flag.
     */
    public Paint getVisiblePinOutlinePaint(DeviceConstraint pin) {
        NetView ni = findPinView(pin, /*resolveKind*/false, false);
        return ni != null ? ni.getOutlinePaint() : null;
    }


    public Paint getClockPinOutlinePaint(DeviceConstraint pin) {
        NetView ni = findPinView(pin, true, true);
        return ni != null ? ni.getOutlinePaint() : null;
    }


    public Paint getIoPinOutlinePaint(DeviceConstraint pin) {
        NetView ni = findPinView(pin, true, false);
        return ni != null ? ni.getOutlinePaint() : null;
    }




    public Paint getNetFillPaint(String netName) {
        NetView ni = netViews.get(netName);
        return ni != null ? ni.getFillPaint() : null;
    }


    public Paint getVisiblePinFillPaint(DeviceConstraint pin) {
        NetView ni = findPinView(pin, /*resolveKind*/false, false);
        return ni != null ? ni.getFillPaint() : null;
    }


    public Paint getClockPinFillPaint(DeviceConstraint pin) {
        NetView ni = findPinView(pin, true, true);
        return ni != null ? ni.getFillPaint() : null;
    }


    public Paint getIoPinFillPaint(DeviceConstraint pin) {
        NetView ni = findPinView(pin, true, false);
        return ni != null ? ni.getFillPaint() : null;
    }


    public void setOrientation(Orientation2 orientation) {
        this.orientation = orientation;
    }


    public Orientation2 getOrientation() {
        return orientation;
    }


    public AffineTransform getOrientationTransform() {
        return getOrientation().getTransform();
    }


    /**
     * True when the pin is in no hidden bank and has at least one visible net.
     */
    public boolean hasPinShape(DeviceConstraint pin) {
        NetView ni = findPinView(pin, /*resolveKind*/false, false);
        return ni != null;
    }


    /**
     * Pins in hidden banks are skipped outright; otherwise nets are tried in the pin's map order,
     * so applyNetOrder decides which of several visible nets wins. With resolveKind false any
     * visible net qualifies; with it true the net's clock flag must equal kindWanted.
     */
    private NetView findPinView(DeviceConstraint pin, boolean resolveKind, boolean kindWanted) {
        PinInfo pi = !isPinBankHidden(pin) ? pinViews.get(pin) : null;
        LinkedHashMap<String, NetView> pns = pi != null ? pi.getNets() : null;
        if (pns != null) {
            for (NetView ni : pns.values()) {
                if (ni.visible() && (!resolveKind || ni.clock == kindWanted)) {
                    return ni;
                }
            }
        }
        return null;
    }


    /**
     * Needs a visible net on a pin outside hidden banks; that net qualifies when it is a clock net
     * with a global clock name, or any visible net qualifies when the site is clock capable.
     */
    public boolean hasVisiblePinFor(DeviceConstraint pin, DeviceSite site) {
        PinInfo pi = !isPinBankHidden(pin) ? pinViews.get(pin) : null;
        LinkedHashMap<String, NetView> pns = pi != null ? pi.getNets() : null;
        if (pns != null) {
            for (Map.Entry<String, NetView> ent : pns.entrySet()) {
                String nn = ent.getKey();
                NetView ni = ent.getValue();
                if (ni.visible() && ((ni.clock && PackageInfo.isGlobalClockNet(nn)) || (site != null && site.isClockCapable()))) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * A pin with no bank reports false here and false from isPinBankHidden, so the two are not
     * opposites.
     */
    public boolean isBankVisible(DeviceConstraint pin) {
        PinInfo pi = pinViews.get(pin);
        BankView bi = pi != null ? pi.bank : null;
        return bi != null && bi.visible;
    }


    public boolean isPinBankHidden(DeviceConstraint pin) {
        PinInfo pi = pinViews.get(pin);
        BankView bi = pi != null ? pi.bank : null;
        return bi != null && !bi.visible;
    }


    public boolean isBankHidden(String bankName) {
        BankView bi = bankViews.get(bankName);
        return bi != null && !bi.visible;
    }


    /**
     * With no bank of that type the name is null, the lookup finds nothing and the type counts as
     * not hidden.
     */
    public boolean isBankTypeHidden(ConstraintHolder bankType) {
        return isBankHidden(findBankName(bankType));
    }


    public boolean isBankShown(String bankName) {
        BankView bi = bankViews.get(bankName);
        return bi != null && bi.visible;
    }


    /**
     * Unknown bank names are ignored.
     */
    public void setBankVisible(String bankName, boolean visible) {
        BankView bi = bankViews.get(bankName);
        if (bi != null) {
            bi.visible = visible;
        }
    }


    public Paint getBankFillPaint(String bankName) {
        BankView bi = bankViews.get(bankName);
        return bi != null ? bi.fillPaint : null;
    }


    public Paint getPinBankFillPaint(DeviceConstraint pin) {
        PinInfo pi = pinViews.get(pin);
        BankView bi = pi != null ? pi.bank : null;
        return bi != null ? bi.fillPaint : null;
    }


    /**
     * Read by the BankType case of getItemsFor.
     */
    DeviceType getBankDeviceType(String bankName) {
        BankView bi = bankViews.get(bankName);
        return bi != null ? bi.deviceType : null;
    }


    public boolean isTypeVisible(DeviceType bt) {
        TypeView ti = typeViews.get(bt);
        return ti != null && ti.visible;
    }


    /**
     * Only the flag changes; in this class type visibility is read only through isTypeVisible.
     */
    public void setTypeVisible(DeviceType deviceType, boolean visible) {
        TypeView ti = typeViews.get(deviceType);
        if (ti != null && ti.visible != visible) {
            ti.visible = visible;
        }

    }


    public Paint getTypePaint(DeviceType bt) {
        TypeView ti = typeViews.get(bt);
        return ti != null ? ti.paint : null;
    }


    public boolean isPortKindVisible(ColorKey kind) {
        PortKindView vpi = portKindViews.get(kind);
        return vpi != null && vpi.visible();
    }


    public void setPortKindVisible(ColorKey kind, boolean visible) {
        PortKindView vpi = portKindViews.get(kind);
        if (vpi != null) {
            vpi.setVisible(visible);
            refreshVisibility();
        }
    }


    /**
     * Read from the Preferences singleton on each call, not from the PortKindView.
     */
    public Paint getPortKindPaint(ColorKey kind) {
        return Preferences.getInstance().getPaint(kind);
    }


    /**
     * A null signal gives a null kind; otherwise fixed or placed depends on whether the floorplan
     * fixes the port name.
     */
    public ColorKey getPortKind(PortSignal portSignal) {
        Floorplan floorplan = design.getFloorplan();
        return portSignal != null ?
            (floorplan.isFixed(
            portSignal.getPortName()) ? ColorKey.FIXED_PORT : ColorKey.PLACED_PORT)
            : null;
    }


    /**
     * Returns null when no signal sits on the pin, since a null kind is never visible, and also
     * when the signal's port kind is hidden.
     */
    public PortSignal getSignalForPin(DeviceConstraint pin) {
        SignalTree signalTree = design.getSignalModel().getSignalTree();
        PortSignal s = pin != null ? signalTree.getSignalOnPin(
            design, pin): null;
        return isPortKindVisible(getPortKind(s)) ? s : null;
    }

    /** Managed Items **/

    public Set<DataObject> getItemsFor(Selection s) {
        // Raw set because the cases add pin constraints, bank types and port signals alike.
        Set result = new HashSet<>();
        SelectionType type = s.getType();
        Object target = s.getTarget();

        switch (type) {

            // Pin targets are net names: when that net is visible, this collects every pin
            // carrying it whose bank is not hidden.
            case Pin:
                if (isNetVisible(target.toString())) {
                    for (PinInfo pi : pinViews.values()) {
                        LinkedHashMap<String, NetView> nets =
                            pi != null && !isPinBankHidden(pi.constraint) ? pi.getNets() :
                            null;
                        if (nets != null) {
                            if (nets.keySet().contains(target.toString())) {
                                result.add(pi.constraint);
                            }
                        }
                    }
                }
                break;
            // Only a shown bank with a known type contributes its type.
            case Bank:
                BankView bi = bankViews.get(target.toString());
                if (bi != null && bi.visible && bi.bankType != null) {
                    result.add(bi.bankType);
                }
                break;

            // The target is compared by identity with each bank's DeviceType, and bank visibility
            // is not checked.
            case BankType:
                List<String> bankNames1 = getBankNames();
                for (String bn : bankNames1) {
                    DeviceType dt = getBankDeviceType(bn);
                    if (dt == target) {
                        ConstraintHolder bankType = getBankType(bn);
                        result.add(bankType);
                    }
                }
                break;

            // Collects port signals whose fixed status matches the chosen kind and that sit on a
            // package pin, but only while that kind is visible.
            case Port:
                SignalTree signalTree = design.getSignalModel().getSignalTree();
                assert signalTree != null;
                Floorplan floorplan = design.getFloorplan();
                assert floorplan != null;

                assert target instanceof ColorKey;
                final ColorKey kind = (ColorKey)target;

                if (isPortKindVisible(kind)) {
                    boolean fixed = kind == ColorKey.FIXED_PORT;
                    for (PortSignal sig : signalTree.getPortSignals()) {
                        if (floorplan.isFixed(sig.getPortName()) == fixed) {
                            if (signalTree.getPackagePin(design, sig) != null) {
                                result.add(sig);
                            }
                        }
                    }
                }
                break;
        }
        return result;
    }

    /**
     * Each Selection sets the matching visibility to selected; non-Selection entries are skipped,
     * and Grid flips the current grid flag instead of using selected.
     */
    public void applySelection(boolean exclusive, boolean selected, Set sel) {
        for (Object obj : sel) {
            if (obj instanceof Selection) {
                Selection id = (Selection)obj;
                SelectionType type = id.getType();
                Object target = id.getTarget();

                switch (type) {
                    case Pin:
                        setNetVisible(target.toString(), selected);
                        break;
                    case Bank:
                        setBankVisible(target.toString(), selected);
                        break;
                    case BankType:
                        setTypeVisible((DeviceType)target, selected);
                        break;
                    case Port:
                        setPortKindVisible((ColorKey)target, selected);
                        break;
                    case BankDisplayType:
                        setStyleVisible((PaintStyle)target, selected);
                        break;
                    case Grid:
                        setGridVisible(!isGridVisible());
                        break;
                }

            }
        }
    }


    /**
     * Example: pin nets [A, B, C] with order [C, X, A] give ordered [C, A] and leftover [B], so
     * the map becomes [C, A, B]. When no current net is in the order, removeAll returns false and
     * the map is left as is.
     */
    public void applyNetOrder(List<String> order) {
        for (DeviceConstraint pin : getPinConstraints()) {
            PinInfo pi = pinViews.get(pin);
            LinkedHashMap<String, NetView> pns = pi != null ? pi.getNets() : null;
            List<String> current = pns != null ? new ArrayList<>(pns.keySet()) : null;
            if (current != null) {
                // nets named in the order come first, in that order; the others follow
                List<String> ordered = new ArrayList<>(order);
                ordered.retainAll(current);
                if (current.removeAll(ordered)) {
                    ordered.addAll(current);
                    LinkedHashMap<String, NetView> reordered = new LinkedHashMap<>(ordered.size());
                    for (String netName : ordered) {
                        reordered.put(netName, pns.get(netName));
                    }
                    pi.setNets(reordered);
                }
            }
        }
    }



    private void refreshVisibility() {
    }




    /**
     * Keeps the pin's color key only when the net fits it: clock pin kinds need a clock pin net,
     * the I/O kind needs an I/O net, and other kinds pass through; a null pin or net gives null.
     */
    static ColorKey resolvePinKind(DeviceConstraint pin, String netName) {
        ColorKey kind = null;
        if (pin != null && netName != null) {
            kind = pin.getColorKey();
            if (kind == ColorKey.CLOCK_CAPABLE_PIN || kind == ColorKey.GLOBAL_CLOCK_PIN) {
                if (!PackageInfo.isClockPinNet(netName)) {
                    kind = null;
                }
            } else if (kind == ColorKey.IO_PIN && !PackageInfo.isIoNet(
                    netName)) {
                kind = null;
            }
        }
        return kind;
    }


}
