package ui.aie.array.layout;

import ui.frmwork.ColorKey;

/**
 * A layer of the design in the layer tree of the array options: the graph's functions, buffers or
 * nets of one kind. Shown and hidden like the device's layers, see {@link ResourceNode}.
 */
class ItemNode extends ResourceNode {

    ItemNode(ArrayOptionsPanel owner, ColorKey key) {
        super(owner, key);
    }
}
