package ui.data.coregen.config;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.border.Border;

import ui.actions.DesignActions;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.IntegerParam;
import ui.customizerjni.ParamInfo;
import ui.customizerjni.RangeType;
import ui.data.coregen.CoreInstance;
import ui.compatibility.popup.CustomizeIpDialog;
import ui.utils.files.ExtensionFileFilter;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.xpeguajni.XPG_ContinousFloatRange;
import ui.xpeguajni.XPG_ContinousRange;
import ui.xpeguajni.XPG_GuiParam;
import ui.xpeguajni.XPG_JModel;
import ui.xpeguajni.XPG_ParamInfo;
import ui.xpeguajni.XPG_Range;
import ui.xpeguajni.XPG_ValueState;

public class ParamEditorUtils
{
    private static ArrayList<ui.utils.files.ExtensionFileFilter> extensions;

    /**
     * Flattens the text to single spaces, then greedily packs words into lines narrower than a
     * fifth of the screen, returning HTML with <br/> breaks. Only the list tags "<ul><li>",
     * "</li><li>" and "</li></ul>" survive as separate words; all other <br> tags are dropped
     * first.
     */
    public static String wrapText(java.awt.Component component, String szText) {
    	String szWrappedText = szText.replaceAll("<br>", "");
    	szWrappedText = szWrappedText.replaceAll("\n", " ");
    	szWrappedText = szWrappedText.replaceAll("  ", " ");
    	
        // maximum line width: a fifth of the screen width
    	int m_iFilterTextBoxMaxDefaultSize =
    		(int)((20/100.0) * ui.utils.swing.SwingUtils.getScreenSize().width);

    	
    	//specify the font to be used:
    	//take the last Font found in the look and feel defaults
    	javax.swing.UIDefaults defaults = javax.swing.UIManager.getDefaults();
    	// Every Font entry overwrites the previous one, so the result depends on the enumeration
    	// order of the look-and-feel defaults.
    	Enumeration iter = defaults.keys();
    	Font iconFont = null;
    	while (iter.hasMoreElements()) {
    		Object key = iter.nextElement();
    		Object value = defaults.get(key);
    		if (value != null) {
    			if (value instanceof Font) {
    				iconFont = javax.swing.UIManager.getFont(key);
    			}
    		}
    	}
        if (iconFont == null) {
            iconFont = new Font("Dialog", Font.PLAIN, 96);
		}
    	Font tooltipFont = iconFont;
    	
    	//get the font metrics of the component for that font

    	FontMetrics fm = component.getFontMetrics(tooltipFont);

    	//extract the current words in an easily accessible structure
        List<String> words = Arrays.asList(szWrappedText.split(" "));

    	//start with an empty first line
    	int wordIndex = 0;
    	int lineNumber = 0;
    	List<String> lines = null;
    	lines = new LinkedList<String>();
    	// Slot 0 holds a placeholder, and each add at lineNumber shifts it down, so the final loop
    	// over 0..lineNumber still reaches a valid index.
    	lines.add(lineNumber, new String());
    	int lineLength = 0;
    	String word;
    	String currentLine = "";
    	int insetLineWidth = 0;
    	int insetSpaceAvailable = 0;
    	boolean insetFound = false;
    	while (wordIndex < words.size()) {
    		word = words.get(wordIndex);
    		boolean listFound = false;

    		//check to see if the current word is a list tag
    		if (word.compareTo("<ul><li>") == 0)
    		{
    			// The start of a list closes the current line, and until the list ends every line
    			// is measured with 40 pixels of indent.
    			lines.add(lineNumber, currentLine + "<br/>");
    			currentLine = word;
    			insetFound = true;
    			insetSpaceAvailable = 40;
    			lineNumber++;
    			listFound = true;
    		}
    		else
    		if (word.compareTo("</li><li>") == 0)
    		{
    			lines.add(lineNumber, currentLine + "</li>");
    			currentLine = "<li>";
    			lineNumber++;
    			listFound = true;
    		}
    		else
    		if (word.compareTo("</li></ul>") == 0)
    		{
    			lines.add(lineNumber, currentLine + word);
    			currentLine = "";
    			lineNumber++;
    			listFound = true;
    			insetFound = false;
    			insetSpaceAvailable = 0;
    		}

    		if (insetFound)
        		insetLineWidth = insetSpaceAvailable;
    		else
    			insetLineWidth = 0;

    		//if the width of the current line plus the width of the next word
    		//does not go over the preset constraint, then add the word, 
    		//otherwise end the current line and retry the word on the next one
    		if (currentLine != word)
    			lineLength = insetLineWidth + fm.stringWidth(currentLine) + fm.stringWidth(word);
    		else
    			lineLength = insetLineWidth + fm.stringWidth(currentLine);
    		
    		if (lineLength < m_iFilterTextBoxMaxDefaultSize)
    		{
    			if (listFound == false)
    			{
    				if (word.contains("<br/>"))
    				{
    		        	lines.add(lineNumber, currentLine + word);
    		        	lineNumber++;
    		        	currentLine = "";

        		    }
    				else
    					currentLine = new String(currentLine + " " + word);
    			}
      	    	// This advances only when the word fits, so a word that does not fit is tried
      	    	// again on the fresh line.
      	    	wordIndex++;
    		}
    		else
    		{
    	    	//a word too long for an empty line gets a line of its own
    	    	if (currentLine.isEmpty())
    	    	{
    	    		currentLine = word;
    	    		wordIndex++;
    	    	}
    	    	if (word.compareTo("<br/><br/>") != 0)
    	        	currentLine = currentLine + "<br/>";
	        	lines.add(lineNumber, currentLine);
	        	lineNumber++;
	        	currentLine = "";

    		}
    		//if this is the last word, then place it on the last line
    		if (wordIndex == words.size())
    		{
            	// The last line is stored only once, when the index reaches the end of the word
            	// list.
            	lines.add(lineNumber, currentLine);
    		}
    	}

    	//now, build the resulting string from the lines
    	String szTextNew = "";
    	int i = 0;
    	while (i <= lineNumber) {
        	lineLength = fm.stringWidth(lines.get(i));
        	szTextNew = szTextNew + lines.get(i);
        	i++;
    	}
    	
    	return szTextNew;
    }
    
    /**
     * Disables the editor when the core shown in the dialog is locked or restricted.
     */
    public static void disableIfLocked(JDialog dlg, JComponent editor)
    {
    	// Only CustomizeIpDialog exposes a core, so in any other dialog the editor's state is left
    	// as it is.
    	if (dlg instanceof CustomizeIpDialog)
        {
            CoreInstance ip = ((CustomizeIpDialog)dlg).getIp();
            if(ip != null)
            {
	        	boolean disabled = (ip.isLocked() || ip.isReadOnly());
	        	// The editor is also disabled whenever the design passes isCoreGenValid.
	        	boolean disabledFeatureLimited = 
	        		(ip.getDesign() != null && DesignActions.isCoreGenValid(ip.getDesign()));
	        	if (disabled || disabledFeatureLimited)
	        	{
	        		editor.setEnabled(false);
	        	}
            }
    	}
    }

    /**
     * Disables the editor when the model of its view is locked.
     */
    public static void disableIfLocked(boolean locked, JComponent editor)
    {
        if (locked)
        {
            editor.setEnabled(false);
        }
    }

    public static void applyBorder(JComponent control, XPG_ParamInfo param, Border b) {
        // USER UPDATED values get a BLUE border, else
        // the given border.
        if (param.getValueState() == XPG_ValueState.USER_UPDATED) {
            Border blue = SwingUtils.createLineBorder(Color.BLUE);
            control.setBorder(blue);
        }
        else {
            control.setBorder(b);
        }
    }
    
    /**
     * @return the file filters offered in the file chooser dialog
     */
    public static Collection<ExtensionFileFilter> getExtensions()
    {
    	// The filters are created lazily on first use and the same list is shared by every caller
    	// afterwards.
    	if (extensions == null) {
    		extensions = new ArrayList<ExtensionFileFilter>(5);
    		extensions.add(new ExtensionProvider());
    		
    	}
    	return extensions;
    }
    
    public static ResourceLabel createRangeSlider(XPG_ParamInfo param, XPG_Range range)
    {
    	// Null is returned when the parameter type does not match the kind of continuous range, so
    	// callers must check for it.
    	ResourceLabel s = null;
        range = XPG_JModel.unwrap(range);
        if (param.isIntegerType() && range instanceof XPG_ContinousRange) {
            XPG_ContinousRange rangecont = (XPG_ContinousRange) range; 
            s = SwingUtils.createIntRangeLabel(rangecont.getMin(), rangecont.getMax());
        }
        else if (param.isFloatType() && range instanceof XPG_ContinousFloatRange) {
            XPG_ContinousFloatRange rangecont = (XPG_ContinousFloatRange) range; 
            s = SwingUtils.createFloatRangeLabel(rangecont.getMin(), rangecont.getMax());
        }
    	
    	return s;
    }

    public static void updateRangeLabel(XPG_ParamInfo param, XPG_Range range, ResourceLabel s)
    {
        // The label is left unchanged when the type does not match the range.
        range = XPG_JModel.unwrap(range);
        if (param.isIntegerType() && range instanceof XPG_ContinousRange) {
            XPG_ContinousRange rangecont = (XPG_ContinousRange) range; 
            s.setText(SwingUtils.formatIntRange(rangecont.getMin(), rangecont.getMax()));
        }
        else if (param.isFloatType() && range instanceof XPG_ContinousFloatRange) {
            XPG_ContinousFloatRange rangecont = (XPG_ContinousFloatRange) range; 
            s.setText(SwingUtils.formatFloatRange(rangecont.getMin(), rangecont.getMax()));
        }
    }
    
    public static void updateContinuousLabel(ParamInfo xpWidget, ResourceLabel s)
    {
    	if( s != null && xpWidget.getRangeType() == RangeType.CONTINUOUS){
            s.setText(SwingUtils.formatContinuousRange(xpWidget.getMinimum(),
                xpWidget.getMaximum()));
        }
    }
    
    public static ResourceLabel createContinuousSlider(IntegerParam hInteger, HACGCGuiParam param)
    {
    	ResourceLabel s = null;
        if( hInteger.getRangeType() == RangeType.CONTINUOUS){
        	if (param.showsSlider())
        		s = SwingUtils.createContinuousRangeLabel(hInteger.getMinimum(), hInteger.getMaximum());
        }

    	return s; 
    }
    
    /**
     * A value counts as editable only while constant editing is on and the attribute says it is a
     * constant that is neither propagated, internal nor fixed.
     */
    public static boolean isEditableConstant(XPG_JModel model, XPG_GuiParam xpParam)
    {
		if (model.getConfiguration().isConstantEditingEnabled())
		{
			if (xpParam.getAttributes().isPropagated() ||
				xpParam.getAttributes().isInternal() ||
				xpParam.getAttributes().isFixed() ||
				!xpParam.getAttributes().isConstant())
				return false;

			return true;
		}
		else
			return false;
	
    }
}
