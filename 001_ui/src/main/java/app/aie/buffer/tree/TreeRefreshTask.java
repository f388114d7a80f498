/*
 * Runnable handed to the group-by menu that rebuilds the panel's tree through refreshTree.
 */
package app.aie.buffer.tree;

class TreeRefreshTask implements Runnable
{
	final BufferTablePanel owner;
	
	TreeRefreshTask(BufferTablePanel panel)
	{
		this.owner = panel;
	}

	@Override
	public void run()
	{
		owner.refreshTree();
	}
}
