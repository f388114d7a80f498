/*
 * Graph node that stands for one or more AIE buffers. Its label is rebuilt from the item list
 * whenever buffers are added. Equality compares item sets, and the hash uses the item count.
 */
package ui.aiegraph.view.node;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Objects;

import ui.data.prefs.DataObject;
import app.connection.AieBuffer;
import ui.icons.IconSet;
import ui.utils.graph.nodes.ItemNode;
import ui.utils.swing.SwingUtils;

public class BufferGroupNode extends ItemNode {
	
	/**
	 * Each buffer is added before the label is built, so the label sees the full list.
	 */
	public BufferGroupNode(ArrayList<AieBuffer> bufferList) {
		addBuffers(bufferList);
		updateLabel();
	}
	
	public BufferGroupNode(AieBuffer buffer) {
		addItem(buffer);
		updateLabel();
	}
	
	private void addBuffers(ArrayList<AieBuffer> bufferList) {
		bufferList.forEach(buffer -> addItem(buffer));
	}
	
	/**
	 * Adding an item through this method refreshes the label.
	 */
	public void addBuffer(DataObject dataObject) {
		addItem(dataObject);
		updateLabel();
	}
	
	/**
	 * The first-item branch needs at least one item. Example: items a and b give "a\nb\n"; three
	 * items give "3 buffers"; one item a gives "a".
	 */
	private void updateLabel() {
		int count = getItems().size();
		if (count > 1 && count <= 2) {
			StringBuilder builder = new StringBuilder();
			getItems().forEach(dataObject -> builder.append(dataObject.getName() + "\n"));
			setLabelText(builder.toString());
		} else if (count > 2) 
			setLabelText(count + " buffers");
		else 
			setLabelText(getItems().get(0).getName());
	}

	@Override
	protected int getIconHeight() {
		return SwingUtils.scale(30);
	}

	@Override
	protected int getIconWidth() {
		return SwingUtils.scale(13);
	}

	@Override
	public IconSet getNodeType() {
		return IconSet.AIE_BUFFER;
	}

	@Override
	protected int getCornerRadius() {
		return 10;
	}

	@Override
	protected Color getBorderColor() {
		return Color.decode("#b324e88");
	}

	@Override
	public int hashCode() {
		// The hash uses the item count while equals compares item sets, so items must not change once
		// the node is stored in a hashed collection.
		return Objects.hash(getItems().size());
	}
	
	@Override
	public boolean equals(Object obj) {
		// Sizes are compared first, and then each item of the other node must be in this one.
		// Example: items {a,b} and {b,a} are equal, since order is ignored.
		if ((obj instanceof BufferGroupNode) 
				&& (((BufferGroupNode)obj).getItems().size() == this.getItems().size())) {
			for (DataObject dataObject:((BufferGroupNode)obj).getItems()) {
				if (!this.getItems().contains(dataObject))
					return false;
			}
			return true;
		}
		return false;
	}

}
