package ui.utils.swing.wipe;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import ui.utils.Clock;

/**
 * Use this panel to perform a horizontal slide wipe between two Components
 * 
 */
class SlideWipePanel extends JPanel
{
	WipeTransition manager = null;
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
	float duration = 700;
	/**
	 * With the 700 ms default this is round(700 * 0.5 / 180) = 2 ms between animation steps.
	 */
	long frameDelay = Math.round(duration * speed / 180f);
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
	 * @param manager
	 * @param startImage
	 * @param endImage
	 */
	SlideWipePanel(WipeTransition manager, BufferedImage startImage, BufferedImage endImage)
	{
		this.manager = manager;
		this.startImage = startImage;
		this.endImage = endImage;
		angle = startAngle;
		setOpaque(false);
	}

	/**
	 * Constructor
	 * 
	 * @param manager
	 * @param fromComponent
	 * @param toComponent
	 */
	SlideWipePanel(WipeTransition manager, Component fromComponent, Component toComponent)
	{
		this.manager = manager;
		this.fromComponent = fromComponent;
		this.toComponent = toComponent;
		angle = startAngle;
		setOpaque(false);
	}

	/**
	 * Sets the total duration of the animation.
	 * 
	 * @param duration
	 *            The duration of the wipe, in milliseconds (default = 700).
	 */
	public void setDuration(int duration)
	{
		this.duration = duration;
		// Here 180 degrees stands for the full slide, so duration is divided by 180 instead of
		// 360.
		frameDelay = Math.round(this.duration * speed / 180f);
	}

	/**
	 * Starts the slide transition
	 * 
	 * @param startAngle
	 * @param endAngle
	 */
	void start3(float startAngle, float endAngle)
	{
		counter = 0;
		renderTime = 0;
		this.startAngle = startAngle;
		this.endAngle = endAngle;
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
		// This SlideRepainter is created but never run or stored, so it has no effect on the
		// animation.
		new SlideRepainter(this); 

		// Animate the operation in a separate thread.
		new Thread(new SlideAnimator(this)).start();
	}

	/**
	 * Renders the wipe without clearing the background.
	 * 
	 * @param graphics
	 */
	@Override
	public void update(Graphics graphics)
	{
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
		// The first paint after pending is set starts the animation and takes the snapshots.
		if (pending)
		{
			renderTime = 0;
			counter = 0;
			pending = false;
			start3(startAngle, endAngle);
			if (startImage == null)
				startImage = snapshot(fromComponent);
			if (endImage == null)
				endImage = snapshot(toComponent);
		}
		if (startImage == null || endImage == null)
		{
			return;
		}

		Graphics2D g2 = (Graphics2D) graphics;
		int w = startImage.getWidth();
		int h = startImage.getHeight();
		Object first = null;
		Object second = null;
		int w1 = startImage.getWidth();

		// visible width of the end image
		int part = (int) (w1 * angle / 180f);
		// The value is clamped because the animation can overshoot past either end.
		if (part < 0)
		{
			part = 0;
		}
		if (part > w1)
		{
			part = w1;
		}

		long timeA = Clock.now();

		g2.drawImage(startImage, null, 0, 0);
		// The end image enters from the right edge and covers the start image.
		g2.drawImage(endImage, null, w1 - part, 0);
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
