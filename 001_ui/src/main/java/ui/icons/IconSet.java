package ui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;

import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.gvt.GraphicsNode;
import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

/**
 * The icons of the program. The image files of the icons do not ship with it, so every icon is a
 * blank (transparent) placeholder made in code at the icon's size; the helpers below still do
 * their work (scaling, composing, graying, decorating) on whatever icons they are given.
 */
public enum IconSet implements AppIcon {

    ADD,
    ADV_IP,
    AIE_BUFFER,
    AIE_CONTROL,
    AIE_DMA,
    AIE_FILE,
    AIE_INST_DEFAULT,
    AIE_INST_PORT,
    AIE_KERNEL,
    AIE_MERGE,
    AIE_NET,
    AIE_PL_KERNEL,
    AIE_PORT_INPUT,
    AIE_PORT_OUTPUT,
    AIE_SPLIT,
    ARC,
    ARROW_GRAY,
    ARROW_WHITE,
    ASSIGN_TO_PBLOCK,
    BEL,
    BEL_INOUT,
    BEL_INPUT,
    BEL_OUTPUT,
    BLANK,
    BLOCK_CONTAINER,
    BROWSE,
    BUNDLE,
    BUSNET,
    BUSPIN_INOUT,
    BUSPIN_INPUT,
    BUSPIN_OUTPUT,
    BUSPORT_INOUT,
    BUSPORT_INPUT,
    BUSPORT_INPUT_ERROR,
    BUSPORT_INPUT_UNKNOWN,
    BUSPORT_OUTPUT,
    BUSPORT_OUTPUT_ERROR,
    BUSPORT_OUTPUT_UNKNOWN,
    BUSY,
    BUS_PORT_INOUT_PART_PLACED,
    BUS_PORT_INOUT_PLACED,
    BUS_PORT_INPUT_PART_PLACED,
    BUS_PORT_INPUT_PLACED,
    BUS_PORT_OUTPUT_PART_PLACED,
    BUS_PORT_OUTPUT_PLACED,
    BYTE_GROUP_PARTIALLY_PLACED,
    BYTE_GROUP_PLACED,
    BYTE_GROUP_UNPLACED,
    CELLVIEW,
    CHECKMARK_BLACK,
    CHECKMARK_GREEN,
    CLEAN_UP_THIS_CODE,
    CLEAR,
    CLOCK,
    CLOCK_NETWORK_OBJECT,
    CLOCK_REGION,
    CLOSE,
    CLOSED_FOLDER,
    CLOSE_WORKSPACE,
    COLLAPSE,
    COLLAPSE_GRAY,
    CONNBOX,
    CONNBOX_PORT,
    CONSTRAINTS_FILE,
    CONTROLLER_PARTIALLY_PLACED,
    CONTROLLER_PLACED,
    CONTROLLER_UNPLACED,
    COPY,
    CRITICAL_WARNING,
    CUSTOMIZE_IP,
    CUSTOM_COMMAND,
    CUT,
    CWD_FOLDER,
    DASHDASH,
    DEBUG_CHANNEL_OCCUPIED,
    DEBUG_CHANNEL_VACANT,
    DEBUG_CORE_BLACKBOX,
    DEBUG_CORE_IMPLEMENTED,
    DEBUG_CORE_PBLOCK,
    DEBUG_GREEN,
    DEBUG_HOLLOW_IONET_BUS,
    DEBUG_HOLLOW_IONET_SCALAR,
    DEBUG_HOLLOW_NET_BUS,
    DEBUG_HOLLOW_NET_SCALAR,
    DEBUG_IONET_BUS,
    DEBUG_IONET_SCALAR,
    DEBUG_NET_BUS,
    DEBUG_NET_SCALAR,
    DEBUG_PORT_MULTIPLE_INOUT,
    DEBUG_PORT_MULTIPLE_INPUT,
    DEBUG_PORT_MULTIPLE_OUTPUT,
    DEBUG_PORT_SINGLE_INOUT,
    DEBUG_PORT_SINGLE_INPUT,
    DEBUG_PORT_SINGLE_OUTPUT,
    DEBUG_VIEW,
    DEBUG_YELLOW_IONET_BUS,
    DEBUG_YELLOW_IONET_SCALAR,
    DEBUG_YELLOW_NET_BUS,
    DEBUG_YELLOW_NET_SCALAR,
    DELETE,
    DESIGN_SUMMARY,
    DESKTOP_DIR,
    DETAILED_VIEW,
    DEVICE,
    DOCK_WINDOW,
    DOCUMENTS_DIR,
    DOT_DOT_DOT,
    DOWNLOADS_FOLDER,
    DUMMY,
    EDIT,
    ELLAREL,
    EMPTY_BUFFER,
    ENCRYPTED_DG_NODE,
    ERROR,
    EXIT,
    EXPAND,
    EXPAND_GRAY,
    EXPORT_TO_XLS,
    FACTORY_EMOTIONAL_VIEW,
    FACTORY_STRATEGY,
    FAILING_PATH,
    FILTER,
    FIND,
    FIND_IN_TEXT,
    FLOAT_WINDOW,
    FLOORPLAN,
    FORMAT,
    FRANK_AIE_COMPILE_SUMMARY,
    FRANK_AIE_COMPILE_SUMMARY_ARCHIVE,
    FRANK_AIE_RUN_SUMMARY,
    FRANK_AIE_RUN_SUMMARY_ARCHIVE,
    FRANK_BINARY_CONTAINER,
    FRANK_CHANGE_SPLIT_ORIENTATION,
    FRANK_CLOSE_WORKSPACE,
    FRANK_COMPILE_SUMMARY,
    FRANK_COMPILE_SUMMARY_ARCHIVE,
    FRANK_DDR_MEMORY,
    FRANK_DOCK_WINDOW,
    FRANK_EXPAND_FIELD,
    FRANK_EXPAND_LEFT,
    FRANK_EXPAND_RIGHT,
    FRANK_FLOAT_WINDOW,
    FRANK_HBM_MEMORY,
    FRANK_HELP_MINI,
    FRANK_KERNEL,
    FRANK_LINK_SUMMARY,
    FRANK_LINK_SUMMARY_ARCHIVE,
    FRANK_MAXIMIZE_WINDOW,
    FRANK_MINIMIZE_WINDOW,
    FRANK_MINIMIZE_WINDOW_BLUE,
    FRANK_PLRAM_MEMORY,
    FRANK_REPORT_FILE,
    FRANK_RESTORE_WINDOW,
    FRANK_RUN,
    FRANK_RUN_SUMMARY_ARCHIVE,
    FRANK_SPLIT_HORIZONTALLY,
    FRANK_SPLIT_VERTICALLY,
    FRANK_STREAM_MEMORY,
    FRANK_UNDEF_MEMORY,
    FRANK_UNSPLIT,
    GENERATE_REPORTS,
    GRAPH,
    GROUP_BY_TYPE,
    HARDWARE_ILA_BUSY,
    HARDWARE_SIO_LINK,
    HARDWARE_SIO_LINK_ERROR,
    HARDWARE_SIO_SCAN_PLOT,
    HARDWARE_TARGET,
    HARDWARE_TARGET_XVC,
    HELP_BLUE,
    HELP_FLAT,
    HELP_LIGHT,
    HELP_MINI,
    HIDE,
    HIDE_270,
    HIDE_CRITICAL_WARNINGS,
    HIDE_ERRORS,
    HIDE_INFO,
    HIDE_METRICS,
    HIDE_WARNINGS,
    HIGHLIGHT,
    HOME_DIR,
    INFORMATION,
    INFO_FILE,
    INST_BBOX,
    INST_BBOX_ASSIGNED,
    INST_HIER,
    INST_HIER_ASSIGNED,
    INST_PRIM,
    INST_PRIM_ASSIGNED,
    INST_PRIM_ASSIGNED_PLACED,
    INST_PRIM_PLACED,
    INST_SECURE,
    INST_SECURE_ASSIGNED,
    INTERNAL_PRIM,
    INTERNAL_PRIM_ASSIGNED,
    INTERNAL_PRIM_ASSIGNED_PLACED,
    INTERNAL_PRIM_PLACED,
    IOBANK,
    IOBUSNET,
    IONET,
    IP,
    IP_CATALOG,
    IP_CUSTOMIZED,
    IP_INCOMPATIBLE,
    IP_NONPRODUCTION,
    ISE_PROJECT,
    LAUNCH_RUNS,
    LAYOUT,
    LINE_COMMENT,
    LIST,
    LIST_VIEW,
    LOCK,
    LOC_CONSTRAINTS,
    LOGO16,
    LOGO_FLAT,
    LOGO_WITH_TEXT,
    MACRO,
    MARK,
    MAXIMIZE_WINDOW,
    METRIC,
    MILD_WARNING,
    MINIMIZE_WINDOW,
    MINIMIZE_WINDOW_LIGHT,
    MINUS,
    MINUS_BUTTON,
    MISSING_FILE_OBJECT,
    MOVEDOWN,
    MOVETO_BOTTOM,
    MOVETO_TOP,
    MOVEUP,
    NET,
    NETLIST,
    NETLIST_FILE,
    NET_GAP,
    NEW_FOLDER,
    NEW_HORIZONTAL_GROUP,
    NEW_VERTICAL_GROUP,
    NEXT,
    NKY_FILE,
    NODE,
    NOT_INSTALLED,
    NULL_WIZARD,
    OPEN,
    OPENED_FOLDER,
    OPEN_REPORT,
    OPEN_REPORT_FOCUSED,
    PACKAGE_PIN_PROHIBIT,
    PACKAGE_PIN_UNUSED,
    PACKAGE_PIN_USED,
    PARTIALLY_USED_IOBANK,
    PARTITION_BLACKBOX_INSTANCE,
    PARTITION_INSTANCE,
    PARTITION_PBLOCKBBINSTANCE,
    PARTITION_PBLOCKINSTANCE,
    PARTITION_SECURE_INSTANCE,
    PASTE,
    PATH,
    PAUSE,
    PBLOCK,
    PBLOCK_RECT,
    PBLOCK_WITH_INSTS,
    PBLOCK_WITH_INSTS_AND_RECTS,
    PBLOCK_WITH_RECTS,
    PDF,
    PERCENT,
    PERFORCE,
    PICOSECOND,
    PIN_INOUT,
    PIN_INPUT,
    PIN_OUTPUT,
    PIP_JUNCTION,
    PLUS,
    PLUS_BUTTON,
    PORT_INOUT,
    PORT_INOUT_PLACED,
    PORT_INPUT,
    PORT_INPUT_ERROR,
    PORT_INPUT_PLACED,
    PORT_INPUT_UNKNOWN,
    PORT_INTERFACE,
    PORT_OUTPUT,
    PORT_OUTPUT_ERROR,
    PORT_OUTPUT_PLACED,
    PORT_OUTPUT_UNKNOWN,
    POWER_ESTIMATION,
    PPR_FILE,
    PREVIOUS,
    PRINT,
    PRINT_BANNER,
    PROBE_BUS_BIDIR,
    PROBE_BUS_INPUT,
    PROBE_BUS_OUTPUT,
    PROBE_SCALAR_BIDIR,
    PROBE_SCALAR_INPUT,
    PROBE_SCALAR_OUTPUT,
    PROBE_SET_OPEN,
    PROGRAM_GROUP_CRITICAL_WARNING_OPEN,
    PROGRAM_GROUP_ERROR_OPEN,
    PROGRAM_GROUP_WARNING_OPEN,
    PROHIBIT_BEL,
    PROHIBIT_SITE,
    PROJECT,
    PROJECT_SETTINGS,
    PR_BLACKBOX_INSTANCE,
    PR_INSTANCE,
    PR_SECURE_INSTANCE,
    PV_CLOCK,
    PV_CONFIG,
    PV_GND,
    PV_IO,
    PV_MGTRREF,
    PV_MULTIFUNCTION,
    PV_RESERVED,
    PV_SYSMON,
    PV_VCC,
    QOR_APPLIED,
    QOR_DISABLED,
    QOR_ENABLED,
    REDO,
    REFERENCED_SOURCE_MINI,
    REFRESH,
    RELOAD,
    REMOVE,
    REMOVE_ROW,
    REPORT,
    REPORT_OBJECT,
    RESIZE_LL,
    RESIZE_LR,
    RESIZE_UL,
    RESIZE_UR,
    RESTORE_WINDOW,
    RPM,
    RPM_GROUP,
    RPM_SUBGROUP,
    RSB_ADDR_BLOCK,
    RSB_ADDR_PATH,
    RSB_ADDR_PATH_ASSIGNED,
    RSB_ADDR_PATH_ERROR,
    RSB_ADDR_SEGMENT,
    RSB_ADDR_SPACE,
    RSB_AUTOMATE_RSB_BLOCK,
    RSB_AXIMMLITE_MASTER,
    RSB_AXIMMLITE_SLAVE,
    RSB_AXIMM_MASTER,
    RSB_AXIMM_SLAVE,
    RSB_AXISTREAM_MASTER,
    RSB_AXISTREAM_SLAVE,
    RSB_BLOCK,
    RSB_BLOCK_INTERFACE,
    RSB_BLOCK_INTERFACE_OBJECT,
    RSB_BLOCK_PORT,
    RSB_BROADCASTER_IP,
    RSB_CLOCK_CONVERTER_IP,
    RSB_COMBINER_IP,
    RSB_CROSSBAR_IP,
    RSB_EXTERNAL_INPUT_INTERFACE,
    RSB_EXTERNAL_OUTPUT_INTERFACE,
    RSB_FIFO_IP,
    RSB_GENERIC_MASTER,
    RSB_GENERIC_SLAVE,
    RSB_HIERBLOCK,
    RSB_INTERCONNECT_IP,
    RSB_MICROBLAZE_LOGO,
    RSB_MONITOR_PIN,
    RSB_PROTOCOL_CONVERTER_IP,
    RSB_REGSLICE_IP,
    RSB_SUBSET_CONV_IP,
    RSB_SYSTEM,
    RSB_VIEW_BLOCK_DESIGN,
    RSB_WIDTH_CONVERTER_IP,
    RSB_ZYNQ_LOGO,
    RTL_NETLIST,
    RUN,
    RUN_BITGEN,
    RUN_IMPLEMENTATION,
    RUN_ISSUE,
    RUN_QUEUED,
    RUN_READY,
    RUN_RUNNING,
    RUN_RUNNING_SELTABLE,
    RUN_RUNNING_SIMPLE,
    RUN_RUNNING_TABLE,
    RUN_STALE,
    RUN_SUCCESSFUL,
    RUN_WASSO32,
    SAVE,
    SAVE_STATS,
    SCREEN_CAPTURE,
    SCRIPT,
    SEARCH,
    SEARCH_FIELD,
    SELECT_ALL,
    SHORTCUT,
    SIGNAL_GROUP_PLACED,
    SIGNAL_GROUP_UNPLACED,
    SIM_OBJECTS,
    SIM_RUN_ALL,
    SIM_SCOPE,
    SITE,
    SITE_INOUT,
    SITE_INPUT,
    SITE_OUTPUT,
    SLIDER_AUTO,
    SLIDER_MANUAL,
    SLR,
    SOURCE_ROOT,
    SPLASH,
    SPLIT_ARROW,
    SPLIT_ARROW_DISABLED,
    STATUS,
    STOP,
    SVF_NON_XIL_DEVICE_LOGO,
    SVF_XIL_CONFIG_MEM_LOGO,
    SVF_XIL_DEVICE_LOGO,
    SWITCHBOX,
    TEMPLATES,
    TILE,
    TIMING,
    TIMING_CONSTRAINT,
    TOP,
    TRASH,
    TREE_EXPANDER_SECOND_CLOSED,
    TREE_EXPANDER_SECOND_CLOSED_ROLLOVER,
    TREE_EXPANDER_SECOND_OPEN,
    TREE_EXPANDER_SECOND_OPEN_ROLLOVER,
    TREE_EXPANDER_THICK_CLOSED,
    TREE_EXPANDER_THICK_CLOSED_ROLLOVER,
    TREE_EXPANDER_THICK_OPEN,
    TREE_EXPANDER_THICK_OPEN_ROLLOVER,
    TSM_FILE,
    UNDO,
    UNHIGHLIGHT,
    UNMARK,
    UNSELECT,
    UNUSED_IOBANK,
    UP_FOLDER,
    USED_IOBANK,
    USER_DEFINED_EMOTIONAL_VIEW,
    USER_DEFINED_LAYOUT,
    USER_STRATEGY,
    VITIS_IDE_COMPUTE_UNIT,
    VITIS_IDE_FUNCTION_ARGUMENT,
    VITIS_IDE_LOGO,
    VITIS_IDE_PORT,
    VSI_SYS_AXIMM_MASTER,
    VSI_SYS_AXIMM_SLAVE,
    VSI_SYS_AXISTREAM_MASTER,
    VSI_SYS_AXISTREAM_SLAVE,
    V_FILE,
    WARNING,
    WAVEFORM,
    WAVEFORM_ADD_MARKER,
    WAVEFORM_GOTO_LAST_TIME,
    WAVEFORM_GOTO_TIME_0,
    WAVEFORM_GO_TO_CURSOR,
    WAVEFORM_NEXT_MARKER,
    WAVEFORM_NEXT_TRANSITION,
    WAVEFORM_PREVIOUS_MARKER,
    WAVEFORM_PREVIOUS_TRANSITION,
    WAVEFORM_SWAP_CURSORS,
    WEAK_CHECKMARK_GREEN,
    WELCOME_BANNER,
    WELCOME_BANNER_ELLAREL,
    WELCOME_LEARNING_CENTER,
    WELCOME_QUICK_START,
    WELCOME_TASK,
    WIRE,
    WIZARD_GRAPHIC,
    XPR_FILE,
    ZIP_FILE;

    /** The standard size of a small (menu, tree, toolbar) icon. */
    private static final int SMALL = 16;
    /** The size of a large (toolbar) icon. */
    private static final int LARGE = 24;

    /** The placeholder images, one per icon, made on first use. */
    private static final EnumMap<IconSet, ImageIcon> images = new EnumMap<IconSet, ImageIcon>(IconSet.class);

    // -------------- Sizes --------------

    /** The size of the icon's image: the banners and graphics are larger than the small icons. */
    public Dimension getSize() {
        // Only the banners, graphics and logos have their own sizes. Every other constant,
        // including new ones, gets 16 by 16. getIcon, getLargeIcon and render all go by this size.
        switch (this) {
            case SPLASH:
                return new Dimension(600, 350);
            case WELCOME_BANNER:
            case WELCOME_BANNER_ELLAREL:
                return new Dimension(442, 206);
            case WIZARD_GRAPHIC:
            case NULL_WIZARD:
                return new Dimension(164, 400);
            case PRINT_BANNER:
                return new Dimension(400, 40);
            case RSB_MICROBLAZE_LOGO:
            case RSB_ZYNQ_LOGO:
            case SVF_NON_XIL_DEVICE_LOGO:
            case SVF_XIL_CONFIG_MEM_LOGO:
            case SVF_XIL_DEVICE_LOGO:
            case VITIS_IDE_LOGO:
                return new Dimension(48, 48);
            case RUN_WASSO32:
                return new Dimension(32, 32);
            default:
                return new Dimension(SMALL, SMALL);
        }
    }

    public String getName() {
        // For example, CLOSE_WORKSPACE gives "close_workspace". byKey and the image lookups match
        // against this form.
        return name().toLowerCase();
    }

    // -------------- Images --------------

    /** The icon: a blank placeholder at the icon's size. */
    public ImageIcon getIcon() {
        // The lock on the map makes two threads asking at once get the same icon. Each image is
        // made once and shared by every caller, so drawing on it changes it everywhere;
        // getBufferedImage gives a copy for that.
        synchronized (images) {
            ImageIcon icon = images.get(this);
            if (icon == null) {
                Dimension size = getSize();
                icon = new ImageIcon(blankImage(size.width, size.height), getName());
                images.put(this, icon);
            }
            return icon;
        }
    }

    public ImageIcon getImageIcon() {
        return getIcon();
    }

    public ImageIcon loadIcon() {
        return getIcon();
    }

    public Icon asIcon() {
        return getIcon();
    }

    public Image getImage() {
        return getIcon().getImage();
    }

    /** A copy of the icon's image that the caller may draw on. */
    public BufferedImage getBufferedImage() {
        Image image = getImage();
        // Drawing into a fresh image leaves the cached one unchanged.
        BufferedImage copy = blankImage(image.getWidth(null), image.getHeight(null));
        Graphics2D g = copy.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return copy;
    }

    /** The icon scaled to the given size. */
    public ImageIcon getScaledIcon(int width, int height) {
        // A new icon on every call; scaled icons are not cached.
        return new ImageIcon(scaleImage(getImage(), width, height));
    }

    /** The icon scaled by the screen's scale factor; see scaleIcon(Icon). */
    public Icon getScaledIcon() {
        // At or below 96 dpi this is the cached icon itself.
        return scaleIcon(getIcon());
    }

    public ImageIcon getScaled(int width, int height) {
        return getScaledIcon(width, height);
    }

    public ImageIcon getIcon(int width, int height) {
        return getScaledIcon(width, height);
    }

    // The icon in its places: menus, trees, tabs, labels and buttons use the small icon.

    public Icon getSmallIcon() {
        return getIcon();
    }

    public Icon getMenuIcon() {
        return getIcon();
    }

    public Icon getDefaultIcon() {
        return getIcon();
    }

    public Icon getFlatIcon() {
        return getIcon();
    }

    public Icon getClassicIcon() {
        return getIcon();
    }

    public Icon getPlainIcon() {
        return getIcon();
    }

    public Icon getTreeIcon() {
        return getIcon();
    }

    public Icon getTabIcon() {
        return getIcon();
    }

    public Icon getLabelIcon() {
        return getIcon();
    }

    public Icon getButtonIcon() {
        return getIcon();
    }

    public ImageIcon getAnimatedIcon() {
        return getIcon();
    }

    public Icon getAlternateIcon() {
        return getIcon();
    }

    /** The icon of a selected toggle button. */
    public Icon getToggleIcon() {
        return getIcon();
    }

    public Icon getMediumIcon() {
        return getIcon();
    }

    /** The icon at the large (toolbar) size. */
    public Icon getLargeIcon() {
        Dimension size = getSize();
        // Icons already 24 or more wide are returned as they are. Smaller ones are centred on a 24
        // by 24 canvas, so a 16 by 16 icon gets a 4 pixel margin all round.
        return size.width >= LARGE ? getIcon() : toToolbarIcon(getIcon());
    }

    public Icon getDisabledIcon() {
        // A new grayed copy on each call.
        return toDisabled(getIcon());
    }

    // -------------- Overlays --------------

    /** A double icon is drawn as a primary icon with a secondary overlay on top; see combine. */
    public boolean isDouble() {
        // Always false here, since getSecondaryOverlay returns null.
        return getSecondaryOverlay() != null;
    }

    public Icon getPrimaryOverlay() {
        return getIcon();
    }

    /** The overlay drawn on top of the primary icon, or null for a single icon. */
    public Icon getSecondaryOverlay() {
        return null;
    }

    // -------------- Vector form --------------

    /** The icon as an SVG document: an empty drawing at the icon's size. */
    public SVGDocument getSVGDocument() throws IOException {
        Dimension size = getSize();
        // The null third argument means no doctype. A new document is built on every call.
        SVGDocument document = (SVGDocument) SVGDOMImplementation.getDOMImplementation()
                .createDocument(SVGDOMImplementation.SVG_NAMESPACE_URI, "svg", null);
        Element root = document.getDocumentElement();
        root.setAttributeNS(null, "width", String.valueOf(size.width));
        root.setAttributeNS(null, "height", String.valueOf(size.height));
        // The viewBox matches width and height, so one user unit is one pixel at the icon's own
        // size.
        root.setAttributeNS(null, "viewBox", "0 0 " + size.width + " " + size.height);
        // a blank area of the icon's size, so that the picture has the icon's bounds
        Element blank = document.createElementNS(SVGDOMImplementation.SVG_NAMESPACE_URI, "rect");
        blank.setAttributeNS(null, "width", String.valueOf(size.width));
        blank.setAttributeNS(null, "height", String.valueOf(size.height));
        // White at zero opacity gives the drawing its bounds but paints nothing visible.
        blank.setAttributeNS(null, "fill", "white");
        blank.setAttributeNS(null, "fill-opacity", "0");
        root.appendChild(blank);
        return document;
    }

    /** The icon's SVG document built into a graphics tree. */
    public GraphicsNode getGraphicsNode() throws IOException {
        // The context is disposed whether or not building succeeds.
        BridgeContext context = new BridgeContext(new UserAgentAdapter());
        try {
            return new GVTBuilder().build(context, getSVGDocument());
        } finally {
            context.dispose();
        }
    }

    /** Paints the icon's graphics tree scaled into the given bounds. */
    public void render(Graphics2D g, Rectangle2D bounds) throws IOException {
        GraphicsNode node = getGraphicsNode();
        Dimension size = getSize();
        AffineTransform saved = g.getTransform();
        g.translate(bounds.getX(), bounds.getY());
        // Each axis is scaled on its own, so the aspect ratio is not kept. A 16 by 16 icon drawn
        // into 32 by 48 bounds is scaled 2 by 3.
        g.scale(bounds.getWidth() / size.width, bounds.getHeight() / size.height);
        node.paint(g);
        // The caller's transform is put back so later drawing on g is not shifted or scaled.
        g.setTransform(saved);
    }

    // -------------- Lookups --------------

    /** The icon that stands in where none is given. */
    public static IconSet getDefault() {
        // BLANK is what unmatched names and lookups fall back to.
        return BLANK;
    }

    public static String defaultKey() {
        return getDefault().getName();
    }

    /** The icon whose name (see getName) is key; the default icon when there is none. */
    public static ImageIcon byKey(String key) {
        // A linear search over all constants on each call. The key must be the lower-case name; a
        // null or unknown key gives the default icon.
        for (IconSet icon : values()) {
            if (icon.getName().equals(key)) {
                return icon.getIcon();
            }
        }
        return getDefault().getIcon();
    }

    public static Icon iconFor(IconSet icon) {
        // Null gives null, unlike byKey, which always returns an icon.
        return icon == null ? null : icon.getIcon();
    }

    /** The icon of a gadget that shows no picture of its own. */
    public static IconSet getGadgetIcon() {
        return getDefault();
    }

    public static ImageIcon loadImageIcon(IconSet icon) {
        return icon.getIcon();
    }

    /** The image of the icon named name, or the image file at that path. */
    public static Image getImage(String name) {
        for (IconSet icon : values()) {
            // Either form of the name matches, for example "close" or "CLOSE".
            if (icon.getName().equals(name) || icon.name().equals(name)) {
                return icon.getImage();
            }
        }
        // Names that match no icon are tried as a file path.
        BufferedImage image = readImage(name);
        return image != null ? image : getDefault().getImage();
    }

    /** The image of the icon named name, or the image file at that path; null when there is neither. */
    public static Image findImage(String name) {
        for (IconSet icon : values()) {
            if (icon.getName().equals(name) || icon.name().equals(name)) {
                return icon.getImage();
            }
        }
        // Unlike getImage, this gives null when no icon and no readable file match.
        return readImage(name);
    }

    /** The image file at path scaled to the given size; a blank image when it cannot be read. */
    public static Image getScaledImage(String path, int width, int height) {
        BufferedImage image = readImage(path);
        return image == null ? blankImage(width, height) : scaleImage(image, width, height);
    }

    private static BufferedImage readImage(String path) {
        // Null paths, missing files and directories give null without any read. ImageIO.read also
        // gives null for a file no installed reader can decode.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            return ImageIO.read(new File(path));
        } catch (IOException e) {
            return null;
        }
    }

    /** The height of the small icons. */
    public static int getIconHeight() {
        return SMALL;
    }

    /** A swatch of the given colour at the small icon size. */
    public static Icon getIcon(Color color) {
        // A new swatch on each call. A null colour gives just the frame.
        return new ColorIcon(color, SMALL, SMALL);
    }

    /** The colour swatch shown at the end of a colour cell. */
    public static Icon getColorIcon() {
        return new ColorIcon(Color.WHITE, SMALL, SMALL);
    }

    public static Icon getCloseIcon() {
        return CLOSE.getIcon();
    }

    public static Icon closeButtonIcon() {
        return CLOSE.getIcon();
    }

    public static Icon getBrowseIcon() {
        return BROWSE.getIcon();
    }

    public static Icon getClearIcon() {
        return CLEAR.getIcon();
    }

    /** Sets the program's icon on the frame, at the small and the large size. */
    public static void applyTo(JFrame frame) {
        List<Image> frameImages = new ArrayList<Image>();
        frameImages.add(LOGO16.getImage());
        // The 16 pixel logo is also given scaled to 32, so the frame has two sizes to choose from.
        frameImages.add(LOGO16.getScaledIcon(32, 32).getImage());
        frame.setIconImages(frameImages);
    }

    /**
     * Paints the clear icon at the right end of the field, centred vertically inside its insets,
     * and returns where it was painted.
     */
    public static Rectangle paintClearIcon(JComponent field, Graphics2D g) {
        Icon icon = getClearIcon();
        Insets insets = field.getInsets();
        // x keeps the icon inside the right inset. y centres on the whole height, so the insets
        // move only x. For a 100 by 24 field with a right inset of 3 and a 16 pixel icon, the icon
        // goes at 81, 4.
        int x = field.getWidth() - insets.right - icon.getIconWidth();
        int y = (field.getHeight() - icon.getIconHeight()) / 2;
        icon.paintIcon(field, g, x, y);
        return new Rectangle(x, y, icon.getIconWidth(), icon.getIconHeight());
    }

    // -------------- Icon helpers --------------

    /** Draws overlay on top of base; the result is as large as the larger of the two. */
    public static Icon combine(Icon base, Icon overlay) {
        // With no overlay, base itself is returned and no copy is made.
        if (overlay == null) {
            return base;
        }
        int width = Math.max(base.getIconWidth(), overlay.getIconWidth());
        int height = Math.max(base.getIconHeight(), overlay.getIconHeight());
        BufferedImage image = blankImage(width, height);
        Graphics2D g = image.createGraphics();
        // Both are painted at the top left, so a smaller overlay sits in that corner rather than
        // being centred.
        base.paintIcon(null, g, 0, 0);
        overlay.paintIcon(null, g, 0, 0);
        g.dispose();
        return new ImageIcon(image);
    }

    /** Places the icons side by side, left to right. */
    public static Icon compose(Icon left, Icon right) {
        // The width is the sum and the height is the taller of the two. Each icon is centred
        // vertically, so icons 16 and 24 high put the smaller at y 4.
        int width = left.getIconWidth() + right.getIconWidth();
        int height = Math.max(left.getIconHeight(), right.getIconHeight());
        BufferedImage image = blankImage(width, height);
        Graphics2D g = image.createGraphics();
        left.paintIcon(null, g, 0, (height - left.getIconHeight()) / 2);
        right.paintIcon(null, g, left.getIconWidth(), (height - right.getIconHeight()) / 2);
        g.dispose();
        return new ImageIcon(image);
    }

    /** The icon with a small arrow at its right, marking a button that opens a menu. */
    public static Icon createDropDownIcon(Icon icon, boolean enabled) {
        int arrow = 7;
        // The canvas is the icon's width plus a 2 pixel gap and the 7 pixel arrow. A 16 by 16 icon
        // gives 25 by 16.
        BufferedImage image = blankImage(icon.getIconWidth() + arrow + 2, Math.max(icon.getIconHeight(), arrow));
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        icon.paintIcon(null, g, 0, (image.getHeight() - icon.getIconHeight()) / 2);
        int x = icon.getIconWidth() + 2;
        // The arrow is 4 pixels high and starts 2 above the middle, so it is centred. For a height
        // of 16 it runs from y 6 to 10, with its tip at x + 3.
        int y = image.getHeight() / 2 - 2;
        g.setColor(enabled ? Color.DARK_GRAY : Color.GRAY);
        g.fillPolygon(new int[] { x, x + arrow, x + arrow / 2 }, new int[] { y, y, y + 4 }, 3);
        g.dispose();
        return new ImageIcon(image);
    }

    /** The icon of a button that opens a menu: the icon with the drop-down arrow. */
    public static Icon createMenuIcon(Icon icon) {
        return createDropDownIcon(icon, true);
    }

    /** The icon with a small triangle in its lower right corner, marking more choices. */
    public static Icon decorate(Icon icon) {
        BufferedImage image = blankImage(icon.getIconWidth(), icon.getIconHeight());
        Graphics2D g = image.createGraphics();
        icon.paintIcon(null, g, 0, 0);
        int w = image.getWidth();
        int h = image.getHeight();
        g.setColor(Color.DARK_GRAY);
        // A triangle with 5 pixel legs in the bottom right corner. Points at w and h lie on the
        // edge, so it fills up to the last pixel.
        g.fillPolygon(new int[] { w, w, w - 5 }, new int[] { h - 5, h, h }, 3);
        g.dispose();
        return new ImageIcon(image);
    }

    /** The icon grayed out, as a disabled button shows it. */
    public static Icon toDisabled(Icon icon) {
        BufferedImage image = blankImage(icon.getIconWidth(), icon.getIconHeight());
        Graphics2D g = image.createGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        // The icon is painted into an image first because GrayFilter works on images, not icons.
        return new ImageIcon(GrayFilter.createDisabledImage(image));
    }

    /** The icon centred on a toolbar-sized (large) canvas. */
    public static Icon toToolbarIcon(Icon icon) {
        // The canvas is at least 24 square. A larger icon sets it to its longer side: 48 by 32
        // gives 48 by 48, with 8 pixels above and below.
        int size = Math.max(LARGE, Math.max(icon.getIconWidth(), icon.getIconHeight()));
        BufferedImage image = blankImage(size, size);
        Graphics2D g = image.createGraphics();
        icon.paintIcon(null, g, (size - icon.getIconWidth()) / 2, (size - icon.getIconHeight()) / 2);
        g.dispose();
        return new ImageIcon(image);
    }

    public static Icon toolbarIcon(Icon icon) {
        return toToolbarIcon(icon);
    }

    /** The icon scaled by the screen's scale factor (the ratio of its resolution to 96 dpi). */
    public static Icon scaleIcon(Icon icon) {
        // The factor is the screen dpi over 96, so 144 dpi gives 1.5 and turns 16 by 16 into 24 by
        // 24. Icons are only enlarged, never shrunk.
        float factor = java.awt.Toolkit.getDefaultToolkit().getScreenResolution() / 96.0F;
        if (factor <= 1.0F) {
            return icon;
        }
        return scaleIcon(icon, Math.round(icon.getIconWidth() * factor), Math.round(icon.getIconHeight() * factor));
    }

    public static ImageIcon scaleIcon(Icon icon, int width, int height) {
        // The icon is painted at its own size, then scaled, since an Icon has no image of its own
        // to scale.
        BufferedImage image = blankImage(icon.getIconWidth(), icon.getIconHeight());
        Graphics2D g = image.createGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        return new ImageIcon(scaleImage(image, width, height));
    }

    public static Image scaleImage(ImageIcon icon, int width, int height) {
        return scaleImage(icon.getImage(), width, height);
    }

    /** The image drawn at the given size, smoothly. */
    public static BufferedImage scaleImage(Image image, int width, int height) {
        BufferedImage scaled = blankImage(width, height);
        Graphics2D g = scaled.createGraphics();
        // Bilinear interpolation keeps enlarged images smooth. The image is stretched to width by
        // height without keeping its aspect ratio.
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, width, height, null);
        g.dispose();
        return scaled;
    }

    /** A transparent image of the given size (at least one pixel each way). */
    private static BufferedImage blankImage(int width, int height) {
        // Zero or negative sizes become 1, since BufferedImage rejects sizes below 1. The fill
        // below makes every pixel fully transparent.
        BufferedImage image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setComposite(AlphaComposite.Clear);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        return image;
    }
}
