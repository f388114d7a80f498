package ui.utils.swing.panels;

import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;

import ui.frmwork.resources.Resource;
import ui.help.HelpStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.filterlist.FilterableList;

/**
 * ListChooser is a list editor where options can be removed and moved up and down.
 */
public class ListChooser extends ListEditorBase
{
    private DefaultListModel listModel;
    private FilterableList list;

    public ListChooser( final String title_, final Resource resource_ )
    {
        super( title_, resource_ );
    }

    @Override
    protected void init()
    {
        super.init();
        if( isModelObserved() )
            getListModel().addListDataListener( new ChooserModelListener( this ) );
        // The overlay is shown only while the list is empty; the model listener keeps it current
        // when the model is observed.
        getOverlay().setOverlayVisible( getListModel().size() == 0 );
        final Dimension d = SwingUtils.createDimension( 400, 100 );
        getContentScroll().setPreferredSize( d );
    }

    /**
     * Create the list component together with its model.
     *
     * @return the list
     */
    @Override
    protected JComponent createContent()
    {
        // The model must exist before createList, which reads it through getListModel.
        listModel = createListModel();
        list = createList();
        list.setCellRenderer( createCellRenderer() );
        installSelectionListener();
        return list;
    }

    protected void installSelectionListener()
    {
        final ListSelectionModel mSelectionModel = list.getSelectionModel();
        mSelectionModel.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        mSelectionModel.addListSelectionListener( new ChooserSelectionListener( this ) );
    }

    protected FilterableList createList()
    {
        final String title = "Chooser list";
        return new ChooserJList( this, getListModel(), HelpStrings.HListPanel_CHOOSER_LIST );
    }

    protected DefaultListModel createListModel()
    {
        return new DefaultListModel();
    }

    protected DefaultListCellRenderer createCellRenderer()
    {
        return new DefaultListCellRenderer();
    }

    @Override
    public void onRemove()
    {
        removeSelected();
    }

    /**
     * Move selected items up
     */
    @Override
    protected void onMoveUp()
    {
        moveSelectedUp();
    }

    /**
     * Move selected items down.
     */
    @Override
    protected void onMoveDown()
    {
        moveSelectedDown();
    }

    @Override
    protected boolean hasEditButton()
    {
        return false;
    }

    /**
     * Add the specified string if it's not already an entry
     *
     * @param sElement_ The text for the resource
     */
    public void addElement( final String sElement_ )
    {
        // Duplicates are rejected, but add(int, String) moves an existing entry instead.
        if( listModel.contains( sElement_ ) ) {
            return;
        }
        listModel.addElement( sElement_ );
    }

    /**
     * Insert the string at the given index, removing an earlier occurrence of it.
     */
    public void add( final int nIndex_, final String text_ )
    {
        // Example: "b" at 1 and insert at 0; previousPos becomes 2 because the insert shifts the
        // old entry down one, and that one is removed.
        int previousPos = listModel.indexOf( text_ );
        if( previousPos >= nIndex_ ) {
            previousPos++;
        }
        listModel.add( nIndex_, text_ );
        if( previousPos >= 0 )
        {
            listModel.remove( previousPos );
        }
    }

    /**
     * Remove the selected items.
     */
    protected void removeSelected()
    {
        final int[] selectedIndices = list.getSelectedIndices();

        // Removing from the highest index down keeps the lower selected indices valid.
        for( int i = ( selectedIndices.length - 1 ); i >= 0; i-- ) {
            listModel.removeElementAt( selectedIndices[i] );
        }
    }

    /**
     * Move the selected items one position up.
     */
    protected void moveSelectedUp()
    {
        final int[] selectedIndices = list.getSelectedIndices();
        // Ascending order lets each item move into the place freed above it; a selected block
        // already at the top stays put.
        int top = 0;
        for( final int selectedIndice : selectedIndices ) {
            final int intIndex = selectedIndice;
            if( intIndex == top ) {
                top++;
                continue;
            }
            moveItemUp( intIndex, listModel.getElementAt( intIndex ) );
        }
        // Shift all of the select indices.
        for( int i = 0; i < selectedIndices.length; i++ ) {
            // Items of a block held at the top keep their indices.
            if( selectedIndices[i] >= top ) {
                selectedIndices[i]--;
            }
        }

        // Restore the selection.
        list.setSelectedIndices( selectedIndices );
    }

    /**
     * Move the item at the index one position up.
     *
     * @param index_ index of the item
     * @param item_  item to select afterwards
     */
    private void moveItemUp( final int index_, final Object item_ )
    {
        final int intSize = listModel.size();

        // Nothing to move.
        if( ( intSize <= 1 ) || ( index_ <= 0 ) || ( index_ >= intSize ) ) {
            return;
        }

        // Get the one at index.
        final Object objectBefore = listModel.getElementAt( index_ );

        // Remove it.
        listModel.remove( index_ );

        // Insert it before the one that preceded it.
        listModel.add( index_ - 1, objectBefore );

        // Preserve the selection
        list.setSelectedValue( item_, true );
    }

    /**
     * Move the selected items one position down.
     */
    protected void moveSelectedDown()
    {
        final int[] selectedIndices = list.getSelectedIndices();
        // Descending order is needed so a lower item does not swap back with a selected item just
        // moved below it.
        int bottom = listModel.size() - 1;
        for( int i = ( selectedIndices.length - 1 ); i >= 0; i-- ) {
            final int intIndex = selectedIndices[i];
            if( intIndex == bottom ) {
                bottom--;
                continue;
            }
            moveItemDown( intIndex, listModel.getElementAt( intIndex ) );
        }

        // Shift all of the select indices.
        for( int i = 0; i < selectedIndices.length; i++ ) {
            // Items of a block held at the bottom stay selected in place.
            if( selectedIndices[i] <= bottom ) {
                selectedIndices[i]++;
            }
        }

        // Restore the selection.
        list.setSelectedIndices( selectedIndices );
    }

    /**
     * Move the item at the index one position down.
     *
     * @param index_ index of the item
     * @param item_  item to select afterwards
     */
    private void moveItemDown( final int index_, final Object item_ )
    {
        final int intSize = listModel.size();

        // Nothing to move.
        if( ( intSize <= 1 ) || ( index_ < 0 ) || ( index_ >= ( intSize - 1 ) ) ) {
            return;
        }

        // Record the one at index.
        final Object objectAt = listModel.getElementAt( index_ );

        // Remove the one at index.
        listModel.remove( index_ );

        // Insert the one at index after the one after it.
        listModel.add( index_ + 1, objectAt );

        // Preserve the selection
        list.setSelectedValue( item_, true );
    }

    @Override
    protected int getElementCount()
    {
        return listModel.size();
    }

    @Override
    public int getSelectedIndex()
    {
        return list.getSelectedIndex();
    }

    /**
     * Getter for listModel
     *
     * @return the listModel
     */
    protected DefaultListModel getListModel()
    {
        return listModel;
    }

    /**
     * Getter for list
     *
     * @return the list
     */
    public FilterableList getList()
    {
        return list;
    }
}
