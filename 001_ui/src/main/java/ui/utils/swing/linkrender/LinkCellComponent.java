/*
 * Button used as the component of a link cell, remembering the view row and column it was created
 * for so a click can be traced back to its cell. Its tooltip takes its font and colors from the
 * table's ErrorView: a StyledToolTip is used when any one of the three is set, and the default
 * tooltip otherwise.
 */
package ui.utils.swing.linkrender;

import javax.swing.JToolTip;

import ui.utils.swing.actions.ErrorView;
import ui.utils.clickbutton.ClickDelayButton;
import ui.utils.widgets.tooltip.StyledToolTip;

class LinkCellComponent extends ClickDelayButton {

    final LinkCellEditorRenderer renderer;

    /**
     * View indexes; LinkClickListener converts them to model indexes before reading the data
     * model.
     */
    int row;
    int column;

    LinkCellComponent(LinkCellEditorRenderer renderer, int row, int column, int delay) {
      super(delay);

      this.renderer = renderer;
      this.row = row;
      this.column = column;
    }

    @Override
    public JToolTip createToolTip()   // $codepro.audit.disable methodChecksNull
    {
      final ErrorView helper = renderer.table.getListener();
      if (helper.getToolTipForegroundColor() != null ||
          helper.getToolTipBackgroundColor() != null ||
          helper.getToolTipFont() != null) {
          return new StyledToolTip(this, helper.getToolTipFont(),
                  helper.getToolTipForegroundColor(), helper.getToolTipBackgroundColor());
      } else {
          return super.createToolTip();
      }
    }
}
