/*
 * Panel that shows an operation trace report's HTML in an HtmlFxViewer, with the report as
 * callback handler. loadContent runs once from the constructor: an archived report is read as a
 * UTF-8 string and passed as content, while any other report passes its file straight to the
 * viewer.
 */
package ui.view.trace;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

import app.waveform.view.WaveformPanelBase;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.callbacks.CallbackHandler;
import ui.utils.swing.html.fx.HtmlFxViewer;

public class HtmlContentView extends WaveformPanelBase
{
    private CallbackHandler m_callBackClass;

    HtmlContentView(OperationTraceReportView report)
    {
        super(report);
        m_callBackClass = report;
        loadContent();
    }

    private void loadContent()
    {
        try
        {
            if (getReport().isArchive())
            {
                // try-with-resources closes the stream; a null stream leaves the panel with no
                // viewer.
                try (InputStream stream = getReport().openStream(getReport().getFile()))
                {
                    if (stream != null)
                    {
                        String fileContent = IOUtils.toString(stream, StandardCharsets.UTF_8);
                        add(new HtmlFxViewer(fileContent,  m_callBackClass, (Resource) null,null,null, null));
                    }
                }
            }
            else
            {
                add(new HtmlFxViewer(getReport().getFile(),  m_callBackClass, (Resource) null));
            }
        }
        catch (IOException e)
        {
            AppEnvironment.logError(e);
        }
    }
}
