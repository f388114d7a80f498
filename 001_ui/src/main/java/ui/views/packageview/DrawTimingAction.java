/*
 * Measures how long the package view takes to draw and prints the results. It draws the view 1000
 * times into an offscreen translucent image the size of the canvas. It then reports the average
 * time per draw and the time for the first draw alone.
 */
package ui.views.packageview;

import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;

import javax.swing.AbstractAction;

import ui.utils.AppEnvironment;

class DrawTimingAction extends AbstractAction
{
    final DiagramDialog view;

    DrawTimingAction(DiagramDialog parent, String name)
    {
        super(name);
        view = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        Graphics2D gr;
        long drawCount;
        long loopStartTime;
        long loopStopTime;
        long drawStopTime;
        float t, q;
        DecimalFormat format;

        // The image matches the canvas size and the default screen configuration, so each draw
        // does the same work as on screen but nothing is shown.
        gr = GraphicsEnvironment.getLocalGraphicsEnvironment()
                .getDefaultScreenDevice()
                .getDefaultConfiguration()
                .createCompatibleImage(view.context.canvas.getWidth(), view.context.canvas.getHeight(),
                java.awt.Transparency.TRANSLUCENT).createGraphics();
        drawCount = 1000;
        loopStartTime = System.nanoTime();
        drawStopTime = 0;
        for (int i = 0; i < drawCount; i++)
        {
            view.draw(gr);
            // The first pass is timed separately because it can include one-time setup costs that
            // the average would hide.
            if (i == 0)
            {
                drawStopTime = System.nanoTime();
            }
        }
        loopStopTime = System.nanoTime();
        t = (loopStopTime - loopStartTime);
        q = drawCount*1000000L;
        // Divides by drawCount times 1,000,000, which turns total nanoseconds into milliseconds
        // per draw; for example, 2,500,000,000 ns over 1000 draws gives 2.5000 ms.
        t = t / q;
        format = new DecimalFormat("0.0000");
        AppEnvironment.printLine("Average elapsed time to draw PV " + drawCount + " times: " + format.format(t) + "ms");
        // Reuses q for the first draw's time in milliseconds; for example, 40,000,000 ns divided
        // by 1,000,000 gives 40.0000 ms.
        q = (drawStopTime - loopStartTime)/(1000.0f*1000.0f);
        AppEnvironment.printLine("Time for first PV draw: : " + format.format(q) + "ms");
    }
}
