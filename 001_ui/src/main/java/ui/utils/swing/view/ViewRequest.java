package ui.utils.swing.view;

/**
 * A request to draw a view again: how much of it (its scope) and whether what it caches is to be
 * rebuilt first.
 */
public class ViewRequest {

	private final ViewScope scope;
	private final boolean rebuild;

	public ViewRequest(ViewScope scope) {
		this(scope, false);
	}

	public ViewRequest(ViewScope scope, boolean rebuild) {
		this.scope = scope == null ? ViewScope.Viewable : scope;
		this.rebuild = rebuild;
	}

	public ViewScope getScope() {
		return scope;
	}

	/** Whether the view's caches are rebuilt before it is drawn. */
	public boolean isRebuild() {
		return rebuild;
	}

	@Override
	public String toString() {
		return "ViewRequest[" + scope + (rebuild ? ", rebuild" : "") + "]";
	}
}
