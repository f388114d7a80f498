package ui.frmwork.tracker;

import java.util.ArrayList;

import ui.frmwork.resources.Resource;
import ui.strings.CommandStrings;
import ui.strings.ElfStrings;
import ui.resources.MainMenuMgr;
import ui.messages.Messages;
import ui.strings.PACommandNames;
import ui.strings.ResourceStrings;
import ui.strings.Strings2;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.utils.Formats;
import ui.utils.StringUtils2;
import ui.utils.table.ExpandableTableRow;

/// <summary>
/// A tree table row showing the resource usage of a group or of a single resource.
/// </summary>
class ResultNode extends ExpandableTableRow 
{
	//
	//-----------------------------------------------------------------------------
	// Construction
	//-----------------------------------------------------------------------------
	// 
	
	/// <summary>
	/// Makes a new tracker result node.
	/// </summary>
	/// 
	/// <param name="tracker">The parent test tracker.</param>
	/// <param name="className">The name of the group.</param>
	/// <param name="testName">The name of the resource, or <c>null</c> for a group node.</param>
	/// <param name="aggregate">If <c>true</c>, generate aggregate values.</param>
	private ResultNode(		TestTracker	tracker,
								String	className,
								String	testName,
								boolean	aggregate)
	{
		// The fields are set before loadChildren runs because it reads testName, nodeName and
		// aggregate. A node with a valid testName is a resource leaf and gets no children.
		super(tracker.coverageModel);
		
		this.tracker	= tracker;
		this.nodeName	= className;
		this.testName	= testName;
		this.aggregate	= aggregate;
		
		this.loadChildren();
	}
	
	/// <summary>
	/// Makes a new tracker result node with the specified children.
	/// </summary>
	/// 
	/// <param name="tracker">The parent test tracker.</param>
	/// <param name="className">The name of the group, or <c>"Classes"</c> to add one group node per entry.</param>
	/// <param name="groups">The names of the children.</param>
	/// <param name="aggregate">If <c>true</c>, generate aggregate values.</param>
	private ResultNode(	TestTracker		tracker,
								String			className, 
								ArrayList	groups, 
								boolean		aggregate)
	{
		super(tracker.coverageModel);
		
		this.tracker	= tracker;
		
		// The literal "Classes" makes this node a container with one group node per entry. In that
		// branch nodeName and aggregate stay at their defaults, null and false.
		if (className.equals("Classes"))
		{
			for (String group : (ArrayList<String>) groups)
			{
				// The cast to String picks the single-resource constructor; a bare null would be
				// ambiguous with the ArrayList overload.
				ResultNode	tg	= new ResultNode(tracker, group, (String) null, aggregate);
				tracker.coverageModel.addRow(this, tg);
			}
		}
		else
		{
			nodeName	= className;
			this.aggregate = aggregate;
			
			for (String res : (ArrayList<String>) groups)
			{
				ResultNode	tg	= new ResultNode(tracker, nodeName, res, aggregate);
				// Inserting at the current child count keeps the children in the order of the
				// list.
				tracker.coverageModel.addRow(this, getChildren().size(), tg);
			}
		}
	}
	
	/// <summary>
	/// Creates root node.
	/// </summary>
	/// <param name="tracker">The parent test tracker.</param>
	/// <param name="groups">
	/// <c>ArrayList</c> of group names associated with this node.</param>
	/// <param name="classes">
	/// If <c>true</c>, this represents the root of the class nodes.</param>
	ResultNode(TestTracker tracker, ArrayList groups, boolean classes)
	{
		super(tracker.coverageModel);
		
		this.tracker	= tracker;
		classesRoot	= classes;
		
		// Root children are always built with aggregate false, whatever the root is used for.
		for (String g : (ArrayList<String>) groups)
		{
			ResultNode	tg	= new ResultNode(tracker, g, (String) null, false);
			tracker.coverageModel.addRow(this, tg);
		}
	}
		

	//
	//-----------------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------------
	//		
		
	/// <summary>
	/// Loads all results as children of this group.
	/// </summary>
	private void loadChildren()
	{
		// Only named group nodes load children. A group with no entry in resourceGroups is left
		// without children.
		if (StringUtils2.isValid(testName)	|| 
			nodeName == null				)
		{
			return;
		}
		
		ArrayList<String>	gg	= tracker.resourceGroups.get(nodeName);
		if (gg == null)
		{
			return;
		}
		
		for (String res : gg)
		{
			ResultNode	tg	= new ResultNode(tracker, nodeName, res, aggregate);
			tracker.coverageModel.addRow(this, getChildren().size(), tg);
		}
	}
	
	/// <summary>
	/// Overridden to return an empty label.
	/// </summary>	 
	@Override
	public String getLabel(boolean hasFocus)
	{
		return "";
	}
	
	/// <summary>
	/// Returns <c>true</c> if this is a node, <c>false</c> if a test.
	/// </summary>
	/// 
	/// <returns>As indicated.</returns>
	private boolean isNode()
	{
		// A null or invalid testName counts as a group node.
		return StringUtils2.isValid(testName) == false;
	}

	//
	//-----------------------------------------------------------------------------
	// Cell values
	//-----------------------------------------------------------------------------
	//		

	@Override
	public Object getCellValue(int hcolumn)
	{
		// Columns 0 to 9 are handled; any other column gives null. Leaf-only columns return null
		// for group nodes and the reverse.
		switch (hcolumn)
		{
		case 0:
			if (aggregate)
			{
				if (isNode())
				{
					return nodeName;
				}
				else
				{
					return testName;
				}
			}
			else if (classesRoot)
			{
				return "Classes";
			}
			else if (isNode())
			{
				int index;
				// Drops everything up to the first dot, so "a.b.c" shows as "b.c".
				index	= nodeName.indexOf(".");
				if (index != -1)
				{
					return nodeName.substring(index + 1);
				}
				return nodeName;
			}
			else
			{
				int	index,
					index2;
				String newName;
				
				// Drops everything up to the first dot, then up to the first underscore, so
				// "g.x_y_z" shows as "y_z" and "x_y" shows as "y".
				index	= testName.indexOf(".");
				if (index != -1)
				{
					newName	= testName.substring(index + 1);
					index2	= newName.indexOf("_");
					if (index2 != -1)
					{
						return newName.substring(index2 + 1);
					}
					return newName;
				}
				else
				{
					index2	= testName.indexOf("_");
					if (index2 != -1)
					{
						return testName.substring(index2 + 1);
					}
					return testName;
				}
			}
			
		case 1:
			if (aggregate)
			{
				if (isNode())
				{
					int	totalCount;
					totalCount	= 0;
					// An aggregate group total sums every dialogUsage value, whatever nodeName is.
					for (String k : tracker.dialogUsage.keySet())
					{
						totalCount	+= tracker.dialogUsage.get(k);
					}
					return totalCount;
				}
				else
				{
					return tracker.dialogUsage.get(testName);
				}
			}
			else
			{
				if (isNode())
				{
					ArrayList<String>	gg	= tracker.resourceGroups.get(nodeName);
					if (gg == null)
					{
						return null;
					}
					int	totalCount;
					totalCount	= 0;
					// Every resource in the group needs an entry in resourceUsage, because each
					// value is unboxed to int.
					for (String r : gg)
					{
						totalCount	+= tracker.resourceUsage.get(r);
					}
					return totalCount;
				}
				else
				{
					return tracker.resourceUsage.get(testName);
				}
			}
			
		case 2:
			int	useCount;
			
			if (isNode() == false)
			{
				return null;
			}
			if (aggregate)
			{
				useCount	= 0;
				// Counts keys with a count above zero. For example, 3 used out of 4 entries gives
				// Formats.percentage(3, 4).
				for (String k : tracker.dialogUsage.keySet())
				{
					if (tracker.dialogUsage.get(k) > 0)
					{
						useCount++;
					}
				}
				return Formats.percentage(useCount, tracker.dialogUsage.size());
			}
			else
			{
				ArrayList<String>	gg	= tracker.resourceGroups.get(nodeName);
				if (gg == null)
				{
					return null;
				}
				useCount	= 0;
				for (String r : gg)
				{
					if (tracker.resourceUsage.get(r) > 0)
					{
						useCount++;
					}
				}
				return Formats.percentage(useCount, gg.size());
			}
		
		case 3:
			if (isNode() == false)
			{
				return null;
			}
			if (aggregate)
			{
				useCount	= 0;
				for (String k : tracker.dialogUsage.keySet())
				{
					if (tracker.dialogUsage.get(k) > 0)
					{
						useCount++;
					}
				}
				return useCount;
			}
			else
			{
				ArrayList<String>	gg	= tracker.resourceGroups.get(nodeName);
				if (gg == null)
				{
					return null;
				}
				useCount	= 0;
				for (String r : gg)
				{
					if (tracker.resourceUsage.get(r) > 0)
					{
						useCount++;
					}
				}
				return useCount;
			}
		
		case 4:
			if (isNode() == false)
			{
				return null;
			}
			if (aggregate)
			{
				// The aggregate size counts every tracked dialog, used or not.
				return tracker.dialogUsage.size();
			}
			else
			{
				ArrayList<String>	gg	= tracker.resourceGroups.get(nodeName);
				return gg == null ? null : gg.size();
			}
		
		case 5:
			if (aggregate && testName != null)
			{
				return tracker.dialogInfo.get(testName).getThird();
			}
			else
			{
				if (isNode())
				{
					return tracker.resourceOwners.get(nodeName) != null ? tracker.resourceOwners.get(nodeName).getSecond() : null;
				}
				else
				{
					return null;
				}
			}
			
		case 6:
			if (aggregate && testName != null)
			{
				return tracker.dialogInfo.get(testName).getSecond();
			}
			else
			{
				if (isNode() == false && ResourceHelper.isPropertiesLoaded())
				{
					Resource	rs	= null;
					
					// The prefix of the resource name chooses which resource class is asked. The
					// last two cases add a key prefix, and any other name goes to CommandStrings.
					if (testName.startsWith("PAResourceAtoD"))
					{
						rs	= Strings2.getResource(testName);
					}
					else if (testName.startsWith("PAResourceEtoH"))
					{
						rs	= ElfStrings.getResource(testName);
					}
					else if (testName.startsWith("PAResourceItoN"))
					{
						rs	= MainMenuMgr.getResource(testName);
					}
					else if (testName.startsWith("PAResourceOtoP"))
					{
						rs	= UiStrings.getResource(testName);
					}
					else if (testName.startsWith("PAResourceQtoS"))
					{
						rs	= ResourceStrings.getResource(testName);
					}
					else if (testName.startsWith("PAResourceTtoZ"))
					{
						rs	= Messages.getResource(testName);
					}
					else if (testName.startsWith("PACommandNames"))
					{
						rs	= PACommandNames.getResource("PAResourceCommand." + testName);
					}
					else
					{
						rs	= CommandStrings.getResource("RDIResourceCommand." + testName);
					}
					
					if (rs != null)
					{
						String	description;
						
						description	= rs.getDescription();
						// Descriptions longer than 100 characters are cut to their first 100.
						if (StringUtils2.isValid(description) && description.length() > 100)
						{
							return description.substring(0, 100);
						}
						return description;
					}
				}
				return null;
			}
		
		case 7:
			
			String	owner	= null;
			
			// An aggregate group node has a null testName, so it takes neither branch and also
			// skips the fallback, which leaves owner null.
			if (aggregate && testName != null)
			{
				owner	= tracker.dialogInfo.get(testName).getFirst();
			}
			else if (aggregate == false)
			{
				owner	= isNode() && tracker.resourceOwners.get(nodeName) != null ? tracker.resourceOwners.get(nodeName).getFirst() : null;
			}
			
			// Fall back to the value stored for the test itself.
			if (StringUtils2.isValid(owner) == false && testName != null)
			{
				owner	= tracker.resourceOwners.get(testName) != null ? tracker.resourceOwners.get(testName).getFirst() : null;
			}
			
			// Keep only the part before the first semicolon.
			if (StringUtils2.isValid(owner))
			{
				// A stored value of "a;b" gives owner "a" here and component "b" in column 8.
				int	mIndex = owner.indexOf(";");
				if (mIndex != -1)
				{
					owner	= owner.substring(0, mIndex);
				}
			}
			return owner;
		
		case 8:
			
			String	component	= null;
			
			// Unlike column 7, an aggregate group node falls into the else branch here.
			if (aggregate && testName != null)
			{
				component	= tracker.dialogInfo.get(testName).getFirst();
			}
			else
			{
				component	= isNode() && tracker.resourceOwners.get(nodeName) != null ? tracker.resourceOwners.get(nodeName).getFirst() : null;
			}
			
			// Fall back to the value stored for the test itself.
			if (StringUtils2.isValid(component) == false && testName != null)
			{
				component	= tracker.resourceOwners.get(testName) != null ? tracker.resourceOwners.get(testName).getFirst() : null;
			}
			
			// Keep only the part after the first semicolon.
			if (StringUtils2.isValid(component))
			{
				int	mIndex = component.indexOf(";");
				if (mIndex != -1)
				{
					// A value ending in the semicolon, such as "a;", leaves nothing after it and
					// gives null.
					component	= component.substring(mIndex + 1);
					if (StringUtils2.isValid(component) == false)
					{
						component	= null;
					}
				}
			}
			return component;
		
		case 9:
			String	description	= null;
			
			if (aggregate == true && testName != null)
			{
				// Aggregate rows read the fourth element of dialogInfo; all other rows read the
				// third element of resourceOwners.
				description	= tracker.dialogInfo.get(testName).getFourth();
			}
			else
			{
				description	= isNode() && tracker.resourceOwners.get(nodeName) != null ? tracker.resourceOwners.get(nodeName).getThird() : null;
			}
			
			// Fall back to the value stored for the test itself.
			if (StringUtils2.isValid(description) == false && testName != null)
			{
				description	= tracker.resourceOwners.get(testName) != null ? tracker.resourceOwners.get(testName).getThird() : null;
			}
			return description;
		}
		return null;
	}
	

	//
	//-----------------------------------------------------------------------------
	// Data Members
	//-----------------------------------------------------------------------------
	//		
	
	/// <summary>
	/// Pointer to parent test tracker.
	/// </summary>
	final TestTracker tracker;
	
	/// <summary>
	/// The name of this node.
	/// </summary>
	private String	nodeName;

	/// <summary>
	/// The name of this test.
	/// </summary>
	private String	testName;

	/// <summary>
	/// If <c>true</c>, generate an aggregate view for this data.
	/// </summary>
	private boolean	aggregate;

	/// <summary>
	/// If <c>true</c>, this represents the root of the class nodes.
	/// </summary>
	private boolean	classesRoot;
}
