/*
 * Mouse and drag handling for the array canvas. A left press starts a zoom rectangle, starts a
 * line selection, or records a start point, depending on the top ruler's mode. Later drags and
 * releases dispatch on the tool's integer mode from getMode(); in mode 4 only the superclass sees
 * them. Drag-enter and drag-over both reject the drag. The press event is kept in pressEvent so
 * that isSingleTile can read its modifier keys when the click is handled later.
 */
package ui.aie.array.layout;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import fpga.aie.ArrayElementType;
import app.connection.BlockInstance;
import ui.data.prefs.DataObject;
import ui.frmwork.canvas.MouseTool;
import ui.utils.Mode;
import ui.utils.ViewMode;

public class ArrayMouseHandler extends MouseTool {

    /**
     * Set to the same view as canvas in the constructor; both fields name the one AieArrayView.
     */
    private AieArrayView graphView;
    /** The array view the tool works on (the canvas of the tool, as an array view). */
    private final AieArrayView canvas;
    /**
     * True only while canvas.handleClick runs for a mode-0 single click; isIgnoreRelease reports
     * it.
     */
    private boolean ignoreRelease = false;

    public ArrayMouseHandler(AieArrayView canvas) {
        super(canvas);
        graphView = canvas;
        this.canvas = canvas;
    }

    public boolean isIgnoreRelease() {
        return ignoreRelease;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        super.mousePressed(event);
        if (SwingUtilities.isLeftMouseButton(event)) {
            Mode mode = canvas.getTopRuler().getMode();
            // Stored on every left press, before the mode dispatch, so isSingleTile always sees
            // the modifiers of the latest press.
            this.pressEvent = event;
            if (mode == ViewMode.ZOOM_AREA_MODE) {
                startSelection(event);
            } else if (mode == ViewMode.SELECT_AREA_MODE) {
                startLineSelection(event);
            } else {
                startPoint = new Point(event.getX(), event.getY());
            }
        }
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        // In mode 4 the release goes only to the superclass; the click-count test and mode switch
        // below are skipped.
        if (getMode() == 4) {
            super.mouseReleased(event);
            return;
        }
        super.mouseReleased(event);
        if (SwingUtilities.isLeftMouseButton(event)) {
            AieArrayView canvas = this.canvas;
            int state = getMode();
            // A double click only picks the item under the pointer, and returns at once when
            // nothing is hit.
            if (event.getClickCount() == 2) {
                DataObject hit = graphView.pickItem(event, null);
                if (hit == null) {
                    return;
                }
                if (hit instanceof BlockInstance) {
                    BlockInstance tile = (BlockInstance) hit;
                }
            } else {
                // handle single click behavior
                switch (state) {
                    case 0:
                        // Mode 0 hands the click to the canvas with ignoreRelease raised for
                        // exactly that call; modes 1 to 3 close the selection that the press or
                        // drag began, and any other mode does nothing here.
                        ignoreRelease = true;
                        canvas.handleClick(event);
                        ignoreRelease = false;
                        break;
                    case 1:
                        finishSelection(event);
                        break;
                    case 2:
                        endRectSelection(event);
                        break;
                    case 3:
                        endSelection(event);
                        break;
                }
                // After every single left click, whatever the mode, the release position is passed
                // on as a move.
                mouseMoved(event);
            }
        }
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        super.mouseDragged(event);
        int state = getMode();
        if (state == 4) {
            return;
        }
        // Runs for every button and every mode but 4, before the left-button check.
        canvas.processMouseDragged(event);
        if (SwingUtilities.isLeftMouseButton(event)) {
            // Mode 0 still reaches dragMultiSelection through the default branch, but it never
            // auto-scrolls. For example, a mode-2 drag near the edge calls dragSelection and then
            // autoScrollOnEdge, unless isResizing holds.
            boolean validDrag = state != 0;
            switch (state) {
                case 1:
                    updateSelectionEnd(event);
                    break;
                case 2:
                    dragSelection(event);
                    break;
                case 3:
                    updateLineSelection(event);
                    break;
                default:
                    dragMultiSelection(event);
            }
            if (validDrag) {
                if (!isResizing(event)) {
                    autoScrollOnEdge(event);
                }
            }
        }
    }

    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
        // Rejecting on both enter and over means the canvas takes no drops.
        dtde.rejectDrag();
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde) {
        dtde.rejectDrag();
        super.dragOver(dtde);
    }

    @Override
    public void endRectSelection(MouseEvent event) {
        super.endRectSelection(event);
        // Ending a rectangle selection also clears the view's selection toggle.
        graphView.getSelectionToggle().setSelected(false);
    }

    /**
     * Whether the click being handled selects a single tile: a plain click does, while a click
     * with Shift or Ctrl extends the selection over the tile's layout object.
     */
    public boolean isSingleTile() {
        // False when no press has been recorded yet.
        return pressEvent != null && !pressEvent.isShiftDown() && !pressEvent.isControlDown();
    }
}
