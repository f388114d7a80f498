package com.yworks.yfiles.view.input;

import com.yworks.yfiles.view.CanvasComponent;

import java.awt.event.ActionEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Stand-in for yFiles (graph drawing library, not served): runs commands on the canvas when their
 * keys are pressed while it has the focus.
 */
public class eK extends a {

    private final Map<KeyStroke, Object[]> bindings = new LinkedHashMap<>();

    /** Binds the key to the command with the parameter. */
    public void a(KeyStroke key, dv command, Object parameter) {
        bindings.put(key, new Object[] { command, parameter });
        if (canvas() != null) {
            bind(canvas(), key, command, parameter);
        }
    }

    @Override
    public void a(dM context, ai controller) {
        super.a(context, controller);
        CanvasComponent canvas = canvas();
        if (canvas != null) {
            bindings.forEach((key, binding) -> bind(canvas, key, (dv) binding[0], binding[1]));
        }
    }

    private void bind(CanvasComponent canvas, KeyStroke key, dv command, Object parameter) {
        String name = "yfiles-command-" + key;
        canvas.getInputMap(JComponent.WHEN_FOCUSED).put(key, name);
        canvas.getActionMap().put(name, new AbstractAction() {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                if (isActive()) {
                    command.J(parameter, canvas);
                }
            }
        });
    }

    @Override
    public void uninstall() {
        CanvasComponent canvas = canvas();
        if (canvas != null) {
            for (KeyStroke key : bindings.keySet()) {
                canvas.getInputMap(JComponent.WHEN_FOCUSED).remove(key);
            }
        }
        super.uninstall();
    }
}
