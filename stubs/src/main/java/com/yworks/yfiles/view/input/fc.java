package com.yworks.yfiles.view.input;

import com.yworks.yfiles.view.CanvasComponent;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Stand-in for yFiles (graph drawing library, not served): the editor's mode that hands the keys
 * pressed on the canvas to the editor.
 */
public class fc extends a {

    GraphEditorInputMode editor;
    private KeyListener listener;

    @Override
    public void a(dM context, ai controller) {
        super.a(context, controller);
        CanvasComponent canvas = canvas();
        if (canvas == null) {
            return;
        }
        listener = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (isActive() && editor != null) {
                    editor.key(e);
                }
            }
        };
        canvas.addKeyListener(listener);
    }

    @Override
    public void uninstall() {
        if (canvas() != null && listener != null) {
            canvas().removeKeyListener(listener);
        }
        listener = null;
        super.uninstall();
    }
}
