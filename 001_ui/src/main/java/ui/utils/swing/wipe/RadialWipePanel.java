package ui.utils.swing.wipe;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import ui.utils.Clock;

/**
 * Use this panel to perform a radial wipe between two Components
 * 
 */
class RadialWipePanel extends JPanel
{
	RadialWipeTransition listener = null;
	BufferedImage startImage = null;
	BufferedImage endImage = null;
	Component fromComponent = null;
	Component toComponent = null;
	float angle = 0;

	/**
	 * The start angle of the wipe (default = 0)
	 */
	public float startAngle = 0;

	/**
	 * The end angle of the wipe (default = 360)
	 */
	public float endAngle = 360;
	float speed = 0.5f;
	float duration = 2000;
	/**
	 * With the default 2000 ms duration and speed 0.5 this is round(2000 * 0.5 / 360) = 3 ms
	 * between animation steps.
	 */
	long frameDelay = Math.round(duration * speed / 360f);
	int counter = 0;
	long renderTime = 0;

	/**
	 * Indicates whether the wipe operation is waiting to begin. When set, the
	 * wipe is started and the component snapshots are taken during the next
	 * paint.
	 */
	public boolean pending = false;

	/**
	 * Constructor
	 * 
	 * @param listener
	 * @param startImage
	 * @param endImage
	 */
	RadialWipePanel(RadialWipeTransition listener, BufferedImage startImage, BufferedImage endImage)
	{
		this.listener = listener;
		this.startImage = startImage;
		this.endImage = endImage;
		// At construction startAngle is still its field default of 0, so the angle starts at 0
		// until start2 resets it.
		angle = startAngle;
		setOpaque(false);
	}

	/**
	 * Constructor
	 * 
	 * @param listener
	 * @param fromComponent
	 * @param toComponent
	 */
	RadialWipePanel(RadialWipeTransition listener, Component fromComponent, Component toComponent)
	{
		this.listener = listener;
		this.fromComponent = fromComponent;
		this.toComponent = toComponent;
		angle = startAngle;
		setOpaque(false);
	}

	/**
	 * Sets the total duration of the animation.
	 * 
	 * @param duration
	 *            The duration of the wipe, in milliseconds (default = 2000).
	 */
	public void setDuration(int duration)
	{
		this.duration = duration;
		// Recomputed here because frameDelay is derived from duration; for 1000 ms it becomes
		// round(1000 * 0.5 / 360) = 1 ms, and below about 360 ms it rounds to 0.
		frameDelay = Math.round(this.duration * speed / 360f);
	}

	/**
	 * Starts the radial transition
	 * 
	 * @param startAngle
	 * @param endAngle
	 */
	void start2(float startAngle, float endAngle)
	{
		counter = 0;
		renderTime = 0;
		this.startAngle = startAngle;
		this.endAngle = endAngle;
		// The sign of speed decides the direction the animator moves the angle and which end test
		// it applies.
		if (this.endAngle < this.startAngle)
		{
			// Negative speed.
			speed = -Math.abs(speed);
		}
		else
		{
			speed = Math.abs(speed);
		}
		angle = this.startAngle;
		// This Repainter is created but never run or stored, so it has no effect on the animation.
		new Repainter(this); 

		// Animate the operation in a separate thread.
		new Thread(new WipeAnimator(this)).start();
	}

	/**
	 * Renders the wipe without clearing the background.
	 * 
	 * @param graphics
	 */
	@Override
	public void update(Graphics graphics)
	{
		// Skipping the default clear lets the snapshots be drawn straight over whatever is already
		// there.
		paint(graphics);
	}

	/**
	 * Render the wipe
	 * 
	 * @param graphics
	 */
	@Override
	public synchronized void paint(Graphics graphics)
	{
		// The first paint after pending is set starts the animator thread and takes the snapshots,
		// so the components must already have their final sizes by then.
		if (pending)
		{
			renderTime = 0;
			counter = 0;
			pending = false;
			start2(startAngle, endAngle);
			if (startImage == null)
				startImage = snapshot(fromComponent);
			if (endImage == null)
				endImage = snapshot(toComponent);
		}
		// Nothing is drawn while either image is missing, for example when a component is null or
		// its snapshot failed.
		if (startImage == null || endImage == null)
		{
			return;
		}

		Graphics2D g2 = (Graphics2D) graphics;
		int w = startImage.getWidth();
		int h = startImage.getHeight();
		float drawAngle = angle;
		// The arc extent is clamped to 0..360 because the animator can step the angle slightly
		// past the end.
		if (drawAngle < 0)
		{
			drawAngle = 0;
		}
		if (drawAngle > 360)
		{
			drawAngle = 360;
		}

		long timeA = Clock.now();

		// Draw from image.
		g2.drawImage(startImage, null, 0, 0);
		Shape cClip = g2.getClip();
		// Half the diagonal, so the pie covers the corners; for a 300 x 400 image the radius is
		// 250.
		float radius = (float) Math.sqrt(w * w + h * h) / 2;
		g2.setClip(new Arc2D.Float(w / 2 - radius, h / 2 - radius, radius * 2, radius * 2, 0, drawAngle, Arc2D.PIE));

		// Draw the to image into the clip region.
		g2.drawImage(endImage, null, 0, 0);
		// The caller's clip is restored so later painting is not confined to the pie.
		g2.setClip(cClip);
		renderTime += Clock.now() - timeA;
		counter++;
	}

	/**
	 * Generates a snapshot buffered image from a component
	 * 
	 * @param component
	 * @return The resulting buffered image, or null if none could be created.
	 */
	BufferedImage snapshot(Component component)
	{
		if (component == null)
		{
			return null;
		}
		BufferedImage image = null;
		try
		{
			GraphicsConfiguration gfxConfig = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
			boolean hasAlpha = gfxConfig.getColorModel().hasAlpha();
			int width = component.getSize().width;
			int height = component.getSize().height;
			// When the screen has alpha a compatible image is used; otherwise an explicit ARGB
			// image keeps transparency.
			if (hasAlpha)
			{
				image = gfxConfig.createCompatibleImage(width, height);
			}
			else
			{
				image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			}
			if (image == null)
			{
				return null;
			}
			Graphics g = image.getGraphics();
			component.paint(g);
			g.dispose();
		}
		catch (Throwable t)
		{
		}
		return image;

	}
}
