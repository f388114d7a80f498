package ui.utils.swing.wipe;

import ui.utils.Clock;

/**
 * Moves a slide wipe from its start to its end angle (0 to 180 is the share of the width that the
 * new image covers), a step a frame, then tells the transition that it has finished.
 */
class SlideAnimator implements Runnable
{
	final SlideWipePanel m_panel;

	SlideAnimator(SlideWipePanel panel)
	{
		m_panel = panel;
	}

	@Override
	public void run()
	{
		// Runs on its own thread and changes the panel's angle from there.
		long start = Clock.now();
		while (true)
		{
			long timeFrameEnd = Clock.now();
			// The step scales with the elapsed time, so a late wake-up moves the slide further.
			m_panel.angle += m_panel.speed * (timeFrameEnd - start) / Math.max(1, m_panel.frameDelay);
			start = timeFrameEnd;
			// The sign of speed gives the direction, so the end is reached from below or from
			// above.
			if ((m_panel.speed > 0 && m_panel.angle >= m_panel.endAngle)
					|| (m_panel.speed < 0 && m_panel.angle <= m_panel.endAngle))
			{
				// Snapped to the end angle, so the last frame shows the finished wipe exactly.
				m_panel.angle = m_panel.endAngle;
				m_panel.repaint();
				if (m_panel.manager != null)
				{
					m_panel.manager.onWipeFinished();
				}
				// The snapshots of components are dropped under the panel's lock, so paint never
				// sees them half gone; images given to the panel are kept.
				synchronized (m_panel)
				{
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
			try
			{
				Thread.sleep(Math.max(1, m_panel.frameDelay));
			}
			catch (InterruptedException e)
			{
				// The interrupt is kept for the caller, and the slide stops where it is without
				// telling the manager.
				Thread.currentThread().interrupt();
				return;
			}
			// Runs on this thread, not queued on the event thread.
			new SlideRepainter(m_panel).run();
		}
	}
}
