/*
 * Shows the last wizard step: a read-only summary of what the export will produce, built from the
 * platform model, plus a Finish action that starts the export. fillSummary rebuilds the text from
 * scratch on each call, and setupWizardButtons wires Finish to the wizard's finishExport through
 * FinishAction2.
 */
package ui.export.wizard;

import java.io.File;

import ui.utils.setup.wizard.SummaryPage;

public class ExportPage extends SummaryPage
{
    protected static final String TITLE = "Exporting Hardware Platform";

    final PlatformWizardHost wizard;
    
    public ExportPage(PlatformWizardHost wizard)
    {
        super(TITLE);
        this.wizard = wizard;
    }

    @Override
    public void setupWizardButtons()
    {
        super.setupWizardButtons();
        
        fireButtonEvent(3299, "FINISH");
        fireButtonEvent(3302, "NEXT");
        
        fireButtonEvent(3307, "FINISH");
        // Clicking Finish reaches wizard.finishExport through this action's actionPerformed.
        wizard.setFinishAction(new FinishAction2(this, "Finish"));
    }
	
    @Override
    protected void fillSummary()
    {
        String page;

        // Clears earlier output so that a repeated call does not append a second copy of the
        // summary.
        resetSummary();
        
        page = "Export Hardware Platform Summary";
        
        addTitle(TITLE, null);

        addLineBreak();

        addLineBreak();

        // The fixed and expandable checks are independent, so if both flags are set, both
        // paragraphs appear.
        if (wizard.platform.isFixed())
        {
            String name = wizard.platform.getPlatformName();
            File outputFile = wizard.platform.getOutputFile();
            String step = "A new fixed hardware platform will be created.";
            addParagraph("A new fixed hardware platform named '" + name + "' will be written as '" + outputFile + "'.", null);
        }

        if (wizard.platform.isExpandable())
        {
            String name = wizard.platform.getPlatformName();
            File outputFile = wizard.platform.getOutputFile();
            String step = "A new expandable hardware platform will be created.";
            addParagraph("A new expandable hardware platform named '" + name + "' will be written as '" + outputFile + "'.", null);
            addLineBreak();
            String name1 = "This is the platform VBNV identifier.";
            // Joins vendor, board, name and version with colons into one quoted identifier.
            addParagraph(String.format(
                    "The platform id is \"%s:%s:%s:%s\".",
                    wizard.platform.getVendor(),
                    wizard.platform.getBoard(),
                    wizard.platform.getName(),
                    wizard.platform.getVersion()), null);
        }
        addLineBreak();

        if (wizard.platform.isPreSynth())
        {
            String step = "pre-synth model";
            addParagraph("The platform will include a pre-synthesis model, describing the hardware for downstream software tools.", null);
        }
        else
        {
            String step = "post-impl model";
            String include = "";
            // Applies to post-implementation only. The include phrase appears when a bitstream is
            // requested or the platform is fixed; for example, a fixed platform with
            // usesDeviceImage false puts "including a bitstream description, " before
            // "describing". If neither flag is set, the phrase stays empty.
            if (wizard.platform.isIncludeBitstream() || wizard.platform.isFixed())
            {
                include = wizard.platform.usesDeviceImage() ? "including a device image, " : "including a bitstream description, ";
            }
            addParagraph("The platform will include a post-implementation model, " + include + "describing the hardware for downstream software tools.", null);
        }

        addLineBreak();
        
        // Only expandable platforms get the design-intent and flash summaries, which the wizard
        // builds from its own state.
        if (wizard.platform.isExpandable())
        {
            addParagraph(wizard.getIntentSummary(true), null);
            
            addLineBreak();
            
            addParagraph(wizard.getFlashSummary(true), null);

            addLineBreak();
        }

        addLineBreak();
        
        addSpace();
        
        final String name2 = "To export the platform, click Finish.";
        addFooter(name2, null);
    }
}
