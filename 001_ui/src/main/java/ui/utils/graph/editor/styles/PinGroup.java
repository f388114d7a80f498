package ui.utils.graph.editor.styles;

import ui.utils.diagram.style.SvgShape;

/**
 * The renderer of the shape of a pin-like node (a state of a state diagram, say), used by
 * {@link PinProperty}.
 */
public class PinGroup extends SvgShape {
}
