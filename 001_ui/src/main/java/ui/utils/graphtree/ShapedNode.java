/*
 * Contract for data objects that can be highlighted and drawn as a shape, giving color, width,
 * height, label text, an IconSet paint and a ShapeNodeShape.
 */
package ui.utils.graphtree;

import com.yworks.yfiles.graph.styles.ShapeNodeShape;

import java.awt.Color;

import ui.data.prefs.DataObject;
import ui.utils.graph.highlight.HighlightItem;
import ui.icons.IconSet;

/**
 * Shaped data node, i.e rectangle, ellipse, rounded rectangle, etc
 */
public interface ShapedNode extends DataObject, HighlightItem {
    
    public Color getColor() ;
    
    double getWidth();
    
    double getHeight();
    
    String getLabelText();
    
    void setLabelText(String text);
    
    void setPaint(IconSet paint);
    
    IconSet getPaint();
    
    ShapeNodeShape getShape();
     
    
}
