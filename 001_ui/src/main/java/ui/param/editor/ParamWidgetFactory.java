/*
 * Lazily created singleton that turns GUI element descriptions into widgets and layout rows.
 * Parameters become text, combo, filter or checkbox widgets, and text elements become HTML panes
 * or wrapped text areas. Pages, layered elements, collapsible groups and plain groups become
 * panels. addToLayout builds one LayoutRow per element, adds a panel cell or lets the widget place
 * its own cells, and then appends the row to the parent group.
 */
package ui.param.editor;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.ToolTipManager;

import ui.frmwork.GuiElementType;
import ui.frmwork.HCEDGuiCommon;
import ui.frmwork.HCEDGuiCommonParent;
import ui.frmwork.HCEDGuiData;
import ui.frmwork.HCEDGuiGroup;
import ui.frmwork.HCEDGuiImage;
import ui.frmwork.HCEDGuiPage;
import ui.frmwork.HCEDGuiParam;
import ui.frmwork.HCEDGuiText;
import ui.frmwork.ProjectTemplate;
import ui.frmwork.cedcmdi;
import ui.utils.swing.label.ResourceLabel;

// Creates parameter widgets and adds GUI elements to layout rows
//
public final class ParamWidgetFactory
{
	private static final String WRAP_CONSTRAINT = "wrap";
	private static final String GAP_LEFT_CONSTRAINT = "gapleft 15";
	private static final String EMPTY_CONSTRAINT = "";
	/**
	 * Created on the first getInstance call.
	 */
	private static ParamWidgetFactory instance = null;
	
	private ParamWidgetFactory()
	{
	}
	
	public static ParamWidgetFactory getInstance()
	{
		if (instance == null)
		{
			instance = new ParamWidgetFactory();
		}
		
		return instance;
	}
	
	protected ParamWidget createParamWidget(ProjectTemplate guiContext, HCEDGuiParam param, int type)
	{
		// The preferred width of a label showing a fixed sample string becomes the width of text
		// fields; the height stays the field's own.
		ResourceLabel repLabel = new ResourceLabel("0OOOOOOOOOOOOOOO", null);
		int minWidth = (int) repLabel.getPreferredSize().getWidth();
		if (type == HCEDGuiParam.TYPE_TEXT)
		{
			ParamTextField text = new ParamTextField(guiContext, param, null);
			text.setPreferredSize(new Dimension(minWidth, (int) text.getPreferredSize().getHeight()));
			return text;
		}
		if (type == HCEDGuiParam.TYPE_COMBO)
		{
			return new ParamComboBox(guiContext, param, null);
		}
		if (type == HCEDGuiParam.TYPE_FILTER)
		{
			return new FilterPanel(guiContext, param);
		}
		if (type == HCEDGuiParam.TYPE_BOOLEAN)
		{
			return new CheckBoxParam(guiContext, param, null);
		}
		// Unknown types give null, and addToLayout then adds a row without a widget.
		return null;
	}
	
	protected ParamWidget createTextWidget(ProjectTemplate guiContext, HCEDGuiText element)
	{
		if (element.isHtml())
		{
			return new HtmlPane(guiContext, element, null);
		}
		else
		{
			return new WrappedTextArea(guiContext, element, null);
		}
	}

	public void addToLayout(ProjectTemplate guiContext, HCEDGuiCommon unionRef,
			LayoutGroup parent, boolean thisIsAchildGroup, boolean isFlat,
			boolean leftGap, int groupWidgetCount)
	{
        ParamWidget paramWidget = null;
        // Example: a child group gives "wrap,span", a flat layout with 0 or 1 widgets also gives
        // "wrap,span", and anything else gives "wrap".
        String cellConstraint = WRAP_CONSTRAINT;
        if (thisIsAchildGroup)
        {
        	cellConstraint += ",span";
        }
        else
        if (isFlat && groupWidgetCount < 2)
        {
        	cellConstraint += ",span";
        }
        
        boolean singleRow = (thisIsAchildGroup || isFlat);
        LayoutRow row = new LayoutRow(singleRow);
        
        if (unionRef instanceof HCEDGuiParam	)
        {
            int type = ((HCEDGuiParam) unionRef).getWidgetType();
            paramWidget = createParamWidget(guiContext, (HCEDGuiParam) unionRef, type);
        }
        else
        if(unionRef instanceof HCEDGuiText)
        {
            paramWidget = createTextWidget(guiContext, (HCEDGuiText) unionRef);
        }
        else
        if (unionRef instanceof HCEDGuiPage)
        {
    		// The page is obtained as a parent element through cedcmdi's downcast before a
    		// GroupPanel is built for it.
    		HCEDGuiCommonParent elem = (HCEDGuiCommonParent) cedcmdi.HCEDGuiCommon_downcast(HCEDGuiCommon.getCPtr(unionRef));
        	GroupPanel groupWidget = new GroupPanel(guiContext, elem);
        	ToolTipManager.sharedInstance().unregisterComponent(groupWidget);
            // Page cells are the only ones built with the wrap flag set.
            row.addCell(new LayoutCell(groupWidget, isFlat || thisIsAchildGroup, false, leftGap ? 1 : 0, 1, true));
        }
        else
        if (unionRef instanceof HCEDGuiData)
        {
        	// data elements get no widget
        }
        else
        if (unionRef instanceof HCEDGuiCommonParent)
        {
    		HCEDGuiCommonParent elem = (HCEDGuiCommonParent) cedcmdi.HCEDGuiCommon_downcast(HCEDGuiCommon.getCPtr(unionRef));
        	
            JPanel panel = null;
        	if (unionRef.getElementType() == GuiElementType.IMAGE)
        	{
        		HCEDGuiImage imageGroup = (HCEDGuiImage) cedcmdi.HCEDGuiCommonParent_downcast(HCEDGuiCommon.getCPtr(unionRef));
        		paramWidget = new ImageElement(guiContext, imageGroup);
        		// The full-row flag replaces thisIsAchildGroup only for the singleRow argument
        		// passed to layoutInto below; cellConstraint was already computed.
        		thisIsAchildGroup = imageGroup.isFullRow();
        	}
        	
        	// Parents with no children get no panel; an image still gets its widget.
        	if (elem.getChildren().size() > 0)
        	{
        		if (unionRef.getElementType() == GuiElementType.LAYERED)
        		{
        			panel = new LayeredParamPanel(guiContext, unionRef);
        		}
        		else
        		{
        			HCEDGuiGroup groupItem = (elem instanceof HCEDGuiGroup) ? (HCEDGuiGroup) cedcmdi.HCEDGuiCommonParent_downcast(HCEDGuiCommon.getCPtr(elem)) : null;
        			// Only groups marked collapsible get a CollapsibleGroupPanel, and their
        			// collapsed flag sets its initial state.
        			if ((groupItem != null) && (groupItem.isCollapsible()))
            		{
            			panel = new CollapsibleGroupPanel(guiContext, elem, groupItem.isCollapsed());
            		}
        			else
        			{	
        				panel = new GroupPanel(guiContext, elem);
        			}
        		}
        		row.addCell(new LayoutCell(panel, isFlat || thisIsAchildGroup, false, leftGap ? 1 : 0, 1));
        	}
        }

    	// Arguments follow layoutInto's order: child-group flag, flat flag, left gap, then the
    	// three constraint strings.
    	if (paramWidget != null)
    		paramWidget.layoutInto(row, thisIsAchildGroup, isFlat, leftGap, EMPTY_CONSTRAINT, cellConstraint, GAP_LEFT_CONSTRAINT);
    	
    	// The row is added even when it holds no cells.
    	parent.addRow(row);
	}
}
