package ui.aie.array.layout;

import ui.views.ProjectView;

/**
 * Canvas named after its panel, for example "arr" becomes "arr_editor".
 */
class GraphEditorView extends AieArrayView {

    final ArrayViewPanel panel;

    GraphEditorView(ArrayViewPanel panel, ProjectView project, ArrayViewContainer owner) {
        // set before super(...): the canvas asks getName() while it is made
        this.panel = panel;
        super(project, owner);
    }

    @Override
    public String getName() {
        return panel.getName() + "_editor";
    }
}
