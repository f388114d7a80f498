/*
 * Holds one piece of styled label text with its style range, plus three parallel lists filled by
 * addPosition after layout: for each line the piece occupies, its line number, x position and
 * width, kept at the same index in all three.
 */
package ui.violation.table;

import com.jidesoft.swing.StyleRange;

import java.util.ArrayList;

class TextSegment
{
  StyleRange styleRange;

  String text;

  ArrayList<Integer> lines;

  ArrayList<Integer> xPositions;

  ArrayList<Integer> widths;

  final StyledLabelRenderer owner;

  public TextSegment(final StyledLabelRenderer sl, String newText, StyleRange style) {
    owner = sl;

    lines = new ArrayList<Integer>();
    xPositions = new ArrayList<Integer>();
    widths = new ArrayList<Integer>();
    text = newText;
    styleRange = style;
  }

  public void addPosition(int line, int xPos, int width) {
    lines.add(Integer.valueOf(line));
    xPositions.add(Integer.valueOf(xPos));
    widths.add(Integer.valueOf(width));
  }

  public String getText() {
    return text;
  }
} // TextSegment
