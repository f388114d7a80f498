/*
 * Kernel node whose icon comes from the block's editor type and whose icon size depends on whether
 * the block is a file.
 */
package ui.aiegraph.view.node;

import java.util.ArrayList;

import app.connection.BlockInstance;
import app.connection.BlockKind;
import app.connection.BufferEndpoint;
import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;

public class FileNode extends KernelNode {
	
	private final BlockInstance kernel;
	
	public FileNode(BlockInstance block) {
		// The one-argument form uses the block's own port list.
		this(block, block.getPorts());
	}

	public FileNode(BlockInstance block, ArrayList<BufferEndpoint> ports) {
		super(block, ports);
		kernel = block;
	}

	@Override
	public IconSet getNodeType() {
		// The icon type is read from the block each time it is asked for.
		return kernel.getEditorType();
	}
	
	@Override
	protected int getIconWidth() {
		// FILE blocks get a 24 by 30 scaled icon; other kinds keep the inherited size.
		return kernel.getKind().equals(BlockKind.FILE) ? SwingUtils.scale(24) : super.getIconWidth();
	}
	
	@Override
	protected int getIconHeight() {
		return kernel.getKind().equals(BlockKind.FILE) ? SwingUtils.scale(30) : super.getIconHeight();
	}

}
