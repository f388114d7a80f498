/*
 * Kernel node for PL kernels with its own icon type; it shows the block name above the node and
 * the descriptor's function name as a second label.
 */
package ui.aiegraph.view.node;

import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.labelmodels.ExteriorLabelModel;

import java.util.ArrayList;

import app.connection.BlockInstance;
import app.connection.BufferEndpoint;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.diagram.GraphEditor;

public class PlKernelNode extends KernelNode {
	
	private final String m_kernelName;
	
	public PlKernelNode(BlockInstance block) {
		super(block);
		// An empty name, used when the descriptor is missing, is not drawn as a label.
		m_kernelName = block.getDescriptor() != null ? block.getDescriptor().getFunctionName() : "";
	}

	public PlKernelNode(BlockInstance block, ArrayList<BufferEndpoint> ports) {
		super(block, ports);
		m_kernelName = block.getDescriptor() != null ? block.getDescriptor().getFunctionName() : "";
	}

	@Override
	public IconSet getNodeType() {
		return IconSet.AIE_PL_KERNEL;
	}

	@Override
	protected void addLabels(GraphEditor editor, INode node) {
		String text = getLabelText();
		// The name label sits outside the node to the north; the function-name label takes the
		// editor's default placement.
		if (StringUtils2.isValid(text))
			editor.addLabel(node, text, ExteriorLabelModel.NORTH);
		if (StringUtils2.isValid(m_kernelName))
			editor.addLabel(node, m_kernelName);
	}

}
