package ui.data.coregen.clocking;

/**
 * The Class DiagramRepainter.
 */
class DiagramRepainter implements Runnable 
{
	
	/** The owner. */
	final SvgDiagramPanel owner;

	/**
	 * Instantiates a new diagram repainter.
	 *
	 * @param parent the parent
	 */
	DiagramRepainter(SvgDiagramPanel parent) 
	{
		owner = parent;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() 
	{
		// This needs owner.view, which exists only once the owner's document has loaded.
		owner.view.repaint();
	}
}
