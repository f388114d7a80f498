/*
 * Describes one component placed in a LayoutRow, with its row, gap, span, wrap and grow flags.
 * Sizing is derived from these values. A cell expands when it holds a GroupPanel, directly or
 * inside a CollapsibleGroupPanel, whose layout has rows and reports expanding. Otherwise it
 * expands whenever its span is positive. getConstraint turns that result into a MigLayout bracket
 * constraint.
 */
package ui.param.editor;

import com.jidesoft.swing.DefaultOverlayable;

import javax.swing.JComponent;
import javax.swing.JPanel;

// LayoutCell - a single component cell in a LayoutRow
//
public class LayoutCell
{
    private boolean growable = false;
    private JComponent component;
    private int gap = 0;
    private int span = 1;
    private boolean row = false;
    private boolean wrap = false;

    public LayoutCell(JComponent component, boolean row, boolean lastInRow, int gap, int span, boolean wrap)
    {
    	this.component = component;
    	// The lastInRow argument fills growable, not row.
    	this.growable = lastInRow;
    	this.row = row;
    	this.gap = gap;
    	this.span = span;
    	this.wrap = wrap;
    }

    public LayoutCell(JComponent component, boolean row, boolean lastInRow, int gap, int span)
    {
    	this(component, row, lastInRow, gap, span, false);
    }

    public LayoutCell(JComponent component)
    {
    	this(component, false, false, 0, 1);
    }

    public LayoutCell(JComponent component, boolean lastInRow)
    {
    	// Here the second argument is passed into the row flag, and growable stays false.
    	this(component, lastInRow, false, 0, 1);
    }
    
    public JComponent getComponent()
    {
        return component;
    }

    public boolean isComponentVisible()
    {
    	return component.isVisible();
    }
        
    public int getGap()
    {
    	return gap;
    }
    
    public boolean hasGap()
    {
    	return getGap() > 0;
    }

    public boolean isGrowable()
    {
        return growable;
    }
    
    public boolean isWrap()
    {
        return wrap;
    }
    
    public int getSpan()
    {
    	return span;
    }
    
    public boolean isRow()
    {
    	return row;
    }
    
    public boolean isFixedSize()
    {
    	return false;
    }
    
	public boolean shouldStretch()
	{
		return isStretch();
	}

	public boolean isExpanding()
	{
		GroupPanel groupPanel = null;
		if (getComponent() instanceof GroupPanel)
		{
			groupPanel = (GroupPanel) getComponent();
		}
		else
		if (getComponent() instanceof CollapsibleGroupPanel)
		{
			groupPanel = ((CollapsibleGroupPanel)getComponent()).getContentPanel();
		}
		
		// A group layout with no rows falls back to the span rule below.
		if (groupPanel != null && groupPanel.getGroupLayout().getRowCount() > 0)
		{
			return groupPanel.getGroupLayout().isExpanding();
		}
        // The default span of 1 makes a plain cell expanding; span 0, which ParamComboBox uses for
        // labels, keeps it fixed.
        return getSpan() > 0;
	}
	
	public boolean needsSpace()
	{
		return isExpanding() || isStretch();
	}
	
	public boolean isGrowing()
	{
		return isStretch();
	}
	
	public boolean isStretch()
	{
		return false;
	}
	
	public String getConstraint()
	{
		// Example: a span 1 cell gives "[grow,fill]" and a span 0 cell gives "[pref!]".
		return "[" + ((isExpanding() || isStretch()) ? "grow,fill" : "pref!") + "]";
	}
	
	public boolean isPlainPanel()
	{
		// Overlayable wrappers are rejected before the JPanel test, so they never count as plain
		// panels.
		if (getComponent() instanceof DefaultOverlayable)
		{
			return false;
		}
		else
		if (getComponent() instanceof JPanel)
		{
			return true;
		}
		return false;
	}
}
