package ui.memcfg.panel;

import javax.swing.text.MaskFormatter;

import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField2;

/**
 * A field of hexadecimal data to program (the USER bits): typed through its formatter, it shows
 * its default pattern while it may be edited and its blank shape while it may not.
 */
class HexDataField extends ResourceTextField2 {
  private final MaskFormatter formatter;
  private final String blankShape;
  private final String defaultPattern;

  /**
   * @param text the text shown first
   * @param formatter the formatter of the data's digits
   * @param blankShape the text of the field with no digit given ("  _    ")
   * @param defaultPattern the data shown when the field becomes editable ("00_0000")
   */
  HexDataField(String text, Resource resource, MaskFormatter formatter, String blankShape,
      String defaultPattern) {
    super(text, resource);
    this.formatter = formatter;
    this.blankShape = blankShape;
    this.defaultPattern = defaultPattern;
  }

  /** Shows the default pattern, typed through the formatter. */
  void showDefault() {
    // The formatter is installed before the text is set, so the default pattern goes through its
    // mask like typed data.
    formatter.install(this);
    setText(defaultPattern);
  }

  /** Shows the blank shape, with no formatter to rewrite it. */
  void showDisabled() {
    // The formatter comes off first, so the blank shape, which is not hexadecimal data, is shown
    // as given and not rewritten by the mask.
    formatter.uninstall();
    setText(blankShape);
  }

  /**
   * Whether the field holds a pattern to program: hexadecimal digits (with their '_' and blank
   * separators) of which at least one is not 0.
   */
  boolean hasPattern() {
    String text = getText();
    if (text == null) {
      return false;
    }
    boolean nonZero = false;
    for (char c : text.toCharArray()) {
      // Separators are skipped, so a text of only '_' and blanks has no digit and gives false.
      if (c == '_' || c == ' ') {
        continue;
      }
      if (Character.digit(c, 16) < 0) {
        return false;
      }
      // "00_0000" gives false and "00_0001" gives true; any character that is not a hexadecimal
      // digit or separator gives false at once.
      if (c != '0') {
        nonZero = true;
      }
    }
    return nonZero;
  }
}
