/*
 * Tree node that holds a utilization amount and its available capacity. Its percentage comes from
 * UtilizationMath when asked for, and its text is the node's label text.
 */
package ui.views.utilization2;

import ui.utils.swing.tree.NodeLabel;
import ui.utils.swing.tree.TreeNode2;
import ui.views.ratio.UtilizationMath;

class UtilizationValue extends TreeNode2 {

    /**
     * Both stay -1 when the label-only constructor is used, so getValue and getAvailable return -1
     * for such nodes.
     */
    private int available = -1;
    private float value = -1;


    /**
     * Creates a node without a value.
     */
    public UtilizationValue(NodeLabel na) {
        super(na, true);
    }

    public UtilizationValue(NodeLabel na, float val, int available) {
        super(na, true);
        this.available = available;
        this.value = val;
    }

    /**
     * @return Returns the available.
     */
    public int getAvailable() {
        return available;
    }

    /**
     * @return Returns the value.
     */
    public float getValue() {
        return value;
    }

    public float getPercentage() {
        return UtilizationMath.computePercentage(getValue(), getAvailable());
    }

    @Override
    public String toString() {
        return getLabelText();
    }
}
