/*
 * Hands each jN that reaches onEvent to the StateTreeView given at construction, by passing that
 * event to its findNode.
 */
package ui.utils.selection.view;

import com.yworks.yfiles.utils.F;
import com.yworks.yfiles.view.input.jN;

class InputEventForwarder implements F<jN> {

    final StateTreeView target;

    InputEventForwarder(StateTreeView view) {
        this.target = view;
    }

    @Override
    public void onEvent(Object sender, jN event) {
        this.target.findNode(event);
    }
}
