package com.yworks.yfiles.view.input;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.view.CanvasComponent;

import java.util.function.BiConsumer;

/**
 * Stand-in for yFiles (graph drawing library, not served): a command on a canvas, with a
 * parameter. The zoom commands take the factor (by default 1.2); the scroll commands take the share
 * of the view to scroll by (by default a tenth).
 */
public final class dv {

    private static final double ZOOM_STEP = 1.2;
    private static final double SCROLL_SHARE = 0.1;

    /** Zooms in by the factor. */
    public static final dv ddS = new dv((canvas, parameter) -> canvas.setZoom(canvas.getZoom() * number(parameter, ZOOM_STEP)));
    /** Zooms out by the factor. */
    public static final dv ddT = new dv((canvas, parameter) -> canvas.setZoom(canvas.getZoom() / number(parameter, ZOOM_STEP)));
    /** Sets the zoom, to 1 by default. */
    public static final dv ddY = new dv((canvas, parameter) -> canvas.setZoom(number(parameter, 1)));
    /** Scrolls up. */
    public static final dv ddw = new dv((canvas, parameter) -> scroll(canvas, 0, -number(parameter, SCROLL_SHARE)));
    /** Scrolls down. */
    public static final dv ddx = new dv((canvas, parameter) -> scroll(canvas, 0, number(parameter, SCROLL_SHARE)));
    /** Scrolls left. */
    public static final dv ddy = new dv((canvas, parameter) -> scroll(canvas, -number(parameter, SCROLL_SHARE), 0));
    /** Scrolls right. */
    public static final dv ddz = new dv((canvas, parameter) -> scroll(canvas, number(parameter, SCROLL_SHARE), 0));

    private final BiConsumer<CanvasComponent, Object> action;

    private dv(BiConsumer<CanvasComponent, Object> action) {
        this.action = action;
    }

    private static double number(Object parameter, double otherwise) {
        return parameter instanceof Number ? ((Number) parameter).doubleValue() : otherwise;
    }

    private static void scroll(CanvasComponent canvas, double shareX, double shareY) {
        RectD view = canvas.getViewport();
        PointD point = canvas.getViewPoint();
        canvas.setViewPoint(new PointD(point.x + shareX * view.width, point.y + shareY * view.height));
    }

    /** Runs the command with the parameter on the target, a canvas; another target is ignored. */
    public void J(Object parameter, Object target) {
        if (target instanceof CanvasComponent) {
            action.accept((CanvasComponent) target, parameter);
        }
    }

    /** Whether the command can run on the target. */
    public boolean canExecute(Object target) {
        return target instanceof CanvasComponent;
    }
}
