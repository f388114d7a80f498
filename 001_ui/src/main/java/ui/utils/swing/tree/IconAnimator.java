package ui.utils.swing.tree;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.Timer;

/**
 * Keeps an animated icon moving in the rows of a tree that show it: a renderer paints the icon
 * (a GIF, say) once per paint, so the rows that show it are repainted on a timer while there are
 * any. The renderer adds a row when it paints the icon there and removes it when it stops.
 */
public class IconAnimator {

	/** How often the rows are repainted, in milliseconds. */
	private static final int DELAY = 100;

	private final Icon icon;
	/**
	 * A TreeSet keeps each row once, however often it is added, and repaints the rows in ascending
	 * order.
	 */
	private final Set<Integer> rows = new TreeSet<Integer>();
	private final Timer timer;
	private JTree tree;

	public IconAnimator(Icon icon) {
		this.icon = icon;
		timer = new Timer(DELAY, e -> repaintRows());
		timer.setRepeats(true);
	}

	public Icon getIcon() {
		return icon;
	}

	/** Keeps the row of the tree moving. */
	public void animate(JTree tree, int row) {
		if (tree == null || row < 0) {
			return;
		}
		// Row numbers belong to one tree, so a different tree drops the rows of the one before and
		// takes over as the image's observer.
		if (this.tree != tree) {
			rows.clear();
			this.tree = tree;
			// An animated image asks its observer to repaint; the tree is that observer.
			if (icon instanceof ImageIcon) {
				((ImageIcon) icon).setImageObserver(new RowObserver());
			}
		}
		rows.add(row);
		if (!timer.isRunning()) {
			timer.start();
		}
	}

	/** The row no longer shows the icon. */
	public void remove(int row) {
		// When the last row goes the timer stops, and animate starts it again.
		rows.remove(row);
		if (rows.isEmpty()) {
			timer.stop();
		}
	}

	/** No row shows the icon any more. */
	public void clear() {
		rows.clear();
		timer.stop();
	}

	public boolean isAnimating() {
		return timer.isRunning();
	}

	private void repaintRows() {
		// A tree that is not on screen is not repainted, but the timer keeps running until remove
		// or clear.
		if (tree == null || !tree.isShowing()) {
			return;
		}
		for (Integer row : rows) {
			Rectangle bounds = tree.getRowBounds(row);
			if (bounds != null) {
				tree.repaint(bounds);
			}
		}
	}

	/** Passes the frames of an animated image on as repaints of the rows. */
	private final class RowObserver implements ImageObserver {
		@Override
		public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
			// Repaints only when a whole frame or the whole image is ready, and only while some
			// row shows the icon.
			if ((infoflags & (FRAMEBITS | ALLBITS)) != 0 && !rows.isEmpty()) {
				repaintRows();
			}
			// True asks for more updates; once the image is complete or aborted, no more are
			// wanted.
			return (infoflags & (ALLBITS | ABORT)) == 0;
		}
	}
}
