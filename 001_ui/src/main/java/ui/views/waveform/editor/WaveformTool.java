/*
 * Mouse tool for the waveform editor. It ends or cancels selection gestures according to the
 * inherited mode value, auto-scrolls while a gesture drags near the edge, and refuses drops. Modes
 * 1, 2 and 3 each select their own drag update, release ending and shortcut action, and mode 0
 * lets a left drag call dragMultiSelection. Snap and debug flags are kept here and both start
 * false.
 */
package ui.views.waveform.editor;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.canvas.MouseTool;
import ui.utils.AppEnvironment;
import ui.utils.ViewMode;
import ui.utils.swing.SwingUtils;

public class WaveformTool extends MouseTool {

    private WaveformEditor editor;

    private boolean 		   snapEnabled;

    private boolean			   debugMode;

    public WaveformTool(WaveformEditor host) {
    	super(host);
        this.editor     = host;   
        setSnapEnabled(false);
        setDebugMode(false);
    }

    public boolean isSnapEnabled() {
        return snapEnabled;
    }
    public void setSnapEnabled(boolean enableSnap) {
        this.snapEnabled = enableSnap;
    }
    public boolean isDebugMode() {
        return debugMode;
    }
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }    
    
	/**
	 * Applies the zoom ratio corrected by the screen scale factor.
	 * @see ui.frmwork.canvas.MouseTool#setScale(double)
	 */
	@Override
	public void setScale(double ratio) {
		// The screen factor is a percentage, so 150 gives 1.5 and a ratio of 3 becomes 2; a factor
		// of 0 is treated as 1 so the division stays finite.
		float scale = SwingUtils.getScaleFactor() / 100f;
		if (scale == 0) scale = 1;
		super.setScale(ratio / scale);
	}

	/**
	 * @see ui.frmwork.canvas.CanvasTool#
	 * buildTipText(java.awt.Point, java.awt.Point)
	 */
	@Override
	public String buildTipText(Point start, Point end) {
		
		Point p = null;
		Point loc = null;
		
		if (getMode() == 0) {
		}
		return super.buildTipText(start, end);
	}
	
	/**
	 * @see java.awt.event.MouseListener#mousePressed(MouseEvent e)
	 */
	@Override
	public void mousePressed(MouseEvent e) {

		super.mousePressed(e);

		if (SwingUtilities.isLeftMouseButton(e)) {
		}
	} 

	@Override
	public void mouseReleased(MouseEvent e) {
		super.mouseReleased(e);		
		
		if (SwingUtilities.isLeftMouseButton(e)) {
			// The matching ending runs after the base release handling, and then the same event is
			// replayed through mouseMoved.
			switch (this.getMode()) {
				case 1:
					finishSelection(e);
					break;
				case 2:
					endRectSelection(e);
					break;
				case 3:
					endSelection(e);
					break;
			}
			
			mouseMoved(e);
		}
	} 
	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
		super.mouseExited(e);
	}

	/**
	 * @see ui.frmwork.canvas.MouseTool#
	 * mouseDragged(java.awt.event.MouseEvent)
	 */
	@Override	
	public void mouseDragged(MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e)) {
			super.mouseDragged(e);
			// isInside is read after the base drag handling, which may change mode; the default
			// branch calls dragMultiSelection only when mode is 0, and any mode above 3 does
			// nothing there.
			boolean isInside = this.mode != 0;
			
			switch (mode) {
			case 1:
				updateSelectionEnd(e);
				break;
			case 2:
				dragSelection(e);
				break;
			case 3:
				updateLineSelection(e);
				break;
			default:
				if (!isInside) dragMultiSelection(e);
			}
			
			// Edge auto-scrolling runs only while mode is nonzero and the drag is not a resize.
			if (isInside && !isResizing(e)) {
				autoScrollOnEdge(e);
			}
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		int errorCode = mode;
		super.mouseMoved(e);
	}
	
	@Override
	public void keyPressed(KeyEvent e) {

		// The 0 key toggles debugMode only when licensed, and the key still goes on to the
		// shortcut check below.
		if (e.getKeyCode() == KeyEvent.VK_0 && AppEnvironment.isLicensed()) {
			debugMode = !debugMode;
		}

		// A shortcut key ends or cancels the current gesture by mode, or in mode 0 switches the
		// content view to select mode; every other key goes to the base tool.
		if (SwingUtils.isShortcut(e)) {
			switch(mode) {
				case 0:
					if (editor.contentView != null) {
						editor.contentView.setMode(ViewMode.SELECT_MODE);
					}
					break;
				case 1:
					cancelSelection();
					break;
				case 2:
					resetSelection();
					break;
				case 3:
					endSelection(null);
					break;
			}
		}
		else {
			super.keyPressed(e);
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		super.keyReleased(e);
	}

	/**
	 * Not implemented.  
	 */
	@Override
	public void dragEnter(DropTargetDragEvent e) {
	}
	
	/**
	 * Rejects the drag after handling auto-scrolling.
	 * @see ui.frmwork.canvas.MouseTool#dragOver(java.awt.dnd.DropTargetDragEvent)
	 */
	@Override
	public void dragOver(DropTargetDragEvent e) {
		// Auto-scrolling runs before the drag is rejected, so dragging over the editor still
		// scrolls it even though no drop is accepted.
		autoScrollOnDrop(e);
		e.rejectDrag();
		super.dragOver(e);
	}
	
	@Override
	public void dragExit(DropTargetEvent e) {
		super.dragExit(e);
		// After the base exit handling, reset is called so the drag leaves no state behind.
		reset();
	}
	
	/**
	 * Not supported.	 
	 */
	@Override
	public void drop(DropTargetDropEvent e) {
	}
	
	/**
	 * Release resources and references.
	 */
	@Override
	public void cleanup() {
		// The editor reference is cleared before the base cleanup runs.
		editor = null;
		super.cleanup();
	}

}
