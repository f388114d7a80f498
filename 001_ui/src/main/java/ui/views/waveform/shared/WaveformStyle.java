/*
 * Sizes, colors and the list border shared by the waveform views, all computed once when the class
 * loads. Pixel sizes pass through SwingUtils.scale, and several differ on Linux or in analyzer
 * mode.
 */
package ui.views.waveform.shared;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.border.Border;

import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;

public class WaveformStyle {
	public static final int defaultRowHeight = SwingUtils.scale(20.0F);
	public static final int wideRowHeight = SwingUtils.scale(AppEnvironment.isLinux() ? 28.0F : 27.0F);
	public static final int largeMargin = SwingUtils.scale(56.0F);
	public static final int trackHeight = SwingUtils.scale(AppEnvironment.isLinux() ? 43.0F : 40.0F);
	public static final int gap = SwingUtils.scale(AppEnvironment.isLinux() ? 9.0F : 8.0F);
    public static final int defaultTrackHeight = trackHeight;
	/**
	 * Analyzer mode uses a fixed, unscaled 1-pixel margin.
	 */
	public static final int leftMargin = AppEnvironment.isAnalyzerMode() ? 1 : SwingUtils.scale(15.0F);
	public static final int minWidth = SwingUtils.scale(400.0F);
	public static final int maxPreferredHeight = SwingUtils.scale(1500.0F);
	/**
	 * With an unscaled minWidth of 400 and a leftMargin of 15, (400 - 15) / 1.5 is 256.67. That
	 * truncates to 256, and adding 20 gives 276.
	 */
	public static final int defaultWidth = ((int)((minWidth - leftMargin) / 1.5)) + 20;
	/** The width of the name column until the user moves the divider between names and values. */
	public static final int DEFAULT_NAME_WIDTH = defaultWidth;
	
	public static final Color blackColor = Color.BLACK;
	public static final Color textColor = Color.WHITE;
	public static final Color whiteColor = Color.WHITE;

	public static final Border listBorder = SwingUtils.createEmptyBorder(2, 3, 0, 2);
	/**
	 * Matches the -1 that JList uses for no index. ValueTreeList compares locationToIndex results
	 * against it.
	 */
	public static final int NO_INDEX = -1;
	public static final Insets EMPTY_INSETS = new Insets(0,0,0,0);
}
