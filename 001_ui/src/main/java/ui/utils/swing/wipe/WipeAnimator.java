package ui.utils.swing.wipe;

import ui.utils.Clock;

/**
 * Animate a wipe by modifying the parent panels current angle property at
 * regular intervals.
 * 
 */
class WipeAnimator implements Runnable
{
	final RadialWipePanel m_panel;

	WipeAnimator(RadialWipePanel panel)
	{
		m_panel = panel;
	}

	/**
	 * Animate a radial wipe operation.
	 */
	@Override
	public void run()
	{
		float wipeWidth = Math.abs(m_panel.speed);
		long start = Clock.now();

		long timeFrameStart = Clock.now();

		while (true)
		{
			long timeFrameEnd = Clock.now();
			// The step scales with the elapsed time, so a late wake-up advances the wipe further
			// instead of slowing it down.
			m_panel.angle += m_panel.speed * (timeFrameEnd - start) / Math.max(1, m_panel.frameDelay);
			start = timeFrameEnd;
			// The end is reached within half a step of endAngle, tested in the direction given by
			// the sign of speed.
			if ((m_panel.angle >= (m_panel.endAngle - (m_panel.speed / 2)) && m_panel.speed > 0)
					|| (m_panel.angle <= (m_panel.endAngle - (m_panel.speed / 2)) && m_panel.speed < 0))
			{
				m_panel.angle = m_panel.endAngle;

				// A wipe that ends at 360 wraps back to angle 0.
				if (Math.abs(m_panel.angle - 360) < (wipeWidth / 2))
				{
					m_panel.angle = 0;
				}

				// Render the last frame and notify the listener.
				m_panel.repaint();
				if (m_panel.listener != null)
				{
					// The listener is told before the snapshot images are dropped, and the final
					// repaint is only queued, so it may find the images already gone and draw
					// nothing.
					m_panel.listener.onWipeFinished();
				}
				// Holds the panel's lock so the images are not cleared while paint is using them;
				// images passed to the image constructor are kept.
				synchronized (m_panel)
				{
					// Null out the images taken as component snapshots.
					if (m_panel.fromComponent != null)
					{
						m_panel.startImage = null;
					}
					if (m_panel.toComponent != null)
					{
						m_panel.endImage = null;
					}
				}
				return;
			}

			if (m_panel.angle >= 360)
			{
				m_panel.angle = 0;
			}

			try
			{
				Thread.sleep(m_panel.frameDelay);
				m_panel.repaint();
				m_panel.getToolkit().sync();
			}
			catch (Throwable t)
			{
			}
		}
	}
}
