/*
 * Holds the fields of a command that renames an auto-derived generated clock and renders them
 * through sconstr_i into command text. Values come in through setters or copyFrom and go out
 * through getters that return "" for anything StringUtils2.isValid rejects, so getCmdStr gets no
 * nulls from them. Most string setters store null as "" and report whether the value changed.
 * Their AndCommit forms update the commit state against the committed peer inherited from the base
 * class. The new name, the auto-rename flag and the two DataObject references are stored without
 * commit tracking.
 */
package ui.data.timing.clockconstr;

import ui.data.prefs.DataObject;
import ui.data.constr.sconstr_i;
import ui.data.rtl.AddrBlockSet;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.model.clockconstr.base.ConstraintNode;
import ui.utils.StringUtils2;

public class GeneratedClockRename extends ConstraintBase implements GeneratedClockInfo{
	private String clockName;
	private String masterSource;
	private String newName;
	private String masterClock;
	private String sourceClocks;
	private String options;
	private boolean autoRename;
	/**
	 * Set and read only through their accessors here.
	 */
	private DataObject pathRef;
	private DataObject pathOwner;
	
	public GeneratedClockRename(){
		super();
	}
	public GeneratedClockRename(AddrBlockSet parent){
		super(parent);
	}
	@Override
	public void setParent(ConstraintNode parent, boolean parentUpdated){
		// Only parents that implement GeneratedClockInfo are kept; any other parent is passed on
		// as null.
		super.setParent(parent instanceof GeneratedClockInfo ? parent : null, parentUpdated);
	}
	@Override
	protected void copyFrom(Constraint src){
		super.copyFrom(src);
		String clockName = null;
		String masterSource = null;
		String masterClock = null;
		String sourceClocks = null;
		String options = null;
		boolean autoRename = false;
		// A source that is not a GeneratedClockInfo resets the fields: the string setters turn
		// null into "", masterSource stays null and autoRename becomes false. All of these setters
		// run without commit.
		if(src!=null && src instanceof GeneratedClockInfo){
			GeneratedClockInfo info = (GeneratedClockInfo)src;
			clockName = info.getClockName();
			masterSource = info.getMasterSource();
			masterClock = info.getMasterClock();
			sourceClocks = info.getSourceClocks();
			options = info.getOptions();
			autoRename = info.isAutoRename();
		}
		
		setClockName(clockName);
		setMasterSource(masterSource);
		setMasterClock(masterClock);
		setSourceClocks(sourceClocks);
		setOptions(options);
		setAutoRename(autoRename);
	}
	@Override
	public String getMasterSource() {
		return masterSource;
	}
	public void setMasterSource(String masterSource) {
		this.masterSource = masterSource;
	}
	@Override
	public String getCmdStr() {
		// Arguments come through the getters, so absent values arrive as "" and source clocks
		// arrive already wrapped.
		return sconstr_i.SdcCreateGeneratedClockRename_writeStr(getClockName(), isAutoRename(), getMasterClock(), getSourceClocks(), getOptions());
	}
	@Override
	public int getTypeId() {
		return CommandType.RENAME_AUTO_DERIVED_CLOCK.getId();
	}
	public String getNewName() {
		return StringUtils2.isValid(newName) ? newName : "";
	}
	@Override
	public String getClockName() {
		return StringUtils2.isValid(clockName) ? clockName : "";
	}
	@Override
	public String getMasterClock() {
		return StringUtils2.isValid(masterClock) ? masterClock : "";
	}
	@Override
	public String getSourceClocks() {
		// wraps a bare clock list into a get_clocks command
		if(StringUtils2.isValid(sourceClocks) && !sourceClocks.contains("[get_clocks ")){
			// Stores the wrapped form back in the field, so reading changes state. For example,
			// "clkA clkB" becomes "[get_clocks clkA clkB]", and later calls leave it as is because
			// the text now contains "[get_clocks ".
			sourceClocks = "[get_clocks "+sourceClocks+"]";
		}
		return StringUtils2.isValid(sourceClocks) ? sourceClocks : "";
	}
	@Override
	public String getOptions() {
		return StringUtils2.isValid(options) ? options : "";
	}
	@Override
	public boolean isAutoRename() {
		return autoRename;
	}
	public boolean setNewName(Object value){
		// Null is stored as "", and the commit state is not touched.
		String newVal = (value==null)? "" : value.toString();
		if(StringUtils2.isEqual(this.newName, newVal)){
			return false;
		}
		this.newName = newVal;
		return true;
	}
	public boolean setClockName(Object clockName){
		return setClockNameAndCommit(clockName, false);
	}
	public boolean setClockNameAndCommit(Object value, boolean commit) {
		
		String newVal = (value==null)? "" : value.toString();
		if(StringUtils2.isEqual(this.clockName, newVal)){
			return false;
		}
		this.clockName = newVal;
		
		// A COMMITTED_UNMODIFIED constraint becomes UNCOMMITTED_MODIFIED. A modified, peer-linked
		// one goes back to COMMITTED_UNMODIFIED when this field equals the peer's again. The cast
		// expects the peer to implement GeneratedClockInfo.
		if(commit){
			if(committedState==CommitState.COMMITTED_UNMODIFIED){
				setCommitState(CommitState.UNCOMMITTED_MODIFIED);
			}else if(peerLinked && committedState==CommitState.UNCOMMITTED_MODIFIED && committedPeer!=null){
				GeneratedClockInfo info = (GeneratedClockInfo)committedPeer;
				if(StringUtils2.isEqual(clockName, info.getClockName())){
					setCommitState(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}
	public boolean setMasterClock(Object clockName){
		return setMasterClockAndCommit(clockName, false);
	}
	public boolean setMasterClockAndCommit(Object value, boolean commit) {
		
		String newVal = (value==null)? "" : value.toString();
		if(StringUtils2.isEqual(this.masterClock, newVal)){
			return false;
		}
		this.masterClock = newVal;
		
		if(commit){
			if(committedState==CommitState.COMMITTED_UNMODIFIED){
				setCommitState(CommitState.UNCOMMITTED_MODIFIED);
			}else if(peerLinked && committedState==CommitState.UNCOMMITTED_MODIFIED && committedPeer!=null){
				GeneratedClockInfo info = (GeneratedClockInfo)committedPeer;
				if(StringUtils2.isEqual(masterClock, info.getMasterClock())){
					setCommitState(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}
	public boolean setSourceClocks(Object clockName){
		return setSourceClocksAndCommit(clockName, false);
	}
	public boolean setSourceClocksAndCommit(Object value, boolean commit) {
		
		String newVal = (value==null)? "" : value.toString();
		if(StringUtils2.isEqual(this.sourceClocks, newVal)){
			return false;
		}
		this.sourceClocks = newVal;
		
		if(commit){
			if(committedState==CommitState.COMMITTED_UNMODIFIED){
				setCommitState(CommitState.UNCOMMITTED_MODIFIED);
			}else if(peerLinked && committedState==CommitState.UNCOMMITTED_MODIFIED && committedPeer!=null){
				GeneratedClockInfo info = (GeneratedClockInfo)committedPeer;
				// Both sides are read through getSourceClocks, so a bare list and its wrapped form
				// compare equal. The call also rewrites this field into the wrapped form.
				if(StringUtils2.isEqual(getSourceClocks(), info.getSourceClocks())){
					setCommitState(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		return true;
	}
	public boolean setOptions(Object options){
		return setOptionsAndCommit(options, false);
	}
	public boolean setOptionsAndCommit(Object value, boolean commit) {
		
		String newVal = (value==null)? "" : value.toString();
		if(StringUtils2.isEqual(this.options, newVal)){
			return false;
		}
		this.options = newVal;
		
		if(commit){
			if(committedState==CommitState.COMMITTED_UNMODIFIED){
				setCommitState(CommitState.UNCOMMITTED_MODIFIED);
			}else if(peerLinked && committedState==CommitState.UNCOMMITTED_MODIFIED && committedPeer!=null){
				GeneratedClockInfo info = (GeneratedClockInfo)committedPeer;
				if(StringUtils2.isEqual(options, info.getOptions())){
					setCommitState(CommitState.COMMITTED_UNMODIFIED);
				}
			}
		}
		
		return true;
	}
	public boolean setAutoRename(boolean autoRename){
		// Always reports a change, even when the flag is unchanged, and never touches the commit
		// state.
		this.autoRename = autoRename;
		return true;
	}
	public void setPathRef(DataObject pathSlot) {
		this.pathRef = pathSlot;
	}
	public DataObject getPathRef() {
		return pathRef;
	}
	
	public void setPathOwner(DataObject pathSlot) {
		this.pathOwner = pathSlot;
	}
	public DataObject getPathOwner() {
		return pathOwner;
	}
}
