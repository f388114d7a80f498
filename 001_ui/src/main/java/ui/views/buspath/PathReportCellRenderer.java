/*
 * Renders path report cells through NumberRenderer, then replaces the text of TimingObject and
 * LinkValue cells with a fitted version when the column option asks for eliding. The fitted text
 * comes from TableHelper.getAlignedText, which is given the cell rectangle, the border insets and
 * the current column option. The DEFAULT and RIGHT options, a null table and any other value type
 * keep the text the base renderer set. ReportTableBase installs one instance as its default cell
 * renderer.
 */
package ui.views.buspath;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.timing.TimingObject;
import ui.utils.ColumnOptions;
import ui.utils.table.TableHelper;
import ui.utils.widgets.table.renderers.NumberRenderer;

@SuppressWarnings("serial")
class PathReportCellRenderer extends NumberRenderer {

    final ReportTableBase table;
    final ReportTableFactory view;

    /**
     * The flag and integer go unchanged to NumberRenderer; ReportTableBase passes false and 0
     * together with itself and its owning factory.
     */
    PathReportCellRenderer(ReportTableBase rt, boolean a, int r, final ReportTableFactory view) {
        super(a, r);
        this.table = rt;
        this.view = view;
    }

    @Override
    public Component getTableCellRendererComponent(final JTable jtable,
                                                   final Object o,
                                                   final boolean bln,
                                                   final boolean bln1,
                                                   final int i,
                                                   final int i1) {
        super.getTableCellRendererComponent(jtable, o, bln, bln1, i, i1);
        final Component comp = super.getTableCellRendererComponent(jtable, o, bln, bln1, i, i1);
        // Truncate the text unless the column option is the default or right alignment
        if (columnOptions != ColumnOptions.DEFAULT && columnOptions != ColumnOptions.RIGHT
                && o instanceof TimingObject && jtable != null) {
            final String string = o.toString();
            // The fitted text is measured against the cell rectangle without intercell spacing,
            // minus this renderer's border insets.
            final String result = TableHelper.getAlignedText(jtable, string,
                jtable.getCellRect(i, i1, false),
                this.getBorder().getBorderInsets(comp), columnOptions);

            // reset to truncated string
            if (!result.equals(string)) {
                this.setValue(result);
            }
        }
        // LinkValue cells are fitted the same way, using the text from the link value's own
        // toString.
        if (columnOptions != ColumnOptions.DEFAULT && columnOptions != ColumnOptions.RIGHT
                && o instanceof LinkValue && jtable != null) {
            final String string = ((LinkValue) o).toString();
            final String result = TableHelper.getAlignedText(jtable, string,
                jtable.getCellRect(i, i1, false),
                this.getBorder().getBorderInsets(comp), columnOptions);

            // reset to truncated string
            if (!result.equals(string)) {
                this.setValue(result);
            }
        }

        // Returns the renderer itself, which carries any text replaced by setValue above.
        return this;
    }
}
