package ui.utils.swing.wipe;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The base of the animations that draw pictures of the two components: at its first paint the
 * animation's component takes the pictures, then a timer moves the progress from 0 to 1 over the
 * duration, repainting each step, and tells the callback at the end. Subclasses draw a frame.
 */
abstract class SnapshotAnimation implements Animation {

	/** Time between frames, in milliseconds. */
	private static final int FRAME_DELAY = 20;

	private boolean forward = true;
	/**
	 * Half a second unless setDuration is called before begin.
	 */
	private int duration = 500;

	@Override
	public void setDirection(boolean incoming) {
		forward = incoming;
	}

	@Override
	public void setDuration(int duration) {
		// Negative durations count as 0, which ends the animation at the first timer tick.
		this.duration = Math.max(0, duration);
	}

	@Override
	public Component begin(Component from, Component to, TransitionCallback callback) {
		// Going backwards swaps the roles, as the wipes do.
		return new AnimationComponent(forward ? from : to, forward ? to : from, callback);
	}

	/**
	 * Draws the frame at the progress (0: only the old picture, 1: only the new one) in the size.
	 */
	protected abstract void paintFrame(Graphics2D g, BufferedImage from, BufferedImage to, float progress, int width,
			int height);

	private final class AnimationComponent extends JComponent {

		private static final long serialVersionUID = 1L;

		private final Component fromComponent;
		private final Component toComponent;
		private TransitionCallback callback;
		private BufferedImage fromImage;
		private BufferedImage toImage;
		private long startTime = -1;
		private Timer timer;

		AnimationComponent(Component from, Component to, TransitionCallback callback) {
			this.fromComponent = from;
			this.toComponent = to;
			this.callback = callback;
		}

		private float progress() {
			// The progress is 0 until the first paint. Max(1, …) keeps a zero duration from
			// dividing by zero; such an animation reaches 1 after a millisecond. With duration
			// 500, 250 ms elapsed gives 0.5.
			float elapsed = startTime < 0 ? 0f : (System.currentTimeMillis() - startTime) / (float) Math.max(1, duration);
			return Math.min(1f, elapsed);
		}

		@Override
		protected void paintComponent(Graphics graphics) {
			// The pictures wait for the first paint because only then does this component have its
			// final size, which the pictures take.
			if (startTime < 0) {
				fromImage = snapshot(fromComponent);
				toImage = snapshot(toComponent);
				startTime = System.currentTimeMillis();
				timer = new Timer(FRAME_DELAY, e -> step());
				timer.start();
			}
			if (fromImage == null || toImage == null) {
				return;
			}
			// A copy is painted on, so the composite and clip that paintFrame sets do not reach
			// other painting.
			Graphics2D g = (Graphics2D) graphics.create();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			paintFrame(g, fromImage, toImage, progress(), getWidth(), getHeight());
			g.dispose();
		}

		private void step() {
			// The repaint comes before the end check. Painted after the duration, progress() gives
			// 1, so the last frame shows the new picture whole.
			repaint();
			if (System.currentTimeMillis() - startTime >= duration) {
				timer.stop();
				// The callback is taken and cleared, so it is told once even if a tick is already
				// queued after the stop.
				final TransitionCallback done = callback;
				callback = null;
				if (done != null) {
					// The timer ticks on the event thread already. invokeLater puts the callback
					// after the events already queued, such as the last repaint.
					SwingUtilities.invokeLater(done::onTransitionFinished);
				}
			}
		}

		private BufferedImage snapshot(Component component) {
			// At least 1 pixel each way, since a BufferedImage cannot have a zero size. An
			// unlaid-out component gives a 1x1 picture.
			int width = Math.max(1, getWidth());
			int height = Math.max(1, getHeight());
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			// A null component gives a blank, fully transparent picture.
			if (component != null) {
				Graphics g = image.getGraphics();
				// The component is given this component's size and laid out, so the picture
				// matches what will be shown. This leaves its size changed.
				component.setSize(width, height);
				component.validate();
				component.paint(g);
				g.dispose();
			}
			return image;
		}
	}
}
