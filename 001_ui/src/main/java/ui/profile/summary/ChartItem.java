/*
 * Wraps one named value for a chart: the name serves as the toString text and as the label of a
 * Highlight made once at construction, and the value is converted to an integer pixel value
 * through UtilizationMath.
 */
package ui.profile.summary;

import com.jidesoft.chart.model.Highlight;

import java.awt.Color;

import ui.utils.swing.color.Colors;
import ui.views.ratio.UtilizationMath;

class ChartItem
{

    private Highlight highlight;
    private String m_name;
    double value;
    
    protected ChartItem( String name, double value )
    {
    	m_name = name;
    	this.value = value;
        highlight = new Highlight(name);
    }

    public Color getColor()
    {
        return Colors.getChartColor();
    }
    
    public Color getOutlineColor()
    {
        return getColor();
    }

    public Highlight getHighlight()
    {
        return highlight;
    }
    
    public int getPixelValue()
    {
		return UtilizationMath.toDisplayInt( value, false );
    }

    @Override
    public String toString()
    {
        return m_name;
    }
}
