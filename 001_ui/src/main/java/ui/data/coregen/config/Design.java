package ui.data.coregen.config;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import ui.customizerjni.HACGCGuiGTWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamInfo;

/**
 * The area of a transceiver widget of the customizer (see ColorAdjustPanel) where a point is set
 * by two scroll bars: the horizontal bar sets the widget's x parameter, the vertical bar its y
 * parameter (0 at the bottom). The area marks the point with a cross.
 */
public class Design extends JComponent implements AdjustmentListener {

    private static final long serialVersionUID = 1L;

    private final HACGCJModel model;
    private final HACGCGuiGTWidget widget;
    private final List<Adjustable> adjustables = new ArrayList<Adjustable>();
    private int xValue;
    private int yValue;
    private boolean loading;

    public Design(HACGCJModel model, HACGCGuiGTWidget widget) {
        this.model = model;
        this.widget = widget;
        setPreferredSize(new Dimension(256, 256));
    }

    /** Adds a scroll bar of the area: a horizontal one sets x, a vertical one y. */
    public void addAdjustable(Adjustable adjustable) {
        adjustables.add(adjustable);
        adjustable.addAdjustmentListener(this);
    }

    private static int parse(ParamInfo info) {
        try {
            // Integer.decode also reads "0x" hex and leading-zero octal, e.g. "010" gives 8; a
            // missing parameter or an unreadable value gives 0.
            return info == null ? 0 : Integer.decode(info.getValue().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Shows the values of the widget's parameters on the scroll bars and in the area. */
    public void refresh(HACGCJModel model) {
        xValue = parse(widget.getParamInfo(widget.getXParamName()));
        yValue = parse(widget.getParamInfo(widget.getYParamName()));
        // Set while the bars are moved, so their adjustment events do not write the values back to
        // the model.
        loading = true;
        for (Adjustable adjustable : adjustables) {
            if (adjustable.getOrientation() == Adjustable.HORIZONTAL) {
                adjustable.setValue(xValue);
            } else {
                // The vertical bar runs from the top, so y is inverted; e.g. with maximum 255 and
                // visible amount 10, y 0 sets the bar to 245.
                adjustable.setValue(adjustable.getMaximum() - adjustable.getVisibleAmount() - yValue);
            }
        }
        loading = false;
        repaint();
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent event) {
        // Values are written only when the user releases the bar, not during each step of a drag.
        if (loading || event.getValueIsAdjusting()) {
            return;
        }
        Adjustable adjustable = event.getAdjustable();
        if (adjustable.getOrientation() == Adjustable.HORIZONTAL) {
            xValue = event.getValue();
            model.setParamValue(widget.getXParamName(), Integer.toString(xValue));
        } else {
            // Inverse of the mapping in refresh, e.g. bar value 245 with maximum 255 and visible
            // amount 10 gives y 0.
            yValue = adjustable.getMaximum() - adjustable.getVisibleAmount() - event.getValue();
            model.setParamValue(widget.getYParamName(), Integer.toString(yValue));
        }
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        int width = getWidth();
        int height = getHeight();
        g.setColor(Color.white);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.lightGray);
        g.drawLine(width / 2, 0, width / 2, height);
        g.drawLine(0, height / 2, width, height / 2);
        int range = 245;
        // Values are clamped to 0..245 and scaled to the size; e.g. width 256 and x 100 give 256 *
        // 100 / 245 = 104.
        int x = width * Math.max(0, Math.min(range, xValue)) / range;
        // Measured up from the bottom edge; height 256 and y 100 give 256 - 104 = 152.
        int y = height - height * Math.max(0, Math.min(range, yValue)) / range;
        g.setColor(Color.red);
        g.drawLine(x - 5, y, x + 5, y);
        g.drawLine(x, y - 5, x, y + 5);
    }
}
