/*
 * Wraps a native plan-ahead data object, which the constructor creates and release deletes through
 * cPtr. The two map methods flatten a map into a native string list and a native int list in the
 * same pass, then hand both lists to the native object in one call. writeFile first pushes the
 * stored property string as values for three fixed mode categories, then writes the data file for
 * the project. setProperties must therefore run before writeFile: a null property string makes the
 * StringTokenizer throw.
 */
package ui.data.webtalk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import ui.data.common.NativeHandle;
import ui.data.common.collections.IntArray;
import ui.data.common.collections.StringList;
import ui.frmwork.webtalki;
import ui.project.Project2;

/*******************************/
/* Wrapper for WebTalkPlanAhead
 */
/*******************************/

public class WebTalkPlanAhead extends NativeHandle 
{
    /**
     * Constructor
     */
    public WebTalkPlanAhead() 
    {
        super(webtalki.new_WebTalkPlanAheadData(), true);
    }

    @Override
    public void release() 
    {
        webtalki.delete_WebTalkPlanAheadData(cPtr);
    }
    
    public void addCommandHandlers(HashMap<String,Integer> ht)
    {
    	StringList names = new StringList();
    	IntArray openModesIds = new IntArray();

    	Set entrySet = ht.entrySet();

    	Iterator it = entrySet.iterator();

    	// Key and value are appended in the same step, so index i of the names list always matches
    	// index i of the id list. Order follows the map's iteration order.
    	while (it.hasNext())
    	{
    		Map.Entry me = (Map.Entry)it.next();
    		names.pushBack( (String)me.getKey());
    		Integer value = (Integer)me.getValue();
    		openModesIds.append( value.intValue() );
    	}

    	webtalki.WebTalkPlanAheadData_addCommandHandlerSummary( cPtr, names.getCPtr(), openModesIds.getCPtr());
    }

	public void addGuiResources(Map<String, Integer> guiResources)
	{
    	StringList resources = new StringList();
    	IntArray counts = new IntArray();

    	Set entrySet = guiResources.entrySet();

    	Iterator it = entrySet.iterator();

    	// Same flattening as addCommandHandlers: the resource name and its count share an index in
    	// the two lists.
    	while (it.hasNext())
    	{
    		Map.Entry me = (Map.Entry)it.next();
    		resources.pushBack( (String)me.getKey());
    		Integer value = (Integer)me.getValue();
    		counts.append( value.intValue() );
    	}

    	webtalki.WebTalkPlanAheadData_addGuiResourcesData( cPtr, resources.getCPtr(), counts.getCPtr());
	}

    public void writeFile(Project2 project)
    {
    	applyProperties();
    	webtalki.WebTalkPlanAheadData_writePlanAheadDataFile(cPtr, project.getCPtr());
    }
    
    public void setProperties(String properties)
    {
    	this.properties = properties;
    }

	private void applyProperties()
	{
		// Splits on whitespace only. For example, "1 0 1" yields the values "1", "0" and "1",
		// passed in that order next to the three category names.
		StringTokenizer tokenizer = new StringTokenizer(properties);

    	StringList categories = new StringList();
    	
    	categories.pushBack("GuiMode");
    	categories.pushBack("BatchMode");
    	categories.pushBack("TclMode");

    	StringList values = new StringList();
    	
    	while (tokenizer.hasMoreTokens())
    	{
    	    values.pushBack(tokenizer.nextToken());
    	}

    	webtalki.WebTalkPlanAheadData_addPropertyValues( cPtr, categories.getCPtr(), values.getCPtr());
	}

	private String properties;
}
