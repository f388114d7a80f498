/*
 * Kernel node drawn with a fixed 32 by 21 scaled icon whose type comes from the block's editor
 * type.
 */
package ui.aiegraph.view.node;

import java.util.ArrayList;

import app.connection.BlockInstance;
import app.connection.BufferEndpoint;
import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;

public class SizedKernelNode extends KernelNode {
	
	private final BlockInstance kernel;

	public SizedKernelNode(BlockInstance kernel) {
		super(kernel);
		this.kernel = kernel;
	}
	
	public SizedKernelNode(BlockInstance kernel, ArrayList<BufferEndpoint> endpoints) {
		super(kernel, endpoints);
		this.kernel = kernel;
	}

	@Override
	protected int getIconWidth() {
		// The size is the same for every block kind, unlike FileNode.
		return SwingUtils.scale(32);
	}

	@Override
	protected int getIconHeight() {
		return SwingUtils.scale(21);
	}
	
	@Override
	public IconSet getNodeType() {
		// The icon type is read from the block held at construction.
		return kernel.getEditorType();
	}

}
