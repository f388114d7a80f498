package ui.views.svf.chain;

import de.concept.galmevel.Galmevel;

import java.awt.Color;
import java.awt.Cursor;

import app.galmevel.GalmevelCommander;

/**
 * The chain panel's wrapper around its galmevel: commands by name and arguments, colours as
 * galmevel colour strings, zoom and the cursor over the diagram.
 */
public class GalmevelCommands extends GalmevelCommander {

	/**
	 * Kept beside the commander's own reference to set the cursor and read the maximum zoom.
	 */
	private final Galmevel galmevel;

	/** The galmevel instance that is being loaded; null between diagrams. */
	private String currentInstance;

	public GalmevelCommands(Galmevel galmevel) {
		super(galmevel);
		this.galmevel = galmevel;
	}

	/** Runs a command without arguments, such as "clear", "increment" or "show". */
	public String runCommand(String command) {
		return executeCommand(command, null, null, null, null, null);
	}

	/** Runs a command with two arguments, such as "property fillcolor4 #rrggbb". */
	public String runCommand(String command, String arg1, String arg2) {
		return runCommand3(command, arg1, arg2);
	}

	/** Runs a command with three arguments, such as "module new first -nosplit". */
	public String runCommand(String command, String arg1, String arg2, String arg3) {
		return runCommand4(command, arg1, arg2, arg3);
	}

	/** A colour as galmevel takes it: "#rrggbb". */
	public String toColorString(Color color) {
		return toHexColor(color);
	}

	public void setCurrentInstance(String name) {
		currentInstance = name;
	}

	public String getCurrentInstance() {
		return currentInstance;
	}

	/**
	 * Called before each paint: images are rescaled to the zoom when it has changed.
	 */
	public void beforePaint() {
		refreshImages();
	}

	/**
	 * The cursor over the diagram: a hand for panning while instances are shown, the default one
	 * for an empty diagram.
	 */
	public void applyCursor() {
		if (isEmpty()) {
			galmevel.setCursor(Cursor.getDefaultCursor());
		} else {
			galmevel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}

	/** Zooming in is possible up to galmevel's maximum zoom while something is shown. */
	public boolean canZoomIn() {
		return !isEmpty() && getScaleFactor() < galmevel.getMaxzoom();
	}

	/**
	 * Adds the emptiness check to the commander's own limit, so an empty diagram can never be
	 * zoomed out.
	 */
	@Override
	public boolean canZoomOut() {
		return !isEmpty() && super.canZoomOut();
	}

	/**
	 * Fitting an empty diagram is refused; ScrollPaneListener checks this before it calls zoomFit.
	 */
	public boolean canZoomFit() {
		return !isEmpty();
	}
}
