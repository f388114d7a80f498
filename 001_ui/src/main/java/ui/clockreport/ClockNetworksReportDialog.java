package ui.clockreport;

import java.awt.Component;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.PreferenceStore;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.FloorplanView;
import ui.views.results.ResultEntry;
import ui.views.results.ResultList;

/**
 * Dialog for generating a clock networks report.
 * 
 */
public class ClockNetworksReportDialog extends BaseDialog
{
   private ResourceTextField resultNameField;
   private ResourceCheckBox openInNewTabCheckBox;
   private FloorplanView view;
   /**
    * Passed as the last argument to the TaskRunner that generateReport starts.
    */
   private boolean openResultAfter;
   
   
   /** 
    * Constructor for ClockNetworksReportDialog
    *
    * @param view FloorplanView that contains this dialog to display
    */
   public ClockNetworksReportDialog(FloorplanView view)
   {
      // Defaults to opening the result once the task finishes.
      this(view, true);
   }
   
   
   /** 
    * Constructor for ClockNetworksReportDialog
    *
    * @param view FloorplanView that contains this dialog to display
    * @param openResultAfter flag passed on to the task runner
    */
   public ClockNetworksReportDialog(FloorplanView view, boolean openResultAfter)
   {
      // view is dereferenced here before any field is set, so it must not be null.
      super(view.getMainFrame(), CommandId.REPORT_CLOCK_NETWORKS.getLabel(true));

      this.view = view;      
      this.openResultAfter = openResultAfter;

      setHelpEnabled(true);
      // view is assigned before the components are built because findUnusedResultName, called from
      // createContentPanel, reads it.
      initComponents();
   }


/**
 * Method to get the description of the component
 * @return description of the component
 */
   @Override
   protected String getDescription()
   {
      return "Generate a clock networks report.";
   }


     
   /**
    * Gets the I18nized title.
    * @return returns a string that contains I18nized title resource strings.
    */
   @Override
   protected Resource getTitleResource()
   {
      return ResourceStrings.ReportClockNetworksDialog_GENERATE_CLOCK_NETWORKS_REPORT;
   }

   

   
   @Override
   protected Component createContentPanel()
   {
      FormBuilder formBuilder = createFormBuilder();
      
      // The suggested name is the first free one from findUnusedResultName, such as network_1.
      resultNameField = formBuilder.addTextInput(0, 0, "Result name:", findUnusedResultName(),
         ResourceStrings.ReportClockNetworksDialog_RESULT_NAME, true, true);
      
      SwingUtils.setPreferredWidth(resultNameField, SwingUtils.scale(300.0F));
      // The initial state comes from a preference keyed by the dialog title and defaults to
      // checked when nothing is stored.
      openInNewTabCheckBox = formBuilder.addCheckBox(0, 1, "Open in new tab", Preferences.getInstance().getBooleanPreference(getSettingsKey(), true), 
                  ResourceStrings.ReportClockNetworksDialog_OPEN_IN_NEW_TAB, true, true);
      
      return formBuilder;
   }

   
   /**
    * Builds the tcl report_clock_networks command and starts it in a background task.
    */
   @Override
   public void generateReport()
   {
      String targetResultName = resultNameField.getText();
      
      boolean openInNew = openInNewTabCheckBox.isSelected();
      
      // Stored before running, so the next dialog with the same title starts with this choice.
      Preferences.getInstance().setBooleanPreference(getSettingsKey(), openInNew);
      
      // Clear results if we're not going in another tab
      if (!openInNew)
      {
         // In same-tab mode at most one entry is removed: the one with the target name or, failing
         // that, the one on display.
         ResultList resultList = view.getClockNetworksView();
         if (resultList != null)
         {
            //Clear a previous result by that name if there is one.
            ResultEntry entryToRemove = resultList.findResult(targetResultName);
            if (entryToRemove == null)
            {  //There was no result by the given name, so get the currently displayed result if there is one.
               entryToRemove = resultList.getDisplayedResult();
            }
            if (entryToRemove != null)
            {
               resultList.removeResult(entryToRemove);
            }
         }
      }
      

      // Runs after the removal, so a name that was just removed is reused without a suffix.
      String name = findUniqueResultName();

      StringBuilder commandLine = new StringBuilder("report_clock_networks");
      // A blank field yields a null name, and the command then goes out with no -name option.
      if (StringUtils2.isValid(name))
      {
         // Braces keep the name as one Tcl word, so spaces or brackets in it are neither split nor
         // substituted.
         commandLine.append(" -name ").append("{").append(name).append("}");
      }
      
      
      super.generateReport();
      
      // The task gets only the finished command line and does not read the dialog again.
      ClockNetworksReportTask task = new ClockNetworksReportTask(view, commandLine.toString());
    
      TaskRunner r = new TaskRunner(view.getMainFrame(), task, true, openResultAfter);
      r.startTask();
      
   }


   
   /** 
    * Method to Find a result name that is not used
    * @return Unused Result name
    */
   private String findUnusedResultName()
   {
      //This default name could be taken if it is not unique.
      String resultName = "network_1";
      
      // If there is no result list, the default name is returned unchanged.
      ResultList resultList = view.getClockNetworksView();
        
      ResultEntry entry = resultList != null ? resultList.findResult(resultName) : null;
      // entry can only be non-null when resultList is non-null, so the loop never calls findResult
      // on null.
      if(entry != null)
      {
         Pair<String, Integer> ns;
         // Each pass splits the last candidate and rebuilds it with its number plus one. For
         // example, a split of ("network", 1) gives network_2. The loop stops at the first name
         // findResult does not know.
         do
         {
            ns = StringUtils2.splitNumberedName(resultName);
            resultName = ns.getFirst()
            + "_" + (ns.getSecond() + 1);        
         }
         while(resultList.findResult(resultName) != null);
      }      

      return resultName;
      
   }
   
   /**
    * Method to find a unique result name
    * @return Unique Result name
    */
   private String findUniqueResultName()
   {
      String name = resultNameField.getText();
      // Invalid names end as null, which generateReport reads as "omit -name".
      if (StringUtils2.isValid(name))
      {
         ResultList resultList = view.getClockNetworksView();
         
         ResultEntry entry = resultList != null ? resultList.findResult(name) : null;
         if (entry != null)
         {  // A result is already assigned the target name.
            // Choose a different name for the new one.

            name += "(0)";
            // "(0)" is appended first so the loop has a parenthesized number to split and bump.
            // Candidates then use the form name(n).
            do
            {
               Pair<String, Integer> ns = StringUtils2.splitNumberedName(name);
               name = ns.getFirst()
               + "(" + (ns.getSecond() + 1) + ")";
            }
            while(resultList.findResult(name) != null);
         }
      }
      else
      {
         name = null;
      }
      return name;
   }
   
   /**
    * Gets the settings key derived from the dialog title.
    * @return Returns  key
    */
   protected String getSettingsKey()
   {
      // Dialogs with the same title share this key and therefore share the stored preference.
      return PreferenceStore.toSettingsKey(getTitle());
   }
   
   /**
    * Method to check whether the dialog may be used
    * @return false while a background task is running, else the result of the base check
    */
   @Override
   public boolean checkPrerequisites()
   {
      // The base check is consulted only when nothing is running.
      if (AppEnvironment.isAnyRunning())
         return false;

      return super.checkPrerequisites();
   }
}
