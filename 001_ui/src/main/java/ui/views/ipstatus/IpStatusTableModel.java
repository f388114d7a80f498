package ui.views.ipstatus;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.List;

import ui.data.coregen.IpChangeType;
import ui.data.coregen.IpChangeUtil;
import ui.project.DisplayType;
import ui.project.Project;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.table.TableModelBase;
import ui.utils.AppEnvironment;

public class IpStatusTableModel extends TableModelBase<IpTreeRow> 
											implements ColumnDraggableSupport {
	
	private final IpStatusPanel				owner;
	private final boolean                hideCheckbox;
	
	public static final ComparatorContext	nameContext 			= new ComparatorContext(
			"IPStatus_Name_column");
		
	public static final ComparatorContext	recommendationContext	= new ComparatorContext(
			"IPStatus_Recommendation_Column");
		
	public static final ComparatorContext	statusContext			= new ComparatorContext(
			"IPStatus_Status_Column");
	
		
	public IpStatusTableModel(IpStatusPanel _owner, List<IpTreeRow> dataset, boolean noteHideCheckbox) {
		super(dataset);
		
		this.owner = _owner;
		this.hideCheckbox = noteHideCheckbox;
	}
	
	@Override
	public int getColumnCount() { 
		// With the checkbox hidden, one column fewer is reported; fromColumnIndex then shifts view
		// indexes past the first column to skip UPGRADE_CHECKBOX.
		return this.hideCheckbox ? IpStatusColumn.values().length - 1 :
		                           IpStatusColumn.values().length;
	}
	
	@Override
	public String getColumnName(int column) {
		IpStatusColumn ipStatusColumn = IpStatusColumn.fromColumnIndex(column, this.hideCheckbox);
		return ipStatusColumn.getDisplayName();
	}

	@Override
	public boolean isColumnDraggable(int column) {
		// Keeps column positions fixed, which the ordinal-based column mapping depends on.
		return false;  // To prevent the dragging of any column, disable the Drag & Drop feature
	}	
	@Override
	public Class<?> getColumnClass( int column ) {
		IpStatusColumn c = IpStatusColumn.fromColumnIndex(column, this.hideCheckbox);

		switch( c ) {
			case INST_NAME :
			case RECOMMENDATION :
				return IpTreeRow.class;
			case STATUS :
			case CHANGE_LOG :
			case TARGET_LIC :
				return IpChangeUtil.class;
			case UPGRADE_CHECKBOX :
				return Boolean.class;
			default :
				return String.class;
		}

	}
	
	/**
	 * Checks if the file name of the specified path matches the source file of an IP integrator project.
	 * 
	 * @param file -- absolute or relative path to some source file
	 * @return <code>true</code> if an IP integrator project of the current project has a source file
	 *         with the same file name, <code>false</code> otherwise
	 */
	protected boolean isProjectFile( String file ) {
		if( !StringUtils2.isValid( file ) ) {
			return false;
		}

		for( Project ipProject : this.owner.getProject().getCurrentProject().getProjectsOfType( DisplayType.IP_INTEGRATOR ) ) {
			// Only bare file names are compared, so files with the same name in different
			// directories count as a match.
			if( ipProject.getSourceFile().getFileName().equals( FileUtils2.getFileName( file ) ) ) {
				return true;
			}
		}

		return false;
	}
	
		
	@Override
	public boolean isCellEditable(int r, int c) {
		IpChangeUtil rd = getRowAt(r).getIpItem();	
		boolean isCellUpgradable = isRowUpgradable(rd, getRowAt(r));	
		// Only the checkbox column can be edited, and only when that column is shown. Note that
		// upgradability is computed for every cell before the column is checked.
		return !hideCheckbox
				&& c == IpStatusColumn.UPGRADE_CHECKBOX.getColumnNumber() && isCellUpgradable;
	}
			
	/**
	 * Checks if specified item is clean & upgradable. <b>Note </b> That even if it is upgradable, some other criteria
	 * still have to be met to proceed, such as : project compatibility, user rights etc.
	 * 
	 * @param ipItem -- Data model of a node in the IP Catalog tree table
	 * @param row -- table row that item would be rendered under
	 * @return <code>true</code> if ip status item is CLEAN, <code>false</code> if item is unlocked, conflict or undefined.
	 */
	protected boolean isRowUpgradable( IpChangeUtil ipItem, IpTreeRow row ) {
		boolean isUpgradable;
		
		if( AppEnvironment.isAlwaysEnabledA() ) {
			
			if( ipItem != null ) {
				isUpgradable = false;
				
				// In this branch an item that is unavailable or missing stays not upgradable.
				if( ipItem.isAvailable() && !ipItem.isMissing() ) {
					// it is possible for BD to get locked because of 1 sub-core & subsequently unlocked because of another sub-core ( eg: upgrade)
					// so a check has to be put in place to take care of BD
					
					if( ipItem.isLocked() ) {
						if( ipItem.getUpgradeStatus() == IpChangeType.UNLOCKED_NEWER_AVAIL ) {
							isUpgradable = true;
						}
	
						else if (isSingleUpgradeRow( row ) && ipItem.isUpgradable() && ipItem.isRecommended() && isParentUpgradable (row)){
							isUpgradable = true;
						}
					}
					
					else {
						isUpgradable = ipItem.getUpgradeStatus() != IpChangeType.UP_TO_DATE;
					}					
				}
			}
						
			else {
				
				// A row without an IP item that has a parent is never upgradable here; only
				// top-level rows without an item look at their children.
				if( isParentMissing( row ) ) {
					isUpgradable = false;
				} 				
				else {
					isUpgradable = hasUpgradableChildren( row );
					
				}
			}
		} 
		else {
			// && binds tighter than ||, so this is three alternatives: an unlocked, available,
			// out-of-date item; an item-less row qualified by its parent, children and siblings;
			// or a locked item whose status is UNLOCKED_NEWER_AVAIL.
			isUpgradable = ipItem != null
				&& ipItem.isAvailable()
				&& ipItem.getUpgradeStatus() != IpChangeType.UP_TO_DATE
				&& !ipItem.isLocked()
				|| (ipItem == null && !hasUpgradableParent( row ) && hasUpgradableChildren( row )
					&& isSiblingUpgradable( row ))
				|| (ipItem != null && ipItem.isLocked() )
				&& ipItem.getUpgradeStatus() == IpChangeType.UNLOCKED_NEWER_AVAIL;		
		}
		
		if( ipItem != null ) {
			// Overrides every branch above: this status is never upgradable.
			if( ipItem.getUpgradeStatus() == IpChangeType.UNLOCKED_MISSING_SUBCORE_IPDEF ) {
				isUpgradable = false;
			}
		}

		return isUpgradable;

	}
	
	/**
	 * Checks if specified Ip item is clean & upgradable. <b>Note </b> Even if it is upgradable, some other criteria
	 * still have to be met to proceed, such as : project compatibility, user rights etc.
	 * @param ipItem -- IP item to check
	 * @param index -- table row that IP item would be rendered under
	 * @return <code>true</code> if Ip item is CLEAN, <code>false</code> if item is unlocked, conflict or undefined.
	 */
	
	public boolean isCellUpgradable( IpChangeUtil ipItem, int index ) {
		boolean isUpgradable = true;

		if( ipItem == null ) {
			isUpgradable = false;
		}

		else if( ipItem.isMissing() || (!ipItem.isUpgradable() || !ipItem.isRecommended())
				|| ipItem.getUpgradeStatus() == IpChangeType.UP_TO_DATE ) {

			isUpgradable = false;
		}

		else {

			// Every branch here ends false. Unlocked items are set false directly, and locked
			// items either stay true or are set false when hasUpgradableChild finds an ancestor
			// with an item.
			if( ipItem.isLocked() ) {

				if( hasUpgradableChild( index ) ) {
					isUpgradable = false;
				}

			}

			else {
				isUpgradable = false;
			}

		}

		return isUpgradable;

	}
	
	private boolean hasUpgradableChild( int index ) {
		IpTreeRow row = this.getRowAt( index );

		if( row != null && row.getIpItem() != null ) {
			// Walks up the ancestors of the row looking for one that has an IP item
			for( ; row != null; row = row.getParentRow() ) {
				if( row.getParentRow() == null ) {
					break;
				}

				else if( row.getParentRow().getIpItem() != null ) {
					// An ancestor has an ip item
					return true;
				}

			}

			return false;
		}

		return false;

	}
	
	private boolean hasUpgradableParent( IpTreeRow row ) {

		boolean isUpgradable = false;

		if( row == null ) {
			return isUpgradable;
		}

		else if( row.getIpItem() == null ) {

			IpTreeRow parentNode = row.getParentRow();

			if( parentNode != null && parentNode.getIpItem() != null ) {

				// Only a direct parent is looked at, and it counts when its item reports
				// isCurrent.
				if( parentNode.getIpItem().isCurrent() ) {

					isUpgradable = true;

				}

			}

		}

		return isUpgradable;
	}
	
	
	private boolean isParentMissing( IpTreeRow row ) {
		boolean isMissing = false;

		if( row == null ) {
			return isMissing;
		}

		else if( row.getIpItem() == null ) {

			IpTreeRow parentNode = row.getParentRow();

			if( parentNode != null ) {

				isMissing = true;

			}

		}

		return isMissing;

	}
	
		
	private boolean isSiblingUpgradable( IpTreeRow row ) {
		boolean isSibUpgradable = true;

		if( row == null ) {
			return isSibUpgradable;
		}

		else if( row.getIpItem() == null ) {

			IpTreeRow parentNode = row.getParentRow();

			if( parentNode != null ) {

				// Looks up the parent among the model's rows and evaluates it as a row without an
				// item. The result stays true if the parent is not among those rows.
				for( IpTreeRow node : (List<IpTreeRow>) (List) this.getRows() ) {

					if( node.equals( parentNode ) ) {

						isSibUpgradable = isRowUpgradable( parentNode.getIpItem(), node );
					}
				}

			}

		}

		return isSibUpgradable;
	}
	
	
	private boolean isSingleUpgradeRow( IpTreeRow row ) {

		assert row != null : "invalid IP row";
		assert row.getIpItem() != null : "invalid IP row";

		IpTreeRow parentNode = row.getParentRow();

		// The asserts only run when assertions are enabled; a row with no parent is not
		// treated as a single upgrade row.
		if( parentNode != null && parentNode.getIpItem() == null ) {
			return true;

		}

		return false;
	}
	
	private boolean isParentUpgradable( IpTreeRow row ) {
		assert row != null : "invalid IP row";
		assert row.getIpItem() != null : "invalid IP row";

		IpTreeRow parentNode = row.getParentRow();

		// The null check below comes after this dereference, so a missing parent throws before it
		// can be checked.
		assert parentNode.getIpItem() == null : "parent is not BD";

		if( parentNode != null ) {

			for( IpTreeRow node : (List<IpTreeRow>) (List) this.getRows() ) {

				if( node.equals( parentNode ) ) {

					return isRowUpgradable( parentNode.getIpItem(), node );
				}
			}

		}

		return false;
	}
	
	
	private boolean hasUpgradableChildren( IpTreeRow row ) {

		boolean isUpgradabble = false;

		if( row == null ) {
			return isUpgradabble;
		}
		try {

			if( row.getIpItem() == null ) {

				for( Object object : row.getChildren() ) {
					IpTreeRow irow = (IpTreeRow) object;

					IpChangeUtil ipItem = irow.getIpItem();
					// A single invalid child makes the result false at once, even if an earlier
					// child was up-to-date.
					if( ipItem != null && ipItem.isInvalid() ) {
						return isUpgradabble;
					}

					if( ipItem != null && ipItem.getUpgradeStatus() == IpChangeType.UP_TO_DATE ) {
						continue;
					}

					if( AppEnvironment.isAlwaysEnabledA() ) {
						if( ipItem != null && ipItem.getUpgradeStatus() != IpChangeType.UP_TO_DATE ) {// make checkbox enabled only if upgrade to a CLEAN ip is
							// possible
							if( ipItem.isAvailable() ) {
								isUpgradabble = true;
								break;
							}
						}
					}
					else {
						// In this mode a child counts as upgradable by default, and any
						// unavailable, out-of-date child stops the scan with false.
						isUpgradabble = true;
						if( ipItem != null && ipItem.getUpgradeStatus() != IpChangeType.UP_TO_DATE ) {
							if( !ipItem.isAvailable() ) {
								isUpgradabble = false;
								break;
							}
						}
					}
				}
			}
		} catch( Exception ex ) {
			// Keeps the result found so far
		}

		return isUpgradabble;

	}
	
	
	/**
	 * Refreshes every row of this table model.
	 */
	public void refreshRows() {
		// Each row is refreshed in place, in index order.
		for( int rowNum = 0; rowNum < this.getRowCount(); rowNum++ ) {
			this.getRowAt( rowNum ).refresh();
		}
	}
	
	@Override
	public boolean isHeaderStyleOn() {
		return true;
	}
	
	@Override
	public CellStyle getHeaderStyleAt(int row, int column) {
		if( !hideCheckbox
				&& column == IpStatusColumn.UPGRADE_CHECKBOX.getColumnNumber() ) {
			// headerStyle is inherited, and only the visible checkbox column gets it.
			return headerStyle;
		}

		else {
			return null;
		}
	}
	
	private void initHeaderLabels() {
		String UPGRADE   = "Upgrade";
		String INST_NAME = "Source File";
		String STATUS    = "IP Status";
		String RECOMMEND = "Recommendation";
		String CHANGELOG = "Change Log";
		String IP_NAME   = "IP Name";
		String CURR_VER  = "Current Version";
		String TARGET_VER= "Recommended Version";
		String TARGET_LIC= "License";
		String CURR_PART = "Current Part";
	}

}
