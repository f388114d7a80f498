/*
 * Replaces JIDE's com.jidesoft.grid.CellRendererManager, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * The table cell renderers registered for a class of values, each under an editor context; the
 * tables of this package render their cells with them.
 */
public class CellRendererManager {

    private static final Map<Class<?>, Map<EditorContext, TableCellRenderer>> RENDERERS = new HashMap<>();

    private CellRendererManager() {
    }

    public static void registerRenderer(Class<?> type, TableCellRenderer renderer, EditorContext context) {
        RENDERERS.computeIfAbsent(type, t -> new HashMap<>()).put(context == null ? EditorContext.DEFAULT_CONTEXT : context, renderer);
    }

    public static void registerRenderer(Class<?> type, TableCellRenderer renderer) {
        registerRenderer(type, renderer, null);
    }

    public static void unregisterRenderer(Class<?> type, EditorContext context) {
        Map<EditorContext, TableCellRenderer> renderers = RENDERERS.get(type);
        if (renderers != null) {
            renderers.remove(context == null ? EditorContext.DEFAULT_CONTEXT : context);
        }
    }

    public static void unregisterRenderer(Class<?> type) {
        unregisterRenderer(type, null);
    }

    public static void unregisterAllRenderers() {
        RENDERERS.clear();
    }

    /** The renderer for the class and context; a plain one when none is registered. */
    public static TableCellRenderer getRenderer(Class<?> type, EditorContext context) {
        TableCellRenderer renderer = findRenderer(type, context);
        return renderer != null ? renderer : new DefaultTableCellRenderer();
    }

    public static TableCellRenderer getRenderer(Class<?> type) {
        return getRenderer(type, null);
    }

    /**
     * The renderer registered for the class (or, failing that, its nearest superclass or interface)
     * under the context; else under the default context. Null when there is none.
     */
    static TableCellRenderer findRenderer(Class<?> type, EditorContext context) {
        if (type == null) {
            return null;
        }
        if (context != null && !EditorContext.DEFAULT_CONTEXT.equals(context)) {
            TableCellRenderer renderer = lookUp(type, context);
            if (renderer != null) {
                return renderer;
            }
        }
        return lookUp(type, EditorContext.DEFAULT_CONTEXT);
    }

    private static TableCellRenderer lookUp(Class<?> type, EditorContext context) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Map<EditorContext, TableCellRenderer> renderers = RENDERERS.get(c);
            if (renderers != null && renderers.get(context) != null) {
                return renderers.get(context);
            }
            for (Class<?> i : c.getInterfaces()) {
                renderers = RENDERERS.get(i);
                if (renderers != null && renderers.get(context) != null) {
                    return renderers.get(context);
                }
            }
        }
        return null;
    }

    /** Registers the renderers of the usual value classes: booleans as check boxes, numbers right-aligned. */
    public static void initDefaultRenderer() {
        // In this stub only booleans and numbers get renderers, whereas JIDE's initDefaultRenderer
        // also registers renderers for other common types such as dates, colors and fonts.
        BooleanCheckBoxCellRenderer booleanRenderer = new BooleanCheckBoxCellRenderer();
        registerRenderer(Boolean.class, booleanRenderer);
        registerRenderer(Boolean.TYPE, booleanRenderer);
        NumberCellRenderer numberRenderer = new NumberCellRenderer();
        registerRenderer(Number.class, numberRenderer);
        for (Class<?> type : new Class<?>[] { Integer.TYPE, Long.TYPE, Short.TYPE, Double.TYPE, Float.TYPE }) {
            registerRenderer(type, numberRenderer);
        }
    }
}
