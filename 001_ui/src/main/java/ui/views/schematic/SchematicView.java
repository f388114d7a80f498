package ui.views.schematic;

import com.jidesoft.navigation.BreadcrumbBar;

import de.concept.galmevel.Galmevel;
import de.concept.galmevel.GalmevelArgList;
import de.concept.galmevel.GalmevelException;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.awt.print.Printable;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.actions3.PopupMenu;
import ui.data.Design;
import ui.data.addr.BlockContainer;
import ui.data.addr.BlockContainer2;
import ui.data.addr.BlockObject;
import ui.data.addr.DesignItem;
import ui.data.design.Connection;
import ui.data.addr.InterfaceMode;
import ui.data.addr.Direction;
import ui.data.addr.Net;
import ui.data.addr.InterfacePin;
import ui.data.addr.Bus;
import ui.data.addr.Bridge;
import ui.data.addr.GroupObject;
import ui.data.addr.Instance;
import ui.data.addr.InterfacePort;
import ui.data.addr.Link;
import ui.data.addr.MultiGroup;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.rsb.BlockDesign;
import ui.data.schematic.Graphic;
import ui.data.xgd.table.data.block.Block;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.project.Project;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.EventDispatcher;
import ui.utils.ViewMode;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.html.view.HtmlViewerView;
import ui.views.ViewType;
import ui.views.workspace.DialogOwner;

/**
 * A canvas of a block design: the schematic of one hierarchy block of the design, drawn by the
 * schematic viewer. The canvas puts the blocks, ports and nets of its block into the viewer (with
 * the helpers that bundle nets and show attributes), keeps the viewer's object ids and the design
 * objects in step, and carries out what its tools and menus ask for: selection, zoom and scrolling,
 * dragging blocks and ports, expanding and collapsing hierarchies, comments, layouts, markers.
 * Viewer coordinates are page coordinates; the window adds the zoom and the scroll position.
 */
public class SchematicView extends LayoutPanel {
    private static final long serialVersionUID = 1L;
    private static final Logger LOG = Logger.getLogger(SchematicView.class);

    /** The shortcut keys of the canvas commands, as the shortcut registry knows them. */
    public static final String startConnectionModeKey = connectModeKey;

    /** The entries of the layout combo box that are commands rather than layouts. */
    public static final String saveAsViewLabel = "Save Layout As...";
    public static final String removeViewLabel = "Remove Layout...";
    public static final String resetViewLabel = "Reset Layout";

    private static final String DEFAULT_LAYOUT = "Default Layout";
    /**
     * Shared by every canvas; appendNetlistLog adds to it under its lock.
     */
    private static final List<String> netlistLog = new ArrayList<>();

    // ======================================================================== helper parts

    /** The pages of the schematic, while the viewer lays it out. */
    final class Pages {
        /**
         * Volatile: applyView sets it, and invokeWhenReady and isPolling read it.
         */
        private volatile boolean busy;

        boolean isBusy() {
            return busy;
        }

        int getPageCount() {
            String pages = commandLine("page");
            try {
                // An empty answer (a failed command), a non-number, zero or less all count as one
                // page.
                return Math.max(1, Integer.parseInt(pages.trim()));
            }
            catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    /**
     * The library of layouts (saved views): the factory layout that every canvas has, and the
     * layouts the user saved, kept in the preferences so that every canvas offers them.
     */
    static final class LayoutLibrary {
        private static final String USER_LAYOUTS_KEY = "rsb.userLayouts";

        String getDefaultViewName() {
            return DEFAULT_LAYOUT;
        }

        String getDefaultLayout() {
            return DEFAULT_LAYOUT;
        }

        /** The layouts the user saved, in the order saved. */
        List<String> getUserLayouts() {
            List<String> names = new ArrayList<>();
            // Empty names and repeats are dropped and the first place is kept, so the combo box
            // never lists a name twice.
            for (String name : Preferences.getInstance().getStringList(USER_LAYOUTS_KEY, "")) {
                if (!name.isEmpty() && !names.contains(name)) {
                    names.add(name);
                }
            }
            return names;
        }

        /** Whether the layout is one that the tool provides rather than one the user saved. */
        boolean isFactoryLayout(String name) {
            return DEFAULT_LAYOUT.equals(name);
        }

        void addUserLayout(String name) {
            List<String> names = getUserLayouts();
            // The factory name is never stored, and a stored name keeps its place; the preferences
            // are written only when the list changes.
            if (!isFactoryLayout(name) && !names.contains(name)) {
                names.add(name);
                Preferences.getInstance().setStringList(USER_LAYOUTS_KEY, names);
            }
        }

        void removeUserLayout(String name) {
            List<String> names = getUserLayouts();
            // The preferences are written only when the name was there.
            if (names.remove(name)) {
                Preferences.getInstance().setStringList(USER_LAYOUTS_KEY, names);
            }
        }
    }

    /** The mode of the canvas's mouse gestures (selecting an area, zooming into one). */
    final class CanvasState {
        private ViewMode mode = ViewMode.SELECT_AREA_MODE;

        ViewMode getMode() {
            return mode;
        }

        ViewMode getViewMode() {
            return mode;
        }

        void setMode(ViewMode mode) {
            this.mode = mode;
        }

        /** The window that the canvas is in. */
        java.awt.Window getWindow() {
            return SwingUtilities.getWindowAncestor(SchematicView.this);
        }

        /** The selection of the design's view. */
        CellSelection getCellSelection() {
            return getSelection();
        }

        /** The handler of the command in the design's view. */
        ui.frmwork.ActionHandler getCommand(ui.frmwork.CommandId command) {
            return session.getActionHandler(command);
        }

        /** The frame of the application that the canvas is in. */
        JFrame getMainFrame() {
            return getFrame();
        }

        Project2 getProject() {
            return SchematicView.this.getProject();
        }
    }

    /** Whether the Control key was down at the last mouse event of the canvas. */
    static final class CanvasListener {
        boolean controlPressed;
    }

    /** The panel under the canvas that tells while the schematic is laid out. */
    final class StatusPanel extends JPanel {
        private static final long serialVersionUID = 1L;
        private volatile boolean busy;

        boolean isBusy() {
            return busy;
        }

        void setBusy(boolean busy) {
            this.busy = busy;
        }
    }

    /** The editing of the canvas in place (renaming), and pasting copied objects onto it. */
    public final class CanvasHelper {
        private boolean editing;
        private boolean panelVisible;

        boolean isEditing() {
            return editing;
        }

        void setEditing(boolean editing) {
            this.editing = editing;
        }

        void setPanelVisible(boolean visible) {
            panelVisible = visible;
            // Hiding the panel ends any editing in place.
            if (!visible) {
                editing = false;
            }
        }

        boolean isPanelVisible() {
            return panelVisible;
        }

        /** Draws the canvas anew from the design (the design's blocks changed). */
        void refreshModel() {
            applyView();
        }

        /** Brings the drawn objects up to date with the design (their attributes and the selection). */
        void updateModel() {
            refreshSelectedObjects();
            selectionUpdated();
        }

        /** Selects the object of the viewer's id alone, in the viewer and in the view. */
        void selectById(String id) {
            ArrayList<DataObject> list = new ArrayList<>();
            collectCommandItem(id, list);
            // An id of no registered object changes nothing, not even the viewer's selection.
            if (list.isEmpty()) {
                return;
            }
            // The viewer's selection is cleared first, then the view's selection is replaced by
            // the one object.
            execute("selection", "-clear");
            markSelected(id);
            getSelection().setSelection(list, SchematicView.this);
        }

        /** Pastes the objects copied from the project into the block of the canvas. */
        public void pasteObjects(Project source, ArrayList<?> objects) {
            // Nothing is pasted into a design that cannot be modified; items that are not design
            // objects are dropped.
            if (objects == null || objects.isEmpty() || !session.canModify()) {
                return;
            }
            ArrayList<DataObject> list = new ArrayList<>();
            for (Object o : objects) {
                if (o instanceof DataObject) {
                    list.add((DataObject) o);
                }
            }
            // The objects are placed where the last menu opened, else at the page origin.
            Point at = lastPopupPoint != null ? lastPopupPoint : new Point(0, 0);
            addBlocks(at, list);
        }
    }

    /** Moves and copies comment graphics. */
    final class GraphicsController {
        /** Whether a comment graphic is being edited (set from a press on the canvas). */
        private boolean editing;

        void setEditing(boolean editing) {
            this.editing = editing;
        }

        boolean isEditing() {
            return editing;
        }

        /** The visible part of the canvas moved: the graphics and markers drawn over it are drawn again. */
        void viewportChanged() {
            galmevel.repaint();
        }

        /** Moves the graphic so that its origin lands at the window point less the grab offset. */
        void moveGraphic(Graphic graphic, Point to, int deltaX, int deltaY) {
            // The move takes a distance: the target page point less the graphic's page corner.
            // Example: corner (40, 60) and target (100, 90) move it by (60, 30). A graphic without
            // bounds stays where it is.
            Rectangle box = pageBounds(graphicArgs(graphic));
            Point target = convertCoords(to.x + deltaX, to.y + deltaY);
            if (box != null) {
                sendMove(graphicArgs(graphic), target.x - box.x, target.y - box.y);
            }
        }

        void copyGraphic(Graphic graphic, Point to, int deltaX, int deltaY) {
            Point target = convertCoords(to.x + deltaX, to.y + deltaY);
            GalmevelArgList args = new GalmevelArgList();
            args.append("load");
            args.append("cgraphic");
            args.append(graphic.getName() + "_copy");
            args.append("-x");
            args.append(Integer.toString(target.x));
            args.append("-y");
            args.append(Integer.toString(target.y));
            // The schematic is laid out again so that the copy shows.
            runArgs(args, true);
        }
    }

    /** The split between the canvas and the hierarchy tree beside it. */
    final class CanvasContainer extends JSplitPane {
        private static final long serialVersionUID = 1L;
        private final Component tree;

        CanvasContainer(Component tree, Component canvas) {
            super(HORIZONTAL_SPLIT, tree, canvas);
            this.tree = tree;
            setOneTouchExpandable(true);
        }

        boolean isTreeVisible() {
            return tree.isVisible();
        }

        void setTreeVisible(boolean visible) {
            tree.setVisible(visible);
            // The divider goes back to the preferred sizes, so it follows the tree showing or
            // hiding.
            resetToPreferredSizes();
        }
    }

    // ======================================================================== state

    /** The view of the design that the canvas belongs to. */
    public DesignContext session;
    /** The same view, for the checks of the canvas's actions. */
    public DesignContext view;
    /** The block design, as the design commands take it. */
    public ui.data.Design dataModel;
    /** The model of the canvas: the block design. */
    ui.data.Design canvasModel;
    /** The diagram of the design, which says where blocks may be dropped. */
    ui.data.Design diagram;
    /** The block whose schematic the canvas shows. */
    public BlockContainer rootBlock;
    /** The block that copies are placed in. */
    ui.data.addr.BlockObject currentBlockItem;
    /** The path of the current block within the canvas (see setCurrentBlockPath). */
    String currentBlockPath = "";
    /** The design of the block, as the netlist that the viewer draws. */
    private final Design netlist;

    final Pages pages = new Pages();
    final LayoutLibrary libraryHelper = new LayoutLibrary();
    final CanvasState workbench = new CanvasState();
    /**
     * The same object as workbench: both names see the same mode.
     */
    final CanvasState viewState = workbench;
    final CanvasListener canvasListener = new CanvasListener();
    final CanvasHelper canvasHelper = new CanvasHelper();
    final GraphicsController graphicsController = new GraphicsController();
    final StatusPanel statusPanel = new StatusPanel();
    final Map<Object, ArrayList<Object>> blockLayouts = new HashMap<>();
    /** The layouts saved on this canvas, by name: the words of the viewer's "save" query. */
    private final Map<String, List<String>> namedLayouts = new HashMap<>();
    final ArrayList<String> layoutNames = new ArrayList<>();

    /** The viewer. */
    final HierarchyPanel galmevel;
    /** The viewer, as the component that the canvas's cursor and repaints go to. */
    final JComponent canvas;
    final BreadcrumbBar breadcrumbBar;
    final JPanel cardPanel = new JPanel(new CardLayout());
    final JToggleButton connectModeButton = new JToggleButton("Connection Mode");
    final LayoutComboBox viewCombo;
    final JToggleButton.ToggleButtonModel pressedState = new JToggleButton.ToggleButtonModel();
    CanvasContainer canvasContainer;
    ClipboardPanel clipboardHandler;
    final NetBundler bundler;
    final AttributeDisplayModel attributes;
    final EventHelper eventHelper;

    /** The tool that connects objects, while connection mode is on. */
    ConnectionTool focusHandler;
    /** The tool that tracks the mouse, if any. */
    MouseTool activeTool;

    /**
     * A tool that follows the mouse over the canvas until it is done: the input listener hands it
     * every mouse move and tells it when the gesture ends.
     */
    interface MouseTool {
        /** The mouse moved or was dragged to the point of the event. */
        void trackMouse(MouseEvent e);

        /** The gesture ended; whether the tool did its work. */
        boolean finish();
    }
    KeyListener keyListener;
    /** The object that connection mode starts from. */
    DataObject currentObject;
    DataObject pressedObject;
    boolean mouseActive;
    Instance draggedInstance;
    Bridge draggedPort;
    Point lastDragLocation;
    String dragTooltip;
    Point lastPopupPoint;

    /** The windows that list the canvas's cells, ports and nets. */
    JDialog cellsWindow;
    JDialog portsWindow;
    JDialog netsWindow;

    private final Map<String, DataObject> objectsById = new LinkedHashMap<>();
    private final Map<Object, String> idsByObject = new HashMap<>();
    private final Set<Object> expanded = new HashSet<>();
    private final ArrayList<DataObject> pinnedItems = new ArrayList<>();
    private final ArrayList<DataObject> markedItems = new ArrayList<>();
    private final Map<String, Boolean> settings = new HashMap<>();
    private final List<Runnable> whenReady = new ArrayList<>();
    private String currentLayout = DEFAULT_LAYOUT;
    private boolean layoutChanged;
    private boolean overlayVisible = true;
    private boolean popupActive;
    private boolean autoFitSelection = true;
    private boolean promoted;
    private boolean areaSelection;
    private boolean dead;
    private boolean drawn;

    /** The Designer Assistance bar: offers connection automation for the canvas's blocks. */
    private ApplyAutomationBar automationBar;

    public SchematicView(DesignContext session, BlockContainer block) {
        super(ViewType.WORKSPACE, session, new BorderLayout());
        this.session = session;
        this.view = session;
        this.rootBlock = block;
        this.dataModel = session.getRsbDesign();
        this.canvasModel = dataModel;
        this.diagram = dataModel;
        this.netlist = session.getNetlistDesign();
        this.galmevel = new HierarchyPanel(this);
        this.canvas = galmevel;
        NetlistView bindings = new NetlistView(galmevel, false);
        bindings.configure();
        bindings.bindInstanceDrag();
        this.bundler = new NetBundler(this);
        this.attributes = new AttributeDisplayModel(this);
        this.eventHelper = new EventHelper(this);
        this.breadcrumbBar = new BreadcrumbBar(new javax.swing.tree.DefaultTreeModel(new javax.swing.tree.DefaultMutableTreeNode(block.getName())));
        this.viewCombo = new LayoutComboBox(this);
        // The factory layout is always the first name that the canvas offers.
        layoutNames.add(DEFAULT_LAYOUT);
        // the input listener hears the viewer's events and the mouse gestures on it (menus, drags, the wheel)
        connectModeButton.addItemListener(new SearchToggleListener(this));
        GalmevelInputListener input = new GalmevelInputListener(this);
        galmevel.addGalmevelListener(input);
        galmevel.addMouseListener(input);
        galmevel.addMouseMotionListener(input);
        galmevel.addMouseWheelListener(input);
        // The field is set by its initializer before the constructor body runs, although it is
        // declared further down.
        galmevel.addMouseListener(connectionGesture);
        galmevel.addMouseMotionListener(connectionGesture);
        cardPanel.add(breadcrumbBar, "BreadcrumbBar");
        JPanel north = new JPanel(new BorderLayout());
        north.add(cardPanel, BorderLayout.CENTER);
        north.add(viewCombo, BorderLayout.EAST);
        north.add(connectModeButton, BorderLayout.WEST);
        automationBar = new ApplyAutomationBar(this);
        automationBar.setVisible(false);
        north.add(automationBar, BorderLayout.SOUTH);
        add(north, BorderLayout.NORTH);
        add(galmevel, BorderLayout.CENTER);
        add(statusPanel, BorderLayout.SOUTH);
    }

    // ======================================================================== static helpers

    /** Adds a line to the log of the schematic's netlist changes. */
    public static void appendNetlistLog(String line) {
        // The list is static and shared by all canvases, so additions hold its lock.
        synchronized (netlistLog) {
            netlistLog.add(line);
        }
        LOG.info(line);
    }

    /** The color in the #rrggbb form that the viewer takes. */
    public static String colorToHex(Color color) {
        // getRGB carries the alpha in its top byte; the mask drops it and %06x keeps the leading
        // zeros. Example: Color(0, 0, 255) gives "#0000ff". Null gives "".
        return color == null ? "" : String.format("#%06x", color.getRGB() & 0xFFFFFF);
    }

    public static String toColorString(Color color) {
        return colorToHex(color);
    }

    /** The cursor of connection mode. */
    public static Cursor connectionModeCursor() {
        return Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
    }

    // ======================================================================== context

    public DesignContext getContext() {
        return session;
    }

    public DesignContext getBuilderContext() {
        return session;
    }

    public Project2 getProject() {
        return session.getProject();
    }

    /** The window of the workspace that holds the canvas (its view manager shows the editors). */
    public DialogOwner getDialogOwner() {
        return session.getWorkspace();
    }

    public JFrame getFrame() {
        return session.getFrame();
    }

    public Component getDialogParent() {
        // While the canvas is in no window, the design's dialog parent is used.
        Component c = SwingUtilities.getWindowAncestor(this);
        return c != null ? c : session.getDialogParent();
    }

    public Design getDesign() {
        return netlist;
    }

    public Design getNetlist() {
        return netlist;
    }

    public Design getIpBlock() {
        return netlist;
    }

    /** The design of the canvas, as its design info (system design or not). */
    public Design getDesignInfo() {
        return netlist;
    }

    public ui.data.Design getDiagram() {
        return diagram;
    }

    /** The design of the canvas as the block design that the block design commands pin blocks in. */
    public BlockDesign getBlockDesign() {
        return session.getBlockDesign();
    }

    /** The design inside the canvas's block: the blocks, ports and nets that the canvas shows. */
    @Override
    public BlockContainer2 getBlock() {
        return rootBlock.getInnerContainer();
    }

    public BlockContainer getBlockContainer() {
        return rootBlock;
    }

    /** The hierarchy blocks below the canvas's block (their designs, breadth first). */
    public ArrayList<BlockContainer2> getSubBlocks() {
        return getBlock().getSubDesigns(false);
    }

    public Galmevel getGalmevel() {
        return galmevel;
    }

    public CanvasHelper getCanvasHelper() {
        return canvasHelper;
    }

    public EventHelper getEventHelper() {
        return eventHelper;
    }

    /** The layout combo box, while the canvas has one. */
    public LayoutComboBox getLayoutView() {
        return viewCombo;
    }

    public boolean isDead() {
        return dead;
    }

    /** Whether the canvas shows nothing. */
    public boolean isEmpty() {
        return objectsById.isEmpty();
    }

    // ======================================================================== printing

    /**
     * Prints the schematic with the job (the print dialog has been shown): the viewer is drawn on
     * one page, scaled down to the page's printable area when it is larger, never scaled up.
     */
    public void printLayout(PrinterJob job) throws PrinterException {
        job.setPrintable((graphics, pageFormat, pageIndex) -> {
            // The schematic always goes on one page; the job asks for page 1 and beyond to learn
            // that there are no more.
            if (pageIndex > 0) {
                return Printable.NO_SUCH_PAGE;
            }
            Graphics2D g = (Graphics2D) graphics;
            g.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            // At least 1, so a canvas of size 0 does not divide by zero.
            int width = Math.max(1, canvas.getWidth());
            int height = Math.max(1, canvas.getHeight());
            // Example: a 2000 x 1000 canvas on a 500 x 700 printable area scales by min(1, 0.25,
            // 0.7) = 0.25. A canvas smaller than the area keeps scale 1.
            double scale = Math.min(1.0, Math.min(pageFormat.getImageableWidth() / width,
                    pageFormat.getImageableHeight() / height));
            g.scale(scale, scale);
            canvas.printAll(g);
            return Printable.PAGE_EXISTS;
        });
        job.print();
    }

    // ======================================================================== the viewer

    /** Runs a command line of the viewer; "" when it fails. */
    public String commandLine(String line) {
        try {
            String result = galmevel.commandLine(line);
            // A null result and a failed command both come back as "", so callers treat "" as no
            // answer.
            return result == null ? "" : result;
        }
        catch (GalmevelException e) {
            LOG.debug("schematic command failed: " + line, e);
            return "";
        }
    }

    /** Runs a command of the viewer from its words; "" when it fails. */
    public String execute(String... words) {
        try {
            String result = galmevel.command(words);
            return result == null ? "" : result;
        }
        catch (GalmevelException e) {
            LOG.debug("schematic command failed: " + String.join(" ", words), e);
            return "";
        }
    }

    public String execute(String command, String a, String b, String c) {
        return execute(new String[] {command, a, b, c});
    }

    public void sendCommand(String command, String name, String value) {
        execute(command, name, value);
    }

    public String query(String what) {
        return commandLine(what);
    }

    /** Runs the query under the mode (such as "save" under "rsb.save"). */
    public String queryWithMode(String query, String mode) {
        // When this query fails it gives "", and "" is what gets restored.
        String previous = commandLine("property mode");
        execute("property", "mode", mode);
        try {
            return commandLine(query);
        }
        finally {
            execute("property", "mode", previous);
        }
    }

    /** Runs the command of the words; with refresh set, the schematic is laid out again. */
    public void runArgs(GalmevelArgList args, boolean refresh) {
        try {
            galmevel.command(args);
            if (refresh) {
                // regenerate is sent only after the command itself went through; a failure skips
                // it.
                galmevel.command("regenerate");
            }
        }
        catch (GalmevelException e) {
            LOG.debug("schematic command failed: " + args.merge(), e);
        }
    }

    /** Moves the item of the id by the page distance (the viewer's move takes the new page place). */
    private void sendMove(GalmevelArgList id, int deltaX, int deltaY) {
        // An item without bounds is not moved, but the canvas is still repainted.
        Rectangle box = pageBounds(id);
        if (box != null) {
            GalmevelArgList args = new GalmevelArgList();
            args.append("move");
            args.append(id.merge());
            args.append("-x");
            // The viewer takes the new page corner: the box corner plus the distance.
            args.append(Integer.toString(box.x + deltaX));
            args.append("-y");
            args.append(Integer.toString(box.y + deltaY));
            runArgs(args, false);
        }
        galmevel.repaint();
    }

    // ======================================================================== object ids

    /** The path of the block below the canvas's block. */
    public String getHierName(BlockObject block) {
        String path = block.getFullName();
        String prefix = currentPathPrefix();
        // Example: with the prefix "/top/sub/", "/top/sub/u1" gives "u1". A path outside the
        // prefix stays whole.
        return path.startsWith(prefix) ? path.substring(prefix.length()) : path;
    }

    /** The path of the canvas's block, with a trailing '/', that the paths below it start with. */
    public String currentPathPrefix() {
        String path = rootBlock.getFullName();
        // The design's top ("", "/" or no path) has an empty prefix, so hierarchical names stay
        // full paths.
        if (path == null || path.isEmpty() || path.equals("/")) {
            return "";
        }
        // The trailing '/' keeps "/top/sub" from matching "/top/sub2/x": "/top/sub" becomes
        // "/top/sub/".
        return path.endsWith("/") ? path : path + "/";
    }

    /** A path without the leading and trailing '/'. */
    public String normalizePath(String path) {
        String p = path == null ? "" : path.trim();
        // Example: " //a/b/ " gives "a/b", and null gives "".
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /** The name of the net of the bundled group. */
    public String busNetPath(GroupObject group) {
        return normalizePath(currentPathPrefix() + group.getName());
    }

    /** The viewer id of the object. */
    public GalmevelArgList getItemArgs(DataObject object) {
        return idOf(object);
    }

    public GalmevelArgList getItemArgs(Instance instance) {
        return idOf(instance);
    }

    private GalmevelArgList idOf(Object object) {
        GalmevelArgList args = new GalmevelArgList();
        // A registered id always wins. Otherwise an id is built from the object alone: "inst" with
        // a block's hierarchical name, else "net" with the object's string form.
        String id = idsByObject.get(object);
        if (id != null) {
            for (String w : words(id)) {
                args.append(w);
            }
        }
        else if (object instanceof BlockObject) {
            args.append("inst");
            args.append(getHierName((BlockObject) object));
        }
        else {
            args.append("net");
            args.append(String.valueOf(object));
        }
        return args;
    }

    public GalmevelArgList getItemArgs(BlockContainer block) {
        return getItemArgs((DataObject) block);
    }

    public GalmevelArgList getItemArgs(Link link) {
        return getItemArgs((DataObject) link);
    }

    public GalmevelArgList getItemArgs(GroupObject group) {
        GalmevelArgList args = new GalmevelArgList();
        args.append("net");
        args.append(busNetPath(group));
        return args;
    }

    public GalmevelArgList getItemArgs(MultiGroup group) {
        GalmevelArgList args = new GalmevelArgList();
        BlockObject owner = group.getOwner();
        // Groups of the canvas's own block, or of no block, are port buses; groups of blocks
        // inside it are pin buses, named by the block and the group.
        if (owner == null || owner.equals(rootBlock)) {
            args.append("portBus");
            args.append(group.getName());
        }
        else {
            args.append("pinBus");
            args.append(getHierName(owner));
            args.append(group.getName());
        }
        return args;
    }

    private GalmevelArgList graphicArgs(Graphic graphic) {
        GalmevelArgList args = new GalmevelArgList();
        args.append("cgraphic");
        args.append(graphic.getName());
        return args;
    }

    /** Appends the id of the object to the words. */
    public void appendItemArgs(DataObject object, GalmevelArgList args) {
        GalmevelArgList ids = getItemArgs(object);
        for (int i = 0; i < ids.length(); i++) {
            args.append(ids.item(i));
        }
    }

    /** The design objects of the ids in the viewer's result (a list of ids). */
    public void resolveObjects(String result, ArrayList<DataObject> list) {
        collectFlatObjects(result, list);
    }

    /** Adds the design object of each id in the result (a list of ids) to the list. */
    public void collectFlatObjects(String result, ArrayList<DataObject> list) {
        if (result == null || result.trim().isEmpty()) {
            return;
        }
        for (String id : words(result)) {
            collectCommandItem(id, list);
        }
    }

    /** Adds the design object of the id (one item of a viewer result) to the list. */
    public void collectCommandItem(String id, ArrayList<DataObject> list) {
        // The id is normalized so that the spacing or quoting of the viewer's result does not
        // affect the lookup.
        DataObject o = objectsById.get(normalizeId(id));
        if (o != null && !list.contains(o)) {
            list.add(o);
        }
    }

    /**
     * Splitting into words and merging them again gives one spelling of an id, the one that both
     * maps use as the key.
     */
    private static String normalizeId(String id) {
        GalmevelArgList a = new GalmevelArgList();
        for (String w : words(id)) {
            a.append(w);
        }
        return a.merge();
    }

    private void register(DataObject object, GalmevelArgList id) {
        // Both maps get the same key, so an object can be found from its id and an id from its
        // object.
        String key = normalizeId(id.merge());
        objectsById.put(key, object);
        idsByObject.put(object, key);
    }

    public boolean containsItem(GalmevelArgList id) {
        return objectsById.containsKey(normalizeId(id.merge()));
    }

    public boolean isItemVisible(GalmevelArgList id) {
        // A failed bbox answers "", so an id that the viewer no longer knows counts as not
        // visible.
        return !execute("bbox", id.merge()).isEmpty();
    }

    public boolean isHidden(GalmevelArgList id) {
        return containsItem(id) && !isItemVisible(id);
    }

    /** Whether the object is drawn on this canvas. */
    public boolean isVisibleItem(Object object) {
        return idsByObject.containsKey(object);
    }

    /** Whether the block is this canvas's block or one below it. */
    public boolean isInScope(BlockContainer block) {
        String prefix = currentPathPrefix();
        String path = block.getFullName();
        // An empty prefix means the canvas shows the design's top, so every block is in scope.
        return block.equals(rootBlock) || prefix.isEmpty() || (path != null && path.startsWith(prefix));
    }

    // ======================================================================== drawing

    /**
     * Puts the canvas's block into the viewer anew: its blocks (with their pins), its ports and the
     * nets between them, then the attributes and markers; the layout is applied and the tasks that
     * waited for the canvas run.
     */
    public void applyView() {
        // The busy flags are set before anything is drawn, so invokeWhenReady queues tasks instead
        // of running them on a half-built canvas.
        statusPanel.setBusy(true);
        pages.busy = true;
        try {
            // The viewer is cleared and the maps are emptied together, so no id points to an
            // object of the previous drawing.
            execute("clear");
            execute("module", "new", normalizeName(rootBlock.getName()));
            objectsById.clear();
            idsByObject.clear();
            bundler.clear();
            for (DataObject o : getBlock().getAllBlocks()) {
                if (!(o instanceof BlockObject)) {
                    continue;
                }
                BlockObject block = (BlockObject) o;
                // The symbol goes first because the instance load below names it; drawSymbol also
                // registers the block's pins.
                drawSymbol(block);
                GalmevelArgList args = new GalmevelArgList();
                args.append("load");
                args.append("inst");
                args.append(getHierName(block));
                args.append(symbolName(block));
                args.append("-attr");
                args.append("@name");
                args.append(block.getName());
                appendLocation(block, args);
                bundler.drawNetPins(block, args);
                runArgs(args, false);
                GalmevelArgList id = new GalmevelArgList();
                id.append("inst");
                id.append(getHierName(block));
                register(block, id);
            }
            // drawPortsAndNets below skips every object that the bundler reports as bundled.
            bundler.drawPorts();
            bundler.drawNetGroups(getBlock());
            bundler.hideBundledGroups();
            drawPortsAndNets();
            // show is sent only after everything is loaded.
            execute("show");
            attributes.refreshAll();
            // Set only when drawing got this far; if it throws, the queued tasks wait for the next
            // complete drawing.
            drawn = true;
        }
        finally {
            // The busy flags are cleared even when drawing throws, so isPolling does not stay
            // true.
            pages.busy = false;
            statusPanel.setBusy(false);
        }
        updateBreadcrumb();
        if (automationBar != null) {
            automationBar.refreshAutomation(true);
            // The bar is brought up to date later on the event thread, once the application is
            // idle.
            SwingUtilities.invokeLater(this::updateAutomationBarWhenIdle);
        }
        galmevel.repaint();
        List<Runnable> tasks;
        // The queue is copied and emptied under the lock, and the tasks run outside it. A task
        // that calls invokeWhenReady now goes to invokeLater, because the canvas is drawn and no
        // longer busy.
        synchronized (whenReady) {
            tasks = new ArrayList<>(whenReady);
            whenReady.clear();
        }
        for (Runnable r : tasks) {
            r.run();
        }
    }

    /** The block's (port's) place where the design keeps one (its LOCATION: level, x and y on the page) as the viewer's -x and -y. */
    private static void appendLocation(DesignItem block, GalmevelArgList args) {
        String location = block.getPropertyValue("LOCATION");
        // Example: LOCATION "2 560 120" gives -x 560 -y 120, the last two words. With fewer than
        // two words no place is added and the viewer chooses one.
        String[] words = location == null ? new String[0] : location.trim().split("\\s+");
        if (words.length >= 2) {
            args.append("-x");
            args.append(words[words.length - 2]);
            args.append("-y");
            args.append(words[words.length - 1]);
        }
    }

    /**
     * Brings the Designer Assistance bar up to date once no command or background task runs (its
     * items are enabled only then), looking again every half second until then.
     */
    private void updateAutomationBarWhenIdle() {
        // A closed canvas stops the retries.
        if (dead) {
            return;
        }
        if (AppEnvironment.isGuiReady() || AppEnvironment.isBackgroundTaskActive()) {
            // A one-shot timer on the event thread calls this method again 500 ms later, for as
            // long as either check holds.
            javax.swing.Timer retry = new javax.swing.Timer(500, e -> updateAutomationBarWhenIdle());
            retry.setRepeats(false);
            retry.start();
            return;
        }
        automationBar.updateAutomationBar();
    }

    /** The name of the viewer's symbol of the block: one for each block, with the block's pins. */
    private String symbolName(BlockObject block) {
        // Example: the block "sub/u1" gets the symbol "symbolsub_u1".
        return "symbol" + getHierName(block).replace('/', '_');
    }

    /** The side of a pin in the viewer: outputs and master interfaces on the right, the others on the left. */
    private static String sideOf(DataObject pin) {
        if (pin instanceof InterfacePin) {
            return ((InterfacePin) pin).getMode() == InterfaceMode.MASTER ? "out" : "in";
        }
        // Anything that is not an interface pin must be an Instance here. INOUT gives "inout", and
        // every direction other than the two outputs gives "in".
        Direction direction = ((Instance) pin).getDirection();
        if (direction == Direction.OUTPUT || direction == Direction.OUT) {
            return "out";
        }
        return direction == Direction.INOUT ? "inout" : "in";
    }

    /**
     * The pins that the canvas draws on the block: its interfaces, then its ports that belong to no
     * interface (the ports of an interface go with it); those not bundled into a group.
     */
    private ArrayList<DataObject> pinsOf(BlockObject block) {
        ArrayList<DataObject> pins = new ArrayList<>();
        for (InterfacePin pin : block.getBifs()) {
            if (!bundler.isBundled(pin)) {
                pins.add(pin);
            }
        }
        for (Link pin : block.getPorts()) {
            // A port that belongs to an interface is drawn as part of its interface pin, not on
            // its own.
            if (!pin.isInInterface() && !bundler.isBundled(pin)) {
                pins.add(pin);
            }
        }
        return pins;
    }

    /** Defines the viewer's symbol of the block, with its pins (see pinsOf), and registers the pins. */
    private void drawSymbol(BlockObject block) {
        GalmevelArgList args = new GalmevelArgList();
        args.append("load");
        args.append("symbol");
        args.append(symbolName(block));
        for (DataObject pin : pinsOf(block)) {
            args.append("pin");
            args.append(pin.getName());
            args.append(sideOf(pin));
            GalmevelArgList id = new GalmevelArgList();
            id.append("pin");
            id.append(getHierName(block));
            id.append(pin.getName());
            // Pin ids carry the block's hierarchical name, so pins of the same name on two blocks
            // do not share a key.
            register(pin, id);
        }
        runArgs(args, false);
    }

    /**
     * Draws the ports of the canvas's block and the nets and interface connections between its
     * blocks and ports (those not bundled into a group), and registers them.
     */
    private void drawPortsAndNets() {
        for (Bridge port : getBlock().getExtPorts()) {
            if (bundler.isBundled(port)) {
                continue;
            }
            GalmevelArgList args = new GalmevelArgList();
            args.append("load");
            args.append("port");
            args.append(port.getName());
            // A port has two sides here: "in" stays "in", and both "out" and "inout" are drawn as
            // outputs.
            args.append(sideOf(port).equals("in") ? "in" : "out");
            appendLocation(port, args);
            runArgs(args, false);
            GalmevelArgList id = new GalmevelArgList();
            id.append("port");
            id.append(port.getName());
            register(port, id);
        }
        for (Net net : getBlock().getNets()) {
            if (bundler.isBundled(net)) {
                continue;
            }
            GalmevelArgList args = new GalmevelArgList();
            args.append("load");
            args.append("net");
            args.append(net.getName());
            for (Instance end : net.getInstances()) {
                // An end that is a Link is a pin of a block inside, named by its block and its
                // name; any other end is a port of the canvas's block.
                if (end instanceof Link) {
                    args.append("-pin");
                    args.append(getHierName(((Link) end).getLinkOwner()));
                    args.append(end.getName());
                } else {
                    args.append("-port");
                    args.append(end.getName());
                }
            }
            runArgs(args, false);
            GalmevelArgList id = new GalmevelArgList();
            id.append("net");
            id.append(net.getName());
            register(net, id);
        }
        for (Bus bus : getBlock().getBifConns()) {
            if (bundler.isBundled(bus)) {
                continue;
            }
            GalmevelArgList args = new GalmevelArgList();
            args.append("load");
            args.append("net");
            args.append(bus.getName());
            for (Connection end : bus.getConnections()) {
                if (end instanceof InterfacePin) {
                    args.append("-pin");
                    args.append(getHierName(((InterfacePin) end).getPinOwner()));
                    args.append(end.getName());
                } else {
                    args.append("-port");
                    args.append(end.getName());
                }
            }
            // Interface connections get the @width attribute 3; plain nets get none.
            args.append("-attr");
            args.append("@width");
            args.append("3");
            runArgs(args, false);
            GalmevelArgList id = new GalmevelArgList();
            id.append("net");
            id.append(bus.getName());
            register(bus, id);
        }
    }

    private static String normalizeName(String name) {
        // A block with no name is drawn as the module "top".
        return name == null || name.isEmpty() ? "top" : name;
    }

    /** Draws the canvas anew. */
    public void refresh() {
        applyView();
    }

    public void refreshView() {
        applyView();
    }

    /** Draws the selected objects anew. */
    public void refreshSelectedObjects() {
        for (DataObject o : getSelection().getSelectedObjects()) {
            if (o instanceof ui.data.addr.DesignItem) {
                attributes.refreshItem((ui.data.addr.DesignItem) o);
            }
        }
        galmevel.repaint();
    }

    /** Runs the task once the canvas is drawn (now, when it is). */
    public void invokeWhenReady(Runnable task) {
        // On a drawn canvas the task runs later on the event thread, never within this call. Until
        // the first drawing, or while one runs, it waits in the queue that applyView empties.
        if (drawn && !pages.isBusy()) {
            SwingUtilities.invokeLater(task);
        }
        else {
            synchronized (whenReady) {
                whenReady.add(task);
            }
        }
    }

    public void updateActions() {
        connectModeButton.setSelected(focusHandler != null);
    }

    /** Shows the position of the point in the status line. */
    public void updateStatus(Point p) {
        Point page = toPage(p.x, p.y);
        // The status panel's tooltip holds the page position as "x, y".
        statusPanel.setToolTipText(page.x + ", " + page.y);
    }

    public void updateToolTip(Point p) {
        DataObject o = objectAt(p.x, p.y);
        // With no object under the point, the tooltip is removed.
        galmevel.setToolTipText(o == null ? null : o.getName());
    }

    public void hideHoverInfo() {
        galmevel.setToolTipText(null);
    }

    /** Paints the markers of the marked nets. */
    public void paintNetMarkers(Graphics2D g) {
        paintMarked(g, true);
    }

    /** Paints the markers of the marked blocks. */
    public void paintMarkers(Graphics2D g) {
        paintMarked(g, false);
    }

    private void paintMarked(Graphics2D g, boolean nets) {
        if (markedItems.isEmpty()) {
            return;
        }
        g.setColor(Preferences.getInstance().getColor(ColorKey.RSB_INSTANCE_BORDER));
        for (DataObject o : markedItems) {
            // Everything marked that is not a block counts as a net, so the two passes split the
            // marks between them.
            boolean isNet = !(o instanceof BlockObject);
            if (isNet != nets) {
                continue;
            }
            Rectangle box = windowBounds(getItemArgs(o));
            if (box != null) {
                // Drawn 2 pixels outside the object's window bounds on every side.
                g.drawRect(box.x - 2, box.y - 2, box.width + 4, box.height + 4);
            }
        }
    }

    /** Paints a dot at each pinned block. */
    public void paintPinIndicators(Graphics2D g) {
        g.setColor(Color.DARK_GRAY);
        for (DataObject o : pinnedItems) {
            Rectangle box = windowBounds(getItemArgs(o));
            if (box != null) {
                // A 6-pixel dot at the top right corner, half of it above the box.
                g.fillOval(box.x + box.width - 6, box.y - 3, 6, 6);
            }
        }
    }

    public void paintCanvas(Graphics2D g) {
        galmevel.paint(g);
    }

    /** The bounds of the object in window coordinates. */
    private Rectangle windowBounds(GalmevelArgList id) {
        // bbox answers "x1 y1 x2 y2" in window coordinates: "10 20 110 70" gives the rectangle at
        // (10, 20) of size 100 x 50. Fewer than four words (a failed command gives "") or a
        // non-number give null.
        String[] box = execute("bbox", id.merge()).trim().split("\\s+");
        if (box.length < 4) {
            return null;
        }
        try {
            int x1 = Integer.parseInt(box[0]);
            int y1 = Integer.parseInt(box[1]);
            return new Rectangle(x1, y1, Integer.parseInt(box[2]) - x1, Integer.parseInt(box[3]) - y1);
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    // ======================================================================== coordinates

    /** The words of a viewer result or id (a list). */
    static List<String> words(String text) {
        GalmevelArgList a = new GalmevelArgList();
        try {
            // A result that the viewer's list syntax cannot split gives no words rather than an
            // error.
            a.split(text);
        }
        catch (de.concept.galmevel.GalmevelArgListException e) {
            return new ArrayList<>();
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            list.add(a.item(i));
        }
        return list;
    }

    private float zoom() {
        try {
            // An empty or non-numeric answer counts as zoom 1.
            return Float.parseFloat(execute("zoom").trim());
        }
        catch (NumberFormatException e) {
            return 1f;
        }
    }

    /** The page point of the window point. */
    public Point convertCoords(int x, int y) {
        // When the viewer gives no two numbers, the window point is returned unchanged.
        String[] p = execute("convertcoords", Integer.toString(x), Integer.toString(y)).trim().split("\\s+");
        try {
            return new Point(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        }
        catch (RuntimeException e) {
            return new Point(x, y);
        }
    }

    /** The window point of the page point. */
    public Point toCanvas(int x, int y) {
        String[] scroll = execute("scrollpos", "-db").trim().split("\\s+");
        float zoom = zoom();
        try {
            // Example: page x 300, scroll x 100 and zoom 0.5 give window x 100. Without a scroll
            // position, only the zoom is applied.
            return new Point(Math.round((x - Integer.parseInt(scroll[0])) * zoom), Math.round((y - Integer.parseInt(scroll[1])) * zoom));
        }
        catch (RuntimeException e) {
            return new Point(Math.round(x * zoom), Math.round(y * zoom));
        }
    }

    /** The page point of the window point. */
    public Point toCanvasPoint(int x, int y) {
        return convertCoords(x, y);
    }

    public Point toPage(int x, int y) {
        return convertCoords(x, y);
    }

    public Dimension getPageSize() {
        String[] size = commandLine("pagesize").trim().split("\\s+");
        try {
            return new Dimension(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
        }
        catch (RuntimeException e) {
            // With no size from the viewer the size is 0 x 0.
            return new Dimension(0, 0);
        }
    }

    /** The scroll position of the window. */
    public Point getViewLocation() {
        String[] p = execute("scrollpos").trim().split("\\s+");
        try {
            return new Point(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        }
        catch (RuntimeException e) {
            // With no position from the viewer the position is the origin.
            return new Point(0, 0);
        }
    }

    public void setViewLocation(Point p) {
        execute("scrollpos", Integer.toString(p.x), Integer.toString(p.y));
    }

    @Override
    public Point getScrollPosition() {
        return getViewLocation();
    }

    @Override
    public void setScrollPosition(Point p) {
        // A null position is ignored.
        if (p != null) {
            setViewLocation(p);
        }
    }

    @Override
    public Float getScaleFactor() {
        return zoom();
    }

    @Override
    public void setScaleFactor(float zoom) {
        execute("zoom", Float.toString(zoom));
    }

    public void setScaleFactor(Float zoom) {
        // A null zoom is ignored.
        if (zoom != null) {
            setScaleFactor(zoom.floatValue());
        }
    }

    /** Shows the window area of the rectangle. */
    public void setViewport(Rectangle r) {
        // The rectangle is passed to the viewer as its two corners, not as a corner and a size.
        zoomArea(r.x, r.y, r.x + r.width, r.y + r.height);
    }

    public int getX(DataObject o) {
        Rectangle box = pageBounds(getItemArgs(o));
        // Gives 0 for an object without bounds, which cannot be told apart from one at x 0.
        return box == null ? 0 : box.x;
    }

    public int getY(DataObject o) {
        Rectangle box = pageBounds(getItemArgs(o));
        return box == null ? 0 : box.y;
    }

    /** The column (level) of the block in the layout. */
    public int getLevel(DataObject o) {
        return levelAt(getX(o));
    }

    /** The column (level) of the layout at the page x. */
    private int levelAt(int x) {
        // The page x of level 0 is where the columns start; it is 0 when the viewer gives none.
        String[] xy = execute("level2x", "-lvl", "0").trim().split("\\s+");
        int x0;
        try {
            x0 = Integer.parseInt(xy[0]);
        }
        catch (RuntimeException e) {
            x0 = 0;
        }
        // Columns are 280 page units wide from that start. Example: with x0 100, x 700 gives (700
        // - 100) / 280 = 2. Points left of the start give 0.
        return Math.max(0, (x - x0) / 280);
    }

    public int getObjectX(Graphic g) {
        Rectangle box = pageBounds(graphicArgs(g));
        return box == null ? 0 : box.x;
    }

    public int getObjectY(Graphic g) {
        Rectangle box = pageBounds(graphicArgs(g));
        return box == null ? 0 : box.y;
    }

    public int getObjectX(Instance instance) {
        Rectangle box = pageBounds(getItemArgs(instance));
        return box == null ? 0 : box.x;
    }

    public int getObjectY(Instance instance) {
        Rectangle box = pageBounds(getItemArgs(instance));
        return box == null ? 0 : box.y;
    }

    private Rectangle pageBounds(GalmevelArgList id) {
        // Like windowBounds, but with -db; moves and LOCATION work with these bounds.
        String[] box = execute("bbox", id.merge(), "-db").trim().split("\\s+");
        if (box.length < 4) {
            return null;
        }
        try {
            int x1 = Integer.parseInt(box[0]);
            int y1 = Integer.parseInt(box[1]);
            return new Rectangle(x1, y1, Integer.parseInt(box[2]) - x1, Integer.parseInt(box[3]) - y1);
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    /** The page point at the middle of the object's id. */
    public Point getItemPoint(GalmevelArgList id) {
        Rectangle box = windowBounds(id);
        // The middle of the window bounds, or (0, 0) for an object without bounds.
        return box == null ? new Point(0, 0) : new Point((int) box.getCenterX(), (int) box.getCenterY());
    }

    // ======================================================================== picking

    /** The objects in the window rectangle. */
    public ArrayList<DataObject> pickRect(int x1, int y1, int x2, int y2) {
        ArrayList<DataObject> list = new ArrayList<>();
        // Each kind of item is picked in turn; an object found under two kinds is listed once.
        for (String type : new String[] {"inst", "port", "portBus", "pin", "pinBus", "net"}) {
            collectFlatObjects(execute("pickrect", type, Integer.toString(x1), Integer.toString(y1), Integer.toString(x2),
                    Integer.toString(y2)), list);
        }
        return list;
    }

    /** The object at the window point (a pin before its instance), or null. */
    public DataObject objectAt(int x, int y) {
        // The order decides what a click hits: a pin or bus before the instance it sits on, a net
        // after both, a comment graphic last. The first object found is returned.
        for (String type : new String[] {"pin", "pinBus", "port", "portBus", "inst", "net", "cgraphic"}) {
            ArrayList<DataObject> list = new ArrayList<>();
            collectFlatObjects(execute("pick", type, Integer.toString(x), Integer.toString(y)), list);
            if (!list.isEmpty()) {
                return list.get(0);
            }
        }
        return null;
    }

    public DataObject pickComponent(int x, int y) {
        return objectAt(x, y);
    }

    public Instance instanceAt(Point p) {
        DataObject o = objectAt(p.x, p.y);
        return o instanceof Instance ? (Instance) o : null;
    }

    public Graphic graphicAt(int x, int y) {
        DataObject o = objectAt(x, y);
        return o instanceof Graphic ? (Graphic) o : null;
    }

    /** The page that the object is drawn on (the schematic has one page). */
    public int pageOf(DataObject o) {
        // 1 when this canvas draws the object, 0 when it does not.
        return isVisibleItem(o) ? 1 : 0;
    }

    public boolean isCurrentPage(int page) {
        return page == 1;
    }

    // ======================================================================== selection

    public CellSelection getSelection() {
        return session.getSelection();
    }

    public boolean containsSelection() {
        for (DataObject o : getSelection().getSelectedObjects()) {
            if (isVisibleItem(o)) {
                return true;
            }
        }
        return false;
    }

    /** Marks the object of the id as selected in the viewer. */
    /** Adds the design object of the viewer's item (one id of the viewer's selection) to the view's selection. */
    public void markSelected(String id) {
        ArrayList<DataObject> found = new ArrayList<>();
        collectCommandItem(id, found);
        for (DataObject o : found) {
            getSelection().add(o, this);
        }
    }

    /** Shows in the viewer what the view's selection holds now. */
    public void selectionUpdated() {
        GalmevelArgList args = new GalmevelArgList();
        args.append("selection");
        for (DataObject o : getSelection().getSelectedObjects()) {
            // Objects of the view that this canvas does not draw are left out of the viewer's
            // selection.
            if (isVisibleItem(o)) {
                args.append(getItemArgs(o).merge());
            }
        }
        runArgs(args, false);
        // Scrolls only when the canvas allows it (setAutoFitSelection) and the preference is on.
        if (autoFitSelection && Preferences.getInstance().getBooleanPreference(Preferences.AUTO_FIT_SELECTION_SCHEMATIC_VIEW_KEY, false)) {
            scrollToSelection();
        }
        galmevel.repaint();
    }

    /** Selects, in the view, the objects that the viewer's selection holds as well. */
    public void searchAndAppendSelection() {
        ArrayList<DataObject> list = new ArrayList<>();
        collectFlatObjects(query("selection"), list);
        for (DataObject o : list) {
            getSelection().add(o, this);
        }
    }

    /** Selects the objects whose names match the pattern ('*' and '?' as wildcards). */
    public void search(String text) {
        // Pattern.quote wraps the text in \Q...\E; each wildcard closes the quote, adds its regex
        // and opens the quote again. Example: "clk*" matches "CLK_wiz" but not "my_clk", because
        // the whole name must match and case is ignored.
        Pattern p = Pattern.compile(Pattern.quote(text).replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q"), Pattern.CASE_INSENSITIVE);
        ArrayList<DataObject> found = new ArrayList<>();
        for (DataObject o : objectsById.values()) {
            if (p.matcher(o.getName()).matches()) {
                found.add(o);
            }
        }
        // The selection is replaced, by an empty one when nothing matches.
        session.getSelectionManager().setSelection(found.iterator(), this);
        scrollToSelection();
    }

    public void setAutoFitSelection(boolean autoFit) {
        autoFitSelection = autoFit;
    }

    /** Scrolls the viewer to the selected objects. */
    public void scrollToSelection() {
        ArrayList<String> args = new ArrayList<>();
        args.add("center_objects");
        for (DataObject o : getSelection().getSelectedObjects()) {
            if (isVisibleItem(o)) {
                args.add(getItemArgs(o).merge());
            }
        }
        // center_objects is sent only with at least one id.
        if (args.size() > 1) {
            execute(args.toArray(new String[0]));
        }
    }

    /**
     * Connection mode at the mouse: while the connection tool is on, the first click picks the pin,
     * port, interface or net to connect from (unless the mode started from one), the moves after it
     * show the target that the tool finds near the mouse, and the next click connects to it, which
     * ends the mode. A drag from a pin to another (in the mode or not) connects them the same way.
     */
    final class ConnectionGesture extends java.awt.event.MouseAdapter {
        private DataObject start;

        /** The pin that the left button went down on, and where: a drag from it connects it. */
        private DataObject pressed;
        private Point pressPoint;

        private boolean isConnectable(DataObject object) {
            return object instanceof Instance || object instanceof Net || object instanceof Connection;
        }

        void begin(DataObject from) {
            // Only instances, nets and connections can be a starting point; anything else leaves
            // the mode waiting for a click.
            start = isConnectable(from) ? from : null;
        }

        @Override
        public void mouseMoved(MouseEvent e) {
            // Moves matter only once a start has been chosen.
            if (focusHandler != null && start != null) {
                focusHandler.handleMouseMove(e);
                galmevel.repaint();
            }
        }

        @Override
        public void mousePressed(MouseEvent e) {
            if (!SwingUtilities.isLeftMouseButton(e)) {
                return;
            }
            DataObject under = objectAt(e.getX(), e.getY());
            // A drag can start only from an instance or connection that is neither a net nor a
            // Bridge. The press point is kept for every left press, because block and port moves
            // measure from it.
            pressed = isConnectable(under) && !(under instanceof Net) && !(under instanceof Bridge) ? under : null;
            pressPoint = e.getPoint();
            if (focusHandler == null) {
                return;
            }
            // The first click picks the start; a click on nothing connectable keeps the mode
            // waiting.
            if (start == null) {
                DataObject at = objectAt(e.getX(), e.getY());
                if (isConnectable(at)) {
                    start = at;
                    ArrayList<DataObject> from = new ArrayList<>();
                    from.add(at);
                    focusHandler.beginFrom(from);
                }
                return;
            }
            // The target is looked up at the click itself, not only at the last move. The button
            // goes off only when a connection is made.
            focusHandler.handleMouseMove(e);
            if (focusHandler.connectToTarget()) {
                connectModeButton.setSelected(false);
            }
        }

        /** The end of a drag from a pin: the pin is connected to the one that the tool finds at the mouse. */
        @Override
        public void mouseReleased(MouseEvent e) {
            DataObject from = pressed;
            // Cleared first, so a later release cannot reuse this press.
            pressed = null;
            // A move of 4 pixels or less counts as a click, not a drag. Nothing is connected in a
            // design that cannot be modified.
            if (from == null || !SwingUtilities.isLeftMouseButton(e) || pressPoint.distance(e.getPoint()) <= 4 || !session.canModify()) {
                return;
            }
            if (focusHandler == null) {
                // Selecting the button is how connection mode starts; if that left no tool,
                // nothing is connected.
                connectModeButton.setSelected(true);
            }
            if (focusHandler == null) {
                return;
            }
            start = from;
            ArrayList<DataObject> source = new ArrayList<>();
            source.add(from);
            focusHandler.beginFrom(source);
            focusHandler.handleMouseMove(e);
            focusHandler.connectToTarget();
            // The button goes off whether or not the connection was made.
            connectModeButton.setSelected(false);
        }
    }

    private final ConnectionGesture connectionGesture = new ConnectionGesture();

    /** Connection mode starts: the mouse works for the connection tool (see ConnectionGesture). */
    void startConnectionMode() {
        connectionGesture.begin(currentObject);
    }

    /** Connection mode ends. */
    void endConnectionMode() {
        connectionGesture.begin(null);
    }

    public void startAreaSelection() {
        areaSelection = true;
        workbench.setMode(ViewMode.SELECT_AREA_MODE);
    }

    public void stopAreaSelection() {
        areaSelection = false;
    }

    /** Ends the tool in use (connection mode, a drag). */
    public void cancelTool() {
        if (focusHandler != null) {
            // The tool clears what it drew before it is dropped.
            focusHandler.clearAll();
            focusHandler = null;
        }
        activeTool = null;
        draggedInstance = null;
        draggedPort = null;
        dragTooltip = null;
        lastDragLocation = null;
        galmevel.setCursor(Cursor.getDefaultCursor());
        updateActions();
        galmevel.repaint();
    }

    // ======================================================================== zoom

    public void zoomFull() {
        execute("fullfit");
    }

    public void zoomToFit() {
        zoomFull();
    }

    public void zoomArea(int x1, int y1, int x2, int y2) {
        execute("zoomrect", Integer.toString(x1), Integer.toString(y1), Integer.toString(x2), Integer.toString(y2));
    }

    public boolean canZoomIn() {
        return zoom() < galmevel.getMaxzoom();
    }

    public boolean canZoomOut() {
        // 0.05 is the smallest zoom that zooming out reaches.
        return zoom() > 0.05f;
    }

    // ======================================================================== hierarchy

    public boolean isExpanded(BlockContainer block) {
        // Every change to the expanded set below draws the canvas anew.
        return expanded.contains(block);
    }

    public void expandAll() {
        for (DataObject o : getBlock().getAllBlocks()) {
            if (o instanceof BlockContainer) {
                expanded.add(o);
            }
        }
        applyView();
    }

    public void expandSelectedBlocks() {
        for (DataObject o : getSelection().getSelectedObjects()) {
            if (o instanceof BlockContainer) {
                expanded.add(o);
            }
        }
        applyView();
    }

    public void collapseAll() {
        expanded.clear();
        applyView();
    }

    public void collapseSelected() {
        for (DataObject o : getSelection().getSelectedObjects()) {
            expanded.remove(o);
        }
        applyView();
    }

    /** Expands the given blocks (after they were added). */
    public void applyExpansion(List<DataObject> blocks) {
        for (DataObject o : blocks) {
            if (o instanceof BlockContainer) {
                expanded.add(o);
            }
        }
        applyView();
    }

    /** Collapses the blocks into single instances. */
    public void foldInstances(List<DataObject> blocks) {
        // Blocks that were not expanded are ignored.
        expanded.removeAll(blocks);
        applyView();
    }

    public void unfoldInstance(DataObject block) {
        if (block instanceof BlockContainer) {
            expanded.add(block);
            applyView();
        }
    }

    public void setPromoted(boolean promoted) {
        this.promoted = promoted;
    }

    public boolean isPromoted() {
        return promoted;
    }

    /** The blocks from the design's root down to the canvas's block. */
    public ArrayList<Object> getHierarchyPath() {
        ArrayList<Object> path = new ArrayList<>();
        BlockObject c = rootBlock;
        while (c != null) {
            // Each parent goes in front, so the list runs from the design's root down to the
            // canvas's block.
            path.add(0, c);
            c = c.getParentBlock();
        }
        if (path.isEmpty()) {
            path.add(rootBlock);
        }
        return path;
    }

    /** The breadcrumb shows the blocks from the root down to the canvas's block, each a node of its tree. */
    private void updateBreadcrumb() {
        ArrayList<Object> nodes = new ArrayList<>();
        javax.swing.tree.DefaultMutableTreeNode parent = null;
        for (Object block : getHierarchyPath()) {
            javax.swing.tree.DefaultMutableTreeNode node = new javax.swing.tree.DefaultMutableTreeNode(block);
            if (parent != null) {
                // Each node is the child of the one before, so the tree is a single chain.
                parent.add(node);
            }
            nodes.add(node);
            parent = node;
        }
        breadcrumbBar.setModel(new javax.swing.tree.DefaultTreeModel((javax.swing.tree.TreeNode) nodes.get(0)));
        // The selected path is the whole chain, ending at the canvas's block.
        breadcrumbBar.setSelectedPath(new TreePath(nodes.toArray()));
    }

    /** Opens the canvas of the block (its own, or the one that holds it). */
    public void bringEditorToFront(BlockContainer block) {
        session.getCanvasManager().openCanvas(block);
    }

    /** Opens the canvas of the hierarchy block (the block design's editor shows it). */
    public void openBlock(BlockContainer block) {
        bringEditorToFront(block);
    }

    /** Shows the page at the address in an HTML view of the design's window, under the title. */
    public void openHtmlView(String url, String title) {
        session.addView(ViewType.HTML_VIEW, new HtmlViewerView(session, url, title));
        DialogOwner workspace = getDialogOwner();
        if (workspace != null && workspace.getViewManager() != null) {
            workspace.getViewManager().selectView(ViewType.HTML_VIEW);
        }
    }

    /**
     * Opens the page at the address: in an HTML view of the design's window when inside is set,
     * else in the desktop's web browser.
     */
    public void openUrl(String url, boolean inside) {
        if (inside) {
            openHtmlView(url, "Address Map");
        } else {
            EventDispatcher.openUrl(url);
        }
    }

    public void bringEditorToFront(BlockObject block) {
        if (block instanceof BlockContainer) {
            bringEditorToFront((BlockContainer) block);
        }
        else if (block.getParentBlock() instanceof BlockContainer) {
            bringEditorToFront(block.getParentBlock());
        }
    }

    // ======================================================================== editing

    /** Adds the blocks (design modules or IPs) at the page point. */
    public void addBlocks(Point at, List<DataObject> blocks) {
        for (DataObject o : blocks) {
            // Every block is logged before confirmAddCores decides whether anything is added.
            appendNetlistLog("INFO: add block " + o.getName() + " at " + at.x + "x" + at.y);
        }
        confirmAddCores(at, blocks);
    }

    /** Adds the IPs or modules at the page point, in the canvas's block. */
    public void confirmAddCores(Point at, Collection<?> cores) {
        // Nothing is added to a design that cannot be modified, or when there are no cores.
        if (!session.canModify() || cores == null || cores.isEmpty()) {
            return;
        }
        // The adding runs as a task, and the blocks land at the page point.
        new ui.boards.widgets.TaskRunner(this, new AddIpTask(this, cores, rootBlock, new ArrayList<>(), at, true)).startTask();
    }

    /** Adds a comment at the page point. */
    public void addCommentAt(Point at) {
        GalmevelArgList args = new GalmevelArgList();
        args.append("load");
        args.append("cgraphic");
        args.append("comment_" + System.currentTimeMillis());
        args.append("-x");
        args.append(Integer.toString(at.x));
        args.append("-y");
        args.append(Integer.toString(at.y));
        args.append("text");
        args.append("Comment");
        runArgs(args, false);
        galmevel.repaint();
    }

    public boolean isMovable(Object o) {
        // Pinned objects, and any object of a design that cannot be modified, stay in place.
        return o != null && session.canModify() && !pinnedItems.contains(o);
    }

    /**
     * Moves the blocks to the window point: the selected ones (or the block pressed, when it is not
     * selected) go as far as the mouse went since the press of a drag, else as far as takes the
     * dragged instance (or the first block) to the point plus the offset; the design keeps their new
     * places (their LOCATION).
     */
    public void moveInstancesTo(Point to, int deltaX, int deltaY) {
        List<DataObject> moved = new ArrayList<>();
        for (DataObject o : getSelection().getSelectedObjects()) {
            // Only blocks that this canvas draws, that are selected and that can be moved.
            if (o instanceof BlockObject && isVisibleItem(o) && isMovable(o)) {
                moved.add(o);
            }
        }
        // A press on an unselected block moves that block alone, not the selection.
        if (pressedObject instanceof BlockObject && !moved.contains(pressedObject) && isMovable(pressedObject)) {
            moved = Collections.singletonList(pressedObject);
        }
        if (moved.isEmpty()) {
            return;
        }
        // the place that goes to the point: the dragged instance's, the press of a drag, else the first block's
        Point from = draggedInstance != null ? toCanvas(getObjectX(draggedInstance), getObjectY(draggedInstance))
                : pressedObject != null && connectionGesture.pressPoint != null ? connectionGesture.pressPoint
                : toCanvas(getX(moved.get(0)), getY(moved.get(0)));
        // Both ends go through the same conversion, so the distance is in page units. Example:
        // start (200, 200) and end (320, 260) move every block 120 right and 60 down.
        Point start = convertCoords(from.x, from.y);
        Point end = convertCoords(to.x + deltaX, to.y + deltaY);
        // One undo group, so a single undo puts back every block moved; the group is closed even
        // when a placement throws.
        TclConsole.getInstance().beginUndoGroup();
        try {
            for (DataObject o : moved) {
                placeBlock((BlockObject) o, end.x - start.x, end.y - start.y);
            }
        }
        finally {
            TclConsole.getInstance().endUndoGroup();
        }
    }

    /** The design keeps the block's place moved by the page distance (its LOCATION), which the canvas is drawn with. */
    private void placeBlock(BlockObject block, int deltaX, int deltaY) {
        Rectangle box = pageBounds(getItemArgs((DataObject) block));
        if (box != null) {
            // A block is never placed left of or above the page origin: x 50 moved by -80 lands at
            // 0. The level comes from the new x.
            int x = Math.max(0, box.x + deltaX);
            int y = Math.max(0, box.y + deltaY);
            BlockDesignCommands.setCellLocation(session.getProject(), dataModel, block, Integer.toString(levelAt(x)),
                    Integer.toString(x), Integer.toString(y));
            // Marks the shown layout as changed since it was saved.
            layoutChanged = true;
        }
    }

    /** Moves the block so that its middle lies at the window point (where a new block was dropped). */
    public void moveInstance(BlockObject block, Point location) {
        if (block == null || location == null) {
            return;
        }
        GalmevelArgList id = getItemArgs((DataObject) block);
        Rectangle box = pageBounds(id);
        if (box == null) {
            return;
        }
        Point to = convertCoords(location.x, location.y);
        // The distance puts the block's middle, not its corner, onto the point.
        placeBlock(block, to.x - (int) box.getCenterX(), to.y - (int) box.getCenterY());
    }

    /** Expands the hierarchy blocks in the canvas. */
    public void expandBlocks(List<? extends DataObject> blocks) {
        applyExpansion(new ArrayList<DataObject>(blocks));
    }

    /**
     * Makes the block the current block of the canvas, under the path prefix it was copied with,
     * and selects it alone in the viewer (the moves that follow act on it).
     */
    public static void setCurrentBlockPath(SchematicView view, String pathPrefix, BlockObject block) {
        view.currentBlockItem = block;
        // Example: the prefix "sub/" and the block "u1" give "sub/u1"; a null prefix counts as "".
        view.currentBlockPath = (pathPrefix == null ? "" : pathPrefix) + (block == null ? "" : block.getName());
        if (block == null) {
            return;
        }
        // The viewer's selection is cleared first; markSelected then adds the block to the view's
        // selection.
        view.execute("selection", "-clear");
        view.markSelected(view.getItemArgs((DataObject) block).merge());
    }

    /**
     * The path prefix under which a copy of the block is placed: the path of the block's parent
     * within the canvas, with a trailing '/' (empty for a block at the canvas's top).
     */
    public String getFlagSizeCommand(BlockObject block) {
        String name = getHierName(block);
        int slash = name.lastIndexOf('/');
        // Example: "sub/u1" gives "sub/", and a block at the canvas's top ("u1") gives "".
        return slash < 0 ? "" : name.substring(0, slash + 1);
    }

    public void moveSelectionTo(Point to, int deltaX, int deltaY) {
        moveInstancesTo(to, deltaX, deltaY);
    }

    /** Copies the selected blocks to the point, into the canvas's block. */
    public void copyInstancesTo(Point to, int deltaX, int deltaY) {
        ArrayList<DataObject> blocks = new ArrayList<>();
        for (DataObject o : getSelection().getSelectedObjects()) {
            if (o instanceof BlockObject) {
                blocks.add(o);
            }
        }
        // Copies go through addBlocks, so they are logged and added as new blocks at the point.
        if (!blocks.isEmpty()) {
            addBlocks(to, blocks);
        }
    }

    /** Copies the selected ports to the point. */
    public void copyPortsTo(Point to) {
        ArrayList<DataObject> ports = new ArrayList<>();
        for (DataObject o : getSelection().getSelectedObjects()) {
            if (o instanceof InterfacePort) {
                ports.add(o);
            }
        }
        if (!ports.isEmpty()) {
            addBlocks(to, ports);
        }
    }

    public void movePortTo(Bridge port, Point to) {
        if (port == null || !isMovable(port)) {
            return;
        }
        Rectangle box = pageBounds(getItemArgs(port));
        if (box != null) {
            // the port goes as far as the mouse went since the press of the drag (as blocks do)
            Point end = convertCoords(to.x, to.y);
            // Without a press point, the port's own corner is the start.
            Point start = connectionGesture.pressPoint != null
                    ? convertCoords(connectionGesture.pressPoint.x, connectionGesture.pressPoint.y) : box.getLocation();
            // Example: corner (40, 60), press at page (50, 70) and release at page (90, 100) move
            // the port to (80, 90).
            Point target = new Point(box.x + end.x - start.x, box.y + end.y - start.y);
            sendMove(getItemArgs(port), target.x - box.x, target.y - box.y);
            // the design keeps the port's new place (its LOCATION), which the canvas is drawn with
            BlockDesignCommands.setPortLocation(session.getProject(), dataModel, port, Integer.toString(Math.max(0, target.x)),
                    Integer.toString(Math.max(0, target.y)));
            // The stored place is clamped at 0 on both axes; the layout counts as changed.
            layoutChanged = true;
        }
    }

    /** Moves the instance to the column of the page height y. */
    public void moveToLevel(Instance instance, int y) {
        Rectangle box = pageBounds(getItemArgs(instance));
        if (box != null) {
            // Only the vertical place changes; the distance in x is 0.
            sendMove(getItemArgs(instance), 0, y - box.y);
        }
    }

    public void moveToLevel(InterfacePort port, int y) {
        Rectangle box = pageBounds(getItemArgs(port));
        if (box != null) {
            sendMove(getItemArgs(port), 0, y - box.y);
        }
    }

    /** Resizes the block by the given amounts. */
    public void resizeBlock(Block block, int width, int height) {
        // Sets the width and height attributes of the shown instance; the design is not changed.
        execute("attribute", "inst " + block.getName(), "@width", Integer.toString(width), "@height",
                Integer.toString(height));
        layoutChanged = true;
        galmevel.repaint();
    }

    public void highlightDropTarget(Instance target) {
        execute("property", "objecthighlight", getItemArgs(target).merge());
        galmevel.repaint();
    }

    public void clearDropTarget() {
        // An empty highlight clears it.
        execute("property", "objecthighlight", "");
        galmevel.repaint();
    }

    /** A double click opens the hierarchy block under the mouse. */
    public void handleDoubleClick(MouseEvent e) {
        DataObject o = objectAt(e.getX(), e.getY());
        if (o instanceof BlockContainer) {
            bringEditorToFront((BlockContainer) o);
        }
    }

    /**
     * The canvas's menu at the mouse: adding IP there, creating ports and interface ports,
     * connection mode, deleting what is selected, validating the design, then the pinning items
     * of the editor's own menu.
     */
    public void showContextMenu(MouseEvent e) {
        // Kept for pasting and for the add-IP popup that opens later.
        lastPopupPoint = e.getPoint();
        BlockEditor editor = new BlockEditor(session, this, getSelection().getSelectedObjects());
        // the IP chosen in the catalog popup (the selection then) is added where the menu opened
        BlockEditor adder = new BlockEditor(session, this, new ArrayList<DataObject>());
        PopupMenu menu = new PopupMenu();
        menu.add(editor.addIpItem(e.getPoint(), galmevel, new AddIpAtPointTask(this, adder, toCanvasPoint(e.getX(), e.getY()))));
        menu.add(editor.createPortItem(dataModel, getBlock(), null));
        menu.add(editor.createInterfacePortItem(dataModel, getBlock(), null));
        menu.add(editor.startConnectionModeItem(null));
        menu.addSeparator();
        menu.add(editor.deleteItem());
        menu.addSeparator();
        menu.add(editor.validateDesignItem());
        menu.addSeparator();
        menu.add(editor.pinItem());
        menu.add(editor.unpinItem());
        menu.add(editor.pinAllItem());
        menu.add(editor.unpinAllItem());
        menu.add(editor.selectPinnedItem());
        SwingUtils.showPopup(menu, e);
    }

    public void showPopupWithHandler() {
        if (lastPopupPoint != null) {
            new BlockEditor(session, this, getSelection().getSelectedObjects()).showAddIpPopup(lastPopupPoint, galmevel);
        }
    }

    public Point getLastPopupPoint() {
        return lastPopupPoint;
    }

    public void setPopupActive(boolean active) {
        popupActive = active;
    }

    public boolean isPopupActive() {
        return popupActive;
    }

    // ======================================================================== pinning and marks

    public ArrayList<DataObject> getPinnedItems() {
        // A copy, so callers cannot change the pinned list.
        return new ArrayList<>(pinnedItems);
    }

    public void setPinned(DataObject o, boolean pinned) {
        // An object is pinned once, however often it is pinned.
        if (pinned && !pinnedItems.contains(o)) {
            pinnedItems.add(o);
        }
        else if (!pinned) {
            pinnedItems.remove(o);
        }
        galmevel.repaint();
    }

    /** Marks the items (while the mouse is over what holds them). */
    public void markItems(ArrayList<?> items) {
        // The new items replace the old marks; anything that is not a design object is dropped.
        markedItems.clear();
        for (Object o : items) {
            if (o instanceof DataObject) {
                markedItems.add((DataObject) o);
            }
        }
        galmevel.repaint();
    }

    public void restoreMarkedItems() {
        markedItems.clear();
        galmevel.repaint();
    }

    public boolean hasOverlay() {
        // The overlay shows only while a tool is in use and it is not hidden.
        return overlayVisible && (focusHandler != null || activeTool != null);
    }

    public void setOverlayVisible(boolean visible) {
        overlayVisible = visible;
        galmevel.repaint();
    }

    // ======================================================================== layouts and settings

    /** The name of the layout that the canvas shows. */
    public String getCurrentName() {
        return currentLayout;
    }

    public String getNetName() {
        return currentLayout;
    }

    /** Whether the viewer is laying the schematic out (the markers wait until it is done). */
    public boolean isPolling() {
        return pages.isBusy();
    }

    /** The layout is shown under the name (the combo box's selection). */
    public void setNetName(String name) {
        currentLayout = name;
        // A layout that has just been chosen counts as unchanged.
        layoutChanged = false;
    }

    /**
     * Shows the layout of the name: the canvas is laid out anew and the positions saved under the
     * name (if they were saved on this canvas) are restored into it.
     */
    public void loadView(String name) {
        // The canvas is drawn anew first, so the saved positions are restored onto the current
        // design; a name saved on another canvas only redraws.
        applyView();
        List<String> saved = namedLayouts.get(name);
        if (saved != null && !saved.isEmpty()) {
            List<String> command = new ArrayList<>();
            command.add("restore");
            command.addAll(saved);
            execute(command.toArray(new String[0]));
            galmevel.repaint();
        }
    }

    /** Whether the layout changed since it was saved. */
    public boolean hasNameChange() {
        return layoutChanged;
    }

    /** Asks for a name and saves the layout under it. */
    public void showViewDialog() {
        String name = javax.swing.JOptionPane.showInputDialog(this, "Layout name:", "Save Layout", javax.swing.JOptionPane.PLAIN_MESSAGE);
        // A cancelled or blank name saves nothing; the name is trimmed.
        if (name != null && !name.trim().isEmpty()) {
            name = name.trim();
            // The preferences keep only the name, so every canvas lists it; the positions stay
            // with this canvas.
            libraryHelper.addUserLayout(name);
            // The viewer's save query runs under the rsb.save mode, and its words are what restore
            // takes back in loadView.
            List<String> saved = words(queryWithMode("save", "rsb.save"));
            blockLayouts.put(rootBlock, new ArrayList<Object>(saved));
            namedLayouts.put(name, saved);
            currentLayout = name;
            layoutChanged = false;
            viewCombo.setSelectedItem(name);
        }
    }

    /** Removes the current layout (the default layout stays). */
    public void removeView() {
        // The default layout is never removed; after a removal the canvas shows the default layout
        // anew.
        if (!DEFAULT_LAYOUT.equals(currentLayout)) {
            layoutNames.remove(currentLayout);
            libraryHelper.removeUserLayout(currentLayout);
            currentLayout = DEFAULT_LAYOUT;
            viewCombo.setSelectedItem(currentLayout);
            applyView();
        }
    }

    public boolean getBooleanSetting(String name, boolean otherwise) {
        Boolean value = settings.get(name);
        // A value set on this canvas wins over the preference.
        return value != null ? value : Preferences.getInstance().getBooleanPreference(name, otherwise);
    }

    public void setBooleanSetting(String name, boolean value) {
        settings.put(name, value);
    }

    // ======================================================================== lists and export

    /** The schematic's name: the path of its block. */
    /** The open canvas of the design whose schematic has the name (this one when none has). */
    public SchematicView getSchematic(String name) {
        for (SchematicView canvas : session.getCanvasManager().getSchematicViews()) {
            // Matched by path or by block name; with no match, this canvas is returned.
            if (canvas.getSchematicName().equals(name) || canvas.rootBlock.getName().equals(name)) {
                return canvas;
            }
        }
        return this;
    }

    /** Shows (or hides) the Address Editor of the design. */
    public void showAddressEditor(boolean show) {
        DialogOwner workspace = getDialogOwner();
        if (workspace == null || workspace.getViewManager() == null) {
            return;
        }
        if (show) {
            workspace.getViewManager().openView(ViewType.ADDRESS_EDITOR);
        } else {
            workspace.getViewManager().closeView(ViewType.ADDRESS_EDITOR);
        }
    }

    /** The title of the canvas's document: "Diagram" for the design's top, else the block's path. */
    @Override
    public String getTitle() {
        return rootBlock.getParentBlock() == null ? "Diagram" : getSchematicName();
    }

    public String getSchematicName() {
        String path = normalizePath(rootBlock.getFullName());
        // A block with no path is named by its name.
        return path.isEmpty() ? rootBlock.getName() : path;
    }

    public ArrayList<DataObject> collectCells() {
        ArrayList<DataObject> cells = new ArrayList<>();
        for (DataObject o : objectsById.values()) {
            if (o instanceof BlockObject) {
                cells.add(o);
            }
        }
        return cells;
    }

    public ArrayList<DataObject> collectIoPorts() {
        ArrayList<DataObject> ports = new ArrayList<>();
        for (DataObject o : objectsById.values()) {
            if (o instanceof InterfacePort) {
                ports.add(o);
            }
        }
        return ports;
    }

    public ArrayList<DataObject> collectNets() {
        ArrayList<DataObject> nets = new ArrayList<>();
        for (DataObject o : objectsById.values()) {
            if (!(o instanceof BlockObject) && !(o instanceof InterfacePort)) {
                nets.add(o);
            }
        }
        return nets;
    }

    /** Shows the objects in a window of their names; selecting one selects the object. */
    public JDialog showList(ArrayList<?> objects, String title) {
        JList<Object> list = new JList<>(objects.toArray());
        list.addListSelectionListener(e -> {
            Object o = list.getSelectedValue();
            // Acts only on a settled selection, not while it is still changing.
            if (!e.getValueIsAdjusting() && o instanceof DataObject) {
                getSelection().select((DataObject) o, this);
            }
        });
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(this), title);
        dialog.setContentPane(new JScrollPane(list));
        dialog.setSize(300, 400);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        return dialog;
    }

    /** Closes a list window. */
    public void closeWindow(JDialog window) {
        if (window != null) {
            window.dispose();
        }
    }

    /**
     * Writes the schematic into the file as PDF: one page that holds the canvas as drawn now, as
     * an image.
     */
    public void savePdf(File file) {
        // At least 1 pixel each way, because BufferedImage needs a positive size.
        int width = Math.max(1, galmevel.getWidth());
        int height = Math.max(1, galmevel.getHeight());
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            // The image starts black; the white fill keeps the parts the viewer does not paint
            // white.
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, width, height);
            galmevel.paint(g);
        }
        finally {
            g.dispose();
        }
        try {
            java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
            // The JPEG bytes go into the PDF unchanged (DCTDecode), so the reader decodes them.
            javax.imageio.ImageIO.write(image, "jpg", jpeg);
            writePdf(file, jpeg.toByteArray(), width, height);
        }
        catch (java.io.IOException e) {
            // A failed write is reported in a dialog; nothing is thrown to the caller.
            javax.swing.JOptionPane.showMessageDialog(getDialogParent(), "Cannot write " + file + ": " + e.getMessage(),
                    "Save as PDF File", javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Writes a PDF of one page of the size of the image, which the page shows. */
    private static void writePdf(File file, byte[] jpeg, int width, int height) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        java.nio.charset.Charset ascii = java.nio.charset.StandardCharsets.US_ASCII;
        out.write("%PDF-1.4\n".getBytes(ascii));
        // The content scales the unit image square to width x height, and the MediaBox has the
        // same size, so one pixel takes one point. Example: an 800 x 600 canvas gives "q 800 0 0
        // 600 0 0 cm /Im0 Do Q". It is ASCII, so its char length is its byte /Length.
        String content = "q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q";
        // Object i + 1 is objects[i]: catalog 1, pages 2, page 3, image 4 (the null entry, written
        // with the JPEG below) and content 5. The references between them rely on this order.
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height
                        + "] /Resources << /XObject << /Im0 4 0 R >> >> /Contents 5 0 R >>",
                null,
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"};
        for (int i = 0; i < objects.length; i++) {
            // Each object's byte offset is noted before its header, for the cross-reference table.
            offsets.add(out.size());
            out.write(((i + 1) + " 0 obj\n").getBytes(ascii));
            if (objects[i] == null) {
                out.write(("<< /Type /XObject /Subtype /Image /Width " + width + " /Height " + height
                        + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.length
                        + " >>\nstream\n").getBytes(ascii));
                out.write(jpeg);
                out.write("\nendstream".getBytes(ascii));
            }
            else {
                out.write(objects[i].getBytes(ascii));
            }
            out.write("\nendobj\n".getBytes(ascii));
        }
        int xref = out.size();
        // Entry 0 is the head of the free list. Each entry is exactly 20 bytes ("%010d 00000 n
        // \n"), and /Size counts object 0 too, giving 6.
        StringBuilder sb = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            sb.append(String.format("%010d 00000 n \n", offset));
        }
        // startxref gives the byte offset where the table starts.
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.write(sb.toString().getBytes(ascii));
        // The whole file is built in memory and written in one call.
        java.nio.file.Files.write(file.toPath(), out.toByteArray());
    }

    /** Closes the canvas. */
    public void cleanup() {
        // Set first, so a pending retry of the automation bar stops.
        dead = true;
        automationBar.cleanup();
        cancelTool();
        bundler.cleanup();
        attributes.cleanup();
        session.getCanvasManager().closeCanvas(this);
        // The viewer is cleared last, after the manager has closed the canvas.
        execute("clear");
    }

    /** The component that holds the canvas and its tree. */
    public JComponent createContainer(Component tree) {
        canvasContainer = new CanvasContainer(tree, this);
        return canvasContainer;
    }
}
