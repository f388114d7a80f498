package ui.aie.array.layout;

/**
 * What the canvas of an AIE array view draws from: the layout of the tiles, buffers and nets of
 * the array. The panel that holds the canvas provides it.
 */
public interface ArrayContext {

    /** The layout of the array, made from the design when the panel was built. */
    ArrayLayout getLayout();
}
