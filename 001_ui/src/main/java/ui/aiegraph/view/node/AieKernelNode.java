/*
 * Kernel node for AIE kernels: it shows the block name above the node and the descriptor's
 * function name as a second label.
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

public class AieKernelNode extends KernelNode {

	private String m_kernelName;
		
	public AieKernelNode(BlockInstance block) {
		super(block);
		// A block without a descriptor gets an empty kernel name, which addLabels then skips.
		m_kernelName = block.getDescriptor() != null ? block.getDescriptor().getFunctionName() : "";
	}

	public AieKernelNode(BlockInstance block, ArrayList<BufferEndpoint> ports) {
		super(block, ports);
		m_kernelName = block.getDescriptor() != null ? block.getDescriptor().getFunctionName() : "";
	}

	@Override
	public IconSet getNodeType() {
		return IconSet.AIE_KERNEL;
	}

	@Override
	protected void addLabels(GraphEditor editor, INode node) {
		String text = getLabelText();
		// The block name goes outside the node, to the north.
		if (StringUtils2.isValid(text))
			editor.addLabel(node, text, ExteriorLabelModel.NORTH);
		// The function name gets a second label with no label model given.
		if (StringUtils2.isValid(m_kernelName))
			editor.addLabel(node, m_kernelName);
	}

}
