package ui.views;

import java.util.List;

/**
 * The rows of a highlight view: one highlighted object a row, with its position, name and type,
 * as the mark view's model shows marked objects.
 */
class HighlightItemTableModel extends HighlightTableModel {

    private static final long serialVersionUID = 1L;

    final HighlightPanel owner;

    HighlightItemTableModel(HighlightPanel owner, List data) {
        // The base model gets the rows. The owning panel is kept only in this class.
        super(null, data);
        this.owner = owner;
    }
}
