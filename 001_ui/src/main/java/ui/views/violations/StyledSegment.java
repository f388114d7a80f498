/*
 * Holds one style run of a styled label's text and the pieces it was laid out into; each
 * addPosition call appends a line number, an x position and a width at the same index of three
 * parallel lists.
 */
package ui.views.violations;

import com.jidesoft.swing.StyleRange;

import java.util.ArrayList;

/*
 * Text segment of a styled label with its laid out positions
 */
class StyledSegment {
  StyleRange styleRange;
  String text;
  ArrayList<Integer> lineNumbers;
  ArrayList<Integer> xPositions;
  ArrayList<Integer> widths;
  
  final StyledTextCellRenderer owner;

  public StyledSegment(StyledTextCellRenderer owner, String text, StyleRange range) {
    super();
    this.owner = owner;

    lineNumbers = new ArrayList<>();
    xPositions = new ArrayList<>();
    widths = new ArrayList<>();
    this.text = text;
    styleRange = range;
  }

  public void addPosition(int line, int x, int width) {
    lineNumbers.add(line);
    xPositions.add(x);
    widths.add(width);
  }
}
