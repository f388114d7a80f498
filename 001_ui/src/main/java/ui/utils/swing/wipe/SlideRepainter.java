package ui.utils.swing.wipe;

/**
 * Repaints a slide wipe panel at once.
 */
class SlideRepainter implements Runnable
{
	final SlideWipePanel m_panel;

	SlideRepainter(SlideWipePanel panel)
	{
		m_panel = panel;
	}

	@Override
	public void run()
	{
		m_panel.repaint();
		// Sync flushes the drawing at once, so each frame shows before the next sleep.
		m_panel.getToolkit().sync();
	}
}
