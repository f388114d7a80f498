package ui.aie.array.layout;

import ui.views.ProjectView;

/**
 * Canvas named after its panel, for example "arr" becomes "arr_editor".
 */
class GraphEditorView extends AieArrayView {

    final ArrayViewPanel panel;

    GraphEditorView(ArrayViewPanel panel, ProjectView project, ArrayViewContainer owner) {
        super(project, owner);
        this.panel = panel;
    }

    @Override
    public String getName() {
        return panel.getName() + "_editor";
    }
}
