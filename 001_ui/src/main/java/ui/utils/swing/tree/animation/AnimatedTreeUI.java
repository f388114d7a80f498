package ui.utils.swing.tree.animation;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.tree.TreePath;

import ui.utils.AnimationTimer;
import ui.utils.swing.ComponentUtils;
import ui.utils.swing.tree.BaseAnimatedTreeUI;

/// Tree UI where the expansion and collapse animates on the screen
/// with a sliding blind look.

public class AnimatedTreeUI extends BaseAnimatedTreeUI {

	// Images used in animation
	private BufferedImage topImage, bottomImage;
	private BufferedImage snapshot; // current animation frame

	private int splitY; // y of split line between top and bottom images

	// max change in y of bottomImage
	private int heightDelta;

	// this is the main animation timer
	AnimationTimer animationTimer;

	// advances the animation on each timer tick
	private ActionListener stepListener;

	/**
	 * Animation states; AnimationStepListener sets the value 2 directly, so IDLE must stay 2.
	 */
	private static final int EXPANDING = 0;
	private static final int COLLAPSING = 1;
	private static final int IDLE = 2;

	int animationState;

	/**
	 * Starts at 1 and is multiplied by decayFactor on each tick, moving toward zero.
	 */
	float progress = 0.0f;

	// decay factor applied to the progress on each animation step
	float decayFactor = .8f;

	private Color highlightColor = Color.BLUE;

	public AnimatedTreeUI() {
		super();

		animationState = IDLE;

		stepListener = new AnimationStepListener(this);

		// Ticks every 11 milliseconds.
		animationTimer = new AnimationTimer(11, stepListener, false, "HAnimatedTreeUI Timer");

	}

	// Upon toggling the expand state of a node, capture snapshots of the tree
	// and start the animation

	@Override
	protected void toggleExpandState(javax.swing.tree.TreePath path) {
		// Toggles arriving while an animation runs are ignored, so the node keeps its current
		// state.
		if (animationState != IDLE) {
			return;
		}

		progress = 1.0f;

		// When expanding, the tree expands first so that the snapshot shows the children; when
		// collapsing, the snapshot is taken before the children go away.
		if (!tree.isExpanded(path)) {
			super.toggleExpandState(path);
			heightDelta = computeHeightDelta(path);

			captureSnapshots(path);

			animationState = EXPANDING;
		} else {
			heightDelta = computeHeightDelta(path);
			captureSnapshots(path);

			super.toggleExpandState(path);
			animationState = COLLAPSING;
		}

		paintAnimationFrame();

		animationTimer.restart();
	}

	private void captureSnapshots(javax.swing.tree.TreePath path) {
		// tree is completely painted to a buffered image of its own size
		// (not viewport size)
		// this is then split into two images, the top and the bottom part

		int height = tree.getPreferredSize().height;
		// The tree's width is used, but the preferred height, so the image covers rows outside the
		// viewport.
		int width = tree.getWidth();

		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

		Graphics imgGraphics = image.getGraphics();

		tree.paint(imgGraphics);

		// split at the top of the row after the current node, if it exists
		int ni = Math.min(tree.getRowCount() - 1, tree.getRowForPath(path) + 1);
		Rectangle rowRect = tree.getRowBounds(ni);

		// A split at y 0 creates a zero-height top image, and BufferedImage throws for a zero
		// dimension.
		splitY = rowRect.y;

		topImage = new BufferedImage(tree.getWidth(), splitY, BufferedImage.TYPE_INT_RGB);

		Graphics g = topImage.getGraphics();

		g.drawImage(image, 0, 0, width, splitY, 0, 0, width, splitY, null);

		bottomImage = new BufferedImage(width, image.getHeight() - splitY, BufferedImage.TYPE_INT_RGB);

		Graphics bottomGraphics = bottomImage.getGraphics();

		bottomGraphics.drawImage(image, 0, 0, width, (image.getHeight() - splitY), 0, splitY, width, image.getHeight(), null);

		// Reused for every frame of this animation.
		snapshot = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

		imgGraphics.dispose();
		g.dispose();
		bottomGraphics.dispose();
	}

	final void paintAnimationFrame() {
		Graphics g = snapshot.getGraphics();
		g.setColor(tree.getBackground());
		g.fillRect(0, 0, snapshot.getWidth(), snapshot.getHeight());

		// With heightDelta 100 and progress 0.8, delta is 80, so the bottom image is drawn 80
		// pixels above the split line.
		int delta = (int) (heightDelta * progress);

		if (animationState == COLLAPSING) {
			// Collapsing runs the other way, so the gap closes as progress decays.
			delta = heightDelta - delta;
		}

		int ty = splitY - delta;

		g.drawImage(bottomImage, 0, ty, null);
		// The top image is drawn last so it covers bottom rows that slide up under it.
		g.drawImage(topImage, 0, 0, null);
		g.dispose();
	}

	final boolean isAnimationDone() {
		switch (animationState) {
			case EXPANDING:
				// The end test scales progress by splitY, not heightDelta; with splitY 200, the
				// animation stops once progress falls below 0.0065.
				return progress * splitY < 1.3f;
			case COLLAPSING:
				return progress * splitY < 1.3f;
			default:
				return true;
		}
	}

	// height covered by the children of the node, from the top of the first
	// child to the bottom of the last
	private int computeHeightDelta(javax.swing.tree.TreePath path) {
		// The root path gets no animation height.
		if (path.getParentPath() == null) {
			return 0;
		}

		Object node = path.getLastPathComponent();
		if (getModel().getChildCount(node) == 0) {
			return 0;
		}

		Object child = getModel().getChild(node, 0);
		Object leaf = getModel().getChild(node, getModel().getChildCount(node) - 1);

		javax.swing.tree.TreePath startPath = path.pathByAddingChild(child);
		javax.swing.tree.TreePath endPath = path.pathByAddingChild(leaf);
		int startY = getPathBounds(tree, startPath).y;
		// The last child's bounds are read from its own row, not including any expanded
		// descendants beneath it.
		int endY = getPathBounds(tree, endPath).y + getPathBounds(tree, endPath).height;

		return endY - startY;
	}

	public void update(Graphics g, JComponent c) {

		if (c.isOpaque()) {
			g.setColor(c.getBackground());
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
		}

		// While animating, painting is clipped to the visible view rect, or to the snapshot size
		// outside a viewport.
		if (animationState != IDLE) {
			if (c.getParent() instanceof JViewport) {
				JViewport vu = (JViewport) c.getParent();
				Rectangle r = vu.getViewRect();
				g.setClip(r.x, r.y, r.width, r.height);
			} else {
				g.setClip(0, 0, snapshot.getWidth(), snapshot.getHeight());
			}
		} else {
			JViewport vu = ComponentUtils.getEnclosingViewport(c);

			if (vu != null) {
				Rectangle r = vu.getViewRect();
				g.setClip(r.x, r.y, r.width, r.height);
			}
		}

		paint(g, c);
	}

	public void paint(Graphics g, JComponent c) {
		if (animationState != IDLE) {
			// The snapshot replaces the normal tree painting until the state returns to IDLE.
			g.drawImage(snapshot, 0, 0, null);
		} else {
			// tag the current row
			if (c instanceof JTree) {
				JTree tree = (JTree) c;

				// path is always null here, so the highlight block below never runs.
				TreePath path = null;

				if (path != null) {
					g.setColor(highlightColor);

					// fill the row backgrounds of the path and its visible
					// descendants
					int rowIndex = tree.getRowForPath(path);
					if (rowIndex != -1) {
						int rowCount = tree.getRowCount();

						for (int i = rowIndex; i < rowCount; i++) {
							TreePath p = tree.getPathForRow(i);

							if (!path.isDescendant(p)) {
								rowCount = i;
								break;
							}
						}

						Rectangle r = tree.getRowBounds(rowIndex);
						Rectangle r2 = tree.getRowBounds(rowCount - 1);
						g.fillRect(0, r.y, tree.getWidth(), r2.y - r.y + r2.height);

					}

				}

			}

			super.paint(g, c);
		}
	}

	// set the animation decay factor, default is .8
	public void setDecayFactor(float fdf) {
		decayFactor = fdf;
	}
}
