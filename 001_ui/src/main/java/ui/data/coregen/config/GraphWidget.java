/*
 * Draws the points of a customizer graph item as a polyline on two axes, with its title and axis
 * labels placed in a fixed margin. The widget registers itself as a model listener; each refresh
 * follows the item's shown flag and repaints. On paint it finds the x and y bounds of the points
 * and maps each point linearly into the plot area, flipping y so that larger values sit higher. An
 * item that is not a HACGCGuiGraph draws nothing beyond the superclass.
 */
package ui.data.coregen.config;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.List;

import javax.swing.JComponent;

import ui.customizerjni.HACGCGuiGraph;
import ui.customizerjni.HACGCGuiItem;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;

/**
 * Draws a graph of the customizer: the points that its item gives (for example a response over
 * frequency), joined by lines, on axes scaled to the points, with the title and the axis labels.
 */
public class GraphWidget extends JComponent implements ModelListener {

    private static final long serialVersionUID = 1L;
    /**
     * Pixels left free on every side for the axes, title and labels.
     */
    private static final int MARGIN = 40;

    private final HACGCGuiItem item;

    public GraphWidget(HACGCJModel model, HACGCGuiItem item) {
        this.item = item;
        setPreferredSize(new Dimension(400, 250));
        setOpaque(false);
        model.addModelListener(this);
    }

    @Override
    public void refreshState(HACGCJModel model) {
        setVisible(item.isShown());
        repaint();
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        if (!(item instanceof HACGCGuiGraph)) {
            return;
        }
        HACGCGuiGraph graph = (HACGCGuiGraph) item;
        // A copy of the context, so the antialiasing hint, colour and stroke set below do not leak
        // to other painting; it is disposed at the end.
        Graphics2D g = (Graphics2D) graphics.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Size of the plot area; at the preferred 400 by 250 this gives 320 by 170.
        int width = getWidth() - 2 * MARGIN;
        int height = getHeight() - 2 * MARGIN;
        FontMetrics metrics = g.getFontMetrics();
        g.setColor(getForeground() == null ? Color.black : getForeground());
        g.drawLine(MARGIN, MARGIN + height, MARGIN + width, MARGIN + height);
        g.drawLine(MARGIN, MARGIN, MARGIN, MARGIN + height);
        if (graph.getTitle() != null) {
            // Centred over the plot area, with its baseline at half the margin (20 pixels).
            g.drawString(graph.getTitle(), MARGIN + (width - metrics.stringWidth(graph.getTitle())) / 2, MARGIN / 2);
        }
        if (graph.getXLabel() != null) {
            g.drawString(graph.getXLabel(), MARGIN + (width - metrics.stringWidth(graph.getXLabel())) / 2,
                    getHeight() - MARGIN / 4);
        }
        if (graph.getYLabel() != null) {
            // Drawn at the top left, just above the y axis.
            g.drawString(graph.getYLabel(), 2, MARGIN - 4);
        }
        List<double[]> points = graph.getPoints();
        // A line needs at least two points. A component no larger than twice the margin leaves no
        // plot area, so nothing is drawn.
        if (points.size() > 1 && width > 0 && height > 0) {
            // The maxima start at -Double.MAX_VALUE, not Double.MIN_VALUE, because
            // Double.MIN_VALUE is the smallest positive double and would be wrong for all-negative
            // data.
            double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
            double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
            for (double[] point : points) {
                minX = Math.min(minX, point[0]);
                maxX = Math.max(maxX, point[0]);
                minY = Math.min(minY, point[1]);
                maxY = Math.max(maxY, point[1]);
            }
            // When every point has the same coordinate, a span of 1 avoids dividing by zero, and
            // those points all map to the left or bottom edge.
            double spanX = maxX > minX ? maxX - minX : 1;
            double spanY = maxY > minY ? maxY - minY : 1;
            g.setColor(new Color(0x20, 0x60, 0xC0));
            g.setStroke(new BasicStroke(1.5f));
            int lastX = 0;
            int lastY = 0;
            for (int i = 0; i < points.size(); i++) {
                // Example: with x from 0 to 10 and width 320, x = 5 gives 40 + 160 = 200.
                int x = MARGIN + (int) Math.round((points.get(i)[0] - minX) / spanX * width);
                // Example: with y from 0 to 2 and height 170, y = 1 gives 40 + 170 - 85 = 125,
                // since screen y grows downward.
                int y = MARGIN + height - (int) Math.round((points.get(i)[1] - minY) / spanY * height);
                // The first point only sets the start of the line.
                if (i > 0) {
                    g.drawLine(lastX, lastY, x, y);
                }
                lastX = x;
                lastY = y;
            }
        }
        g.dispose();
    }
}
