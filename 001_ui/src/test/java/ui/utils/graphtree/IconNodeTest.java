package ui.utils.graphtree;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.styles.DefaultLabelStyle;

import ui.icons.IconSet;
import ui.utils.diagram.GraphEditor;

/** The name above an icon node of a graph is drawn small, in the node's text colour. */
class IconNodeTest {

    @Test
    void theLabelOfANewNodeIsStyled() {
        IconNode icon = new IconNode() {
            @Override
            public IconSet getIconPaint() {
                return null;
            }
        };
        icon.setLabelText("buffer");
        INode node = icon.createNode(new GraphEditor());
        DefaultLabelStyle style = (DefaultLabelStyle) node.getLabels().getItem(0).getStyle();
        assertEquals(7, style.getFont().getSize());
    }
}
