/*
 * Prints one page: a banner icon centred at the top, a one-unit rule beneath it, and under that an
 * image of the mode currently held by the details window, inset by a 50-unit margin on every side.
 * PrintConfigAction creates it and passes it to a PrinterJob, which calls print with increasing
 * page indexes until NO_SUCH_PAGE comes back. Page 0 is the only index that can produce output,
 * and even page 0 is refused when the banner does not fit the imageable area.
 */
package ui.views.configmode;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.Icon;

import ui.icons.IconSet;

class ConfigDiagramPrintable implements Printable {

    ConfigDiagramPrintable(PrintConfigAction printAction) {
        this.printAction = printAction;
    }

    final PrintConfigAction printAction;

    @Override
    public int print(Graphics g, PageFormat printable, int page) {
        // Any index past 0 ends the job, so the diagram is always printed on a single page.
        if (page > 0) {
            return NO_SUCH_PAGE;
        }

        // get the banner
        final Icon banner = IconSet.PRINT_BANNER.getIcon();
        final int bw = banner.getIconWidth();
        final int bh = banner.getIconHeight();

        final int OFFSET = 5;
        final int yo = OFFSET;

        // check the height
        if (3 * OFFSET + 1 + bh > printable.getImageableHeight()) {
            return NO_SUCH_PAGE;
        }
        // The header needs three offsets, a one-unit rule and the banner height. With a 40-high
        // banner that is 3*5+1+40 = 56 units, so a smaller imageable height prints nothing. A
        // banner wider than the page is refused in the same way.
        if (bw > printable.getImageableWidth()) {
            return NO_SUCH_PAGE;
        }

        // do the print header sliver/graphic
        int bx = (int) printable.getImageableX() + (int) ((printable.getImageableWidth() - bw) / 2.0);
        int by = (int) printable.getImageableY() + yo;
        // bx centres the banner. For example, an imageable width of 500 and a banner 200 wide
        // place it 150 units in from the imageable left edge.
        banner.paintIcon(printAction.dialog, g, bx, by);

        // the sliver's underline
        g.setColor(Color.black);
        ((Graphics2D) g).setStroke(new BasicStroke(1));
        // The rule sits one OFFSET below the bottom of the banner and spans the full imageable
        // width.
        final int lineYPos = (int) printable.getImageableY() + 2 * OFFSET + bh;
        final int lineXStart = (int) printable.getImageableX();
        final int lineXEnd = lineXStart + (int) printable.getImageableWidth();
        g.drawLine(lineXStart, lineYPos, lineXEnd, lineYPos);

        // enable antialiasing
        Graphics2D g2d = (Graphics2D) g;
        // The transform is saved so the translation for the diagram can be undone before returning
        // the Graphics to the job.
        AffineTransform tfmOrig = g2d.getTransform();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // print the configuration diagram
        final int XOFFSET = 50;
        final int YOFFSET = XOFFSET;
        double tx = printable.getImageableX() + XOFFSET;
        double ty = printable.getImageableY() + 3 * OFFSET + bh + 1.0 + YOFFSET;
        double printedWidth = printable.getImageableWidth() - 2 * XOFFSET;
        // The area below the header loses the header height and the margin at top and bottom. For
        // example, an imageable height of 700 with a 40-high banner leaves 700-15-40-1-100 = 544.
        double printedHeight = printable.getImageableHeight() - 3 * OFFSET - bh - 1.0 - 2 * YOFFSET;

        // The image is created at exactly the printed size, so it is drawn unscaled at the
        // translated origin.
        final Image img = printAction.dialog.mode.createImage
                (new Rectangle2D.Double(0,0,printedWidth, printedHeight));
        g2d.translate(tx,ty);         // moves from last translation
        g2d.drawImage(img, 0, 0, null);
        g2d.setTransform(tfmOrig);

        return PAGE_EXISTS;
    }

}
