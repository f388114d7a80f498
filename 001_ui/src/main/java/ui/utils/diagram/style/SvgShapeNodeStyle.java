/*
 * Shape node style that draws through an SvgShape renderer, a new one by default or one passed in.
 */
package ui.utils.diagram.style;

import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.styles.ShapeNodeStyle;

public class SvgShapeNodeStyle extends ShapeNodeStyle {
    public SvgShapeNodeStyle(){
        super(new SvgShape());
    }

    /**
     * The node argument is unused, so this matches the no-argument constructor.
     */
    public SvgShapeNodeStyle(INode node){
        super(new SvgShape());
    }

    public SvgShapeNodeStyle(SvgShape shape){
        super(shape);
    }
}
