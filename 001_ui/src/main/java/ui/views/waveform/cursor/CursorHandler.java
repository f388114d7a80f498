package ui.views.waveform.cursor;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.utils.AppEnvironment;
import ui.views.waveform.WaveformView;
import ui.views.waveform.editor.WaveformEditor;
import ui.views.waveform.list.NameTreePanel;
import ui.views.waveform.transfer.WaveTransferable;

/**
 * The input of a waveform view: the mouse, the keys, the scroll bars and the toolbar buttons of
 * the view reach its executive through here, as do the executive's events back to the view. The
 * executive moves the cursors and the selection; the view then draws them again.
 */
public class CursorHandler {
    private WaveformView view;
    /** True while the options of the view are being edited: the keys then stay with the options. */
    private boolean editing;

    /** Runs the command of a toolbar button of the view, named by the button's icon. */
    public final ActionListener buttonListener = new ButtonListener();

    public CursorHandler(WaveformView view) {
        this.view = view;
    }

    private boolean isReady() {
        // Every entry point checks this first. After cleanup the view is null, and the view or the
        // executive may close while events wait in the queue.
        return view != null && !view.isDead() && view.executive != null && !view.executive.isDead();
    }

    // ======================================================================== clipboard

    public boolean canPaste() {
        // Pasting needs an editable view and, on the clipboard, either the executive's own flavor
        // or plain text. With no executive flavor, only text counts.
        if (!isReady() || !view.isEditable()) {
            return false;
        }
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        DataFlavor flavor = view.executive.getClipboardDataFlavor();
        return (flavor != null && clipboard.isDataFlavorAvailable(flavor))
                || clipboard.isDataFlavorAvailable(DataFlavor.stringFlavor);
    }

    /** Copies the selected wave objects. */
    public void copy() {
        if (!isReady() || !view.executive.hasWaveObjectSelection()) {
            return;
        }
        WaveTransferable contents = new WaveTransferable(view.executive.getClipboardContent(false),
                view.executive.getClipboardDataFlavor());
        // The contents are also their own clipboard owner, so they learn when something else
        // replaces them.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(contents, contents);
    }

    /** Copies the value of the current wave object at the cursor, as text. */
    public void copyValue() {
        if (!isReady()) {
            return;
        }
        StringSelection value = new StringSelection(view.executive.getCurrentWaveObjectValue());
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(value, value);
    }

    /** Inserts the copied wave objects after the selection. */
    public void paste() {
        if (!canPaste()) {
            return;
        }
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        DataFlavor flavor = view.executive.getClipboardDataFlavor();
        try {
            // The executive's flavor is preferred and text is the fallback. Either way the
            // executive gets the data as its toString.
            Object data = flavor != null && clipboard.isDataFlavorAvailable(flavor)
                    ? clipboard.getData(flavor) : clipboard.getData(DataFlavor.stringFlavor);
            if (data != null) {
                view.executive.paste(data.toString(), true);
                view.refreshWaveform(true, true);
            }
        } catch (Exception ex) {
            AppEnvironment.logError(ex);
        }
    }

    // ======================================================================== executive events

    /** An event of the executive for this view. */
    public void handleEvent(ConfigNotification event) {
        if (!isReady()) {
            return;
        }
        Object type = event.getEventType();
        // Events of any other type are ignored.
        if (type == ConfigEventType.WAVEFORM_UPDATE_WAVEFORM) {
            view.refreshWaveform(true, true);
        } else if (type == ConfigEventType.WAVEFORM_UPDATE_COMMANDS) {
            view.updateControlsLater();
        } else if (type == ConfigEventType.WAVEFORM_UPDATE_TITLE) {
            view.updateTitle();
        } else if (type == ConfigEventType.WAVEFORM_RENAME_COMMAND) {
            if (view.getDataPanel() instanceof NameTreePanel) {
                ((NameTreePanel) view.getDataPanel()).editSelectedNode();
            }
        } else if (type == ConfigEventType.WAVEFORM_MODEL_EVENT) {
            view.executive.processModelEvent(event.getPrimaryData());
        } else if (type == ConfigEventType.WAVEFORM_DELAYED_MODEL_EVENT) {
            // The data is taken now and handled on a later turn of the event queue. Readiness is
            // checked again then, since the view may have closed in between.
            long data = event.getPrimaryData();
            SwingUtilities.invokeLater(() -> {
                if (isReady()) {
                    view.executive.processModelEvent(data);
                }
            });
        }
    }

    /** The layout of the configuration changed: the view is drawn again from new data. */
    public void onLayoutChanged() {
        if (isReady()) {
            view.refreshWaveform(true, true);
        }
    }

    // ======================================================================== the view

    /** The drawing area changed size: the executive lays the waveform out for the new size. */
    public void handleResize() {
        if (!isReady() || view.getCanvas() == null) {
            return;
        }
        WaveformEditor canvas = view.getCanvas();
        view.executive.setViewportSizeChecked(canvas.getWidth(), canvas.getHeight(), false);
        view.refreshWaveform(false, false);
    }

    /** A scroll bar of the view moved: the executive scrolls the waveform to it. */
    public void handleScroll(AdjustmentEvent event) {
        if (!isReady() || view.isLocked()) {
            return;
        }
        JScrollBar bar = (JScrollBar) event.getAdjustable();
        if (bar == view.getHorizontalScrollBar()) {
            // A bar already at the executive's position is skipped, so an adjustment that changes
            // nothing neither scrolls nor redraws.
            if (bar.getValue() == view.executive.getHSBValue()) {
                return;
            }
            view.executive.scrollHSBTo(bar.getValue());
        } else {
            if (bar.getValue() == view.executive.getVSBValue()) {
                return;
            }
            view.executive.scrollVSBTo(bar.getValue());
        }
        view.refreshWaveform(false, true);
    }

    /** Brings the pointer's shape and the drawn cursors up to date. */
    public void refreshCursors() {
        if (!isReady() || view.getCanvas() == null) {
            return;
        }
        view.getCanvas().setCursor(view.executive.getEditorCursor());
        view.getCanvas().repaint();
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /** The options were closed: the waveform is drawn with the options it may have changed. */
    public void onOptionsClosed() {
        editing = false;
        if (isReady()) {
            view.refreshAll();
            view.refreshWaveform(true, true);
        }
    }

    // ======================================================================== mouse

    /** Presses, drags and releases on the waveform move the cursors and select. */
    public void processMouseEvent(MouseEvent event) {
        if (!isReady() || view.isLocked()) {
            return;
        }
        switch (event.getID()) {
            case MouseEvent.MOUSE_PRESSED:
                // Only left-button presses reach the executive, while drags, moves and releases of
                // any button do.
                if (SwingUtilities.isLeftMouseButton(event)) {
                    view.executive.onPress(event.getX(), event.getY(), event);
                }
                break;
            case MouseEvent.MOUSE_DRAGGED:
            case MouseEvent.MOUSE_MOVED:
                view.executive.onPointerMove(event.getX(), event.getY());
                break;
            case MouseEvent.MOUSE_RELEASED:
                view.executive.onRelease(event.getX(), event.getY());
                view.refreshWaveform(true, false);
                break;
            // Other mouse events, such as clicks, return before the cursors are brought up to
            // date.
            default:
                return;
        }
        refreshCursors();
    }

    /** The wheel scrolls the rows; with Ctrl it zooms, with Shift it scrolls the time. */
    public void onMouseWheel(MouseWheelEvent event) {
        if (!isReady() || view.isLocked()) {
            return;
        }
        // A negative rotation is the wheel turned away from the user. The executive always gets a
        // positive count; for example, -2 with Ctrl zooms in two steps. A rotation of 0 takes the
        // positive branch with a count of 0.
        int amount = event.getWheelRotation();
        // Ctrl is tested before Shift, so Ctrl with Shift zooms.
        if ((event.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0) {
            if (amount < 0) {
                view.executive.zoomInStep(-amount);
            } else {
                view.executive.zoomOutStep(amount);
            }
        } else if ((event.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) != 0) {
            if (amount < 0) {
                view.executive.scrollLeft(-amount);
            } else {
                view.executive.scrollRight(amount);
            }
        } else if (amount < 0) {
            view.executive.scrollUpBy(-amount);
        } else {
            view.executive.scrollDownBy(amount);
        }
        view.refreshWaveform(true, true);
    }

    public void handleMouseWheel(MouseWheelEvent event) {
        onMouseWheel(event);
    }

    // ======================================================================== keys

    /** The navigation keys move the cursors and the selection. */
    public void onKeyPressed(KeyEvent event) {
        if (!isReady() || editing || view.isLocked()) {
            return;
        }
        // Shift extends the selection and Ctrl moves by division.
        boolean select = event.isShiftDown();
        boolean division = event.isControlDown();
        switch (event.getKeyCode()) {
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_KP_LEFT:
                if (division) {
                    if (select) view.executive.moveDivisionLeftSelect(); else view.executive.moveDivisionLeft();
                } else if (select) {
                    view.executive.moveLeftSelect();
                } else {
                    view.executive.moveLeft();
                }
                break;
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_KP_RIGHT:
                if (division) {
                    if (select) view.executive.moveDivisionRightSelect(); else view.executive.moveDivisionRight();
                } else if (select) {
                    view.executive.moveRightSelect();
                } else {
                    view.executive.moveRight();
                }
                break;
            case KeyEvent.VK_HOME:
                if (select) view.executive.moveStartSelect(); else view.executive.moveStart();
                break;
            case KeyEvent.VK_END:
                if (select) view.executive.moveEndSelect(); else view.executive.moveEnd();
                break;
            case KeyEvent.VK_PAGE_UP:
                view.executive.movePageUp(event);
                break;
            case KeyEvent.VK_PAGE_DOWN:
                view.executive.movePageDown(event);
                break;
            case KeyEvent.VK_UP:
            case KeyEvent.VK_KP_UP:
            case KeyEvent.VK_DOWN:
            case KeyEvent.VK_KP_DOWN:
                // dispatchKey applies its own navigation lock, and it consumes and redraws by
                // itself. The return skips doing both again below.
                dispatchKey(event);
                return;
            case KeyEvent.VK_DELETE:
                // When nothing can be deleted, the key is still consumed and the waveform redrawn.
                if (view.executive.canDelete()) {
                    view.executive.deleteSelection();
                }
                break;
            default:
                // Other keys are not consumed, so they go on to other listeners.
                return;
        }
        event.consume();
        view.refreshWaveform(true, true);
    }

    /** Up and down move the selection through the rows of the names and values. */
    public void dispatchKey(KeyEvent event) {
        // This checks the navigation lock but not the view lock. Calls from onKeyPressed have
        // already passed the view lock.
        if (!isReady() || editing || view.executive.isNavigationLocked()) {
            return;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.VK_UP:
            case KeyEvent.VK_KP_UP:
                if (event.isControlDown()) view.executive.moveTop(event); else view.executive.moveUp(event);
                break;
            case KeyEvent.VK_DOWN:
            case KeyEvent.VK_KP_DOWN:
                if (event.isControlDown()) view.executive.moveBottom(event); else view.executive.moveDown(event);
                break;
            default:
                return;
        }
        event.consume();
        view.refreshWaveform(true, true);
    }

    /** A typed letter selects the next wave object whose name starts with it. */
    public void handleKeyTyped(KeyEvent event) {
        // Control characters such as Enter, Tab, Backspace and Escape are not letters and are
        // ignored.
        if (!isReady() || editing || Character.isISOControl(event.getKeyChar())) {
            return;
        }
        view.executive.selectFocusWaveObject(event);
        view.refreshWaveform(true, true);
    }

    public void cleanup() {
        // With the view gone, isReady is false, so every entry point does nothing from now on.
        view = null;
    }

    /** The toolbar buttons, by the name of their icon. */
    private final class ButtonListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent event) {
            if (!isReady() || view.isLocked()) {
                return;
            }
            // The command is the button icon's name. Unknown commands return without a redraw.
            switch (event.getActionCommand()) {
                case "remove_row":
                    view.executive.deleteSelection();
                    break;
                case "waveform_go_to_cursor":
                    view.executive.goToCursor();
                    break;
                case "waveform_goto_time_0":
                    view.executive.moveStart();
                    break;
                case "waveform_goto_last_time":
                    view.executive.moveEnd();
                    break;
                case "waveform_previous_transition":
                    view.executive.previousTransition();
                    break;
                case "waveform_next_transition":
                    view.executive.nextTransition();
                    break;
                case "waveform_add_marker":
                    view.executive.addMarker();
                    break;
                case "waveform_previous_marker":
                    view.executive.previousMarker();
                    break;
                case "waveform_next_marker":
                    view.executive.nextMarker();
                    break;
                case "waveform_swap_cursors":
                    view.executive.swapCursors();
                    break;
                default:
                    return;
            }
            view.refreshWaveform(true, true);
        }
    }
}
