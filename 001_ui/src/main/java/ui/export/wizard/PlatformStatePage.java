/*
 * Builds the platform-state wizard step. Here the user picks a pre-synthesis or
 * post-implementation state, gives the dynamic region path and chooses whether to include the
 * bitstream or device image. The controls write the shared platform model directly. Listeners on
 * that model re-enable the path field and refresh the include box and its tooltip when the
 * platformState, dfx or includeBitstream properties change. canProceed gates leaving the page with
 * three checks run in order, stopping at the first one that fails.
 */
package ui.export.wizard;

import com.jidesoft.swing.MultilineLabel;

import java.beans.PropertyChangeEvent;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.border.EmptyBorder;

import ui.boards.widgets.FormBuilder;
import ui.utils.StringUtils2;
import ui.utils.radio.LabeledRadioButton;
import ui.utils.setup.wizard.WizardLayout;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

public class PlatformStatePage extends PlatformWizardPage
{
    private static final String TITLE = "Platform State";
    private static final String DESCRIPTION =
        "Choose the implementation state to be captured in the target platform. The platform state indicates the starting point for the Vivado flow under v++.";

    /**
     * Stored here as well as passed to the superclass, so this page can reach the platform model
     * directly.
     */
    final PlatformWizardHost wizard;
    
    public PlatformStatePage(PlatformWizardHost wizard)
    {
        super(wizard, TITLE, DESCRIPTION, null);
        this.wizard = wizard;
    }

    public JComponent createWizardContent()
    {
        final FormBuilder builder = new FormBuilder(false, WizardLayout.CONTENT_INSETS);

        // Platform state
        {
            final FormBuilder stateBuilder = new FormBuilder(false, WizardLayout.CONTENT_INSETS);
            
            {
                // Counts rows inside the titled state panel; the outer row further down counts
                // rows of the page itself.
                int row = 0;
                
                // Pre-synth
                final ButtonGroup bg = new ButtonGroup();
                {
                    final LabeledRadioButton preSynth =
                        new LabeledRadioButton("Pre-synthesis\nA pre-synthesis platform state will require the full synthesis and implementation flow to be performed under v++ for both platform logic as well as user logic.", null, bg, wizard.platform.isPreSynth());
                    stateBuilder.addComponent(0, row++, preSynth, true);
                    // The isSelected guard makes the deselect event of the other button do
                    // nothing. Choosing pre-synthesis always switches DFX off.
                    preSynth.addItemListener((ie) ->
                    {
                        if (preSynth.isSelected())
                        {
                            wizard.platform.setPlatformState(ExportMode.PRE_SYNTH);
                            wizard.platform.setDfx(false);
                        }
                    });
                }
                
                // Post-impl
                {
                    final LabeledRadioButton postImpl =
                        new LabeledRadioButton("Post-implementation\nA post-implementation platform state will allow the platform logic to be captured in a post implementation, routing level locked, state and this portion is not re-implemented under v++. Acceleration kernels will use Dynamic Function eXchange (DFX). For post-implementation platforms, only the user logic in the dynamic region is implemented and stitched with the existing, post-route logic for the platform.", null, bg, wizard.platform.isPostImpl());
                    stateBuilder.addComponent(0, row++, postImpl, true);
                    postImpl.addItemListener((ie) ->
                    {
                        if (postImpl.isSelected())
                        {
                            // Choosing post-implementation always switches DFX on, which together
                            // with the new state enables the dynamic region path field through the
                            // listener below.
                            wizard.platform.setPlatformState(ExportMode.POST_IMPL);
                            wizard.platform.setDfx(true);
                        }
                    });
                }

                {
                    final ResourceTextField addressText = stateBuilder.addTextField(0, row++, "Dynamic region path:", wizard.platform.getDynamicRegionPath(), null, true, true);
                    final ResourceLabel addressLabel = stateBuilder.getLastLabel();
                    // A 25-pixel left border indents the label beneath the radio buttons.
                    addressLabel.setBorder(new EmptyBorder(0, 25, 0, 0));
                    {
                        // The initial enablement uses the same rule as the listener: enabled only
                        // when the state is post-implementation and DFX is on. With PRE_SYNTH
                        // selected, dfx is false, so the field starts disabled.
                        final boolean enabled = wizard.platform.isPostImpl() && wizard.platform.isDfx();
                        addressLabel.setEnabled(enabled);
                        addressText.setEnabled(enabled);
                    }
                    // Each edit stores the full text; validateDynamicRegion checks for emptiness
                    // later.
                    addressText.getDocument().addDocumentListener(new TextChangeListener((String s) -> wizard.platform.setDynamicRegionPath(s)));
                    wizard.platform.addPropertyChangeListener((PropertyChangeEvent evt) ->
                    {
                        // Both properties feed the enable rule, so a change to either one
                        // re-evaluates it.
                        if ("dfx".equals(evt.getPropertyName()) || "platformState".equals(evt.getPropertyName()))
                        {
                            final boolean enabled = wizard.platform.isPostImpl() && wizard.platform.isDfx();
                            addressText.setEnabled(enabled);
                            addressLabel.setEnabled(enabled);
                        }
                    });
                }
            }

            // Page rows: 0 holds the note, 1 the titled state panel and 2 the include check box.
            int row = 0;
            
            final LayoutPanel p = SwingUtils.createTitledPanel("Platform state");
            
            final MultilineLabel note = new MultilineLabel("Please note that this is different from the current state of the Vivado design from which this platform is being generated. ");
            builder.addComponent(0, row++, note, true);
            
            p.add(stateBuilder);
            
            builder.addComponent(0, row++, p, true);

            {
                final String label;
                // The label text depends on whether the platform uses a device image or a
                // bitstream.
                if(wizard.platform.usesDeviceImage())
                {
                    label = "Include device image";
                }
                else
                {
                    label = "Include bitstream";
                }
                // Enablement is computed once here; the listener below changes only the tooltip
                // and the selection.
                final boolean enabled = wizard.platform.hasSysdef() || wizard.platform.isImplementedDesignOpen();
                final ResourceCheckBox include = builder.addCheckBox(0, row++, label, wizard.platform.isIncludeBitstream(), null, enabled, true);
                include.addItemListener((ie) ->
                {
                    wizard.platform.setIncludeBitstream(include.isSelected());
                });
                // Refreshes the tooltip when the platform state changes and keeps the box
                // selection in step with includeBitstream.
                wizard.platform.addPropertyChangeListener((PropertyChangeEvent evt) ->
                {
                    if ("platformState".equals(evt.getPropertyName()))
                    {
                        final boolean postImpl = wizard.platform.isPostImpl();
                        updateStateTooltip(include);
                    }
                    if ("includeBitstream".equals(evt.getPropertyName()))
                    {
                        include.setSelected(wizard.platform.isIncludeBitstream());
                    }
                });
                // Sets the tooltip at build time so it is correct before any property change
                // arrives.
                updateStateTooltip(include);
            }
        }
        
        return builder;
    }

    /**
     * Picks one tooltip by priority: a missing sysdef outranks a stale bitstream, and a present,
     * fresh bitstream clears the tooltip. Both messages name a device image or a bitstream to
     * match the platform.
     */
    private void updateStateTooltip(ResourceCheckBox include)
    {
        if (!wizard.platform.hasSysdef())
        {
            final String kind;
            if(wizard.platform.usesDeviceImage())
            {
                kind = "device image";
            }
            else
            {
                kind = "bitstream";
            }
            include.setToolTipText(String.format("<top>.sysdef file not found. Please ensure the %s has been generated and is up to date.", kind));
        }
        else if (wizard.platform.isBitstreamStale())
        {
            final String kind;
            if(wizard.platform.usesDeviceImage())
            {
                kind = "Device image";
            }
            else
            {
                kind = "Bitstream";
            }
            include.setToolTipText(String.format("%s is stale. Please ensure that it is up to date.", kind));
        }
        else
        {
            include.setToolTipText(null);
        }
    }

    @Override
    protected boolean canProceed()
    {
        // Order matters: the wizard-wide settings check runs first, then the path check, then the
        // post-implementation check. Once one returns false the later ones are skipped, so the
        // user sees at most one dialog, from the failing check.
        boolean canProceed = wizard.validateSettings();
        if(canProceed)
        {
            canProceed = this.validateDynamicRegion();
        }
        if(canProceed)
        {
            canProceed = this.validatePostImplState();
        }
        return canProceed;
    }

    private boolean validateDynamicRegion()
    {
        boolean result = true;
        // Fails only for post-implementation with DFX and an empty path; pre-synthesis never fails
        // here, whatever the path holds.
        if(wizard.platform.isPostImpl() && wizard.platform.isDfx() && StringUtils2.isEmpty(wizard.platform.getDynamicRegionPath()))
        {
            CustomOptionPane.showTextDialog(
                this,
                "The dynamic region path must be specified when using Dynamic Function eXchange (DFX).",
                "Export Hardware Platform - Dynamic Region Path",
                JOptionPane.INFORMATION_MESSAGE);
            result = false;
        }
        return result;
    }
    
    private boolean validatePostImplState()
    {
        boolean result = true;
        // Post-implementation requires an implemented design to be open; pre-synthesis passes
        // regardless.
        if(wizard.platform.isPostImpl() && !wizard.platform.isImplementedDesignOpen())
        {
            CustomOptionPane.showTextDialog(
                this,
                "An implemented design must be open to export with post-implementation platform state.",
                "Export Hardware Platform - Platform State",
                JOptionPane.INFORMATION_MESSAGE);
            result = false;
        }
        return result;
    }
    
    @Override
    public void setupWizardButtons()
    {
        super.setupWizardButtons();
        // installNextAction is inherited from PlatformWizardPage; the next page is then set from
        // the host's platformStateNextPage.
        this.installNextAction();
        wizard.setNextPage(wizard.platformStateNextPage);
    }
}
