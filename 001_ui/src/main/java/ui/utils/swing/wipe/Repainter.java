package ui.utils.swing.wipe;

/**
 * Repaints a radial wipe panel and syncs the toolkit.
 * 
 */
class Repainter implements Runnable
{
	final RadialWipePanel m_panel;

	Repainter(RadialWipePanel panel)
	{
		m_panel = panel;
	}

	@Override
	public void run()
	{
		m_panel.repaint();
		m_panel.getToolkit().sync();
	}
}
