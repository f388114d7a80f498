/*
 * Presents the candidate nets as a filterable tree and reports the HierNets that the selection
 * resolves to. The constructor stores the candidates and the expected count before init builds the
 * content, and OK starts enabled only if the resolved count already equals that count.
 * NetTreeSelectionListener and TreeSelectionCountLabel call resolveSelectedNets on every change.
 * The OK button and the "n of m" label therefore follow the resolved net count, not the number of
 * tree rows picked.
 */
package ui.netprobes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.tree.TreePath;

import ui.boards.widgets.BaseDialog;
import ui.panel.selection.ListPanelBase;
import ui.data.Design;
import ui.data.ahier.HierAlias;
import ui.data.ahier.HierIterator;
import ui.data.ahier.HierNet;
import ui.data.ahier.Hierarchy;
import ui.data.ahier.HierSource;
import ui.data.netlist.InstTerm;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;

@SuppressWarnings( { "unchecked", "rawtypes" } )
class ChooseNetsDialog
    extends BaseDialog
{
    AddrSpace netTree;

    // Number of nets the caller needs; OK is enabled only when the resolved count matches it
    // exactly.
    int netCount;

    private Collection<HierNet> candidateNets;

    TreeSelectionCountLabel countLabel;

    final ProbeEditor owner;

    //------------------------------------------------------------------------

    public ChooseNetsDialog
    (
        ProbeEditor owner,
        int count,
        Collection nets
    )
    {
        super( owner, "Choose Nets" );
        this.owner = owner;

        netCount = count;
        candidateNets = nets;

        init();
        getOkButton().setEnabled( resolveSelectedNets().size() == netCount );
    }

    //------------------------------------------------------------------------

    public List<HierNet> getSelectedNets()
    {
        return resolveSelectedNets();
    }

    //------------------------------------------------------------------------

    public void closeDialog()
    {
        // Clearing the selection on cancel makes getSelectedNets return an empty list afterwards,
        // so callers see nets only when the dialog was confirmed.
        if( !confirmed )
            netTree.clearSelection();
        super.closeDialog();
    }

    //------------------------------------------------------------------------

    protected String getMessage()
    {
        return "Choose nets to replace existing probes.";
    }

    //------------------------------------------------------------------------

    protected Resource getTitleKey()
    {
        return Strings2.ConnectProbesDialog_CHOOSE_NETS_TO_REPLACE_EXISTING_PROBES;
    }

    //------------------------------------------------------------------------

    protected Component createContentComponent()
    {
        JPanel panel = new JPanel( new BorderLayout() );

        netTree = new AddrSpace( owner );
        ListPanelBase netPanel = new NetTreePane( this, netTree.getResource() );
        netPanel.setFilterVisible( true );

		netTree.setNets( candidateNets );
        // On the first build countLabel is still null, so this update is skipped; the label
        // created below updates itself in its constructor.
        if( countLabel != null )
            countLabel.update();

        netTree.addTreeSelectionListener( new NetTreeSelectionListener(this) );
        panel.add( netPanel, BorderLayout.CENTER );
        panel.add( countLabel = new TreeSelectionCountLabel(this),  BorderLayout.PAGE_END );

        return panel;
    }

    //------------------------------------------------------------------------

    final List<HierNet> resolveSelectedNets()
    {
        // A selected net or alias is taken as is. A selected hierarchy node contributes the net
        // found on each of its terms, and terms with no net are skipped. The HashSet drops
        // duplicates, so a net reached both directly and through a hierarchy counts once, and pick
        // order is not kept.
        Design hcd = owner.designView.getDesign();
        Set selections = new HashSet();
        TreePath[] paths = netTree.getSelectionPaths();
        if( paths != null )
        {
            for( TreePath tp : paths )
            {
                Object obj = tp.getLastPathComponent();
                if( obj instanceof HierNet ||
                    obj instanceof HierAlias )
                    selections.add( (HierSource)obj );
                else if( obj instanceof Hierarchy )
                {
                    HierIterator hi = ((Hierarchy)obj).termIterator();
                    while( hi.hasNext() )
                    {
                        InstTerm it = hi.nextTerm();
                        HierNet hn = hcd.findNet( it );
                        if( hn != null )
                            selections.add( hn );
                    }
                }
            }
        }

		// Expansion runs on the whole set and only HierNet results are returned, so the size
		// compared against netCount is the count after expansion and filtering.
		return Design.filterByType( hcd, hcd.expandToNets( selections ), HierNet.class );
    }
}
