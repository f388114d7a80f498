/*
 * Adapts the container's array view to the Base view-side interface. Bounds, scale, canvas and
 * size queries go to the panel's graph view or its ArrayLayout, each fetched afresh through
 * container.getPanel(). Refresh requests and framework events both update, and fit and repaint
 * only while the component is showing.
 */
package ui.aie.array.layout;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import ui.frmwork.canvas.Canvas;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.swing.viewport.ViewportHolder;
import ui.views.ReportView;
import ui.views.viewside.Base;

public class ArrayViewAdapter extends Base {

    private ArrayViewContainer container;

    public ArrayViewAdapter(ViewportHolder viewport, ArrayViewContainer container) {
        super(viewport);
        this.container = container;
    }

    @Override
    public void paintView(Graphics2D g) {
        AieArrayView canvas = container.getPanel().getGraphView();
        // Auto-scroll is on only for the length of paintContent, and off again after it.
        canvas.setAutoScroll(true);
        canvas.paintContent(g);
        canvas.setAutoScroll(false);
    }

    /**
     * Width and total height are both read from the panel's current layout.
     */
    private ArrayLayout getInfo() {
        return container.getPanel().getInfo();
    }

    @Override
    public void centerOn(Rectangle r) {
        container.getPanel().getGraphView().centerOn(r);
    }

    @Override
    public Rectangle getBounds() {
        return container.getPanel().getGraphView().getViewRect();
    }

    @Override
    public int getWidth() {
        return getInfo().getWidth();
    }

    @Override
    public int getTotalHeight() {
        return getInfo().getTotalHeight();
    }

    @Override
    public String getTitle() {
        return "AIE Array View";
    }

    @Override
    public ReportView getView() {
        return container;
    }

    @Override
    public double getScale() {
        return container.getPanel().getGraphView().getScale();
    }

    @Override
    public Canvas getCanvas() {
        return container.getPanel().getGraphView();
    }

    @Override
    public void refresh() {
        refreshIfShowing();
    }

    @Override
    public void onEvent(FrameworkEvent event) {
        refreshIfShowing();
    }

    private void refreshIfShowing() {
        update();
        // update always runs; fitting and repainting are skipped while the component is hidden.
        if (component.isShowing()) {
            fitToView();
            repaint();
        }
    }
}
