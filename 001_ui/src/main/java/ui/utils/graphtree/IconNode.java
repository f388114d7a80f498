/*
 * Creates a plain graph node drawn as an icon, with an optional label above it. createNode stores
 * the node as owner and tag, sets the label defaults, adds the label, applies the node style, then
 * resizes the node to the icon size while keeping its x and y. Subclasses supply the icon and may
 * override the sizes, the text color, the font cap and the style.
 */
package ui.utils.graphtree;

import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.labelmodels.ExteriorLabelModel;
import com.yworks.yfiles.graph.styles.DefaultLabelStyle;

import java.awt.Color;
import java.awt.Font;

import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.diagram.GraphEditor;
import ui.utils.diagram.style.SvgNodeStyle;
import ui.utils.swing.SwingUtils;

public abstract class IconNode extends ChildNode {

	public abstract IconSet getIconPaint();

	public IconNode() {
	}

	@Override
	public INode createNode(GraphEditor editor) {
		INode node = editor.addNode();
		setOwner(node);
		node.setTag(this);

		// The label defaults are styled first, so the label added next takes them.
		styleLabel(editor, node);
		addLabel(editor, node);
		editor.setNodeStyle(node, getLabelStyle());
		setIconBounds(editor, node);
		return node;
	}
	/**
	 * Skips the label when StringUtils2.isValid rejects the text, so the node may end up
	 * unlabelled.
	 */
	protected void addLabel(GraphEditor editor, INode node) {
		String labelText = getLabelText();
		if (StringUtils2.isValid(labelText)) {
			editor.addNodeLabel(node, labelText, ExteriorLabelModel.NORTH);
		}
	}

	protected int getIconWidth() {
		return SwingUtils.scale(16f);
	}

	protected int getIconHeight() {
		return SwingUtils.scale(16f);
	}
	/**
	 * Runs last, so the icon size replaces whatever size addNode gave the node.
	 */
	private void setIconBounds(GraphEditor editor, INode node) {
		double nodeX = node.getLayout().getX();
		double nodeY = node.getLayout().getY();
		editor.setNodeLayout(node, new RectD(nodeX, nodeY, getIconWidth(), getIconHeight()));
	}
	private void styleLabel(GraphEditor editor, INode node) {
		DefaultLabelStyle style = new DefaultLabelStyle();
		style.setTextPaint(getTextColor());
		style.setTextClippingEnabled(false);
		style.setAutoFlippingEnabled(false);
		// Example: a 12-point default font is cut to 7 by getMaxFontSize, while a smaller font
		// stays as it is.
		Font origFont = style.getFont();
		// never larger than the maximum font size
		style.setFont(origFont.deriveFont((float) Math.min(origFont.getSize(), getMaxFontSize())));
		editor.getNodeDefaults(node).getLabelDefaults().setStyle(style);
	}

	protected Color getTextColor() {
		return Color.BLACK;
	}

	protected int getMaxFontSize() {
		return 7;
	}
	protected com.yworks.yfiles.graph.styles.i getLabelStyle() {
		return new SvgNodeStyle();
	}

	

}
