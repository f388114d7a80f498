/*
 * Times a search for legal drop sites for every port signal in the design's netlist. It prints how
 * many sites were found, how many ports there were, and how long the search took in milliseconds.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.util.Collection;

import javax.swing.AbstractAction;

import ui.data.place.PlacementApi;
import ui.data.signal.PortSignal;
import ui.utils.AppEnvironment;

class FindDropSitesAction extends AbstractAction
{
    final DiagramDialog view;

    FindDropSitesAction(DiagramDialog parent, String name)
    {
        super(name);
        view = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        Collection ports;
        Collection sites;
        long startTime;
        long stopTime;
        float millis;
        DecimalFormat format;
        String msec;
        PlacementApi api;

        ports = view.context.design.getNetlist().getAllOf(PortSignal.class);
        // The clock starts before the PlacementApi is built, so the reported time includes setting
        // it up as well as the search.
        startTime = System.nanoTime();
        api = new PlacementApi(view.context.design);
        sites = api.findDropSites(ports);
        stopTime = System.nanoTime();
        // Converts nanoseconds to milliseconds; for example, 3,200,000 ns becomes 3.2000 ms.
        millis = (stopTime - startTime)/(1000.0f*1000.0f);
        format = new DecimalFormat("0.0000");
        msec = format.format(millis);
        AppEnvironment.printLine("TermPlaceApi found " + sites.size() + " legal drop sites for " + ports.size() + " ports : " + msec+"ms");
    }
}
