/*
 * Ties canvas mouse events to overridable hooks and wraps selection changes in start and finish
 * notifications. When installed through a, it attaches one InputEventDispatcher to the canvas for
 * click, press, drag and release. onMouseDown, onMouseMove and onMouseUp pass on to the empty
 * onMouse2D hooks that subclasses fill in. selectItem and clearSelection each bracket their change
 * with onMultiSelectionStarted and onMultiSelectionFinished. A depth counter makes nested brackets
 * report only once.
 */
package ui.utils.zoom.selection;

import com.yworks.yfiles.graph.GraphItemTypes;
import com.yworks.yfiles.graph.eV;
import com.yworks.yfiles.graph.fI;
import com.yworks.yfiles.graph.fO;
import com.yworks.yfiles.utils.F;
import com.yworks.yfiles.utils.G;
import com.yworks.yfiles.view.CanvasComponent;
import com.yworks.yfiles.view.cS;
import com.yworks.yfiles.view.cz;
import com.yworks.yfiles.view.input.ai;
import com.yworks.yfiles.view.input.dM;
import com.yworks.yfiles.view.input.id;

import ui.utils.graph.helpers.InputEventDispatcher;

public class SelectionInputMode extends com.yworks.yfiles.view.input.a {
    private F<cS> mouse2DListener;
    private GraphItemTypes selectableItems = GraphItemTypes.ALL;
    private GraphItemTypes clickSelectableItems = GraphItemTypes.ALL;
    /**
     * Reused across calls while createSelectionEventArgs receives the same context object;
     * replaced when the context changes.
     */
    private id<fO> selectionArgs;
    private dM lastContext;
    /**
     * Nesting depth of open selection brackets. Each onMultiSelectionStarted raises it and each
     * onMultiSelectionFinished lowers it, so the two must be called in pairs.
     */
    private int selectionDepth;
    private G<id<fO>> selectionStartedHandler;
    private G<id<fO>> selectionFinishedHandler;

    protected CanvasComponent ajx() {
        dM context = getInputModeContext();
        // Returns null when there is no context yet, which makes a skip adding the mouse
        // listeners.
        return context == null ? null : context.jg();
    }

    /**
     * Call-back installing the event handler.
     */
    @Override
    public void a(dM context, ai controller) {
        super.a(context, controller);

        // A new dispatcher is built on each call, and that one instance is added for all four
        // mouse event kinds.
        mouse2DListener = new InputEventDispatcher(this);
        CanvasComponent canvas = ajx();
        if (canvas != null) {
            canvas.addMouse2DClickedListener(mouse2DListener);
            canvas.addMouse2DPressedListener(mouse2DListener);
            canvas.addMouse2DDraggedListener(mouse2DListener);
            canvas.addMouse2DReleasedListener(mouse2DListener);
        }
    }


    public void selectItem(fO item, boolean selected, dM context) {
        id<fO> ca = createSelectionEventArgs(context);
        onMultiSelectionStarted(ca);
        // Both brackets receive the same args object, and it is the cached one when the context
        // matches the last call.
        getSelectionModel(context).setSelected(item, selected);
        onMultiSelectionFinished(ca);
    }

    protected id<fO> createSelectionEventArgs(dM context) {
        if (selectionArgs == null || lastContext != context) {
            // With a null context the args get the context built by dM.a(this, null), while
            // getSelectionModel still receives null.
            dM effectiveContext = context != null ? context : dM.a(this, (fI) null);
            selectionArgs = new id<fO>(effectiveContext, getSelectionModel(context));
        }
        // Recorded on every call, so a later call with a different context, including a switch to
        // or from null, builds fresh args.
        lastContext = context;
        return selectionArgs;
    }

    protected void onMultiSelectionStarted(id<fO> eventArgs) {
        // For example, an outer bracket moves the depth from 0 to 1 and fires the start handler.
        // An inner selectItem moves it from 1 to 2 without firing; its finish sees 2 and drops
        // back to 1. The outer finish sees 1, fires once and returns to 0.
        if (selectionDepth == 0) {
            if (selectionStartedHandler != null) {
                selectionStartedHandler.onEvent(this, eventArgs);
            }
        }
        selectionDepth++;
    }

    protected void onMultiSelectionFinished(id<fO> ca) {
        if (selectionDepth == 1) {
            if (selectionFinishedHandler != null) {
                selectionFinishedHandler.onEvent(this, ca);
            }
        }
        selectionDepth--;
    }



    public void clearSelection() {

        //--- Ignore if there is no selection model ---
        if (getSelectionModel(getInputModeContext()) == null) return;

        // getInputModeContext is read again at each step, so the args and the cleared model both
        // follow the context current at that moment.
        id<fO> ca = createSelectionEventArgs(getInputModeContext());
        onMultiSelectionStarted(ca);
        getSelectionModel(getInputModeContext()).clear();
        onMultiSelectionFinished(ca);

    }

    public cz getSelectionModel(dM currentContext) {
        // clearSelection treats a null result as nothing to clear.
        return eV.g(currentContext);
    }

    public GraphItemTypes getSelectableItems() {
        return selectableItems;
    }

    public final void setSelectableItems(GraphItemTypes selectableItems) {
        this.selectableItems = selectableItems;
    }

    public final GraphItemTypes getClickSelectableItems() {
        return clickSelectableItems;
    }

    public final void setClickSelectableItems(GraphItemTypes clickSelectableItems) {
        this.clickSelectableItems = clickSelectableItems;
    }


    /**
     * Empty hook; none of the onMouse entry points below calls it.
     */
    public void onMouse2DClicked(Object sender, cS args) {

    }


    public void onMouse2DPressed(Object sender, cS args) {

    }

    public void onMouse2DDragged(Object sender, cS args) {

    }


    public void onMouse2DReleased(Object sender, cS args) {

    }


    // Entry points of the InputEventDispatcher: each mouse event of the canvas comes in here and is
    // handed to the hook for its kind.

    /** A mouse button went down: the press hook. */
    public void onMouseDown(Object sender, cS args) {
        onMouse2DPressed(sender, args);
    }

    /** The mouse moved (with a button down it drags): the drag hook. */
    public void onMouseMove(Object sender, cS args) {
        onMouse2DDragged(sender, args);
    }

    /** A mouse button came up: the release hook. */
    public void onMouseUp(Object sender, cS args) {
        onMouse2DReleased(sender, args);
    }

    /** The wheel turned; selection does not use it. */
    public void onMouseWheel(Object sender, cS args) {
    }

}
