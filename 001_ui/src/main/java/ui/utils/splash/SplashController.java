package ui.utils.splash;

import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * The splash window shown while the desktop program starts: an undecorated window in the middle
 * of the screen that shows the splash image, from {@link #show()} until {@link #hide()}.
 */
public class SplashController {

	private static JWindow window;

	private SplashController() {
	}

	/** Makes the splash window for this image, replacing one made before. Call on the event thread. */
	public static synchronized void create(ImageIcon image) {
		// Any earlier window is closed first, so at most one exists.
		dispose();
		if (image == null) {
			// A null image leaves no window, and show then does nothing.
			return;
		}
		window = new JWindow();
		window.setAlwaysOnTop(true);
		window.setContentPane(new ImagePane(image));
		window.setSize(image.getIconWidth(), image.getIconHeight());
		// Null centers the window on the screen.
		window.setLocationRelativeTo(null);
	}

	/** Shows the splash window made by {@link #create}, in front of the others. */
	public static synchronized void show() {
		if (window != null) {
			window.setVisible(true);
			window.toFront();
			// Paints at once rather than through the repaint queue, so the image is drawn before
			// the caller goes on.
			window.getRootPane().paintImmediately(0, 0, window.getWidth(), window.getHeight());
		}
	}

	/** Hides the splash window and lets it go. May be called from any thread. */
	public static void hide() {
		if (SwingUtilities.isEventDispatchThread()) {
			dispose();
		} else {
			// Swing windows are closed on the event thread.
			SwingUtilities.invokeLater(SplashController::dispose);
		}
	}

	private static synchronized void dispose() {
		if (window != null) {
			window.setVisible(false);
			window.dispose();
			window = null;
		}
	}

	/** Paints the image over the whole window. */
	private static class ImagePane extends JComponent {
		private static final long serialVersionUID = 1L;
		private final ImageIcon image;

		ImagePane(ImageIcon image) {
			this.image = image;
			setOpaque(true);
		}

		@Override
		protected void paintComponent(Graphics g) {
			// Draws the image stretched to the component's size, which create sets to the image's
			// size.
			g.drawImage(image.getImage(), 0, 0, getWidth(), getHeight(), this);
		}
	}
}
