package ui.views.flow.navigator;

import java.awt.Color;

import javax.swing.UIManager;

import ui.utils.swing.color.Colors;

/**
 * The base of the tree looks that fill the rows of the flow navigator: the colors of a plain row
 * and of a highlighted one (the stage in front), and the metrics of the gap between rows.
 */
public class RowUIBase extends BaseTreeUI {

    /** The gap between two rows: a row's fill starts rowBottom - rowTop pixels below its top. */
    protected static final class TreeMetrics {
        /**
         * With rowTop 0 and rowBottom 1, a row's fill starts 1 pixel below its top.
         */
        static final int rowTop = 0;
        static final int rowBottom = 1;

        private TreeMetrics() {
        }
    }

    /** The colors of the rows, read from the look and feel when the UI is made. */
    protected static final class RowColors {
        private final Color background;
        private final Color highlight;

        /**
         * The colors are read once, so a later look-and-feel change shows only in a new UI.
         */
        RowColors() {
            Color bg = UIManager.getColor("Tree.background");
            // These fall back to the application colors when the look and feel lacks the keys.
            background = bg != null ? bg : Colors.getBackground();
            Color sel = UIManager.getColor("Tree.selectionBackground");
            highlight = sel != null ? sel : Colors.getAccentColor();
        }

        public Color getBackgroundColor() {
            return background;
        }

        /** The top of a highlighted row's gradient: the highlight, lightened. */
        public Color getHighlightTop() {
            // For example, a highlight of (0, 100, 200) blended 0.55 toward white gives (140, 185,
            // 230).
            return blend(highlight, Color.WHITE, 0.55f);
        }

        public Color getHighlightBottom() {
            return blend(highlight, Color.WHITE, 0.3f);
        }

        public Color getHighlightBorderTop() {
            // From top to bottom the colors darken: gradient top 0.55, gradient bottom 0.3, border
            // top 0.2, border bottom the highlight itself.
            return blend(highlight, Color.WHITE, 0.2f);
        }

        public Color getHighlightBorderBottom() {
            return highlight;
        }

        /** The color that lies the fraction of the way from a to b. */
        private static Color blend(Color a, Color b, float fraction) {
            // Alpha is dropped, so the result is opaque. A fraction of 0 gives a, and 1 gives b. A
            // fraction outside 0 to 1 can push a channel out of range, and Color then throws.
            float keep = 1f - fraction;
            return new Color(Math.round(a.getRed() * keep + b.getRed() * fraction),
                             Math.round(a.getGreen() * keep + b.getGreen() * fraction),
                             Math.round(a.getBlue() * keep + b.getBlue() * fraction));
        }
    }

    protected final RowColors colors = new RowColors();
}
