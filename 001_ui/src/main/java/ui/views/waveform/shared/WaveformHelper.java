/*
 * Static helpers shared by the waveform views. They decode protobuf messages from encoded strings
 * or byte arrays, and map colors, cursors and key modifiers between Swing and the executive's
 * codes. They also draw the separator below the track area and run the save, open and confirm
 * dialogs for wcfg configuration files. A static EventDispatcher carries framework events to
 * registered listeners, and postEvent delivers them on the Swing event thread. The ids list and
 * the dispatcher are static state shared by every view in the process.
 */
package ui.views.waveform.shared;

import com.jidesoft.swing.JideCursors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.boards.widgets.TaskRunner;
import ui.filechooser.FileDialogs;
import ui.data.common.codec.ByteCodec;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.utils.swing.graphics.AntialiasingHelper;
import ui.views.tabs.ViewPaneHost;
import ui.views.waveform.WaveformView;
import ui.views.waveform.executive.protobuf.WVDialogs.WVAnalogSettings;
import ui.views.waveform.executive.protobuf.WVDialogs.WVRealSettings;
import ui.views.waveform.executive.protobuf.WVMenu.WVMenuMessage;
import ui.views.waveform.executive.protobuf.WVNameValue.WVNameNode;
import ui.views.waveform.executive.protobuf.WVNameValue.WVNameTreeMessage;
import ui.views.waveform.executive.protobuf.WVNameValue.WVValueTreeMessage;
import ui.views.waveform.executive.protobuf.WVPrefs.WVPrefsMessage;
import ui.views.waveform.executive.protobuf.WVTree;

public class WaveformHelper {
	
    private static final String DIR_NAME = "waveform";
    private static final String INI_FILE_NAME = "wv.ini";
    /**
     * Object IDs set and read through setIds and getIds. This class only stores them.
     */
    private static ArrayList<Long> ids;
    /**
     * One dispatcher for all views. Listeners added here receive every event passed to postEvent.
     */
    public static EventDispatcher eventDispatcher = new EventDispatcher();
		
	/**
	 * A read-only view over an IconMap built once when the class loads.
	 */
	public static final Map<String, ImageIcon> icons = Collections.unmodifiableMap(new IconMap());
	
    // *************************************************************************
    // Public Methods
    // *************************************************************************
    //
    public static Color getColor(int arg) {
		// Converts an int color from the executive's messages through Colors.fromInt.
		return Colors.fromInt(arg);
    }
        
	// *************************************************************************
	// Messaging
	// *************************************************************************
	//
	/**
	 * Prints the specified message when debug output is enabled.
	 * 
	 * @param message
	 *            the text to print
	 */
	public static void debug(final String message) {
		// Nothing is printed unless debug output is enabled.
		if (!AppEnvironment.isDebugEnabled()) {
			return;
		}
		    String msg = message;
		
		    // Adds a trailing newline to non-empty text that lacks one.
		    if ((msg.length() > 0) && !msg.endsWith("\n")) {
		    	msg += "\n";
		    }
		
		    // Separator lines starting with four dashes, and blank text, are printed without the
		    // debug prefix.
		    if (msg.startsWith("----") || (msg.trim().length() == 0)) {
		    	AppEnvironment.printQuiet(msg, true);
		    } else {
		    	AppEnvironment.printQuiet("Waveform Debug: " + msg, true);
		    }
    }
    
    /**
     * Draws the fill color on the specified graphics context.
     * 
     * @param g
     *            graphics context of the component
     * 
     * @param fillColor
     *            fill color
     */
    public static int drawSeparator(JComponent component, Graphics2D g, Color fillColor) {
    	// Passes -1 as y so the line position is computed from the parent's height and the
    	// standard track height.
    	return drawSeparator(component, g, fillColor, WaveformStyle.trackHeight, -1);
    }

    /**
     * Draws a white 1-pixel line at pos across the component's width and fills everything below it
     * with fillColor. It returns pos. With y equal to -1, pos lies trackHeight above the parent's
     * bottom edge in component coordinates. For example, parent height 500, component y 20 and
     * track height 40 give 500 - 20 - 40 = 440, and 443 on Linux.
     */
    public static int drawSeparator(JComponent component, Graphics2D g, Color fillColor, int trackHeight, int y) {
		Rectangle r2 = component.getBounds();
		Rectangle r1 = component.getParent().getBounds();
		g.setColor(Color.WHITE);		
		g.setStroke(AntialiasingHelper.createStroke(1));		
		int pos = y;
		if (y == -1) {
			pos = (int)r1.getHeight() - r2.y - trackHeight;
			if (AppEnvironment.isLinux())
				pos += 3;
		}
		g.drawLine(0, pos, r2.width, pos);
		
		g.setColor(fillColor);		
		// The fill is as tall as the whole parent, which reaches past the bottom from any pos
		// inside the component.
		g.fillRect(0, pos + 1, r2.width, r1.height);	
		return pos;
	}
    
	/**
	 * Invalid text returns null without decoding. Otherwise it decodes with ByteCodec and merges
	 * every decoded byte except the last, since bytes.length - 1 is passed as the length. A parse
	 * error is logged and yields null.
	 */
	public static WVMenuMessage parseMenu(String message) {
		if (!StringUtils2.isValid(message))
			return null;
		
		WVMenuMessage.Builder builder = WVMenuMessage.newBuilder();
		byte[] bytes = ByteCodec.decode(message);
		
		try {
			builder.mergeFrom(bytes, 0, bytes.length - 1);
			return builder.build();
		} catch (IOException ex) {
			AppEnvironment.logError(ex);
		}
		
		return null;
	}
	
	/**
	 * Same decode-and-merge steps as parseMenu, but without the validity check before decoding.
	 */
	public static WVValueTreeMessage parseValueTree(String message) {
		WVValueTreeMessage.Builder builder = WVValueTreeMessage.newBuilder();
		byte[] bytes = ByteCodec.decode(message);

		try {
			builder.mergeFrom(bytes, 0, bytes.length - 1);
			return builder.build();
		} catch (IOException ex) {
			AppEnvironment.logError(ex);
		}

		return null;
	}
	
	/**
	 * Byte-array form for callers that already hold raw bytes. It parses all but the last byte,
	 * and parse errors are logged and return null.
	 */
	public static WVValueTreeMessage parseValueTree(byte[] message) {
		WVValueTreeMessage.Builder builder = WVValueTreeMessage.newBuilder();
		try {
			builder.mergeFrom(message, 0, message.length - 1);
			return builder.build();
		} catch (IOException ex) {
			AppEnvironment.logError(ex);
		}
		return null;
	}
	
	/**
	 * Decodes and parses the name tree like parseValueTree. It returns null after logging a parse
	 * error.
	 */
	public static WVNameTreeMessage parseNameTree(String message) {
		WVNameTreeMessage.Builder builder = WVNameTreeMessage.newBuilder();
		byte[] bytes = ByteCodec.decode(message);
		try {
			builder.mergeFrom(bytes, 0, bytes.length - 1);
			return builder.build();
		} catch (IOException ex) {
			AppEnvironment.logError(ex);
		}

		return null;
	}
	
	/**
	 * Raw-byte counterpart of the string parser, with the same length and error handling.
	 */
	public static WVNameTreeMessage parseNameTree(byte[] message) {
		WVNameTreeMessage.Builder builder = WVNameTreeMessage.newBuilder();
		try {
			builder.mergeFrom(message, 0, message.length - 1);
			return builder.build();
		} catch (IOException ex) {
			AppEnvironment.logError(ex);
		}
		return null;
	}	

	/**
	 * Preference messages use the same decode-and-merge steps and return null on failure.
	 */
	public static WVPrefsMessage parsePrefs(String message) {
		WVPrefsMessage.Builder builder = WVPrefsMessage.newBuilder();
		byte[] bytes = ByteCodec.decode(message);
		try {
			builder.mergeFrom(bytes, 0, bytes.length - 1);
			return builder.build();
		} catch (IOException ex) {
			AppEnvironment.logError(ex);
		}
		return null;
	}	
	
	/**
	 * Decodes dialog settings in the same way, returning null when parsing throws.
	 */
	public static WVRealSettings parseRealSettings(String message) {
		WVRealSettings.Builder builder = WVRealSettings.newBuilder();
		byte[] bytes = ByteCodec.decode(message);
		try {
			builder.mergeFrom(bytes, 0, bytes.length - 1);
			return builder.build();
		} catch (IOException ex) {
			AppEnvironment.logError(ex);
		}
		return null;	
	}
	
	/**
	 * Same steps for analog settings. A logged parse error gives null.
	 */
	public static WVAnalogSettings parseAnalogSettings(String message) {
		WVAnalogSettings.Builder builder = WVAnalogSettings.newBuilder();
		byte[] bytes = ByteCodec.decode(message);
		try {
			builder.mergeFrom(bytes, 0, bytes.length - 1);
			return builder.build();
		} catch (IOException ex) {
			AppEnvironment.logError(ex);
		}
		return null;	
	}	

	/**
	 * Decodes the general tree message with the same steps and failure result.
	 */
	public static WVTree.WVTreeMessage parseTree(String message) {
		WVTree.WVTreeMessage.Builder builder = WVTree.WVTreeMessage.newBuilder();
		byte[] bytes = ByteCodec.decode(message);
		try {
			builder.mergeFrom(bytes, 0, bytes.length - 1);
			return builder.build();
		} catch (IOException ex) {
			AppEnvironment.logError(ex);
		}
		return null;	
	}	
	
	public static int getModifiers(MouseEvent e) {
		// A null mouse event maps to the no-modifier code.
		if (e == null) {
			return KeyModifiers.KeyModifiedNone.value;
		} else {
			return combineModifiers(e.isAltDown(), e.isControlDown(), e.isShiftDown());
		}
	}
	
	/**
	 * Unlike the mouse variant, this has no null check.
	 */
	public static int getModifiers(KeyEvent e) {
		return combineModifiers(e.isAltDown(), e.isControlDown(), e.isShiftDown());
	}
	
	/**
	 * Starts from the no-modifier value and ORs in the flag of each held key. For example, Ctrl
	 * and Shift held give None | Ctrl | Shift.
	 */
	public static int combineModifiers(final boolean isAltDown, final boolean isControlDown, final boolean isShiftDown) {
		int modifiers = KeyModifiers.KeyModifiedNone.value;
	
		if (isAltDown)
			modifiers |= KeyModifiers.KeyModifiedAlt.value;

		if (isControlDown)
			modifiers |= KeyModifiers.KeyModifiedCtrl.value;

		if (isShiftDown)
			modifiers |= KeyModifiers.KeyModifiedShift.value;
		
		return modifiers;
	}


	/**
	 * Maps the executive's cursor IDs to Swing cursors: the closed hand becomes the move cursor,
	 * and the horizontal split uses a JIDE cursor. Any unknown ID falls back to the default
	 * cursor.
	 */
	public static Cursor getCursor(int id) {
		if (id == DocumentChangeListener.MouseCursorArrow.value){
			return SwingUtils.DEFAULT_CURSOR;
		} else if (id == DocumentChangeListener.MouseCursorOpenHand.value){
			return SwingUtils.OPEN_HAND_CURSOR;
		} else if (id == DocumentChangeListener.MouseCursorCloseHand.value){
			return Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
		} else if (id == DocumentChangeListener.MouseCursorSplitH.value){
			return JideCursors.getPredefinedCursor(20);
		}
		
		return SwingUtils.DEFAULT_CURSOR;
	}
	
	/**
	 * Thin wrappers that hand the text or bytes to ByteCodec for stream conversion.
	 */
	public static ByteArrayInputStream stringToStream(String s){
		return ByteCodec.decodeToStream(s);
	}

	public static ByteArrayInputStream bytesToStream(byte[] b){
		return ByteCodec.toStream(b);
	}
	
    /**
     * Creates the waveform directory under the install root if it is missing, logging any failure
     * instead of throwing. It then returns the normalized path of the ini file in that directory,
     * whether or not the file exists.
     */
    public static String getConfigFilePath() {
    	try {
    		File f = new File(AppEnvironment.getInstallRootPath() + DIR_NAME);
	    	if (!f.exists())
	    		f.mkdir();
    	} catch (Exception e){
    		AppEnvironment.logError(e);
    	}

    	return FileUtils2.normalizePath(AppEnvironment.getInstallRootPath() + DIR_NAME +
    		FileUtils2.unixSeparator + INI_FILE_NAME);
    }
    
    /**
     * Starts a TaskRunner on a NewConfigHandler. The task's execute creates the configuration.
     */
    public static void showConfigDialog(final Component parent) {
		final NewConfigHandler handler = new NewConfigHandler();
		
		new TaskRunner(parent, handler).start();
	}
    
    /**
     * Returns true without saving when there is no view or executive. A valid filename together
     * with makeBackup saves straight to that name. Otherwise a file dialog asks for a name,
     * defaulting to filename, then the executive's default name, then its current name. Cancel
     * returns false. Only the dialog path posts a FrameworkEvent with code 289 that carries the
     * view and the chosen name.
     */
    public static boolean saveWaveform(WaveformView wave, String filename, boolean makeBackup) {
		if (wave == null || wave.executive == null) return true;
    	if (!(StringUtils2.isValid(filename) && makeBackup)) {
			final String[] extension = {"wcfg"};
			String defaultName = (StringUtils2.isValid(filename)) ? filename : wave.executive.hasDefaultFileName() ?
										wave.executive.getDefaultFileName() : wave.executive.getFileName();
			String name = FileDialogs.chooseFileWithDescription(wave.getParentComponent(), "Save Waveform", extension, 
				ProjectFileView.describeExtension(extension[0]), defaultName, true);
			
			if (name == null)
				return false;
			
			// A chosen name without the wcfg ending has its extension stripped and wcfg added.
			if (!FileUtils2.endsWithIgnoreCase(name, "wcfg")){
				name = FileUtils2.stripExtension(name);
				name = FileUtils2.withExtension(name, "wcfg");
			}
	
			if (wave.executive != null)
				wave.executive.save(name);
			WaveformHelper.postEvent(new FrameworkEvent(289, wave, name));
	    } else {
			if (wave.executive != null) wave.executive.save(filename);
	    }
		
		return true;
	}
    
    /**
     * Picks a file and rejects it with an error dialog if this pane already has it open, comparing
     * exact path strings. Otherwise the open runs as an OpenConfigHandler task.
     */
    public static void openWaveformDialog(final ViewPaneHost pane) {
		final String[] extension = {"wcfg"};
		String fileName =  FileDialogs.chooseFile(pane.getDialogParent(),
			"Open Waveform Configuration", extension,
			ProjectFileView.describeExtension(extension[0]), false);

		if (fileName == null)
			return;

		if (isConfigOpen(pane, fileName)) {
			CustomOptionPane.showTextDialog(pane,
				"Waveform configuration '" + FileUtils2.getFileName(fileName) + "'" +
				" is already open. Please choose another waveform configuration.",
				"Open Waveform Configuration", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		final OpenConfigHandler handler = new OpenConfigHandler(fileName);
		new TaskRunner(pane.getParentComponent(), handler).start();
	}

    /**
     * A single view uses the one-view dialog. For several views, Save prepares and saves each in
     * turn. Named views save in place and ignore the result, while unnamed views prompt, and
     * cancelling a prompt returns false with the later views unsaved. Discard returns true, and
     * Cancel or closing the dialog returns false.
     */
    public static boolean confirmSaveAll(ArrayList<WaveformView> waves) {
    	if (waves.size() == 1) return confirmSave(waves.get(0));
    	
		String message = "'" + waves.size() + "'" + " waveform configurations have been modified. " +
			"Do you want to save these changes?";

		int option = CustomOptionPane.showChoiceDialog(AppEnvironment.getActiveWindow(), message,
			"Save Waveform Configurations", JOptionPane.YES_NO_CANCEL_OPTION,
			JOptionPane.QUESTION_MESSAGE, new String[] {
			"Save", "Discard", "Cancel"}, "Cancel");

		if (option == 0) {
			for (WaveformView wave : waves) {
				wave.executive.prepareSave();
					
				if (wave.executive.hasFileName() && StringUtils2.isValid(wave.executive.getFileName())) {
					saveWaveform(wave, wave.executive.getFileName(), true);
				} else {
					if (!saveWaveform(wave, null, false)) return false;
				}

			    // Yields the thread between saves while Tcl reports busy.
			    if (AppEnvironment.isTclBusy())
			        Thread.yield();
			}	
		
			return true;
		} else if (option == 1) {
			return true;
		}
    
    	return false;
	}
    
    /**
     * Always true in restricted Tcl mode. It asks only when the view is modified and has a file
     * name or a default name; otherwise it returns true without a dialog. Save returns
     * saveWaveform's result, Discard returns true, and anything else returns false.
     */
    public static boolean confirmSave(final WaveformView wave) {
    	if (AppEnvironment.isRestrictedTcl())
			return true;

		if (wave.executive.isModified() && (wave.executive.hasFileName() || wave.executive.hasDefaultFileName())) {
			String message = "Waveform '" + wave.executive.getTitle() + "'" +
	    		 " configuration has been modified. Do you want to save these changes?";

			int option = CustomOptionPane.showChoiceDialog(AppEnvironment.getActiveWindow(), message,
				"Save Waveform Configuration", JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE, new String[] {
				"Save", "Discard", "Cancel"}, "Cancel");

			if (option == 0) {
				if (wave.executive.hasFileName() && StringUtils2.isValid(wave.executive.getFileName())) {
					return saveWaveform(wave, wave.executive.getFileName(), true);
				} else {
					return saveWaveform(wave, null, false);
				}
			} else if (option != 1) {
				return false;
			}
		}

		return true;
	}
    
    /**
     * Collects the file names of this pane's views that have one. isConfigOpen checks new opens
     * against this list.
     */
    public static ArrayList<String> getOpenFileNames(ViewPaneHost pane) {
		ArrayList<String> files = new ArrayList<String>();
		for (WaveformView w : pane.getWaveforms()) {
			if (w.executive.hasFileName()) {
				files.add(w.executive.getFileName());
			}
	    }
		
		return files;
	}
    
    public static boolean isConfigOpen(ViewPaneHost pane, String filename) {
		return getOpenFileNames(pane).contains(filename);
    }
      
    /**
     * Returns the view after this one, or the one before it when this is last. It returns null
     * when the view is alone or not in the list. For example, in [A, B, C], A gives B, B gives C
     * and C gives B.
     */
    public static WaveformView getNeighbor(WaveformView wave) {
		ArrayList<WaveformView> waves = wave.getContainer().getPaneHost().getWaveforms();
		if (waves.isEmpty()) return null;
	
		int index = waves.indexOf(wave);	
		if (index == -1 || waves.size() == 1) return null;
		if (index == 0) return waves.get(1);
		if (index == waves.size() - 1) return waves.get(waves.size() - 2);
		return waves.get(index + 1);
	}
    
	public static void setIds(ArrayList<Long> ids) {
		WaveformHelper.ids = ids;
	}
	
	public static ArrayList<Long> getIds() {
		return ids;
	}
	
	public static void addListener(ClusterEventListener l) {
		eventDispatcher.addListener(l);
	}

	public static void removeListener(ClusterEventListener l) {
		eventDispatcher.removeListener(l);
	}

	public static void postEvent(final FrameworkEvent evt) {
		// In GUI mode on the event thread, listeners run directly. Otherwise invokeAndWait blocks
		// the caller until dispatch finishes, and any exception from the wait is ignored.
		if (AppEnvironment.isGuiMode() && SwingUtilities.isEventDispatchThread()) {
			eventDispatcher.fireEvent(evt);
		} else {
			try {
				SwingUtilities.invokeAndWait(() -> eventDispatcher.fireEvent(evt));
			} catch (Exception ex) {
			}
		}
	}
	
	/**
	 * Looks up the node by object ID in the view's name tree.
	 */
	public static WVNameNode getNameNode(WaveformView wave, int id) {
		return wave.getNameTree().getNode(id);
	}
}
