package ui.data.timing.clockconstr;

import ui.data.constr.sconstr_i;
import ui.data.prefs.DataObject;
import ui.data.rtl.AddrBlockSet;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.model.clockconstr.base.ConstraintNode;
import ui.data.timing.model.clockconstr.base.DocumentChangeListener;

/**
 * Base of the constraints that the clock constraint editors make and edit: a constraint that
 * writes its Tcl command (getCmdStr) and keeps how it stands to the constraint that was applied
 * (its committed peer). A constraint starts new; once applied it is committed and unmodified; an
 * edit makes it modified until it matches its peer again.
 */
public abstract class ConstraintBase extends Constraint {

	/** How a constraint stands to the constraint that was applied to the design. */
	public enum CommitState {
		/** Made in the editor and not yet applied. */
		UNCOMMITTED_NEW,
		/** Applied, and not edited since. */
		COMMITTED_UNMODIFIED,
		/** Applied, then edited. */
		UNCOMMITTED_MODIFIED
	}

	/**
	 * Every constraint starts new and stays so until setCommittedPeer is called.
	 */
	protected CommitState committedState = CommitState.UNCOMMITTED_NEW;
	/** The constraint as it was applied; null for a constraint never applied. */
	protected Object committedPeer;
	/** Whether the constraint follows its peer, so that an edit back to the peer's value undoes it. */
	protected boolean peerLinked;

	private Object document;
	private ConstraintNode parent;
	private DataObject dataObject;

	public ConstraintBase() {
		super(sconstr_i.new_SdcConstraint());
	}

	/** A constraint of the document, which hears of its changes. */
	public ConstraintBase(DocumentChangeListener document) {
		this();
		this.document = document;
	}

	/** A constraint of the set of constraints of a design. */
	public ConstraintBase(AddrBlockSet document) {
		this();
		this.document = document;
	}

	/** The code of the constraint's command (see CommandType). */
	public abstract int getTypeId();

	@Override
	public abstract String getCmdStr();

	/** The name of the constraint's command. */
	@Override
	public String getCommandName() {
		// Finds the CommandType whose id matches and lowercases its name, so a type named FOO_BAR
		// gives "foo_bar". No match gives "".
		for (CommandType type : CommandType.values()) {
			if (type.getId() == getTypeId()) {
				return type.name().toLowerCase();
			}
		}
		return "";
	}

	/** Whether the constraint writes a command that a preview of the commands shows. */
	public boolean isDescribable() {
		String command = getCmdStr();
		// A null or empty command is left out of the preview.
		return command != null && !command.isEmpty();
	}

	public CommitState getCommitState() {
		return committedState;
	}

	/** Sets how the constraint stands to its applied peer; the document hears of the change. */
	public void setCommitState(CommitState state) {
		// Setting the same state again tells no one, so repeated calls do not mark the document
		// changed.
		if (committedState == state) {
			return;
		}
		committedState = state;
		// Only a DocumentChangeListener document is told. An AddrBlockSet document, or no
		// document, hears nothing.
		if (document instanceof DocumentChangeListener) {
			((DocumentChangeListener) document).documentChanged(this);
		}
	}

	/**
	 * Records the constraint as applied: the peer is the constraint as applied, and the constraint
	 * is committed and unmodified.
	 */
	public void setCommittedPeer(Object peer, boolean linked) {
		// The peer and link are set before the state changes, so a listener told of the change
		// already sees them.
		committedPeer = peer;
		peerLinked = linked;
		setCommitState(CommitState.COMMITTED_UNMODIFIED);
	}

	public Object getCommittedPeer() {
		return committedPeer;
	}

	/** The node of the editor's tree that the constraint hangs under. */
	public void setParent(ConstraintNode parent, boolean parentUpdated) {
		this.parent = parent;
	}

	public ConstraintNode getParent() {
		return parent;
	}

	/** The document that the constraint belongs to. */
	public Object getDocument() {
		return document;
	}

	/** The design object that the constraint is about; null for none. */
	public DataObject getDataObject() {
		return dataObject;
	}

	public void setDataObject(DataObject dataObject) {
		this.dataObject = dataObject;
	}

	/**
	 * Takes the common values of another constraint: the design object that it is about. The
	 * subclasses take their own values after calling this.
	 */
	protected void copyFrom(Constraint src) {
		// A source that is not a ConstraintBase clears the data object instead of leaving the old
		// one in place.
		dataObject = (src instanceof ConstraintBase) ? ((ConstraintBase) src).dataObject : null;
	}
}
