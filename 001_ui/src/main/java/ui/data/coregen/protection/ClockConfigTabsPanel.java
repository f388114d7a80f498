/*
 * Shows two tab pages, input clocks and output clocks, for one model, built lazily by initTabs;
 * the null check on tabbedPane makes every later call return at once. setVisible always runs
 * initTabs first, then refreshes the state of each page's config panel where one exists, before
 * showing or hiding the panel.
 */
package ui.data.coregen.protection;

import ui.customizerjni.HACGCJModel;
import ui.strings.UiStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

public class ClockConfigTabsPanel extends BaseTablePanel
{

    private AdvancedClockPanel outputPanel = null;
    private InputClocksPanel inputPanel = null;
    private TabbedPane tabbedPane = null;
    HACGCJModel model;

    public ClockConfigTabsPanel(HACGCJModel model, String title)
    {
        super(title);
        tabbedPane = null;
        this.model = model;
    }

    @Override
    protected void initTabs()
    {
        if (tabbedPane != null)  return;

        // Both pages get this panel and the model; the input tab is added before the output tab,
        // so it comes first.
        outputPanel = new AdvancedClockPanel(this, model);
        inputPanel = new InputClocksPanel(this, model);

        this.initComponents();

        String tabName = "Tabbed Pane";
        tabbedPane = new TabbedPane(true, UiStrings.PSSPanelClockingPage_TABBED_PANE);
                                   
        tabbedPane.addResourceTab("Input Clocks", inputPanel, UiStrings.PSSPanelClockingPage_INPUT_CLOCKS);
        tabbedPane.addResourceTab("Output Clocks", outputPanel, UiStrings.PSSPanelClockingPage_OUTPUT_CLOCKS);

        setContent(tabbedPane);

    }

    @Override
    public void setVisible(boolean b)
    {
        initTabs();
        
        // refresh both tabs before showing
        if (outputPanel.getConfigPanel() != null)
            outputPanel.getConfigPanel().refreshState();
        if (inputPanel.getConfigPanel() != null)
            inputPanel.getConfigPanel().refreshState();

        super.setVisible(b);
    }


    public void setBusyCursor(boolean b)
    {
        this.setCursor(SwingUtils.DEFAULT_CURSOR);
    }


    private String lookupName(String fqn)
    {
        // Returns the name attribute of the ParamInfo stored under fqn in the model's Bif
        // parameter map, or null when that map holds no entry for fqn.
        ParamInfo paramInfo = Bif.forModel(model).getParamMap().get(fqn);
        if (paramInfo != null)
        {
            return paramInfo.getAttribute("name");
        }
        return null;
    }
}
