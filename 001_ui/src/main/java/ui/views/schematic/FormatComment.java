package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.addr.CGraphicObject;

/**
 * Format Comment: selects the comment and opens the properties dialog of the canvas on it.
 */
class FormatComment implements ActionListener {
    final BlockEditor owner;
    final SchematicView canvas;
    final CGraphicObject comment;

    FormatComment(BlockEditor owner, SchematicView canvas, CGraphicObject comment) {
        this.owner = owner;
        this.canvas = canvas;
        this.comment = comment;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // With no comment given, the dialog opens on whatever is selected now.
        if (comment != null) {
            // The comment is selected first so that the properties dialog shows it.
            owner.designContext.getSelection().select(comment, this);
        }
        owner.openPropertiesDialog(canvas);
    }
}
