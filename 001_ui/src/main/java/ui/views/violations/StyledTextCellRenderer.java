/*
 * Draws DRC message cells as styled labels whose text and style ranges come from the row's
 * ViolationMessageBuilder, and hit-tests points against the underlined ranges. For a hit test,
 * buildStyledText splits the label text into StyledSegments at style boundaries and line breaks.
 * layoutLines then gives each segment one or more line, x and width pieces, wrapping at
 * whitespace. The hit tests compare the point with rectangles one font height tall. The segment
 * list and lineCount are shared member state rebuilt on every hit test, so the build has to come
 * before the layout.
 */
package ui.views.violations;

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

import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;
import ui.utils.widgets.table.renderers.NumberRenderer;

public class StyledTextCellRenderer extends BaseCellRenderer {
  //===========================
  // Member Data
  //===========================
  private final List<StyledSegment> segments = new ArrayList<>();
  /**
   * The current 1-based line during layout; it is reset to 1 at the start of each layout.
   */
  private int lineCount = 1;

  /**
   * Constructor
   * 
   * @param drcContext - Context of DRC table
   */
  public StyledTextCellRenderer(CellRenderContext drcContext) {
    super(drcContext);
  }

  /**
   * Renders the label
   */
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused,
                                                 int row, int column) {
    NumberRenderer renderer = (NumberRenderer) super.getTableCellRendererComponent(table, value, selected, focused,
                                                                                   row, column);
    // Any non-null value gets the selection or window foreground, replacing the colour the base
    // renderer set; a null value keeps it.
    if (value != null) {
      if (selected) {
        renderer.setForeground(table.getSelectionForeground());
      } else {
        renderer.setForeground(Preferences.getInstance().getColor(ColorKey.WINDOW_FOREGROUND));
      }
    }
    return renderer;
  }

  /**
   * @see ui.panel.selection.BaseCellRenderer#customizeStyledLabel(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
   */
  @Override
  protected void customizeStyledLabel(JTable table, Object value, boolean selected, boolean focused, int row,
                                      int column) {
    // The base customization runs first, so a message builder's text and style ranges replace what
    // it set.
    super.customizeStyledLabel(table, value, selected, focused, row, column);

    /*
     * Format the message with the information of the message builder
     * of the corresponding row
     */
    ViolationMessageBuilder viob = null;
    // A MarkableTable row supplies a builder only when its TableRow reports one, a RowLabelTable
    // returns one directly, and any other table keeps the base text.
    if (table instanceof MarkableTable) {
      TableRow tableRow = (TableRow) ((MarkableTable) table).getRowAt(row);
      if (tableRow.hasMessageBuilder()) {
        viob = tableRow.getMessageBuilder();
      }
    } else if (table instanceof RowLabelTable) {
      viob = ((RowLabelTable) table).getBuilderAt(row);
    }

    if (viob != null) {
      String customText = viob.getText();

      // Without line wrap, LF becomes a space; the length does not change, so the builder's style
      // ranges still line up with the text.
      if (!isLineWrap()) {
        customText = customText.replaceAll("\n", " ");
      }

      setText(customText);
      for (StyleRange style : viob.getStyleRanges()) {
        addStyleRange(style);
      }
    }
  }


  // test highlight for long names
  private void highlightLongText() {

    int length = getText().length();
    if (length > 15) {
      addStyleRange(new StyleRange(6, 15, 0, Color.blue, 8));
    }
    if (length > 200) {
      addStyleRange(new StyleRange(140, 60, 0, Color.blue, 8));
    }
    if (length > 515) {
      addStyleRange(new StyleRange(500, 15, 0, Color.blue, 8));
    }
  }

  // Check whether the point lies on an underlined segment
  public boolean isOverUnderline(Point p1) {
    // do layout
    int wrapWidth = Math.abs(getBounds().x);
    // The wrap width is the magnitude of the bounds' x, minus the left and right insets when it is
    // positive; zero stays zero.
    if (wrapWidth > 0 && getInsets() != null) {
      wrapWidth -= getInsets().left + getInsets().right;
    }
    // populate segments list
    buildStyledText(this);

    // The layout must run after the rebuild, because it appends positions to the newly created
    // segments.
    layoutLines(this, wrapWidth);

    /*
     * Search for a Segment, which is underlined (aka hyperlink)
     * and then check if the position where the mouse action is performed
     * is inside that segments bounds
     * -> If yes, stop search
     */
    int fontHeight = getFontMetrics(getFont()).getHeight();
    for (StyledSegment segment : segments) {
      if (segment.styleRange.isUnderlined()) {
        for (int index = 0; index < segment.lineNumbers.size(); index++) {
          int width = segment.widths.get(index);
          int x = segment.xPositions.get(index);
          int y = (segment.lineNumbers.get(index) - 1) * fontHeight;
          Rectangle bounds = new Rectangle(x, y, width, fontHeight);
          if (bounds.contains(p1)) {
            return true;
          }
        }
      }
    }

    // No underlined piece contains the point.
    return false;
  }

  // Get index of hyperlink underlined string
  public int getUnderlineIndexAt(Point p1) {
    int wrapWidth = Math.abs(getBounds().x);
    if (wrapWidth > 0 && getInsets() != null) {
      wrapWidth -= getInsets().left + getInsets().right;
    }
    // populate segments list
    buildStyledText(this);

    layoutLines(this, wrapWidth);

    /*
     * Search for a Segment, which is underlined (aka hyperlink)
     * and then check if the position where the mouse action is performed
     * is inside that segments bounds
     * -> If yes, stop search
     */
    int fontHeight = getFontMetrics(getFont()).getHeight();
    // Counts underlined segments in text order, so the result is the hit link's ordinal among
    // them, not a character index; a range cut by a line break becomes several segments and so
    // several ordinals, while the wrapped pieces of one segment share one ordinal.
    int index_u = 0;
    for (StyledSegment segment : segments) {
      if (segment.styleRange.isUnderlined()) {
        for (int index = 0; index < segment.lineNumbers.size(); index++) {
          int width = segment.widths.get(index);
          int x = segment.xPositions.get(index);
          int y = (segment.lineNumbers.get(index) - 1) * fontHeight;
          Rectangle bounds = new Rectangle(x, y, width, fontHeight);
          if (bounds.contains(p1)) {
            return index_u;
          }
        }
        index_u++;
      }
    }

    // -1 means the point is on no underlined piece.
    return -1;
  }

  // Wrap only at whitespace
  private int layoutLines(StyledLabel label, int wrapWidth) {
    // Walks the segments keeping a running x. A segment too wide for the free width is cut at
    // whitespace, its first part is recorded, and the same segment is visited again on a new line
    // starting after the cut.
    Font font = getFont();
    int naturalFontSize = font.getSize();
    FontMetrics fm = label.getFontMetrics(font);
    int beginIndex = 0;
    int xPosition = 0;

    lineCount = 1;

    for (int i = 0; i < segments.size(); i++) {
      StyledSegment segment = segments.get(i);
      StyleRange current = segment.styleRange;

      // newLine before
      if (segment.text.contains("\r") || segment.text.contains("\n")) {
        xPosition = 0;
        lineCount++;
      } else {

        // Superscript and subscript ranges are measured with a font shrunk by the range's ratio;
        // for example, size 12 with ratio 1.5 gives 8.
        int newFontSize = naturalFontSize;
        if (current != null && (current.isSuperscript() || current.isSubscript())) {
          newFontSize = Math.round(naturalFontSize / current.getFontShrinkRatio());
        }
        FontMetrics currentFm = fm;

        Font oldFont = getFont();
        // A derived font is measured only when the range changes the style or size, and a style of
        // -1 keeps the label font's style.
        if (current != null && (current.getFontStyle() != -1 && oldFont.getStyle() != current.getFontStyle()
            || oldFont.getSize() != newFontSize)) {
          int style = current.getFontStyle() == -1 ? oldFont.getStyle() : current.getFontStyle();
          Font newFont = FontUtils.getCachedDerivedFont(oldFont, style, newFontSize);
          currentFm = label.getFontMetrics(newFont);
        }

        // beginIndex is non-zero only while a segment cut on the previous line is being visited
        // again.
        String tempStr = segment.text.substring(beginIndex);

        int substringWidth = currentFm.stringWidth(tempStr);
        boolean newLine = false;

        int freeWidth = wrapWidth - xPosition;

        // do we have to wrap the string?
        if (freeWidth < substringWidth) {
          newLine = true;

          // The first guess at the cut scales the text length by free width over full width; for
          // example, 40 characters with 100 of 200 pixels free gives 40*100/200+1 = 21.
          int endIndex = tempStr.length() * freeWidth / substringWidth + 1;

          // decrease size which estimates to max of free area up to 50
          // iterations
          int index = 0;
          boolean maxRowsReached = false;
          boolean emptyLine = false;
          int iterations = 0;

          int nextNonSpaceIndex;
          // Each pass cuts at the whitespace before the guess, and if that prefix is still too
          // wide the guess shrinks in proportion, for at most 50 passes.
          do {
            String sub = tempStr.substring(0, Math.min(endIndex, tempStr.length()));
            int nextSpaceIndex = lastNonSpaceIndex(sub);
            nextNonSpaceIndex = nextSpaceIndex < 0 ? 0 : findNextNonSpaceIndex(tempStr, nextSpaceIndex);

            // With no whitespace to break at, a line that already has content moves the whole
            // segment to a fresh line to be tried again, while an empty line takes the text up to
            // endIndex whatever the words.
            if (nextSpaceIndex < 0) {
              // no SPACE found in this line
              if (xPosition != 0) {
                // -> force empty line / new line
                xPosition = 0;
                i--;
                lineCount++;
                emptyLine = true;
                break;
              }
              // -> cannot break; print to fill line
              nextSpaceIndex = 0;
              nextNonSpaceIndex = Math.min(tempStr.length(), endIndex);
            }
            // Once lineCount reaches a positive getMaxRows, layout stops after this search, and
            // the remaining segments get no positions.
            if (label.getMaxRows() > 0 && lineCount >= label.getMaxRows()) {
              maxRowsReached = true;
            }

            index = nextSpaceIndex + 1;
            substringWidth = currentFm.stringWidth(tempStr.substring(0, Math.min(index, tempStr.length())));
            if (substringWidth > freeWidth) {
              // factor to reduce by 1/endIndex
              endIndex = sub.length() * freeWidth / substringWidth;
            }
            iterations++;

            if (iterations > 50) {
              System.err.println("Painting Styled Label Error: " + segment);
              break;
            }
          } while (substringWidth > freeWidth && endIndex > 0);

          // max line reached
          if (maxRowsReached) {
            return wrapWidth;
          }

          // go to next line
          if (emptyLine) {
            continue;
          }

          // The whitespace after the cut, up to the next non-space character, is added to the
          // piece while it fits, so the next line starts on a word.
          for (; index < nextNonSpaceIndex; index++) {
            substringWidth += currentFm.charWidth(tempStr.charAt(index));
            if (substringWidth >= freeWidth) {
              break;
            }
          }

          // get actual width/index (adjust for terminal subs)
          int actualWidth = currentFm.stringWidth(tempStr.substring(0, Math.min(index, tempStr.length())));
          for (; index < nextNonSpaceIndex; index++) {
            actualWidth += currentFm.charWidth(tempStr.charAt(index));
            if (actualWidth >= freeWidth) {
              break;
            }
          }

          // get substring with actual accepted width
          substringWidth = currentFm.stringWidth(tempStr.substring(0, Math.min(index, tempStr.length())));
          // beginIndex counts from the segment's start, so the next visit continues right after
          // the accepted piece.
          beginIndex += index;
        } else {
          newLine = false;
          beginIndex = 0;
        }
        // x includes the left inset, and the width is that of the accepted piece only.
        segment.addPosition(lineCount, xPosition + getInsets().left, substringWidth);

        if (newLine) {
          lineCount++;
          xPosition = 0;
          // Stepping i back visits the same segment again with its remainder on the next line.
          i--;
        } else {
          xPosition += substringWidth;
        }
      }
    }

    return wrapWidth;
  }

  /**
   * Scans backwards to the last whitespace run and returns the index of the non-space character
   * just before it; for example, "ab cd" and "ab  " both give 1, and it gives -1 when there is no
   * whitespace or only leading whitespace.
   */
  private int lastNonSpaceIndex(String sub) {
    // go until SPACE
    boolean isSpace = false;
    for (int j = sub.length() - 1; j >= 0; j--) {
      char c = sub.charAt(j);
      if (!isSpace) {
        if (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
          isSpace = true;
        }
      } else if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
        return j;
      }
    }
    return -1;
  }

  private int findNextNonSpaceIndex(String tempStr, int nextSpaceIndex) {
    // Since it is only called with nextSpaceIndex >= 0, the flag starts false, and the result is
    // the first non-whitespace index after nextSpaceIndex, or the length if there is none; for
    // example, "ab cd" from 1 gives 3.
    boolean isNextNonSpace = nextSpaceIndex < 0;
    int j;
    for (j = nextSpaceIndex + 1; j < tempStr.length(); j++) {
      char c = tempStr.charAt(j);
      if (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
        isNextNonSpace = false;
      } else if (!isNextNonSpace) {
        break;
      }
    }
    return j;
  }

  /**
   * Splits the label text into segments by its style ranges
   */
  protected void buildStyledText(StyledLabel label) {
    // The list is cleared and refilled while holding its own lock.
    synchronized (segments) {
      segments.clear();
      StyleRange[] styleRanges = label.getStyleRanges();

      // make sure the styles are sorted by its start index
      if (BasicStyledLabelUI._comparator == null) {
        return;
      }
      Arrays.sort(styleRanges, BasicStyledLabelUI._comparator);

      String text = label.getText();

      // Null or empty text leaves no segments.
      if (text == null || text.length() <= 0) {
        return;
      }

      int strLength = text.length();
      int es = -1;
      int tempPos = 0;
      int max = strLength;

      // start from beginning and analyze each styleRanges
      for (StyleRange styleRange : styleRanges) {
        if (tempPos >= strLength) {
          break;
        }

        // A gap before the next range gets a default-style range (style -1); for example, length
        // 20 with one range at 5..9 gives default 0..4, the range, then default 10..19.
        if (styleRange.getStart() > tempPos) {
          // fill in the gap between styles with default style
          es = Math.min(styleRange.getStart(), max);
          String str = text.substring(tempPos, es);
          if (str.length() > 0) {
            splitSegmentAtLineBreaks(str, new StyleRange(tempPos, styleRange.getStart() - tempPos, -1), label);
          }
          tempPos = styleRange.getStart();
        }

        // A range starting before tempPos, one that overlaps the previous range, matches neither
        // test and is skipped.
        if (styleRange.getStart() == tempPos) {
          // A length of -1 stretches the range to the end of the text.
          if (styleRange.getLength() == -1) {
            // -1 means till the end.
            String str = text.substring(tempPos);
            if (str.length() > 0) {
              splitSegmentAtLineBreaks(str, styleRange, label);
            }
            tempPos = strLength;
          } else {
            es = styleRange.getStart() + styleRange.getLength();
            String str = text.substring(tempPos, Math.min(es, max));
            if (str.length() > 0) {
              splitSegmentAtLineBreaks(str, styleRange, label);
            }
            // tempPos may pass the text end, and the check at the top of the loop then stops it.
            tempPos += styleRange.getLength();
          }
        }
      }

      // Text after the last range gets a default-style range.
      if (tempPos < strLength) {
        // fill the rest with default style
        String str = text.substring(tempPos, strLength);
        if (str.length() > 0) {
          StyleRange styleRange = new StyleRange(tempPos, strLength - tempPos, -1);
          splitSegmentAtLineBreaks(str, styleRange, label);
        }
      }    
    }
  }

  private void splitSegmentAtLineBreaks(String str, StyleRange styleRange, StyledLabel label) {
    // It works on a copy, so the caller's range is left unchanged, and each line break becomes its
    // own segment between the text before and after it.
    StyleRange currentRange = new StyleRange(styleRange);
    int findCR = str.indexOf('\r');
    int findLF = str.indexOf('\n');

    while (findCR >= 0 || findLF >= 0) {
      // Picks whichever of the next CR and LF comes first.
      int lineBreak = findCR >= 0 ? findCR : -1;
      if (findLF >= 0 && (findLF < findCR || lineBreak < 0)) {
        lineBreak = findLF;
      }

      // The piece before the break may be empty; text that starts with a line break gives an empty
      // segment first.
      String pieceStr = str.substring(0, lineBreak);
      StyleRange s = new StyleRange(currentRange);
      s.setStart(currentRange.getStart());
      s.setLength(lineBreak);
      segments.add(new StyledSegment(this, pieceStr, s));

      int length = 1;
      // check CRLF
      if (str.charAt(lineBreak) == '\r' && lineBreak + 1 < str.length() && str.charAt(lineBreak + 1) == '\n') {
        length++;
      }

      // add as own range
      s = new StyleRange(currentRange);
      s.setStart(currentRange.getStart() + lineBreak);
      s.setLength(length);
      segments.add(new StyledSegment(this, str.substring(lineBreak, lineBreak + length), s));

      // remove consumed piece from object
      str = str.substring(lineBreak + length);
      // The remaining range moves past the break so later pieces keep their offsets in the label
      // text; for example, range 10..19 with a break at 3 continues at 14 with length 6.
      currentRange.setStart(currentRange.getStart() + lineBreak + length);
      currentRange.setLength(currentRange.getLength() - lineBreak - length);

      findCR = str.indexOf('\r');
      findLF = str.indexOf('\n');
    }

    // Text after the last break, or the whole string when there is no break, becomes the final
    // segment.
    if (str.length() > 0) {
      segments.add(new StyledSegment(this, str, currentRange));
    }
  }
}
