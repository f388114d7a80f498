package ui.views.codeview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComponent;

import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;

/**
 * The breakpoint margin of a code view: beside each line of the editor it marks the breakpoints
 * of the view (a filled circle), the highlighted lines (a hollow one) and the line where execution
 * stopped (an arrow). A click on a line is handed to the view. Lines are 1-based.
 */
class ValueCache extends BreakpointMargin {

	private static final int WIDTH = 16;

	final CodeView view;

	ValueCache(CodeView view) {
		this.view = view;
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int line = lineAt(e.getY());
				// Clicks below the last line are ignored; for y of 0 or more, lineAt never returns
				// less than 1.
				if (line >= 1 && line <= view.getEditor().getLineCount()) {
					view.onMarginClick(line);
				}
			}
		});
	}

	private int lineHeight() {
		// At least one pixel, so lineAt never divides by zero.
		return Math.max(1, view.getEditor().getLineHeight());
	}

	/** The 1-based line at the height y of the margin. */
	@Override
	public int lineAt(int y) {
		return y / lineHeight() + 1;
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(WIDTH, view.getEditor().getLineCount() * lineHeight());
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		int h = lineHeight();
		// Marker diameter: the smaller of line height and margin width, less 4 pixels of padding;
		// a height of 18 gives 12.
		int size = Math.min(WIDTH, h) - 4;
		Color breakpoint = Preferences.getInstance().getColor(ColorKey.CODE_EDITOR_BREAKPOINT_BACKGROUND);
		// Highlight outlines are drawn first, so a breakpoint on the same line covers them with
		// its filled circle.
		ArrayList<Integer> highlighted = view.highlightedLines;
		if (highlighted != null) {
			// Red when no breakpoint colour is set.
			g.setColor(breakpoint != null ? breakpoint.darker() : Color.red);
			for (Integer line : highlighted) {
				g.drawOval(2, (line - 1) * h + (h - size) / 2, size, size);
			}
		}
		ArrayList<Integer> breakpoints = view.breakpointLines;
		if (breakpoints != null) {
			g.setColor(Color.red);
			for (Integer line : breakpoints) {
				g.fillOval(2, (line - 1) * h + (h - size) / 2, size, size);
			}
		}
		// Zero or less means no execution line, so no arrow is drawn.
		if (view.executionLine > 0) {
			int y = (view.executionLine - 1) * h;
			g.setColor(Color.yellow.darker());
			// A right-pointing arrow: it starts at the left edge 2 pixels inside the line's top
			// and bottom and has its tip at the middle.
			g.fillPolygon(new int[] { 2, WIDTH - 2, 2 }, new int[] { y + 2, y + h / 2, y + h - 2 }, 3);
		}
	}
}
