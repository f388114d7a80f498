package ui.utils.graph.editor.styles;

import ui.utils.diagram.style.SvgShapeNodeStyle;

/**
 * The style of a pin-like node: a plain shape (an ellipse, say) in a fill and an outline, drawn
 * by a {@link PinGroup}.
 */
public class PinProperty extends SvgShapeNodeStyle {

	public PinProperty(PinGroup shape) {
		// The given PinGroup does the drawing for this style.
		super(shape);
	}
}
