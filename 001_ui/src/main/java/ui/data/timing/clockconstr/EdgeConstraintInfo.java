/*
 * Read view shared by edge-based constraints: a primary edge, a secondary edge and an array of
 * further TransitionTargets. Its accessors split each edge's name by edge type, giving empty text
 * when the type does not match.
 */
package ui.data.timing.clockconstr;

import ui.views.target.specifier.TransitionTarget;

public interface EdgeConstraintInfo {
	public String getMasterSource();
	public TransitionTarget getPrimaryEdge();
	
	public TransitionTarget[] getEdgeTargets();
	
	public TransitionTarget getSecondaryEdge();
	
	public String getPrimaryTarget();
	
	public String getPrimaryTargetOrEmpty();
	
	public EdgeType getPrimaryEdgeType();
	
	public String getSecondaryTarget();
	public String getSecondaryTargetOrEmpty();
	
	public EdgeType getSecondaryEdgeType();
	
	public String getPrimaryTargetForBoth();
	public String getPrimaryRiseTarget();
	public String getPrimaryFallTarget();
	
	public String getSecondaryTargetForBoth();
	public String getSecondaryRiseTarget();
	public String getSecondaryFallTarget();
}
