package com.yworks.yfiles.view.input;

import com.yworks.yfiles.utils.D;
import com.yworks.yfiles.view.cS;

import java.awt.event.MouseEvent;
import java.util.function.BiPredicate;

import javax.swing.SwingUtilities;

/**
 * Stand-in for yFiles (graph drawing library, not served): recognizes a kind of mouse event.
 */
public final class dF {

    /** A button went down. */
    public static final dF deK = new dF((sender, args) -> id(args) == MouseEvent.MOUSE_PRESSED);
    /** The mouse moved, with or without a button down. */
    public static final dF deD = new dF((sender, args) -> id(args) == MouseEvent.MOUSE_MOVED || id(args) == MouseEvent.MOUSE_DRAGGED);
    /** A button went up. */
    public static final dF deP = new dF((sender, args) -> id(args) == MouseEvent.MOUSE_RELEASED);
    /** The wheel turned. */
    public static final dF deL = new dF((sender, args) -> id(args) == MouseEvent.MOUSE_WHEEL);
    /** The middle button is concerned. */
    public static final dF deU = new dF((sender, args) -> args instanceof cS && ((cS) args).anu() != null
            && SwingUtilities.isMiddleMouseButton(((cS) args).anu()));

    private final BiPredicate<Object, D> test;

    private dF(BiPredicate<Object, D> test) {
        this.test = test;
    }

    private static int id(D args) {
        return args instanceof cS && ((cS) args).anu() != null ? ((cS) args).anu().getID() : -1;
    }

    /** Whether the event is of this kind. */
    public boolean u(Object sender, D args) {
        return test.test(sender, args);
    }

    /** Recognizes events of this kind that are also of the other kind. */
    public dF k(dF other) {
        return new dF((sender, args) -> u(sender, args) && other.u(sender, args));
    }
}
