/*
 * Offers the candidate nets through a MainMenuBar list and reports the HierNets that the chosen
 * entries resolve to, keeping their order. NetListChangeListener watches the model of the bar's
 * selected list. On every change it recomputes the resolved count to enable OK and refresh the
 * ListSelectionCountLabel. Unlike the tree picker, this dialog is non-modal, stays on top, and
 * does not clear the selection when it closes.
 */
package ui.netprobes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.JPanel;

import ui.boards.widgets.BaseDialog;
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
class ChooseNetsListDialog
    extends BaseDialog
{
    MainMenuBar netList;

    int netCount;
    private Collection<HierNet> candidateNets;
    ListSelectionCountLabel countLabel;
    final ProbeEditor owner;

    //------------------------------------------------------------------------

    public ChooseNetsListDialog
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
        // Set after init, when the content is already built; being non-modal, the dialog does not
        // block the caller while the user picks.
        setModal( false );
        setAlwaysOnTop( true );
    }

    //------------------------------------------------------------------------

    public List<HierNet> getSelectedNets()
    {
        return resolveSelectedNets();
    }

    //------------------------------------------------------------------------

    public void closeDialog()
    {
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

        netList = new MainMenuBar( owner );

		ArrayList items = new ArrayList( candidateNets );
        netList.setItems( items );
        // countLabel is null on the first build, so this call is skipped; the label updates itself
        // when it is created below.
        if( countLabel != null )
            countLabel.update();

        netList.getSelectedList().getModel().addListDataListener( new NetListChangeListener( this )  );
        panel.add( netList, BorderLayout.CENTER );
        panel.add( countLabel = new ListSelectionCountLabel( this ),  BorderLayout.PAGE_END );

        return panel;
    }

    //------------------------------------------------------------------------

    @SuppressWarnings( "deprecation" )
    private List<HierNet> resolveSelectedNets()
    {
        Design hcd = owner.designView.getDesign();
        // LinkedHashSet keeps the order in which entries were chosen and drops repeats, so a net
        // picked directly and again through a hierarchy keeps its first position.
        LinkedHashSet selections = new LinkedHashSet();
        Object[] obj = netList.getSelectedValues();

        for( Object o : obj )
        {
            if( o instanceof HierNet ||
                o instanceof HierAlias )
                selections.add( (HierSource)o );
            else if( o instanceof Hierarchy )
            {
                HierIterator hi = ((Hierarchy)o).termIterator();
                while( hi.hasNext() )
                {
                    InstTerm it = hi.nextTerm();
                    HierNet hn = hcd.findNet( it );
                    if( hn != null )
                        selections.add( hn );
                }
            }
        }

		// Example: chosen net A and a hierarchy whose terms give B, so selections is [A, B]. If
		// expansion yields [B, A, C], retainAll leaves [A, B] in chosen order, nets becomes [C],
		// and the result is [A, B, C]. A chosen entry that the expansion does not return, such as
		// an alias, drops out.
		List nets = hcd.expandToNets( selections );

        // keep primary selections first, followed by the nets reached only through expansion
        selections.retainAll( nets );
        nets.removeAll( selections );
        selections.addAll( Design.filterByType( hcd, nets, HierNet.class ) );

        // The final filter keeps only HierNets, so the returned size is the count that OK and the
        // label compare against netCount.
        return Design.filterByType( hcd, selections, HierNet.class );
    }
}
