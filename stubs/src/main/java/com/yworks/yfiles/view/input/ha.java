package com.yworks.yfiles.view.input;

import com.yworks.yfiles.utils.F;
import com.yworks.yfiles.utils.G;
import com.yworks.yfiles.view.CanvasComponent;
import com.yworks.yfiles.view.cS;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPopupMenu;

/**
 * Stand-in for yFiles (graph drawing library, not served): shows a context menu where the popup
 * trigger happens, after its listeners have filled it; an empty menu is not shown.
 */
public class ha extends a {

    private final List<F<gZ>> populateListeners = new CopyOnWriteArrayList<>();
    private F<cS> listener;

    /** Adds a listener that fills the menu. */
    public void dH(G<gZ> populateListener) {
        populateListeners.add(populateListener);
    }

    @Override
    public void a(dM context, ai controller) {
        super.a(context, controller);
        CanvasComponent canvas = canvas();
        if (canvas == null) {
            return;
        }
        listener = F.of((sender, event) -> {
            if (isActive() && event.anu().isPopupTrigger()) {
                show(canvas, event);
            }
        });
        canvas.addMouse2DPressedListener(listener);
        canvas.addMouse2DReleasedListener(listener);
    }

    private void show(CanvasComponent canvas, cS event) {
        JPopupMenu menu = new JPopupMenu();
        gZ populate = new gZ(getInputModeContext(), event.getLocation(), menu);
        for (F<gZ> populateListener : populateListeners) {
            populateListener.onEvent(this, populate);
        }
        if (menu.getComponentCount() > 0) {
            menu.show(canvas, event.anu().getX(), event.anu().getY());
        }
    }

    @Override
    public void uninstall() {
        if (canvas() != null && listener != null) {
            canvas().removeMouse2DListener(listener);
        }
        listener = null;
        super.uninstall();
    }
}
