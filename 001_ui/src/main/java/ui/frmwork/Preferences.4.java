package ui.frmwork;

import java.awt.Color;
import java.util.HashMap;

/*
 * This file is one section of the Preferences class. It sets up the element
 * style table and the default colours. These members are used here but
 * declared in other sections:
 *   protected abstract void loadExtraStyles()
 *   private void initCodeEditorColors()
 *   public void initCongestionColors()
 *   private void initDefaultStyles()
 *   protected void initFont()
 *   protected void applySyntaxStyles()
 *   public void setDeviceColors(boolean z)
 *   public void setSchematicColors(boolean z)
 *   public void applyBaseColors(boolean z)
 *   public void applyClockInteractionColors(boolean z)
 *   public void setColor(ColorKey key, Color color)
 */
public abstract class Preferences {

    /**
     * Static, so one value is shared by every Preferences instance; selectMode compares its
     * argument against it.
     */
    public static int activeMode;

    // The element styles, keyed by ColorKey
    protected HashMap<ColorKey, ElementStyle> styles;

    /**
     * Fills styles with a default ElementStyle for each element key. It then sets fixed default
     * colours for every view, runs the per-view colour setters, and applies font and syntax styles
     * last. styles must already refer to a map, or the first put throws NullPointerException. Each
     * put replaces any earlier entry for its key, so calling this again resets every listed style
     * to these values.
     */
    private void initElementStyles()
    {
        // Every style is built with this Preferences and three true flags; only the two colours
        // and the two flags between them vary. Pin keys pass true, true for those flags, while
        // block and tile keys pass false, false.
        styles.put(ColorKey.BEL, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("666666"),false,false,ui.utils.swing.color.Colors.stringToColor("0")));
        styles.put(ColorKey.BEL_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("666666"),false,false,ui.utils.swing.color.Colors.stringToColor("0")));
        styles.put(ColorKey.CLOCK_CAPABLE_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff0000"),true,true,ui.utils.swing.color.Colors.stringToColor("99ccff")));
        // CLOCK_REGION is the only entry whose two middle flags differ (true, false).
        styles.put(ColorKey.CLOCK_REGION, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("3366ff"),true,false,ui.utils.swing.color.Colors.stringToColor("ffafaf")));
        styles.put(ColorKey.CONFIG_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("0"),true,true,ui.utils.swing.color.Colors.stringToColor("ff6600")));
        styles.put(ColorKey.DCM, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ffafaf"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.GIGABIT_TRANSCEIVER, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("33ff33"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.GLOBAL_CLOCK_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff0000"),true,true,ui.utils.swing.color.Colors.stringToColor("999999")));
        styles.put(ColorKey.GND_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("C0C0C0"),true,true,ui.utils.swing.color.Colors.stringToColor("287802")));
        styles.put(ColorKey.GT_CLOCK, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("9999ff"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.GT_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("0"),true,true,ui.utils.swing.color.Colors.stringToColor("a88f62")));
        styles.put(ColorKey.INPUT_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff"),true,true,ui.utils.swing.color.Colors.stringToColor("808080")));
        // Each IO bank passes the same colour string for both colours, so the two always match;
        // change both together when recolouring a bank.
        styles.put(ColorKey.IO_BANK_0, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("cc00cc"),true,true,ui.utils.swing.color.Colors.stringToColor("cc00cc")));
        styles.put(ColorKey.IO_BANK_1, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("cc33"),true,true,ui.utils.swing.color.Colors.stringToColor("cc33")));
        styles.put(ColorKey.IO_BANK_10, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ffcc99"),true,true,ui.utils.swing.color.Colors.stringToColor("ffcc99")));
        styles.put(ColorKey.IO_BANK_2, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("cccc"),true,true,ui.utils.swing.color.Colors.stringToColor("cccc")));
        styles.put(ColorKey.IO_BANK_3, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff9999"),true,true,ui.utils.swing.color.Colors.stringToColor("ff9999")));
        styles.put(ColorKey.IO_BANK_4, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ffcc00"),true,true,ui.utils.swing.color.Colors.stringToColor("ffcc00")));
        styles.put(ColorKey.IO_BANK_5, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff6666"),true,true,ui.utils.swing.color.Colors.stringToColor("ff6666")));
        styles.put(ColorKey.IO_BANK_6, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("6666ff"),true,true,ui.utils.swing.color.Colors.stringToColor("6666ff")));
        styles.put(ColorKey.IO_BANK_7, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("99ff99"),true,true,ui.utils.swing.color.Colors.stringToColor("99ff99")));
        styles.put(ColorKey.IO_BANK_8, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("33cc00"),true,true,ui.utils.swing.color.Colors.stringToColor("33cc00")));
        styles.put(ColorKey.IO_BANK_9, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ffff00"),true,true,ui.utils.swing.color.Colors.stringToColor("ffff00")));
        styles.put(ColorKey.IO_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff"),true,true,ui.utils.swing.color.Colors.stringToColor("808080")));
        styles.put(ColorKey.JTAG_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("0"),true,true,ui.utils.swing.color.Colors.stringToColor("ff6600")));
        styles.put(ColorKey.POWER_MANAGEMENT_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("0"),true,true,ui.utils.swing.color.Colors.stringToColor("ff6600")));
        styles.put(ColorKey.PPC, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff00ff"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.RAM_MULT, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff0000"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.SITE, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("333333"),false,false,ui.utils.swing.color.Colors.stringToColor("0")));
        styles.put(ColorKey.SPECIAL_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("0"),true,true,ui.utils.swing.color.Colors.stringToColor("666666")));
        styles.put(ColorKey.SYSMON_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("0"),true,true,ui.utils.swing.color.Colors.stringToColor("ff6600")));
        styles.put(ColorKey.TEMP_SENSOR_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("0"),true,true,ui.utils.swing.color.Colors.stringToColor("ff6600")));
        styles.put(ColorKey.TILE, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("1cc"),false,false,ui.utils.swing.color.Colors.stringToColor("0")));
        styles.put(ColorKey.V4_BRAM, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff00ff"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.V4_CCM, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ffc800"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.V4_DSP, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ffff"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.V4_REG_CLOCK, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff0000"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.V4_SYSMON, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ffff00"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.VCC_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("C0C0C0"),true,true,ui.utils.swing.color.Colors.stringToColor("b5161e")));
        // Runs after the built-in entries, so a subclass that puts a key listed above replaces
        // this default, because HashMap.put keeps the last value.
        loadExtraStyles();


        // These run before the fixed setColor defaults below, so any key they share with that list
        // ends up with the value set below.
        initCodeEditorColors();
        initCongestionColors();

        // The console and log groups use the same selection, matching-word, find-highlight,
        // background, foreground and cursor defaults; change both groups together to keep the two
        // views alike.
        setColor(ColorKey.CONSOLE_COMMAND_TEXT, ui.utils.swing.color.Colors.stringToColor("0857f8"));
        setColor(ColorKey.CONSOLE_SELECTION_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("dff3fc"));
        // Built from red, green and blue components in the range 0 to 255 rather than from a
        // string; the same value is used for LOG_MATCHING_WORD_HIGHLIGHT_BACKGROUND.
        setColor(ColorKey.CONSOLE_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(200, 255, 200));
        setColor(ColorKey.CONSOLE_ERROR_TEXT,ui.utils.swing.color.Colors.stringToColor("e80505"));
        setColor(ColorKey.CONSOLE_WARNING_TEXT,ui.utils.swing.color.Colors.stringToColor("c78d02"));
        setColor(ColorKey.CONSOLE_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.CONSOLE_FIND_HIGHLIGHT_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("00ff00"));
        setColor(ColorKey.CONSOLE_FOREGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.CONSOLE_CURSOR_COLOR, ui.utils.swing.color.Colors.stringToColor("0"));


        setColor(ColorKey.LOG_SELECTION_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("dff3fc"));
        // Only the log group sets a line highlight; the console group has no matching key here.
        setColor(ColorKey.LOG_LINE_HIGHLIGHT, new Color(255, 255, 215));
        setColor(ColorKey.LOG_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(200, 255, 200));
        setColor(ColorKey.LOG_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.LOG_FIND_HIGHLIGHT_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("00ff00"));
        setColor(ColorKey.LOG_FOREGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.LOG_CURSOR_COLOR, ui.utils.swing.color.Colors.stringToColor("0"));

        setColor(ColorKey.GE_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.GE_FOREGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.GE_MARKERS, ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.GE_SELECTION, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        
        // HIGHLIGHT_n and MARK_n take the same colour string for each n, and HIGHLIGHT_DEFAULT
        // matches MARK_DEFAULT; keep both lists in step. Colours repeat within a list: 1 and 9 are
        // equal, and 2 equals DEFAULT.
        setColor(ColorKey.HIGHLIGHT_DEFAULT,ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.HIGHLIGHT_1,ui.utils.swing.color.Colors.stringToColor("ff00ff"));
        setColor(ColorKey.HIGHLIGHT_2,ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.HIGHLIGHT_3,ui.utils.swing.color.Colors.stringToColor("ff00"));
        setColor(ColorKey.HIGHLIGHT_4,ui.utils.swing.color.Colors.stringToColor("ff6666"));
        setColor(ColorKey.HIGHLIGHT_5,ui.utils.swing.color.Colors.stringToColor("ff"));
        setColor(ColorKey.HIGHLIGHT_6,ui.utils.swing.color.Colors.stringToColor("ffc800"));
        setColor(ColorKey.HIGHLIGHT_7,ui.utils.swing.color.Colors.stringToColor("ff0000"));
        setColor(ColorKey.HIGHLIGHT_8,ui.utils.swing.color.Colors.stringToColor("ffff"));
        setColor(ColorKey.HIGHLIGHT_9,ui.utils.swing.color.Colors.stringToColor("ff00ff"));
        setColor(ColorKey.HIGHLIGHT_10,ui.utils.swing.color.Colors.stringToColor("ccccff"));
        setColor(ColorKey.HIGHLIGHT_11,ui.utils.swing.color.Colors.stringToColor("ead00"));
        setColor(ColorKey.HIGHLIGHT_12,ui.utils.swing.color.Colors.stringToColor("cefc00"));
        setColor(ColorKey.HIGHLIGHT_13,ui.utils.swing.color.Colors.stringToColor("9e2dbe"));
        setColor(ColorKey.HIGHLIGHT_14,ui.utils.swing.color.Colors.stringToColor("ba6a29"));
        setColor(ColorKey.HIGHLIGHT_15,ui.utils.swing.color.Colors.stringToColor("fc0188"));
        setColor(ColorKey.HIGHLIGHT_16,ui.utils.swing.color.Colors.stringToColor("2f990"));
        setColor(ColorKey.HIGHLIGHT_17,ui.utils.swing.color.Colors.stringToColor("f1b0fb"));
        setColor(ColorKey.HIGHLIGHT_18,ui.utils.swing.color.Colors.stringToColor("fec004"));
        setColor(ColorKey.HIGHLIGHT_19,ui.utils.swing.color.Colors.stringToColor("149bff"));
        setColor(ColorKey.HIGHLIGHT_20,ui.utils.swing.color.Colors.stringToColor("eb591b"));
        setColor(ColorKey.MARK_DEFAULT,ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.MARK_1,ui.utils.swing.color.Colors.stringToColor("ff00ff"));
        setColor(ColorKey.MARK_2,ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.MARK_3,ui.utils.swing.color.Colors.stringToColor("ff00"));
        setColor(ColorKey.MARK_4,ui.utils.swing.color.Colors.stringToColor("ff6666"));
        setColor(ColorKey.MARK_5,ui.utils.swing.color.Colors.stringToColor("ff"));
        setColor(ColorKey.MARK_6,ui.utils.swing.color.Colors.stringToColor("ffc800"));
        setColor(ColorKey.MARK_7,ui.utils.swing.color.Colors.stringToColor("ff0000"));
        setColor(ColorKey.MARK_8,ui.utils.swing.color.Colors.stringToColor("ffff"));
        setColor(ColorKey.MARK_9,ui.utils.swing.color.Colors.stringToColor("ff00ff"));
        setColor(ColorKey.MARK_10,ui.utils.swing.color.Colors.stringToColor("ccccff"));
        setColor(ColorKey.MARK_11,ui.utils.swing.color.Colors.stringToColor("ead00"));
        setColor(ColorKey.MARK_12,ui.utils.swing.color.Colors.stringToColor("cefc00"));
        setColor(ColorKey.MARK_13,ui.utils.swing.color.Colors.stringToColor("9e2dbe"));
        setColor(ColorKey.MARK_14,ui.utils.swing.color.Colors.stringToColor("ba6a29"));
        setColor(ColorKey.MARK_15,ui.utils.swing.color.Colors.stringToColor("fc0188"));
        setColor(ColorKey.MARK_16,ui.utils.swing.color.Colors.stringToColor("2f990"));
        setColor(ColorKey.MARK_17,ui.utils.swing.color.Colors.stringToColor("f1b0fb"));
        setColor(ColorKey.MARK_18,ui.utils.swing.color.Colors.stringToColor("fec004"));
        setColor(ColorKey.MARK_19,ui.utils.swing.color.Colors.stringToColor("149bff"));
        setColor(ColorKey.MARK_20,ui.utils.swing.color.Colors.stringToColor("eb591b"));

        // The pass and fail bars each have a separate annotation colour; the axis and tick entries
        // share one string.
        setColor(ColorKey.HISTOGRAM_BACKGROUND,ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.HISTOGRAM_ANNOTATION_FAIL,ui.utils.swing.color.Colors.stringToColor("880000"));
        setColor(ColorKey.HISTOGRAM_ANNOTATION_PASS,ui.utils.swing.color.Colors.stringToColor("888800"));
        setColor(ColorKey.HISTOGRAM_AXIS,ui.utils.swing.color.Colors.stringToColor("98afc7"));
        setColor(ColorKey.HISTOGRAM_FAIL,ui.utils.swing.color.Colors.stringToColor("ff0000"));
        setColor(ColorKey.HISTOGRAM_GRID,ui.utils.swing.color.Colors.stringToColor("5c5c5c"));
        setColor(ColorKey.HISTOGRAM_PASS,ui.utils.swing.color.Colors.stringToColor("ff00"));
        setColor(ColorKey.HISTOGRAM_SELECTION,ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.HISTOGRAM_TICK,ui.utils.swing.color.Colors.stringToColor("98afc7"));

        setColor(ColorKey.INST_HIER_FILL, ui.utils.swing.color.Colors.stringToColor("fafafa"));
        setColor(ColorKey.INST_HIER_LEAF_CELL_FILL, ui.utils.swing.color.Colors.stringToColor("ffffcc"));
        setColor(ColorKey.INST_HIER_TEXT, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.INST_HIER_LINE, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.INST_HIER_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        // The only colour here taken from a java.awt.Color constant instead of a string.
        setColor(ColorKey.INST_HIER_FOREGROUND, Color.GRAY);
        setColor(ColorKey.INST_HIER_MARKERS, ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.INST_HIER_SELECTION, ui.utils.swing.color.Colors.stringToColor("0000ff"));

        
        // Device, NOC, AIE_ARRAY and PACKAGE each set the same four keys: background, foreground,
        // markers and selection. Device and package share the same values, and NOC and AIE_ARRAY
        // share another set.
        setColor(ColorKey.SCHEM_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.DEVICE_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.DEVICE_FOREGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.DEVICE_MARKERS, ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.DEVICE_SELECTION, ui.utils.swing.color.Colors.stringToColor("ffffff"));

        setColor(ColorKey.NOC_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.NOC_FOREGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.NOC_MARKERS, ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.NOC_SELECTION, ui.utils.swing.color.Colors.stringToColor("0000ff"));

        setColor(ColorKey.AIE_ARRAY_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.AIE_ARRAY_FOREGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.AIE_ARRAY_MARKERS, ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.AIE_ARRAY_SELECTION, ui.utils.swing.color.Colors.stringToColor("0000ff"));

        setColor(ColorKey.PACKAGE_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.PACKAGE_FOREGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.PACKAGE_MARKERS, ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.PACKAGE_SELECTION, ui.utils.swing.color.Colors.stringToColor("ffffff"));

        setColor(ColorKey.WAVEFORM_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.WINDOW_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.WINDOW_FOREGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.WORLDVIEW_VIEWABLE_AREA, ui.utils.swing.color.Colors.stringToColor("ffc800"));
        

        // Called after every setColor default above, so whatever these setters write for the same
        // key replaces that default. All four receive true.
        setDeviceColors(true);
        setSchematicColors(true);
        applyBaseColors(true);
        applyClockInteractionColors(true);

        // Font and syntax styles are applied last, after all colours are in place.
        initFont();
        applySyntaxStyles();
    }

    /**
     * Chooses between two setups by comparing inMode with the static activeMode. An equal value
     * runs initDefaultStyles, and any other value runs the full initElementStyles. activeMode is
     * only read here, never assigned, so the result depends on whatever last set that shared
     * field.
     */
    private void selectMode(int inMode)
    {
        if (inMode == activeMode)
        {
            initDefaultStyles();
        }
        else
        {
            initElementStyles();
        }
    }

}
