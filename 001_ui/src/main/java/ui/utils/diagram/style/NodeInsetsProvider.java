/*
 * Supplies the same insets for any node, ignoring the node: three sides of 50 and one side of 30,
 * each passed through SwingUtils.scale.
 */
package ui.utils.diagram.style;

import com.yworks.yfiles.geometry.InsetsD;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.view.input.dY;

import ui.utils.swing.SwingUtils;

/**
 * Customizable insets indicate the free space around an object
 */
public class NodeInsetsProvider implements dY {

    @Override
    public InsetsD ar(INode item) {
        return new InsetsD(
                SwingUtils.scale(50), SwingUtils.scale(50), SwingUtils.scale(30), SwingUtils.scale(50));
    }
}
