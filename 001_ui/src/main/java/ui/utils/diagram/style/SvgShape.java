package ui.utils.diagram.style;

import com.yworks.yfiles.graph.styles.ShapeNodeStyleRenderer;

/**
 * Shape renderer used by {@link SvgShapeNodeStyle}.
 */
public class SvgShape extends ShapeNodeStyleRenderer {
}
