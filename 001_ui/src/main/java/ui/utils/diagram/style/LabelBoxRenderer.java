package ui.utils.diagram.style;

import com.yworks.yfiles.geometry.IRectangle;
import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.SizeD;
import com.yworks.yfiles.geometry.o;
import com.yworks.yfiles.view.IRenderContext;
import com.yworks.yfiles.view.IVisual;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;

import ui.utils.StringUtils2;
import ui.utils.graph.helpers.ConsoleLog;
import ui.utils.swing.SwingUtils;

/**
 * Visual that draws a tab-shaped label box with an optional frame and the name centered in it.
 */
public class LabelBoxRenderer implements IVisual {

    private static final Color FILL_COLOR = Color.LIGHT_GRAY;
    private static final Color BORDER_COLOR = NamedNodeStyle.DEFAULT_FILL;

    private static final o PATH_OPTIONS = new o();

    private static final float TEXT_X_OFFSET = 4.0f;
    private static final float TEXT_Y_OFFSET = 14.0f;
    private static final Font LABEL_FONT = SwingUtils.getDefaultFont();
    private static final FontMetrics LABEL_FONT_METRICS = SwingUtils.getDefaultFontMetrics();
    private final static Color TEXT_COLOR = Color.decode("#333333");

    private final int shapeType;
    private Color fillColor;
    private SizeD size;
    private PointD location;
    private Path2D.Double borderPath;
    private Path2D.Double fillPath;
    private Paint borderPaint;
    private Paint fillPaint;
    private String m_name;
    boolean collapsed;
    private boolean updateFill;
    private boolean additionalLine;
    boolean labelAtBottom;
    boolean labelHidden;

    /**
     * Instantiates a new renderer for the specified label, drawn below the box.
     * Specifying the name in the constructor ensures that the value derived from it is only calculated once.
     */
    public LabelBoxRenderer(String name) {
        this(name, true, false);
    }

    public LabelBoxRenderer(String name, boolean labelAtBottom, boolean labelHidden) {
        m_name = name;
        // Computed once from the name and reused for every shape update, so a different name needs
        // a new renderer.
        shapeType = ConsoleLog.getTextWidth(m_name);
        borderPath = new Path2D.Double();
        fillPath = new Path2D.Double();
        this.labelAtBottom = labelAtBottom;
        this.labelHidden = labelHidden;
    }

    void updateShape(Color fillColor, IRectangle layout, boolean collapsed, boolean additionalLine) {
        updateShapeDetailed(fillColor, layout, collapsed, true, additionalLine);
    }

    /**
     * Creates the paths and colors required to draw the label box for the current parameters.
     */
    void updateShapeDetailed(Color fillColor, IRectangle layout, boolean collapsed, boolean updateFill, boolean additionalLine) {
        location = layout.getTopLeft();
        SizeD size = layout.hM();

        // fillColor must not be null. Location is always taken, but paths are rebuilt only when
        // fill color, size, collapsed state, fill update or additional line change, so a move alone reuses them.
        if (fillColor.equals(this.fillColor) &&
                size.equals(this.size) &&
                collapsed == this.collapsed &&
                updateFill == this.updateFill &&
                additionalLine == this.additionalLine
                )
            return;

        // Store new values
        this.fillColor = fillColor;
        this.size = size;
        this.updateFill = updateFill;
        this.additionalLine = additionalLine;

        // Create label box shapes
        if (updateFill) {
            ConsoleLog.createTabShape(size, shapeType).a(this.fillPath, PATH_OPTIONS);
            this.fillPaint = FILL_COLOR;
        }

        this.collapsed = collapsed;
        // When collapsed, the previous border path and paint are kept but not painted.
        if (!this.collapsed) {
            ConsoleLog.createFrameWithTab(size, false, additionalLine).a(this.borderPath, PATH_OPTIONS);
            this.borderPaint = this.fillColor;
        }
    }

    /**
     * Renders the visual appearance of this renderer into the specified graphics context at the stored location.
     */
    public void paint(IRenderContext context, Graphics2D g) {
        // Works on a copy so the translate, paint, stroke, font and hints don't leak into g; it is
        // disposed in finally.
        Graphics2D context2D = (Graphics2D) g.create();
        try {
            context2D.translate(this.location.getX(), this.location.getY());

            context2D.setPaint(this.fillPaint);
            context2D.fill(this.fillPath);

            if (!this.collapsed) {
                // The 2px black stroke is drawn first and then filled over with the border color,
                // so only the outer half of the stroke stays visible.
                context2D.setPaint(Color.BLACK);
                context2D.setStroke(new BasicStroke(2f));
                context2D.draw(this.borderPath);
                context2D.setPaint(this.borderPaint);
                context2D.fill(this.borderPath);
            }

            if (!labelHidden) {
                if (ConsoleLog.isWide(this.size.getWidth())) {
                    String label = m_name;
                    int labelWidth = StringUtils2.getStringWidth(m_name, LABEL_FONT_METRICS);
                    // Centers the name: a 100-wide box and 60-wide text give offset 20, and text
                    // wider than the box starts at 0.
                    float labelOffset = (float) Math.max(0, (this.size.width - labelWidth) / 2.0d);
                    context2D.setColor(TEXT_COLOR);
                    context2D.setFont(LABEL_FONT);
                    context2D.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                    // Baseline 14 below the top, or 14 below the box bottom when the label sits
                    // beneath it.
                    context2D.drawString(label, labelOffset + TEXT_X_OFFSET, TEXT_Y_OFFSET + (labelAtBottom ? (float) this.size.height : 0));
                }
            }
        } finally {
            context2D.dispose();
        }
    }
}
