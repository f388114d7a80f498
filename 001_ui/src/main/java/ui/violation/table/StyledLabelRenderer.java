/*
 * Renders guidance table cells as styled labels and finds underlined links in them.
 * customizeStyledLabel fills the label for one row: the rule info found for that row's violation
 * item supplies details, resolution or rule-name text according to the section mode, and the item
 * adds its style ranges. For hit tests, buildStyledText cuts the label text into segments by style
 * range and line break. layoutSegments then wraps those segments to the cell width and records
 * where each piece lands, and isPointOnLink and getLinkIndexAt match a point against the
 * underlined pieces. The segments list and lineNumber are shared state, rebuilt on every call, so
 * the build has to run before the layout.
 */
package ui.violation.table;

import com.jidesoft.plaf.basic.BasicStyledLabelUI;
import com.jidesoft.swing.FontUtils;
import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;
import ui.data.prefs.DataObject;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.utils.widgets.table.renderers.NumberRenderer;

/**
 * Renders guidance cells with multiple rows and style ranges.
 */
public class StyledLabelRenderer extends BaseCellRenderer
{
  /**
   * The section this renderer shows; it chooses the text in customizeStyledLabel and the cell
   * value in getCellAt.
   */
  private ReportSection mode;

  /**
   * Rebuilt by buildStyledText on every hit test and read by layoutSegments and getDisplayText;
   * buildStyledText locks on this list while it rebuilds it.
   */
  private final List<TextSegment> segments = new ArrayList<TextSegment>();

  private final List<CellValue> cells = new ArrayList<CellValue>();

  /**
   * Current line during layout, counted from 1; layoutSegments resets it on each run.
   */
  private int lineNumber = 1;

  /** The rows the renderer paints: the objects of its panel, by table row. */
  private final RowSource rowModel = row -> context != null ? context.getObjectAt(row) : null;

  /**
   * Maps a table row to its data object; rowModel answers null while there is no render context.
   */
  private interface RowSource {
    DataObject getRowAt(int row);
  }

  public StyledLabelRenderer(CellRenderContext paintContext, final ReportSection m )
  {
    super(paintContext);
    setVerticalAlignment(TOP);
    mode = m;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // The base renderer's component is used as a NumberRenderer, so the superclass has to return
    // one.
    NumberRenderer result = (NumberRenderer) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    // Foreground is set only for non-null values: the table's selection colour when the row is
    // selected, otherwise the window foreground preference.
    if (value != null) {
      if (isSelected) {
        result.setForeground(table.getSelectionForeground());
      }
      else {
        result.setForeground(Preferences.getInstance().getColor(ColorKey.WINDOW_FOREGROUND));
      }
    }

    return result;
  }

  /**
   * Creates the display text based on the mode selected.
   */
  protected void customizeStyledLabel(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);

    // Only violation items get text; for any other row object the label keeps what the superclass
    // set.
    DataObject viol = rowModel.getRowAt(row);
    if( viol instanceof ViolationItem ){
      RuleInfo resolver = RuleFormatter.findChecker(viol);
      ViolationItem item = (ViolationItem)viol;

      String displayText = "";
      // With no rule info found, the text stays empty, although the item's style ranges are still
      // applied.
      if (resolver != null) {	      

        switch( mode ){
          case DETAILS:
          {
            // Details and resolution come from the rule info and are formatted by the item for
            // this mode.
            displayText = item.formatText(resolver.getDetails(item).toString(), mode );
            break;
          }
          case RESOLUTION:
          {
            displayText = item.formatText(resolver.getResolution(item).toString(), mode);
            break;
          }
          case RULE_SPEC:
          {
            // The rule-spec cell shows the rule name exactly as the rule info returns it.
            displayText = resolver.getName(item);
            String ruleName = displayText;
            item.formatText(displayText, mode);
            break;
          }
          default:
            break;
        }
      }

      if (!isLineWrap()) {
        // Without line wrap only line feeds become spaces; carriage returns stay in the text.
        displayText = displayText.replaceAll("\n", " ");
      }

      setText(displayText);
      // The ranges are added after setText, so they index into the final display text.
      List<StyleRange> styleRanges = item.getStyleRanges(mode);
      for (StyleRange styleRange : styleRanges) {
        addStyleRange(styleRange);
      }
    }
  }

  private void addLengthHighlights() {
    int length = getText().length();
    if (length > 15) {
      StyleRange largeAbove15Highlight = new StyleRange(6, 15, 0, Color.blue, 8);
      addStyleRange(largeAbove15Highlight);
    }
    if (length > 200) {
      StyleRange largeAbove200Highlight = new StyleRange(140, 60, 0, Color.blue, 8);
      addStyleRange(largeAbove200Highlight);
    }
    if (length > 515) {
      StyleRange largeAbove500Highlight = new StyleRange(500, 15, 0, Color.blue, 8);
      addStyleRange(largeAbove500Highlight);
    }
  }

  /**
   * Tests whether the point is over the styled label link.
   * 
   * @return boolean if the point provided is on any link
   */
  public boolean isPointOnLink(Point point) {
    // The width used for wrapping comes from the width of the bounds, with insets taken
    // off only when positive.
    int width = Math.abs(getBounds().width);
    if (width > 0 && getInsets() != null) {
      width -= getInsets().left + getInsets().right;
    }
    // Segments and positions are rebuilt from the label's current text and style ranges on every
    // call.
    buildStyledText(this);
    layoutSegments(this, width);
    int textHeight = getFontMetrics(getFont()).getHeight();
    for (TextSegment textSegment : segments) {
      if (textSegment.styleRange.isUnderlined()) {
        for (int ii = 0; ii < textSegment.lines.size(); ii++) {
          int segmentWidth = textSegment.widths.get(ii);
          int xPos = textSegment.xPositions.get(ii);
          int yPos = (textSegment.lines.get(ii) - 1) * textHeight;
          Rectangle r = new Rectangle(xPos, yPos, segmentWidth, textHeight);
          if (r.contains(point)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Returns the index of the underlined segment under the point, or -1.
   */
  public int getLinkIndexAt(Point point) {
    int width = Math.abs(getBounds().width);
    if (width > 0 && getInsets() != null) {
      width -= getInsets().left + getInsets().right;
    }
    buildStyledText(this);
    layoutSegments(this, width);
    int textHeight = getFontMetrics(getFont()).getHeight();
    int linkIndex = 0;
    for (TextSegment textSegment : segments) {
      if (textSegment.styleRange.isUnderlined()) {
        for (int ii = 0; ii < textSegment.lines.size(); ii++) {
          int segmentWidth = textSegment.widths.get(ii);
          int xPos = textSegment.xPositions.get(ii);
          int yPos = (textSegment.lines.get(ii) - 1) * textHeight;
          Rectangle r = new Rectangle(xPos, yPos, segmentWidth, textHeight);
          if (r.contains(point)) {
            return linkIndex;
          }
        }
        // Counted once per underlined segment, after all of its lines are tested, so a link
        // wrapped over two lines keeps one index; non-underlined segments are not counted.
        linkIndex++;
      }
    }
    return -1;
  }

  private int layoutSegments(StyledLabel label, int width) {
    Font mainFont = getFont();
    int fontSize = mainFont.getSize();
    FontMetrics mainFontMetrics = label.getFontMetrics(mainFont);
    int wrapAtOffset = 0;
    int xPos = 0;

    lineNumber = 1;

    for (int ii = 0; ii < segments.size(); ii++) {
      TextSegment ts = segments.get(ii);
      StyleRange styleRange = ts.styleRange;

      // Break segments carry no width; they only move layout to the start of the next line.
      if (ts.text.contains("\r") || ts.text.contains("\n")) {
        xPos = 0;
        lineNumber++;
        continue;
      }

      // Superscript and subscript shrink the font by the range's ratio; size 12 with ratio 1.5
      // measures at 8.
      int shrinkFontSize = styleRange == null ? fontSize : ((styleRange.isSuperscript() || styleRange.isSubscript()) ? Math.round(fontSize / styleRange.getFontShrinkRatio()) : fontSize);
      Font currentFont = getFont();
      FontMetrics metrics;
      // The main metrics are reused when the range keeps the label's style and size; otherwise a
      // cached derived font is measured.
      if (styleRange == null || (styleRange.getFontStyle() == -1 || currentFont.getStyle() == styleRange.getFontStyle()) && currentFont.getSize() == shrinkFontSize) {
        metrics = mainFontMetrics;
      }
      else {
        metrics = label.getFontMetrics(FontUtils.getCachedDerivedFont(currentFont, styleRange.getFontStyle() == -1 ? currentFont.getStyle() : styleRange.getFontStyle(), shrinkFontSize));
      }

      // wrapAtOffset is how much of this segment earlier lines took; after a wrap the same segment
      // is revisited and only its rest is measured.
      String s = ts.text.substring(wrapAtOffset);
      int sw = metrics.stringWidth(s);
      int offset = 0;
      int availableWidth = width - xPos;
      boolean wrap = availableWidth < sw;
      if (wrap) {
        // Wrap this string
        int index = s.length() * availableWidth / sw + 1;
        int target = 0; // ending index of string that needs to fit
        int start = 0; // starting index of next string
        boolean newline = false;
        boolean stopWrapping = false;
        int tries = 0;
        do {
          String candidate = s.substring(0, Math.min(index, s.length()));
          int ni = lastNonWhitespace(candidate);
          // For "abc def" cut to "abc de", the last whole word ends at 2 and the next word starts
          // at 4, so "abc" stays and "def" moves on.
          start = ni < 0 ? 0 : nextNonWhitespace(s, ni);
          if (ni < 0) {
            // No break point, but the line already has text: the whole remainder moves to a new
            // line and the segment is retried there without recording a position.
            if (xPos != 0) {
              xPos = 0;
              ii--;
              lineNumber++;
              newline = true;
              break;
            }
            // Wider than entire line. Cut off at this segment.
            ni = 0;
            start = Math.min(s.length(), index);
          }

          // Once lineNumber reaches the label's row limit, layout stops and later text gets no
          // positions, so it can never match a hit test.
          if (label.getMaxRows() > 0 && lineNumber >= label.getMaxRows()) {
            stopWrapping = true;
          }

          target = ni + 1;
          sw = metrics.stringWidth(s.substring(0, Math.min(target, s.length())));
          // Still too wide: the index is scaled down again from the candidate's measured width,
          // until it fits or reaches 0.
          if (sw > availableWidth) {
            index = candidate.length() * availableWidth / sw;
          }
          // Gives up after 50 tries, logs the segment and places what it has.
          if (++tries > 50) {
            System.err.println("Painting Styled Label Error: "+ts);
            break;
          }
        }
        while (sw > availableWidth && index > 0);

        if (stopWrapping) {
          return width;
        }
        else if (newline) {
          continue;
        }

        // Extends past the kept word through the characters before the next word, stopping once
        // the width is reached.
        for (offset = target; offset < start; offset++) {
          sw += metrics.charWidth(s.charAt(offset));
          if (sw >= availableWidth) {
            break;
          }
        }

        int lineWidth = metrics.stringWidth(s.substring(0, Math.min(offset, s.length())));
        for (; offset < start; offset++) {
          lineWidth += metrics.charWidth(s.charAt(offset));
          if (lineWidth >= availableWidth) {
            break;
          }
        }

        // The width of the piece placed on this line, measured from its actual characters.
        sw = metrics.stringWidth(s.substring(0, Math.min(offset, s.length())));
        // Advances past the placed text and the skipped whitespace, so the next pass on this
        // segment begins at the next word.
        wrapAtOffset += offset;
      }
      else {
        // The whole remainder fitted, so the next segment is measured from its beginning.
        wrapAtOffset = 0;
      }
      // Records this piece at the current line, with x shifted by the left inset.
      ts.addPosition(lineNumber, xPos + getInsets().left, sw);
      // After a wrap the same segment runs again on the next line; otherwise x moves right by the
      // piece's width.
      if (wrap) {
        xPos = 0;
        lineNumber++;
        ii--;
      }
      else {
        xPos += sw;
      }
    }
    return width;
  }

  /**
   * Skips the trailing partial word up to the first whitespace, then returns the last
   * non-whitespace before it: "abc de" gives 2, and text with no such break gives -1.
   */
  private int lastNonWhitespace(String s) {
    boolean foundWhitespace = false;
    for (int ii = s.length() - 1; ii >= 0; ii--) {
      char ch = s.charAt(ii);
      if (!foundWhitespace) {
        if (ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n') {
          foundWhitespace = true;
        }
        continue;
      }
      if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
        return ii;
      }
    }
    return -1;
  }

  private int nextNonWhitespace(String s, int from) {
    // For from of 0 or more, the result is the first non-whitespace after from, or the string
    // length if there is none.
    boolean foundNonWhitespace = from < 0;
    for (int ii = from + 1; ii < s.length(); ii++) {
      char ch = s.charAt(ii);
      if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
        if (!foundNonWhitespace) {
          return ii;
        }
        continue;
      }
      foundNonWhitespace = false;
    }
    return s.length();
  }

  protected void buildStyledText(StyledLabel label) {
    // Clears and refills the shared list under its lock.
    synchronized (segments) {
      segments.clear();
      StyleRange[] styleRanges = label.getStyleRanges();

      // Without the library's comparator, no segments are built and the link tests find nothing.
      if (BasicStyledLabelUI._comparator == null) {
        return;
      }
      // Ranges are sorted so the text can be walked from start to end in one pass.
      Arrays.sort(styleRanges, BasicStyledLabelUI._comparator);
      String text = label.getText();
      if (text == null || text.length() <= 0) {
        return;
      }

      int index = 0;
      for (StyleRange styleRangeProperty : styleRanges) {
        if (index >= text.length()) {
          break;
        }
        // Text before a range becomes a plain segment; style -1 keeps the label's font style.
        if (styleRangeProperty.getStart() > index) {
          String pre = text.substring(index, Math.min(styleRangeProperty.getStart(), text.length()));
          addSegments(pre, new StyleRange(index, styleRangeProperty.getStart() - index, -1), label);
          index = styleRangeProperty.getStart();
        }
        if (styleRangeProperty.getStart() == index) {
          // A length of -1 means the range runs to the end of the text.
          if (styleRangeProperty.getLength() == -1) {
            String post = text.substring(index);
            addSegments(post, styleRangeProperty, label);
            index = text.length();
          }
          else {
            addSegments(text.substring(index, Math.min(index + styleRangeProperty.getLength(), text.length())), styleRangeProperty, label);
            index += styleRangeProperty.getLength();
          }
        }
        else if (styleRangeProperty.getStart() < index) {
          //ignore
        }
      }

      // Text after the last range becomes a plain segment too.
      if (index < text.length()) {
        String remaining = text.substring(index, text.length());
        addSegments(remaining, new StyleRange(index, text.length() - index, -1), label);
      }
    }
  }

  public CellValue getCellAt(int row, int col) {
    CellValue result = null;
    DataObject obj = rowModel.getRowAt(row);
    if (obj instanceof ViolationItem) {
      ViolationItem item = (ViolationItem)obj;
      // The item is formatted with the label's current text before the cell value for the column
      // is read; rows that are not violation items give null.
      item.formatText(getText(),mode);
      result = item.getCellValue(col, mode);
    }
    return result;
  }

  /**
   * Splits text at line breaks into text segments and break segments, adjusting each range:
   * "ab\r\ncd" starting at 10 gives "ab" at 10, "\r\n" at 12 and "cd" at 14, each 2 long.
   */
  private void addSegments(String substring, StyleRange styleRangeProperty, StyledLabel label) {
    StyleRange temp = new StyleRange(styleRangeProperty);
    int loc = substring.indexOf('\r');
    int loc2 = substring.indexOf('\n');
    while (loc >= 0 || loc2 >= 0) {
      int firstLoc = loc >= 0 ? loc : -1;
      // Takes whichever of carriage return or line feed comes first.
      if (loc2 >= 0 && (loc2 < loc || firstLoc < 0)) {
        firstLoc = loc2;
      }
      String firstPart = substring.substring(0, firstLoc);
      StyleRange temp2 = new StyleRange(temp);
      temp2.setStart(temp.getStart());
      temp2.setLength(firstLoc);
      segments.add(new TextSegment(this, firstPart, temp2));

      // A carriage return followed by a line feed forms one break segment of length 2.
      int crLen = 1;
      if (substring.charAt(firstLoc) == 13 && firstLoc + 1 < substring.length() && substring.charAt(firstLoc + 1) == 10) {
        crLen++;
      }
      temp2 = new StyleRange(temp);
      temp2.setStart(temp.getStart() + firstLoc);
      temp2.setLength(crLen);
      segments.add(new TextSegment(this, substring.substring(firstLoc, firstLoc + crLen), temp2));

      substring = substring.substring(firstLoc + crLen);
      temp.setStart(temp.getStart() + firstLoc + crLen);
      temp.setLength(temp.getLength() - firstLoc - crLen);
      loc = substring.indexOf('\r');
      loc2 = substring.indexOf('\n');
    }

    /* Might be empty if a line ends with a line break */
    if (substring.length() > 0) {
      segments.add(new TextSegment(this, substring, temp));
    }
  }

  /**
   * Rebuilds the segments and joins their text in order; the result is empty when the label has no
   * text or the comparator is unset.
   */
  public String getDisplayText() {
    String result = "";
    buildStyledText(this);
    for (TextSegment ts : segments) {
      result += ts.getText();
    }
    return result;
  }
}
