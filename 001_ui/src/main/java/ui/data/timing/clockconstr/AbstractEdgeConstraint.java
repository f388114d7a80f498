/*
 * Keeps the edge data of a clock constraint. It holds a primary and a secondary TransitionTarget,
 * each pairing a target name with an EdgeType, plus an array of further targets. Setters accept a
 * TransitionTarget, an EdgeType or any object whose text gets parsed, and return false when
 * nothing changes. Their AndCommit forms move the constraint between COMMITTED_UNMODIFIED and
 * UNCOMMITTED_MODIFIED by comparing with the committed peer. Getters filter names by edge type and
 * give empty text in place of null, and pushTargets flattens the target array into parallel
 * argument and operator lists.
 */
package ui.data.timing.clockconstr;

import ui.data.common.collections.StringList;
import ui.data.timing.model.clockconstr.base.ConstraintNode;
import ui.data.timing.model.clockconstr.base.DocumentChangeListener;
import ui.utils.StringUtils2;
import ui.views.target.specifier.TransitionTarget;

public abstract class AbstractEdgeConstraint extends ConstraintBase implements EdgeConstraintInfo{
	/**
	 * Read by every primary getter. It stays null until set, and the name and type setters create
	 * it on first use.
	 */
	protected TransitionTarget primaryEdge;
	protected TransitionTarget secondaryEdge;
	/**
	 * Source of the entries written by pushTargets. It may be null, and null entries in it are
	 * skipped.
	 */
	protected TransitionTarget[] edgeTargets;
	
	public AbstractEdgeConstraint(){
		super();
	}
	public AbstractEdgeConstraint(DocumentChangeListener parent){
		super(parent);
	}
	/**
	 * Appends to arg and op together, so the two lists stay index-aligned, one pair per non-null
	 * target. For example, targets {(clkA, RISE), null, (null, UNSPECIFIED)} add "clkA" and "" to
	 * arg, and RISE.op(false) and BOTH.op(false) to op.
	 */
	protected void pushTargets(StringList arg, StringList op){
		if(edgeTargets!=null){
			for(TransitionTarget e: edgeTargets){
				if(e!=null){
					String ref = e.getTarget();
					EdgeType et = e.getTransition();
					// An edge with no chosen type is written as applying to both edges.
					if(et==null || et==EdgeType.UNSPECIFIED){
						et = EdgeType.BOTH;
					}
					
					if(ref==null){
						ref="";
					}
					
					arg.pushBack(ref);
					op.pushBack(et.op(false));
				}
			}
		}
	}
	@Override
	public void setParent(ConstraintNode parent, boolean parentUpdated){
		// Only parents that implement EdgeConstraintInfo are kept; any other parent is passed on
		// as null.
		super.setParent(parent instanceof EdgeConstraintInfo ? parent : null, parentUpdated);
	}
	@Override
	protected void copyFrom(Constraint src){
		super.copyFrom(src);
		
		// These defaults stay null when src is null or not edge-aware, so copying from such a
		// source clears all three edges.
		TransitionTarget primaryEdge = null;
		TransitionTarget[] edgeTargets = null;
		TransitionTarget secondaryEdge = null;
		
		if(src!=null && src instanceof EdgeConstraintInfo){
			EdgeConstraintInfo info = (EdgeConstraintInfo)src;
			primaryEdge = info.getPrimaryEdge();
			edgeTargets = info.getEdgeTargets();
			secondaryEdge = info.getSecondaryEdge();
		}
		
		// The plain setters run without commit, so copying leaves the commit state unchanged.
		setPrimaryEdge(primaryEdge);
		setSecondaryEdge(secondaryEdge);
		setEdgeTargets(edgeTargets);
	}
	@Override
	public TransitionTarget getPrimaryEdge(){
		return primaryEdge;
	}
	
	@Override
	public TransitionTarget[] getEdgeTargets(){
		return edgeTargets;
	}
	
	@Override
	public TransitionTarget getSecondaryEdge(){
		return secondaryEdge;
	}
	
	@Override
	public String getPrimaryTarget(){
		return primaryEdge==null ? null : primaryEdge.getTarget();
	}
	
	@Override
	public String getPrimaryTargetOrEmpty(){
		String t = null;
		if(primaryEdge!=null){
			t = primaryEdge.getTarget();
		}
		if(t==null){
			t = "";
		}
		return t;
	}
	
	@Override
	public EdgeType getPrimaryEdgeType(){
		return primaryEdge==null ? EdgeType.UNSPECIFIED : primaryEdge.getTransition();
	}
	
	@Override
	public String getSecondaryTarget(){
		return secondaryEdge==null ? null : secondaryEdge.getTarget();
	}
	
	@Override
	public String getSecondaryTargetOrEmpty(){
		String t = null;
		if(secondaryEdge!=null){
			t = secondaryEdge.getTarget();
		}
		if(t==null){
			t = "";
		}
		return t;
	}
	
	@Override
	public EdgeType getSecondaryEdgeType(){
		return secondaryEdge==null ? EdgeType.UNSPECIFIED : secondaryEdge.getTransition();
	}
	
	/**
	 * UNSPECIFIED counts as both edges, and a missing primary edge also reports UNSPECIFIED. So
	 * (clk, BOTH) and (clk, UNSPECIFIED) give "clk", while (clk, RISE) or no edge give "".
	 */
	@Override
	public String getPrimaryTargetForBoth(){
		String t = null;
		EdgeType et = getPrimaryEdgeType();
		if(et==EdgeType.BOTH || et==EdgeType.UNSPECIFIED){
			t = getPrimaryTarget();
		}
		if(t==null){
			t = "";
		}
		return t;
	}
	
	@Override
	public String getPrimaryRiseTarget(){
		String t = null;
		EdgeType et = getPrimaryEdgeType();
		if(et==EdgeType.RISE){
			t = getPrimaryTarget();
		}
		if(t==null){
			t = "";
		}
		return t;
	}
	
	@Override
	public String getPrimaryFallTarget(){
		String t = null;
		EdgeType et = getPrimaryEdgeType();
		if(et==EdgeType.FALL){
			t = getPrimaryTarget();
		}
		if(t==null){
			t = "";
		}
		return t;
	}
	@Override
	public String getSecondaryTargetForBoth(){
		String t = null;
		EdgeType et = getSecondaryEdgeType();
		if(et==EdgeType.BOTH || et==EdgeType.UNSPECIFIED){
			t = getSecondaryTarget();
		}
		if(t==null){
			t = "";
		}
		return t;
	}
	
	@Override
	public String getSecondaryRiseTarget(){
		String t = null;
		EdgeType et = getSecondaryEdgeType();
		if(et==EdgeType.RISE){
			t = getSecondaryTarget();
		}
		if(t==null){
			t = "";
		}
		return t;
	}
	
	@Override
	public String getSecondaryFallTarget(){
		String t = null;
		EdgeType et = getSecondaryEdgeType();
		if(et==EdgeType.FALL){
			t = getSecondaryTarget();
		}
		if(t==null){
			t = "";
		}
		return t;
	}
	
	public boolean setPrimaryEdge(Object primaryEdge){
		return setPrimaryEdgeAndCommit(primaryEdge, false);
	}
	/**
	 * A TransitionTarget is stored as given, null clears the edge, and any other object is parsed
	 * from its toString by TransitionTarget.parseTarget.
	 */
	public boolean setPrimaryEdgeAndCommit(Object primaryEdge, boolean commit) {
		
		TransitionTarget nEdge = null;
		
		if(primaryEdge instanceof TransitionTarget){
			nEdge = (TransitionTarget)primaryEdge;
		}else{
			nEdge = (primaryEdge==null)? null : TransitionTarget.parseTarget(primaryEdge.toString());
		}
		
		// When isSameTarget finds the edge unchanged, the method returns false and the commit
		// state is left alone.
		if(TransitionTarget.isSameTarget(this.primaryEdge, nEdge)){
			return false;
		}
		this.primaryEdge = nEdge;
		
		// Only a real change gets here. A COMMITTED_UNMODIFIED constraint becomes
		// UNCOMMITTED_MODIFIED. One already modified and linked to its peer returns to
		// COMMITTED_UNMODIFIED when this edge matches the peer's again, judged on this field
		// alone. The cast expects the peer to implement EdgeConstraintInfo.
		if(commit){
			if(committedState==CommitState.COMMITTED_UNMODIFIED){
				setCommitState(CommitState.UNCOMMITTED_MODIFIED);
			}else if(peerLinked && committedState==CommitState.UNCOMMITTED_MODIFIED && committedPeer!=null){
				EdgeConstraintInfo info = (EdgeConstraintInfo)committedPeer;
				if(TransitionTarget.isSameTarget(this.primaryEdge, info.getPrimaryEdge())){
					setCommitState(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}
	
	public boolean setSecondaryEdge(Object secondaryEdge){
		return setSecondaryEdgeAndCommit(secondaryEdge, false);
	}
	
	public boolean setSecondaryEdgeAndCommit(Object secondaryEdge, boolean commit) {
		
		TransitionTarget nEdge = null;
		
		if(secondaryEdge instanceof TransitionTarget){
			nEdge = (TransitionTarget)secondaryEdge;
		}else{
			nEdge = (secondaryEdge==null)? null : TransitionTarget.parseTarget(secondaryEdge.toString());
		}
		
		if(TransitionTarget.isSameTarget(this.secondaryEdge, nEdge)){
			return false;
		}
		this.secondaryEdge = nEdge;
		
		// Same commit rules as the primary setter, compared on the secondary edge.
		if(commit){
			if(committedState==CommitState.COMMITTED_UNMODIFIED){
				setCommitState(CommitState.UNCOMMITTED_MODIFIED);
			}else if(peerLinked && committedState==CommitState.UNCOMMITTED_MODIFIED && committedPeer!=null){
				EdgeConstraintInfo info = (EdgeConstraintInfo)committedPeer;
				if(TransitionTarget.isSameTarget(this.secondaryEdge, info.getSecondaryEdge())){
					setCommitState(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}
	
	public boolean setEdgeTargets(Object edgeTargets) {
		return setEdgeTargetsAndCommit(edgeTargets, false);
	}
	
	/**
	 * Only a TransitionTarget[] is taken; any other object, or null, clears the array.
	 */
	public boolean setEdgeTargetsAndCommit(Object edgeTargets, boolean commit) {
		
		TransitionTarget[] nEdgeTargets = null;

		if(edgeTargets!=null && edgeTargets instanceof TransitionTarget[]){
			nEdgeTargets = (TransitionTarget[])edgeTargets;
		}
		
		if(TransitionTarget.isSameTargets(this.edgeTargets, nEdgeTargets)){
			return false;
		}
		this.edgeTargets = nEdgeTargets;
		
		if(commit){
			if(committedState==CommitState.COMMITTED_UNMODIFIED){
				setCommitState(CommitState.UNCOMMITTED_MODIFIED);
			}else if(peerLinked && committedState==CommitState.UNCOMMITTED_MODIFIED && committedPeer!=null){
				EdgeConstraintInfo info = (EdgeConstraintInfo)committedPeer;
				// The arrays are compared with isSameTargets, so a matching array restores the
				// committed state.
				if(TransitionTarget.isSameTargets(this.edgeTargets, info.getEdgeTargets())){
					setCommitState(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		
		return true;
	}
	
	public boolean setPrimaryTarget(Object primaryTarget){
		return setPrimaryTargetAndCommit(primaryTarget, false);
	}
	
	/**
	 * Changes only the target name and keeps the edge type. With no primary edge yet, one is
	 * created with type UNSPECIFIED, even for a null name, and true is returned.
	 */
	public boolean setPrimaryTargetAndCommit(Object primaryTarget, boolean commit) {
		String str = primaryTarget==null? null : primaryTarget.toString();
		if(primaryEdge!=null && StringUtils2.isEqual(primaryEdge.getTarget(), str)){
			return false;
		}
		if(primaryEdge==null){
			primaryEdge = new TransitionTarget(str, EdgeType.UNSPECIFIED);
		}else{
			// Edits the existing TransitionTarget in place instead of replacing it.
			primaryEdge.setTarget(str);
		}
		
		if(commit){
			if(committedState==CommitState.COMMITTED_UNMODIFIED){
				setCommitState(CommitState.UNCOMMITTED_MODIFIED);
			}else if(peerLinked && committedState==CommitState.UNCOMMITTED_MODIFIED && committedPeer!=null){
				EdgeConstraintInfo info = (EdgeConstraintInfo)committedPeer;
				String targetStr = info.getPrimaryTarget();
				// The peer check uses StringUtils2.isEquivalent with true, not the exact isEqual
				// used for the no-change test.
				if(StringUtils2.isEquivalent(primaryEdge.getTarget(), targetStr, true)){
					setCommitState(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}
	
	public boolean setSecondaryTarget(Object secondaryTarget){
		return setSecondaryTargetAndCommit(secondaryTarget, false);
	}
	
	/**
	 * Mirrors setPrimaryTargetAndCommit for the secondary edge.
	 */
	public boolean setSecondaryTargetAndCommit(Object secondaryTarget, boolean commit) {
		String str = secondaryTarget==null? null : secondaryTarget.toString();
		if(secondaryEdge!=null && StringUtils2.isEqual(secondaryEdge.getTarget(), str)){
			return false;
		}
		if(secondaryEdge==null){
			secondaryEdge = new TransitionTarget(str, EdgeType.UNSPECIFIED);
		}else{
			secondaryEdge.setTarget(str);
		}
		
		if(commit){
			if(committedState==CommitState.COMMITTED_UNMODIFIED){
				setCommitState(CommitState.UNCOMMITTED_MODIFIED);
			}else if(peerLinked && committedState==CommitState.UNCOMMITTED_MODIFIED && committedPeer!=null){
				EdgeConstraintInfo info = (EdgeConstraintInfo)committedPeer;
				String targetStr = info.getSecondaryTarget();
				if(StringUtils2.isEquivalent(secondaryEdge.getTarget(), targetStr, true)){
					setCommitState(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		
		return true;
	}
	
	public boolean setPrimaryEdgeType(Object primaryEdgeType){
		return setPrimaryEdgeTypeAndCommit(primaryEdgeType, false);
	}
	
	/**
	 * Null becomes UNSPECIFIED, an EdgeType is used directly, and anything else is parsed from its
	 * text by EdgeType.parse.
	 */
	public boolean setPrimaryEdgeTypeAndCommit(Object primaryEdgeType, boolean commit) {
		EdgeType str = EdgeType.UNSPECIFIED;
		if(primaryEdgeType!=null){
			if(primaryEdgeType instanceof EdgeType){
				str = (EdgeType)primaryEdgeType;
			}else{
				str = EdgeType.parse(primaryEdgeType.toString());
			}
		}
		if(primaryEdge!=null && primaryEdge.getTransition()==str){
			return false;
		}
		if(primaryEdge==null){
			// The new edge has a null name, so getPrimaryTargetOrEmpty returns "" until a name is
			// set.
			primaryEdge = new TransitionTarget(null, str);
		}else{
			primaryEdge.setTransition(str);
		}
		
		if(commit){
			if(committedState==CommitState.COMMITTED_UNMODIFIED){
				setCommitState(CommitState.UNCOMMITTED_MODIFIED);
			}else if(peerLinked && committedState==CommitState.UNCOMMITTED_MODIFIED && committedPeer!=null){
				EdgeConstraintInfo info = (EdgeConstraintInfo)committedPeer;
				EdgeType targetType = info.getPrimaryEdgeType();
				if(primaryEdge.getTransition()==targetType){
					setCommitState(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		
		return true;
	}
	
	public boolean setSecondaryEdgeType(Object secondaryEdgeType){
		return setSecondaryEdgeTypeAndCommit(secondaryEdgeType, false);
	}
	/**
	 * Mirrors setPrimaryEdgeTypeAndCommit for the secondary edge.
	 */
	public boolean setSecondaryEdgeTypeAndCommit(Object secondaryEdgeType, boolean commit) {
		EdgeType str = EdgeType.UNSPECIFIED;
		if(secondaryEdgeType!=null){
			if(secondaryEdgeType instanceof EdgeType){
				str = (EdgeType)secondaryEdgeType;
			}else{
				str = EdgeType.parse(secondaryEdgeType.toString());
			}
		}
		if(secondaryEdge!=null && secondaryEdge.getTransition()==str){
			return false;
		}
		if(secondaryEdge==null){
			secondaryEdge = new TransitionTarget(null, str);
		}else{
			secondaryEdge.setTransition(str);
		}
		
		if(commit){
			if(committedState==CommitState.COMMITTED_UNMODIFIED){
				setCommitState(CommitState.UNCOMMITTED_MODIFIED);
			}else if(peerLinked && committedState==CommitState.UNCOMMITTED_MODIFIED && committedPeer!=null){
				EdgeConstraintInfo info = (EdgeConstraintInfo)committedPeer;
				EdgeType targetType = info.getSecondaryEdgeType();
				if(secondaryEdge.getTransition()==targetType){
					setCommitState(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		
		return true;
	}
}
