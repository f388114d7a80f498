package ui.frmwork;

import java.util.EnumSet;

/**
 * The keys of the colours that the preferences hold (see Preferences.getColor and getStyle2). A
 * key is either a plain colour (a background, a text colour, a highlight or mark slot) or the
 * element style of a kind of device object, which has a foreground and a background colour. The
 * key string of a constant, as the preference files write it, is its name.
 */
public enum ColorKey {

    /**
     * Constants are listed in key-string order, so IO_BANK_10 comes before IO_BANK_2. This is also
     * the order ColorKeyComparator gives.
     */
    AIE_ARRAY_BACKGROUND,
    AIE_ARRAY_BROADCAST_NET,
    AIE_ARRAY_BUFFER,
    AIE_ARRAY_CASCADE_NET,
    AIE_ARRAY_CORE,
    AIE_ARRAY_CTRL,
    AIE_ARRAY_CTRL_INSTANCE,
    AIE_ARRAY_DMA,
    AIE_ARRAY_DMA_INSTANCE,
    AIE_ARRAY_FIFO,
    AIE_ARRAY_FOREGROUND,
    AIE_ARRAY_FUNCTION,
    AIE_ARRAY_LOCK,
    AIE_ARRAY_LUT_BUFFER,
    AIE_ARRAY_MARKERS,
    AIE_ARRAY_MEMORY,
    AIE_ARRAY_NET,
    AIE_ARRAY_PACKET_NET,
    AIE_ARRAY_PKT_INSTANCE,
    AIE_ARRAY_PL,
    AIE_ARRAY_PL_FUNCTION,
    AIE_ARRAY_PL_IO,
    AIE_ARRAY_RESERVED_BUFFER,
    AIE_ARRAY_RTP_BUFFER,
    AIE_ARRAY_SELECTION,
    AIE_ARRAY_STREAM_SWITCH,
    AIE_ARRAY_USED_CORE,
    AIE_ARRAY_USED_CTRL,
    AIE_ARRAY_USED_DMA,
    AIE_ARRAY_USED_FIFO,
    AIE_ARRAY_USED_LOCK,
    AIE_ARRAY_USED_MEMORY,
    AIE_ARRAY_USED_PL,
    AIE_ARRAY_USED_STREAM_SWITCH,
    AIE_ARRAY_WINDOW_NET,
    ASSIGNED_INSTANCE,
    BEL,
    BEL_PIN,
    BUNDLE_NET,
    CLOCK_CAPABLE_PIN,
    CLOCK_DISTRIBUTION,
    CLOCK_INTERACTION_ANNOTATION,
    CLOCK_INTERACTION_AXIS,
    CLOCK_INTERACTION_GRID,
    CLOCK_INTERACTION_NO_PATH,
    CLOCK_INTERACTION_PAIR_DATAPATH_ONLY,
    CLOCK_INTERACTION_PARTIAL_FALSE_PATH,
    CLOCK_INTERACTION_PARTIAL_FALSE_PATH_UNSAFE,
    CLOCK_INTERACTION_SELECTION,
    CLOCK_INTERACTION_TICK,
    CLOCK_INTERACTION_TIMED,
    CLOCK_INTERACTION_TIMED_UNSAFE,
    CLOCK_INTERACTION_USER_IGNORED_PATHS,
    CLOCK_REGION,
    CODE_EDITOR_BACKGROUND,
    CODE_EDITOR_BREAKPOINT_BACKGROUND,
    CODE_EDITOR_CURSOR_COLOR,
    CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND,
    CODE_EDITOR_FOREGROUND,
    CODE_EDITOR_LINE_HIGHLIGHT,
    CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND,
    CODE_EDITOR_SELECTION_BACKGROUND,
    CONFIG_PIN,
    CONFLICT_NET,
    CONGESTION_LEVEL_1,
    CONGESTION_LEVEL_2,
    CONGESTION_LEVEL_3,
    CONGESTION_LEVEL_4,
    CONGESTION_LEVEL_5,
    CONGESTION_LEVEL_6,
    CONGESTION_LEVEL_7,
    CONGESTION_LEVEL_8,
    CONSOLE_BACKGROUND,
    CONSOLE_COMMAND_TEXT,
    CONSOLE_CURSOR_COLOR,
    CONSOLE_ERROR_TEXT,
    CONSOLE_FIND_HIGHLIGHT_BACKGROUND,
    CONSOLE_FOREGROUND,
    CONSOLE_MATCHING_WORD_HIGHLIGHT_BACKGROUND,
    CONSOLE_SELECTION_BACKGROUND,
    CONSOLE_WARNING_TEXT,
    DCM,
    DEVICE_BACKGROUND,
    DEVICE_FOREGROUND,
    DEVICE_MARKERS,
    DEVICE_SELECTION,
    FIXED_INSTANCE,
    FIXED_NOC_COMPONENT,
    FIXED_PORT,
    FRANK_SYS_BACKGROUND,
    FRANK_SYS_BUS,
    FRANK_SYS_COMMENT_BORDER,
    FRANK_SYS_COMMENT_TEXT,
    FRANK_SYS_EXPANDED_HIERARCHY_FILL,
    FRANK_SYS_HIERARCHY_FILL,
    FRANK_SYS_INSTANCE_BORDER,
    FRANK_SYS_INSTANCE_FILL,
    FRANK_SYS_INSTANCE_TEXT,
    FRANK_SYS_MARKERS,
    FRANK_SYS_NET,
    FRANK_SYS_PIN_TEXT,
    FRANK_SYS_PORT,
    FRANK_SYS_PORT_FILL,
    FRANK_SYS_PORT_TEXT,
    FRANK_SYS_SELECTION,
    FULLY_ROUTED_NET,
    GE_BACKGROUND,
    GE_FOREGROUND,
    GE_MARKERS,
    GE_SELECTION,
    GIGABIT_TRANSCEIVER,
    GLOBAL_CLOCK_PIN,
    GND_PIN,
    GT_CLOCK,
    GT_PIN,
    HIGHLIGHT_1,
    HIGHLIGHT_10,
    HIGHLIGHT_11,
    HIGHLIGHT_12,
    HIGHLIGHT_13,
    HIGHLIGHT_14,
    HIGHLIGHT_15,
    HIGHLIGHT_16,
    HIGHLIGHT_17,
    HIGHLIGHT_18,
    HIGHLIGHT_19,
    HIGHLIGHT_2,
    HIGHLIGHT_20,
    HIGHLIGHT_3,
    HIGHLIGHT_4,
    HIGHLIGHT_5,
    HIGHLIGHT_6,
    HIGHLIGHT_7,
    HIGHLIGHT_8,
    HIGHLIGHT_9,
    HIGHLIGHT_DEFAULT,
    HISTOGRAM_ANNOTATION_FAIL,
    HISTOGRAM_ANNOTATION_PASS,
    HISTOGRAM_AXIS,
    HISTOGRAM_BACKGROUND,
    HISTOGRAM_FAIL,
    HISTOGRAM_GRID,
    HISTOGRAM_PASS,
    HISTOGRAM_SELECTION,
    HISTOGRAM_TICK,
    INPUT_PIN,
    INST_HIER_BACKGROUND,
    INST_HIER_FILL,
    INST_HIER_FOREGROUND,
    INST_HIER_LEAF_CELL_FILL,
    INST_HIER_LINE,
    INST_HIER_MARKERS,
    INST_HIER_SELECTION,
    INST_HIER_TEXT,
    IO_BANK_0,
    IO_BANK_1,
    IO_BANK_10,
    IO_BANK_2,
    IO_BANK_3,
    IO_BANK_4,
    IO_BANK_5,
    IO_BANK_6,
    IO_BANK_7,
    IO_BANK_8,
    IO_BANK_9,
    IO_NET,
    IO_PIN,
    JTAG_PIN,
    LOG_BACKGROUND,
    LOG_CURSOR_COLOR,
    LOG_FIND_HIGHLIGHT_BACKGROUND,
    LOG_FOREGROUND,
    LOG_LINE_HIGHLIGHT,
    LOG_MATCHING_WORD_HIGHLIGHT_BACKGROUND,
    LOG_SELECTION_BACKGROUND,
    MARK_1,
    MARK_10,
    MARK_11,
    MARK_12,
    MARK_13,
    MARK_14,
    MARK_15,
    MARK_16,
    MARK_17,
    MARK_18,
    MARK_19,
    MARK_2,
    MARK_20,
    MARK_3,
    MARK_4,
    MARK_5,
    MARK_6,
    MARK_7,
    MARK_8,
    MARK_9,
    MARK_DEFAULT,
    NOC_BACKGROUND,
    NOC_FOREGROUND,
    NOC_MARKERS,
    NOC_SELECTION,
    OCCUPIED_NOC_CHANNEL,
    PACKAGE_BACKGROUND,
    PACKAGE_FOREGROUND,
    PACKAGE_MARKERS,
    PACKAGE_SELECTION,
    PARTIALLY_ROUTED_NET,
    PARTITION_PIN,
    PATH,
    PHYSICAL_INSTANCE,
    PHY_BLOCK_1,
    PHY_BLOCK_2,
    PHY_BLOCK_3,
    PLACED_INSTANCE,
    PLACED_ME_DATA_BUFFER,
    PLACED_ME_RESERVED_BUFFER,
    PLACED_NOC_COMPONENT,
    PLACED_NOC_PORT,
    PLACED_PORT,
    POWER_MANAGEMENT_PIN,
    PPC,
    RAM_MULT,
    RSB_AXI3_CONNECTION,
    RSB_AXI4LITE_CONNECTION,
    RSB_AXI4MM_CONNECTION,
    RSB_AXI4STREAM_CONNECTION,
    RSB_AXIINI_CONNECTION,
    RSB_BACKGROUND,
    RSB_BUS,
    RSB_CLOCK_ENABLE_NET,
    RSB_CLOCK_NET,
    RSB_COMMENT_BORDER,
    RSB_COMMENT_TEXT,
    RSB_DATA_NET,
    RSB_EXPANDED_HIERARCHY_FILL,
    RSB_HIERARCHY_FILL,
    RSB_INSTANCE_BORDER,
    RSB_INSTANCE_FILL,
    RSB_INSTANCE_TEXT,
    RSB_INTERFACE_CONNECTION,
    RSB_INTERFACE_PORT,
    RSB_INTERFACE_PORT_FILL,
    RSB_INTERRUPT_NET,
    RSB_MARKERS,
    RSB_MOVE_INSTANCE_COLOR,
    RSB_NET,
    RSB_PIN_TEXT,
    RSB_PORT,
    RSB_PORT_FILL,
    RSB_PORT_TEXT,
    RSB_RESET_NET,
    RSB_SELECTION,
    SCHEM_ATTRIBUTE,
    SCHEM_BACKGROUND,
    SCHEM_BUS,
    SCHEM_BUS_RIPPER,
    SCHEM_CELL_TEXT,
    SCHEM_EXPANDED_HIER_FILL,
    SCHEM_FILL_0,
    SCHEM_FILL_1,
    SCHEM_FILL_2,
    SCHEM_FOREGROUND,
    SCHEM_INSTANCE_TEXT,
    SCHEM_INST_0,
    SCHEM_INST_1,
    SCHEM_INST_2,
    SCHEM_MARKERS,
    SCHEM_NEG_SLACK,
    SCHEM_NET,
    SCHEM_PIN_TEXT,
    SCHEM_PORT,
    SCHEM_PORT_TEXT,
    SCHEM_SELECTION,
    SITE,
    SPECIAL_PIN,
    SYSMON_PIN,
    TEMP_SENSOR_PIN,
    TILE,
    UNROUTED_NET,
    USED_ME_CHANNEL,
    USED_ME_CORE,
    USED_ME_MEMORY_BANK,
    USED_ME_PORT,
    USED_ME_SWITCH,
    USED_NOC_SWITCH,
    USED_STUB,
    V4_BRAM,
    V4_CCM,
    V4_DSP,
    V4_REG_CLOCK,
    V4_SYSMON,
    VCC_PIN,
    VSI_SYS_AXI3_CONNECTION,
    VSI_SYS_AXI4LITE_CONNECTION,
    VSI_SYS_AXI4MM_CONNECTION,
    VSI_SYS_AXI4STREAM_CONNECTION,
    VSI_SYS_AXIINI_CONNECTION,
    VSI_SYS_BACKGROUND,
    VSI_SYS_BUS,
    VSI_SYS_CLOCK_ENABLE_NET,
    VSI_SYS_CLOCK_NET,
    VSI_SYS_COMMENT_BORDER,
    VSI_SYS_COMMENT_TEXT,
    VSI_SYS_DATA_NET,
    VSI_SYS_EXPANDED_HIERARCHY_FILL,
    VSI_SYS_HIERARCHY_FILL,
    VSI_SYS_INSTANCE_BORDER,
    VSI_SYS_INSTANCE_FILL,
    VSI_SYS_INSTANCE_TEXT,
    VSI_SYS_INTERFACE_CONNECTION,
    VSI_SYS_INTERFACE_PORT,
    VSI_SYS_INTERFACE_PORT_FILL,
    VSI_SYS_INTERRUPT_NET,
    VSI_SYS_MARKERS,
    VSI_SYS_MOVE_INSTANCE_COLOR,
    VSI_SYS_NET,
    VSI_SYS_PIN_TEXT,
    VSI_SYS_PORT,
    VSI_SYS_PORT_FILL,
    VSI_SYS_PORT_TEXT,
    VSI_SYS_RESET_NET,
    VSI_SYS_SELECTION,
    WAVEFORM_BACKGROUND,
    WINDOW_BACKGROUND,
    WINDOW_FOREGROUND,
    WORLDVIEW_VIEWABLE_AREA;

    /** The keys of element styles: objects of the device, package and NoC views. */
    private static final EnumSet<ColorKey> STYLE_KEYS = EnumSet.of(
           ASSIGNED_INSTANCE, BEL, BEL_PIN, BUNDLE_NET, CLOCK_CAPABLE_PIN, CLOCK_DISTRIBUTION,
           CLOCK_REGION, CONFIG_PIN, CONFLICT_NET, DCM, FIXED_INSTANCE, FIXED_NOC_COMPONENT,
           FIXED_PORT, FULLY_ROUTED_NET, GIGABIT_TRANSCEIVER, GLOBAL_CLOCK_PIN, GND_PIN, GT_CLOCK,
           GT_PIN, INPUT_PIN, IO_BANK_0, IO_BANK_1, IO_BANK_10, IO_BANK_2, IO_BANK_3, IO_BANK_4,
           IO_BANK_5, IO_BANK_6, IO_BANK_7, IO_BANK_8, IO_BANK_9, IO_NET, IO_PIN, JTAG_PIN,
           OCCUPIED_NOC_CHANNEL, PARTIALLY_ROUTED_NET, PARTITION_PIN, PATH, PHYSICAL_INSTANCE,
           PHY_BLOCK_1, PHY_BLOCK_2, PHY_BLOCK_3, PLACED_INSTANCE, PLACED_ME_DATA_BUFFER,
           PLACED_ME_RESERVED_BUFFER, PLACED_NOC_COMPONENT, PLACED_NOC_PORT, PLACED_PORT,
           POWER_MANAGEMENT_PIN, PPC, RAM_MULT, SITE, SPECIAL_PIN, SYSMON_PIN, TEMP_SENSOR_PIN,
           TILE, UNROUTED_NET, USED_ME_CHANNEL, USED_ME_CORE, USED_ME_MEMORY_BANK, USED_ME_PORT,
           USED_ME_SWITCH, USED_NOC_SWITCH, USED_STUB, V4_BRAM, V4_CCM, V4_DSP, V4_REG_CLOCK,
           V4_SYSMON, VCC_PIN);

    /** The key string, as the preference files write it. */
    public String getKey() {
        // The key string is the constant name. Renaming a constant means preference files holding
        // the old name miss it: findByKey then gives null and fromKey throws.
        return name();
    }

    /** The name shown in the colour settings, for example "Bundle Net". */
    public String getName() {
        StringBuilder sb = new StringBuilder();
        // Splits on underscores and capitalises each word: IO_BANK_10 gives "Io Bank 10", V4_BRAM
        // gives "V4 Bram".
        for (String word : name().split("_")) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // Every word must be non-empty, else charAt(0) throws; no constant name has a leading
            // or doubled underscore.
            sb.append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        // Gives the display name, not the key string; code that saves or looks up keys uses
        // getKey.
        return getName();
    }

    /** The key with this key string; throws IllegalArgumentException when there is none. */
    public static ColorKey fromKey(String key) {
        ColorKey found = findByKey(key);
        if (found == null) {
            throw new IllegalArgumentException("No colour key " + key);
        }
        return found;
    }

    /** The key with this key string, or null. */
    public static ColorKey findByKey(String key) {
        // A linear, case-sensitive search: "bundle_net" finds nothing, and a null key gives null
        // rather than throwing.
        for (ColorKey each : values()) {
            if (each.getKey().equals(key)) {
                return each;
            }
        }
        return null;
    }

    // -------------- Kinds --------------

    /** One of the highlight slots, HIGHLIGHT_DEFAULT included. */
    public boolean isHighlight() {
        // Goes by name prefix, so a new HIGHLIGHT_ constant becomes a slot with no other change.
        return name().startsWith("HIGHLIGHT_");
    }

    /** One of the mark slots, MARK_DEFAULT included. */
    public boolean isMark() {
        // DEVICE_MARKERS and the other *_MARKERS keys do not start with "MARK_", so they are plain
        // colours, not mark slots.
        return name().startsWith("MARK_");
    }

    public boolean isMarkColor() {
        return isMark();
    }

    /** An element style: a kind of device object drawn with a foreground and a background. */
    public boolean isNa() {
        // Only membership in STYLE_KEYS makes a style; a new style constant left out of the set
        // counts as a plain colour (isTypeX). The set holds no HIGHLIGHT_ or MARK_ name, so every
        // key is exactly one of style, plain colour or slot.
        return STYLE_KEYS.contains(this);
    }

    /** A plain colour that is not a highlight or mark slot: a view's background, text or line. */
    public boolean isTypeX() {
        // The complement of isNa and isTypeY; with them it splits all keys into three kinds.
        return !isNa() && !isHighlight() && !isMark();
    }

    /** A slot of the colours that the user assigns to objects: a highlight or a mark. */
    public boolean isTypeY() {
        return isHighlight() || isMark();
    }

    /**
     * An element style; with a non-null flag, only the styles whose availability (see
     * isAvailable) equals it.
     */
    public boolean matches(Boolean available) {
        // Null matches every style; TRUE leaves out the V4_ styles and FALSE keeps only them. Keys
        // that are not styles never match.
        return isNa() && (available == null || available.booleanValue() == isAvailable());
    }

    /** A key the colour settings offer: all but the styles of the retired V4 device objects. */
    public boolean isAvailable() {
        // Also true for every plain colour and slot; only the V4_ names give false.
        return !name().startsWith("V4_");
    }
}
