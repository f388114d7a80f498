package ui.frmwork;

/**
 * The commands that the window sends to the view in front: zoom, fit, edit, undo and refresh. A
 * view overrides the ones it supports; the others report that they cannot run and do nothing, so
 * the window leaves their buttons and menu items disabled.
 *
 * <p>Views name the fit command and its check in several ways; each group below is a chain whose
 * first method calls the next, so a view overrides whichever one it names.
 */
public interface ViewListener {

    // -------------- Zoom --------------

    default boolean canZoomIn() {
        // The checks answer false by default, so a view that overrides only the command keeps its
        // button disabled.
        return false;
    }

    default void zoomIn() {
    }

    default boolean canZoomOut() {
        return false;
    }

    default void zoomOut() {
    }

    // -------------- Fit chain: zoomToFit, zoomFit, fitToWindow, fitToView, autoFitSelection ----

    default boolean canZoomToFit() {
        // Each check defers to the next, so a view that overrides only canAutoFit enables every
        // name of the fit command.
        return canZoomFit();
    }

    default boolean canZoomFit() {
        return canAutoFit();
    }

    default boolean canAutoFit() {
        return false;
    }

    /**
     * The call runs down the chain to autoFitSelection; overriding any link also handles the names
     * above it.
     */
    default void zoomToFit() {
        zoomFit();
    }

    default void zoomFit() {
        fitToWindow();
    }

    default void fitToWindow() {
        fitToView();
    }

    default void fitToView() {
        autoFitSelection();
    }

    /**
     * End of the chain: without an override, fitting does nothing.
     */
    default void autoFitSelection() {
    }

    /**
     * Not part of the fit chain; a view overrides it on its own.
     */
    default void zoomToSelection() {
    }

    /** Whether the view keeps its content fitted to the window as the window is resized. */
    default boolean isFitToWindow() {
        return false;
    }

    /** A command that asks nothing of the view; a view that holds others passes it on to them. */
    default void noop() {
    }

    // -------------- Reset chain: resetZoom, zoomReset, zoomToContent --------------

    default boolean canResetZoom() {
        // The reset chain has this one check, and nothing else calls it.
        return false;
    }

    default void resetZoom() {
        // Runs down to zoomToContent unless a link is overridden.
        zoomReset();
    }

    default void zoomReset() {
        zoomToContent();
    }

    default void zoomToContent() {
    }

    // -------------- Edit --------------

    default boolean canCut() {
        return false;
    }

    default void cut() {
    }

    default boolean canCopy() {
        return false;
    }

    default void copy() {
    }

    default boolean canPaste() {
        return false;
    }

    default void paste() {
    }

    default boolean canDelete() {
        return false;
    }

    default void deleteSelection() {
    }

    default void selectAll() {
    }

    /** Whether the view has anything that selectAll would select. */
    default boolean hasSelectableItems() {
        return false;
    }

    /** Whether something is selected in the view. */
    default boolean hasSelection() {
        return false;
    }

    default void clearSelection() {
    }

    // -------------- Undo --------------

    default boolean canUndo() {
        return false;
    }

    default void undo() {
    }

    default boolean canRedo() {
        return false;
    }

    default void redo() {
    }

    // -------------- Refresh --------------

    /** Redraws the view from its model (see refreshAll, the name some views give it). */
    default void refreshView() {
        // A view that overrides only refreshAll answers refreshView as well.
        refreshAll();
    }

    /** Redraws the view and its toolbar from its model. */
    default void refreshAll() {
    }

    /** Whether the view shows data that changed since it was laid out (a relayout is due). */
    default boolean isDirty() {
        return false;
    }

    /** Lays the view's content out again from its data. */
    default void relayout() {
    }

    /** Brings the view back to the state it had when first shown. */
    default void reset() {
    }

    /** Puts the view back to how it first showed its content. */
    default void resetView() {
        // Runs the reset chain, so without an override this does nothing.
        resetZoom();
    }
}
