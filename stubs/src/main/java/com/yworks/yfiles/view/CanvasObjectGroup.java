package com.yworks.yfiles.view;

import java.awt.Graphics2D;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for yFiles (graph drawing library, not served): a group of things that a canvas shows
 * above its content, each made by a visual creator.
 */
public final class CanvasObjectGroup {

    private final CanvasComponent canvas;
    private final List<CanvasObject> objects = new CopyOnWriteArrayList<>();

    CanvasObjectGroup(CanvasComponent canvas) {
        this.canvas = canvas;
    }

    /** Adds what the creator makes; it is shown until it is hidden. */
    public ct a(cI creator, cu descriptor) {
        CanvasObject object = new CanvasObject(creator);
        objects.add(object);
        canvas.repaint();
        return object;
    }

    void paint(cC context, Graphics2D g) {
        for (CanvasObject object : objects) {
            if (object.visible) {
                object.visual = object.visual == null ? object.creator.a(context) : object.creator.a(context, object.visual);
                if (object.visual != null) {
                    Graphics2D copy = (Graphics2D) g.create();
                    try {
                        object.visual.a(context, copy);
                    } finally {
                        copy.dispose();
                    }
                }
            }
        }
    }

    /** One thing in the group. */
    private final class CanvasObject implements ct {

        final cI creator;
        cH visual;
        boolean visible = true;

        CanvasObject(cI creator) {
            this.creator = creator;
        }

        @Override
        public boolean isVisible() {
            return visible;
        }

        @Override
        public void setVisible(boolean visible) {
            if (this.visible != visible) {
                this.visible = visible;
                canvas.repaint();
            }
        }
    }
}
