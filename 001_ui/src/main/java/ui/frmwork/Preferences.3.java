package ui.frmwork;

import com.jidesoft.editor.SyntaxStyleSchema;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.views.editor.actions.CodeEditorHolder;
import ui.views.editor.actions.EditorContext2;

/**
 * Base for display preferences: it holds element styles keyed by ColorKey, plus the default
 * colors, font and editor syntax schemas that initDefaultStyles fills in.
 */
public abstract class Preferences {

  /**
   * Styles for use in preferences
   */
  protected HashMap<ColorKey, ElementStyle> styles;

  private Font font;

  /**
   * Fills in the default element styles and display colors, then lets the
   * subclass add its own styles and colors before the fonts and editor syntax
   * schemas are set up.
   */
  private void initDefaultStyles() {
    // The styles map is never created in this method, so it must already exist before this runs,
    // or the first put throws a NullPointerException. Each put replaces any earlier style for the
    // same key, so only one style is kept per ColorKey.
    this.styles.put(ColorKey.BEL, new ElementStyle(this, true, true, true, Colors.stringToColor("666666"), false, false, Colors.stringToColor("0")));
    this.styles.put(ColorKey.BEL_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("666666"), false, false, Colors.stringToColor("0")));
    // Pin styles set both flags of the second pair. Block styles such as BEL, DCM and SITE leave
    // both flags off, and CLOCK_REGION sets only the first.
    this.styles.put(ColorKey.CLOCK_CAPABLE_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("ff0000"), true, true, Colors.stringToColor("99ccff")));
    this.styles.put(ColorKey.CLOCK_REGION, new ElementStyle(this, true, true, true, Colors.stringToColor("99ccff"), true, false, Colors.stringToColor("ffafaf")));
    this.styles.put(ColorKey.CONFIG_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("0"), true, true, Colors.stringToColor("ffc800")));
    this.styles.put(ColorKey.DCM, new ElementStyle(this, true, true, true, Colors.stringToColor("ffafaf"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.GIGABIT_TRANSCEIVER, new ElementStyle(this, true, true, true, Colors.stringToColor("ff00"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.GLOBAL_CLOCK_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("ff0000"), true, true, Colors.stringToColor("c0c0c0")));
    this.styles.put(ColorKey.GND_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("C0C0C0"), true, true, Colors.stringToColor("287802")));
    this.styles.put(ColorKey.GT_CLOCK, new ElementStyle(this, true, true, true, Colors.stringToColor("9999ff"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.GT_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("ff3333"), true, true, Colors.stringToColor("660000")));
    this.styles.put(ColorKey.INPUT_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("0"), true, true, Colors.stringToColor("ffffff")));
    // Each I/O bank style passes the same color as both its first and its second color.
    this.styles.put(ColorKey.IO_BANK_0, new ElementStyle(this, true, true, true, Colors.stringToColor("cc00cc"), true, true, Colors.stringToColor("cc00cc")));
    this.styles.put(ColorKey.IO_BANK_1, new ElementStyle(this, true, true, true, Colors.stringToColor("cc33"), true, true, Colors.stringToColor("cc33")));
    this.styles.put(ColorKey.IO_BANK_10, new ElementStyle(this, true, true, true, Colors.stringToColor("ffcc99"), true, true, Colors.stringToColor("ffcc99")));
    this.styles.put(ColorKey.IO_BANK_2, new ElementStyle(this, true, true, true, Colors.stringToColor("cccc"), true, true, Colors.stringToColor("cccc")));
    this.styles.put(ColorKey.IO_BANK_3, new ElementStyle(this, true, true, true, Colors.stringToColor("ff9999"), true, true, Colors.stringToColor("ff9999")));
    this.styles.put(ColorKey.IO_BANK_4, new ElementStyle(this, true, true, true, Colors.stringToColor("ffcc00"), true, true, Colors.stringToColor("ffcc00")));
    this.styles.put(ColorKey.IO_BANK_5, new ElementStyle(this, true, true, true, Colors.stringToColor("ff6666"), true, true, Colors.stringToColor("ff6666")));
    this.styles.put(ColorKey.IO_BANK_6, new ElementStyle(this, true, true, true, Colors.stringToColor("6666ff"), true, true, Colors.stringToColor("6666ff")));
    this.styles.put(ColorKey.IO_BANK_7, new ElementStyle(this, true, true, true, Colors.stringToColor("99ff99"), true, true, Colors.stringToColor("99ff99")));
    this.styles.put(ColorKey.IO_BANK_8, new ElementStyle(this, true, true, true, Colors.stringToColor("9933"), true, true, Colors.stringToColor("9933")));
    this.styles.put(ColorKey.IO_BANK_9, new ElementStyle(this, true, true, true, Colors.stringToColor("ffff00"), true, true, Colors.stringToColor("ffff00")));
    this.styles.put(ColorKey.IO_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("0"), true, true, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.JTAG_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("0"), true, true, Colors.stringToColor("ffc800")));
    this.styles.put(ColorKey.POWER_MANAGEMENT_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("0"), true, true, Colors.stringToColor("ffc800")));
    this.styles.put(ColorKey.PPC, new ElementStyle(this, true, true, true, Colors.stringToColor("ff00ff"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.RAM_MULT, new ElementStyle(this, true, true, true, Colors.stringToColor("ff0000"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.SITE, new ElementStyle(this, true, true, true, Colors.stringToColor("b3b3b3"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.SPECIAL_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("0"), true, true, Colors.stringToColor("999999")));
    this.styles.put(ColorKey.SYSMON_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("0"), true, true, Colors.stringToColor("ffc800")));
    this.styles.put(ColorKey.TEMP_SENSOR_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("0"), true, true, Colors.stringToColor("ffc800")));
    this.styles.put(ColorKey.TILE, new ElementStyle(this, true, true, true, Colors.stringToColor("ff"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.V4_BRAM, new ElementStyle(this, true, true, true, Colors.stringToColor("ff00ff"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.V4_CCM, new ElementStyle(this, true, true, true, Colors.stringToColor("ffc800"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.V4_DSP, new ElementStyle(this, true, true, true, Colors.stringToColor("ffff"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.V4_REG_CLOCK, new ElementStyle(this, true, true, true, Colors.stringToColor("ff0000"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.V4_SYSMON, new ElementStyle(this, true, true, true, Colors.stringToColor("ffff00"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.VCC_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("C0C0C0"), true, true, Colors.stringToColor("b5161e")));

    // This runs after the defaults above. A subclass that puts a style under one of the same keys
    // therefore replaces the default rather than being replaced by it.
    this.loadExtraStyles();

    initResources();
    initCodeEditorColors();

    // The console and log panes use the same selection, matching-word and find-highlight colors.
    // They stay alike only if both lists are changed together.
    setColor(ColorKey.CONSOLE_COMMAND_TEXT, Colors.stringToColor("0857f8"));
    setColor(ColorKey.CONSOLE_SELECTION_BACKGROUND, Colors.stringToColor("dff3fc"));
    setColor(ColorKey.CONSOLE_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(200, 255, 200));
    setColor(ColorKey.CONSOLE_ERROR_TEXT, Colors.stringToColor("e80505"));
    setColor(ColorKey.CONSOLE_WARNING_TEXT, Colors.stringToColor("c78d02"));
    setColor(ColorKey.CONSOLE_BACKGROUND, Colors.stringToColor("ffffff"));
    setColor(ColorKey.CONSOLE_FIND_HIGHLIGHT_BACKGROUND, Colors.stringToColor("00ff00"));
    setColor(ColorKey.CONSOLE_FOREGROUND, Colors.stringToColor("0"));
    setColor(ColorKey.CONSOLE_CURSOR_COLOR, Colors.stringToColor("0"));

    setColor(ColorKey.LOG_SELECTION_BACKGROUND, Colors.stringToColor("dff3fc"));
    setColor(ColorKey.LOG_LINE_HIGHLIGHT, new Color(255, 255, 215));
    setColor(ColorKey.LOG_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(200, 255, 200));
    setColor(ColorKey.LOG_BACKGROUND, Colors.stringToColor("ffffff"));
    setColor(ColorKey.LOG_FIND_HIGHLIGHT_BACKGROUND, Colors.stringToColor("00ff00"));
    setColor(ColorKey.LOG_FOREGROUND, Colors.stringToColor("0"));
    setColor(ColorKey.LOG_CURSOR_COLOR, Colors.stringToColor("0"));

    setColor(ColorKey.GE_BACKGROUND, Colors.stringToColor("e3e3e3"));
    setColor(ColorKey.GE_FOREGROUND, Colors.stringToColor("0"));
    setColor(ColorKey.GE_MARKERS, Colors.stringToColor("ffff00"));
    setColor(ColorKey.GE_SELECTION, Colors.stringToColor("ffff00"));

    // HIGHLIGHT_DEFAULT uses the same color as HIGHLIGHT_2, and HIGHLIGHT_1 shares its color with
    // HIGHLIGHT_9.
    setColor(ColorKey.HIGHLIGHT_DEFAULT, Colors.stringToColor("ff9933"));
    setColor(ColorKey.HIGHLIGHT_1, Colors.stringToColor("ff00ff"));
    setColor(ColorKey.HIGHLIGHT_2, Colors.stringToColor("ff9933"));
    setColor(ColorKey.HIGHLIGHT_3, Colors.stringToColor("ff00"));
    setColor(ColorKey.HIGHLIGHT_4, Colors.stringToColor("ff9494"));
    setColor(ColorKey.HIGHLIGHT_5, Colors.stringToColor("ff"));
    setColor(ColorKey.HIGHLIGHT_6, Colors.stringToColor("ffc800"));
    setColor(ColorKey.HIGHLIGHT_7, Colors.stringToColor("ff0000"));
    setColor(ColorKey.HIGHLIGHT_8, Colors.stringToColor("ffff"));
    setColor(ColorKey.HIGHLIGHT_9, Colors.stringToColor("ff00ff"));
    setColor(ColorKey.HIGHLIGHT_10, Colors.stringToColor("990099"));
    setColor(ColorKey.HIGHLIGHT_11, Colors.stringToColor("caf577"));
    setColor(ColorKey.HIGHLIGHT_12, Colors.stringToColor("edde31"));
    setColor(ColorKey.HIGHLIGHT_13, Colors.stringToColor("56f09f"));
    setColor(ColorKey.HIGHLIGHT_14, Colors.stringToColor("ff2a7c"));
    setColor(ColorKey.HIGHLIGHT_15, Colors.stringToColor("985ffb"));
    setColor(ColorKey.HIGHLIGHT_16, Colors.stringToColor("c1881e"));
    setColor(ColorKey.HIGHLIGHT_17, Colors.stringToColor("fac4df"));
    setColor(ColorKey.HIGHLIGHT_18, Colors.stringToColor("adf7f7"));
    setColor(ColorKey.HIGHLIGHT_19, Colors.stringToColor("fb24ad"));
    setColor(ColorKey.HIGHLIGHT_20, Colors.stringToColor("b8a96b"));

    // The marks repeat the highlight palette entry for entry, so MARK_n and HIGHLIGHT_n match for
    // every n. MARK_DEFAULT, like HIGHLIGHT_DEFAULT, equals entry 2. Change both lists together to
    // keep them in step.
    setColor(ColorKey.MARK_DEFAULT, Colors.stringToColor("ff9933"));
    setColor(ColorKey.MARK_1, Colors.stringToColor("ff00ff"));
    setColor(ColorKey.MARK_2, Colors.stringToColor("ff9933"));
    setColor(ColorKey.MARK_3, Colors.stringToColor("ff00"));
    setColor(ColorKey.MARK_4, Colors.stringToColor("ff9494"));
    setColor(ColorKey.MARK_5, Colors.stringToColor("ff"));
    setColor(ColorKey.MARK_6, Colors.stringToColor("ffc800"));
    setColor(ColorKey.MARK_7, Colors.stringToColor("ff0000"));
    setColor(ColorKey.MARK_8, Colors.stringToColor("ffff"));
    setColor(ColorKey.MARK_9, Colors.stringToColor("ff00ff"));
    setColor(ColorKey.MARK_10, Colors.stringToColor("990099"));
    setColor(ColorKey.MARK_11, Colors.stringToColor("caf577"));
    setColor(ColorKey.MARK_12, Colors.stringToColor("edde31"));
    setColor(ColorKey.MARK_13, Colors.stringToColor("56f09f"));
    setColor(ColorKey.MARK_14, Colors.stringToColor("ff2a7c"));
    setColor(ColorKey.MARK_15, Colors.stringToColor("985ffb"));
    setColor(ColorKey.MARK_16, Colors.stringToColor("c1881e"));
    setColor(ColorKey.MARK_17, Colors.stringToColor("fac4df"));
    setColor(ColorKey.MARK_18, Colors.stringToColor("adf7f7"));
    setColor(ColorKey.MARK_19, Colors.stringToColor("fb24ad"));
    setColor(ColorKey.MARK_20, Colors.stringToColor("b8a96b"));

    setColor(ColorKey.HISTOGRAM_BACKGROUND, Colors.stringToColor("e3e3e3"));
    setColor(ColorKey.HISTOGRAM_ANNOTATION_FAIL, Colors.stringToColor("CB4541"));
    setColor(ColorKey.HISTOGRAM_ANNOTATION_PASS, Colors.stringToColor("339F33"));
    setColor(ColorKey.HISTOGRAM_AXIS, Colors.stringToColor("404040"));
    setColor(ColorKey.HISTOGRAM_FAIL, Colors.stringToColor("ff0000"));
    setColor(ColorKey.HISTOGRAM_GRID, Colors.stringToColor("c0c0c0"));
    setColor(ColorKey.HISTOGRAM_PASS, Colors.stringToColor("ff00"));
    setColor(ColorKey.HISTOGRAM_SELECTION, Colors.stringToColor("ffff00"));
    setColor(ColorKey.HISTOGRAM_TICK, Colors.stringToColor("404040"));

    setColor(ColorKey.INST_HIER_FILL, Colors.stringToColor("fafafa"));
    setColor(ColorKey.INST_HIER_LEAF_CELL_FILL, Colors.stringToColor("ffffcc"));
    setColor(ColorKey.INST_HIER_TEXT, Colors.stringToColor("0"));
    setColor(ColorKey.INST_HIER_LINE, Colors.stringToColor("0"));
    setColor(ColorKey.INST_HIER_BACKGROUND, Colors.stringToColor("ffffff"));
    setColor(ColorKey.INST_HIER_FOREGROUND, Color.gray);
    setColor(ColorKey.INST_HIER_MARKERS, Colors.stringToColor("ffff00"));
    setColor(ColorKey.INST_HIER_SELECTION, Colors.stringToColor("0000ff"));

    setColor(ColorKey.DEVICE_BACKGROUND, Colors.stringToColor("e3e3e3"));
    setColor(ColorKey.DEVICE_FOREGROUND, Colors.stringToColor("0"));
    setColor(ColorKey.DEVICE_MARKERS, Colors.stringToColor("ffff00"));
    setColor(ColorKey.DEVICE_SELECTION, Colors.stringToColor("ffff00"));

    setColor(ColorKey.NOC_BACKGROUND, Colors.stringToColor("ffffff"));
    setColor(ColorKey.NOC_FOREGROUND, Colors.stringToColor("0"));
    setColor(ColorKey.NOC_MARKERS, Colors.stringToColor("ffff00"));
    setColor(ColorKey.NOC_SELECTION, Colors.stringToColor("0000ff"));

    setColor(ColorKey.PACKAGE_BACKGROUND, Colors.stringToColor("e3e3e3"));
    setColor(ColorKey.PACKAGE_FOREGROUND, Colors.stringToColor("0"));
    setColor(ColorKey.PACKAGE_MARKERS, Colors.stringToColor("ffff00"));
    setColor(ColorKey.PACKAGE_SELECTION, Colors.stringToColor("ffff00"));

    setColor(ColorKey.WAVEFORM_BACKGROUND, Colors.stringToColor("e3e3e3"));

    setColor(ColorKey.WINDOW_BACKGROUND, Colors.stringToColor("ffffff"));
    setColor(ColorKey.WINDOW_FOREGROUND, Colors.stringToColor("0"));

    setColor(ColorKey.WORLDVIEW_VIEWABLE_AREA, Colors.stringToColor("ffc800"));

    // These group setters run after every individual color above, each with false. Any key they
    // also set is written after the fixed value above.
    setDeviceColors(false);
    setSchematicColors(false);
    applyBaseColors(false);
    applyClockInteractionColors(false);

    this.initFont();
    this.applySyntaxStyles();
  }

  /**
   * Performs some initialization of display font styles. Subclasses can
   * optionally override this.
   */
  protected void initFont() {
    // The font field is private, and this is the only place in the class that assigns it. An
    // override that does not call this version cannot set it and leaves it null.
    this.font = SwingUtils.getDefaultFont();
  }

  /**
   * Applies the code editor's base syntax schema as the default and to every
   * editor context.
   */
  protected void applySyntaxStyles() {
    // The editor must already be available here. A null result from getEditor() fails with a
    // NullPointerException before any schema is applied.
    SyntaxStyleSchema baseSchema = CodeEditorHolder.getEditor().getStyles();
    this.setDefaultSchema(baseSchema);

    // Looping over values() means any constant added to EditorContext2 gets the base schema
    // without changing this method.
    EditorContext2[] contexts = EditorContext2.values();
    int len = contexts.length;

    for (int i = 0; i < len; ++i) {
      EditorContext2 context = contexts[i];
      // The default and every context receive the one schema object read above. Whether a later
      // change made through one context reaches the others depends on how setSchema stores it.
      this.setSchema(context, baseSchema);
    }
  }

  /**
   * These reset hooks do nothing here. A subclass overrides the ones it needs in order to react to
   * a reset.
   */
  public void onColorsReset() {
  }

  public void onFontReset() {
  }

  public void onLayoutReset() {
  }

  public void onSchemeReset() {
  }

  /**
   * Each concrete subclass must provide this.
   */
  protected abstract void initCustomColors();
}
