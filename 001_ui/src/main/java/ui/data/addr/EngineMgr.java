/*
 * Wraps the native engine manager and hands out per-design engines, the rule manager, the tab
 * manager and other helpers, each as a new wrapper around a pointer from rsbenginei. Design
 * lookups map native pointers to the project's Design objects through a Project2 view.
 */
package ui.data.addr;

import ui.data.Design;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import ui.data.common.NativeObject;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.rsb.rsbenginei;
import ui.project.Project;
import ui.project.Project2;

public class EngineMgr extends NativeObject
{
	public EngineMgr(long ptr)
	{
		super(ptr);
	}

	public Engine getEngine(Design diagram)
	{
		// Builds a new Engine wrapper on every call, with no zero-pointer check, unlike
		// getBITabMgr.
		return new Engine(rsbenginei.RSBEngineMgr_getEngine(cPtr, diagram.getCPtr()));
	}

	public Collection<Design> getDesignsInProject( Project2 projectView )
	{
		// A HashSet, so a design that the iterator returns twice appears once, and the collection
		// has no defined order.
		Set<Design> diagrams = new HashSet<Design>();
		StatsCalculator dit = diagramIter();
		while (dit.hasNext())
		{
			diagrams.add(dit.nextDesign(projectView));
		}
		return diagrams;
	}

	public StatsCalculator diagramIter()
	{
		return new StatsCalculator(rsbenginei.RSBEngineMgr_createDiagramItr(cPtr),
				null);
	}

	public RuleMgr getRuleMgr()
	{
		return new RuleMgr(rsbenginei.RSBEngineMgr_getRuleMgr(cPtr));
	}

	public boolean isDesignValidated(Design designParent)
	{
		return rsbenginei.RSBEngineMgr_isDesignValidated(cPtr,
				designParent.getCPtr(), true);
	}

	public boolean isDisabledForFlowNavigator( BlockDesign blockDesign )
	{
		// Static native call: cPtr is not used, only the block design's pointer.
		return rsbenginei.RSBEngineMgr_isDisabledForFlowNavigator(blockDesign.getCPtr());
	}

	public String getDirForSaveAs(Design design, String fileType, String ext,
			ConstraintSet constrSet, String prevDir)
	{
		return rsbenginei.RSBEngineMgr_getDirForSaveDesignAs(cPtr, design.getCPtr(), fileType,
				ext, constrSet.getCPtr(), prevDir);
	}

	public Design getCurrentDesign( Project2 projectView )
	{
		// Null when the project view has no item for the current design's handle; otherwise that
		// item's IP block.
		Project design = projectView.findByHandle(rsbenginei.RSBEngineMgr_getCurrentDesign(cPtr));
		return (design != null) ? design.getIpBlock() : null;
	}

	public BITabMgr getBITabMgr()
	{
		long ptr = rsbenginei.RSBEngineMgr_getBITabMgr(cPtr);
		// Null when the manager has no tab manager.
		return (ptr != 0 ) ? new BITabMgr(ptr) : null;
	}

	/**
	 * The designs of the manager that the project holds (see getDesignsInProject).
	 */
	public Collection<Design> getDesigns(Project2 projectView)
	{
		return getDesignsInProject(projectView);
	}

	public AutomationEngine getAutomationEngine()
	{
		return new AutomationEngine(rsbenginei.RSBEngineMgr_getAutomationEngine(cPtr));
	}

	public RuleOptionsLookup getRuleOptions()
	{
		return new RuleOptionsLookup(rsbenginei.RSBEngineMgr_getRuleOptions(cPtr));
	}

	/**
	 * The rule manager, which gives the connection rules of a design (see getRuleMgr).
	 */
	public RuleMgr getRulesProvider()
	{
		return getRuleMgr();
	}
}
