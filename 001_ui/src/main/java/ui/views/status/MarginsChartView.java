/*
 * Turns DDRMC margin data into per-channel lists of chart points and tracks the chart lengths
 * those points need. onPrepare allocates the lists, zeroes the lengths and loads stage names.
 * applyState then rebuilds the read lists and applyPairwise the write lists. Each chooses
 * margin-shaped or iteration-shaped lists from the data model's tap mode and fills a tap and a
 * pico variant for every enabled channel. Every point is read from three parallel integer arrays
 * in step and may widen the matching read or write length. The accessors hand these lists and
 * lengths to the status, calibration and chart panels made in initModel, initColumns and
 * initLayout.
 */
package ui.views.status;

import com.jidesoft.swing.JideSplitPane;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JComponent;

import ui.data.common.collections.IntArray;
import ui.data.common.collections.IntegerIterator;
import ui.data.common.collections.ItemIterator;
import ui.data.common.collections.StringList;
import ui.data.labtools.ddrmc.DdrmcDataModel;
import ui.utils.AppEnvironment;
import ui.utils.collections.tuples.Pair;
import ui.utils.collections.tuples.PreferenceEntry;
import ui.views.ProjectView;
import ui.views.calibration.margins.CalibrationModel;
import ui.frmwork.resources.Resource;

public class MarginsChartView extends CalibrationModel<DdrmcDataModel> {
	/**
	 * Bound for every channel loop here, and the only bound checked on a slot in getRow and
	 * getGroupRow.
	 */
	public static final int CHANNEL_COUNT	= 2;
	public static String	modeName		= "DDRMC";
	private static String freqLabel			= "Freq ";

	private StringList readStages;
	private StringList writeStages;

	/**
	 * Tap-mode read points, one entry per enabled channel that returned data, each holding
	 * nibbleCount lists of up to byteCount points; the tap and pico variants come from the same
	 * query with its last flag true and false.
	 */
	private ArrayList<ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>> picoReadMargins;
	private ArrayList<ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>> tapReadMargins;
	/**
	 * Iteration-mode read points: one flat list of up to byteCount points per enabled channel that
	 * returned data.
	 */
	private ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>> picoReadIter;
	private ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>> tapReadIter;
	/**
	 * Write points, one list per enabled channel that returned data: the margin pair holds up to
	 * nibbleCount points per list, the iteration pair up to byteCount.
	 */
	private ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>> tapWriteMargins;
	private ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>> picoWriteMargins;
	private ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>> tapWriteIter;
	private ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>> picoWriteIter;

	/**
	 * Copy of the model's tap mode, refreshed at the start of each rebuild; getGroupCount reads
	 * this copy, while hasRowsFor asks the model directly.
	 */
	private boolean						tapMode		= true;
	private ArrayList<ArrayList<Integer>>	maxValues;	// outer index 0=read 1=write, inner index 0=pico 1=tap


	public MarginsChartView( ProjectView projectView, DdrmcDataModel data,
			Resource resource ) {
		super( modeName, projectView, data, resource );
	}

	/**
	 * Builds a two-by-two table of zero lengths, rows read and write, so that getItemCount and
	 * updateMaxValue can index it before any point arrives.
	 */
	private void resetMaxValues() {
		maxValues = new ArrayList<ArrayList<Integer>>( CHANNEL_COUNT );
		ArrayList<Integer> nibbleData = new ArrayList<Integer>( 2 );
		nibbleData.add( 0 );
		nibbleData.add( 0 );

		ArrayList<Integer> byteData = new ArrayList<Integer>( 2 );
		byteData.add( 0 );
		byteData.add( 0 );

		maxValues.add( nibbleData );
		maxValues.add( byteData );
	}

	private void resetChart( boolean read ) {
		AppEnvironment.printWithOptions( "Reset " + ( read ? "READ " : "WRITE " )
				+ " chart length to 0", true, true );
		// Zeroes only the chosen row, so a rebuild works out its lengths again from scratch and
		// they can shrink as well as grow; the other row is kept.
		int index = ( read ) ? 0 : 1;
		ArrayList<Integer> newData = new ArrayList<Integer>( 2 );
		newData.add( 0 );
		newData.add( 0 );
		maxValues.set( index, newData );
	}

	@Override
	protected void onPrepare() {
		super.onPrepare();

		// The lists must exist before applyState or applyPairwise runs, because both clear them as
		// their first step.
		tapMode = dataModel.isTapMode();
		picoReadMargins = new ArrayList<ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>>(
				3 );
		picoReadIter = new ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>( 3 );
		tapReadMargins = new ArrayList<ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>>(
				3 );
		tapReadIter = new ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>( 3 );
		tapWriteMargins = new ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>();
		picoWriteMargins = new ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>();
		picoWriteIter = new ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>(
				3 );
		tapWriteIter = new ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>(
				3 );

		resetMaxValues();

		// The fetch result is only logged; onPrepare continues in either case.
		loadStagesInfo();
	}

	@Override
	protected void initModel() {
		leftStatus = new StatusView( this );
	}

	@Override
	protected void initColumns() {
		rightStatus = new CalibrationPanel( this );
	}

	@Override
	protected void initLayout() {
		// This chart model backs isShowingMargins and the dashboard's zoom calls.
		marginModel = new DdrmcChartView( this );
	}

	@Override
	protected void addRightStatus( JideSplitPane splitPane ) {
		splitPane.addPane( createTitledPane( "Calibration", (Resource) null, rightStatus ) );
	}

	@Override
	protected Component wrapCalibration( JComponent meterPanel ) {
		return createTitledPane( "Margins Analysis", (Resource) null, meterPanel );
	}

	private void loadStagesInfo() {
		readStages = new StringList();
		writeStages = new StringList();
		if ( dataModel != null ) {
			boolean result = dataModel.fetchStages( readStages, writeStages );
			if ( result )
				AppEnvironment.log( "Successfully obtain stages info." );
			else
				AppEnvironment.log( "Failed to obtain stages info." );
		}
	}

	/**
	 * Copies the names into a plain list; a null StringList gives an empty list.
	 */
	private ArrayList<String> stageNames( StringList stages ) {
		ArrayList<String> stageNames = new ArrayList<String>();
		if ( stages != null ) {
			ItemIterator iter = stages.getIterator();
			while ( iter.hasNext() ) {
				String name = (String) iter.next();
				stageNames.add( name );
			}
		}

		return stageNames;
	}

	/**
	 * Reloads the stage names and pairs read and write stages in order.
	 * 
	 * @return the read/write stage name pairs
	 */
	public ArrayList<Pair<String, String>> stagePairs() {
		// The fields are replaced before the fetch, so getStageNames later reflects this fetch.
		// Pairs are formed by position and stop at the shorter list: three read and two write
		// stages give two pairs. A missing model or a failed fetch gives an empty list.
		readStages = new StringList();
		writeStages = new StringList();

		ArrayList<Pair<String, String>> out = new ArrayList<Pair<String, String>>();
		if ( dataModel != null && dataModel.fetchStages( readStages, writeStages ) ) {
			ItemIterator iter1 = readStages.getIterator();
			ItemIterator iter2 = writeStages.getIterator();
			while ( iter1.hasNext() && iter2.hasNext() ) {
				String name1 = (String) iter1.next();
				String name2 = (String) iter2.next();
				Pair<String, String> pair = new Pair<String, String>( name1, name2 );
				out.add( pair );
			}
		}

		return out;
	}

	public ArrayList<String> getStageNames() {
		// Only the write stages are returned.
		return stageNames( writeStages );
	}

	@Override
	public String getTitle() {
		// Also copied into namePrefix at the end of a successful applyState.
		return freqLabel;
	}

	@Override
	public boolean isGrouped() {
		return false;
	}

	@Override
	public boolean isPairwise() {
		// True as soon as either channel reports pairwise data; a missing model gives false.
		if ( dataModel == null )
			return false;

		for ( int i = 0; i < CHANNEL_COUNT; i++ ) {
			if ( dataModel.hasPairwiseData( i ) ) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hasErrors() {
		// The result is true exactly when there is no model or no channel has read or pairwise
		// data, and false once any channel has either.
		boolean noErrors = true;
		if ( dataModel != null ) {
			for ( int i = 0; i < CHANNEL_COUNT; i++ ) {
				if ( dataModel.hasReadData( i ) || dataModel.hasPairwiseData( i ) ) {
					noErrors = false;
					break;
				}
			}
		}
		return noErrors;
	}

	@Override
	public boolean isValueEnabled( int index, boolean readMode ) {
		// Enabled and visible differ only in the last flag passed to isChannelEnabled.
		return dataModel.isChannelEnabled( index, readMode, true );
	}

	@Override
	public boolean isValueVisible( int index, boolean readMode ) {
		return dataModel.isChannelEnabled( index, readMode, false );
	}

	@Override
	public boolean hasRowsFor( boolean read ) {
		// The argument is ignored; rows exist exactly when the model is in tap mode.
		return dataModel.isTapMode();
	}

	@Override
	public int getRowCount( boolean read, boolean pico ) {
		// Write counts come from getGroupCount. Read counts come from the margin lists in tap mode
		// and from the iteration lists otherwise, with pico choosing the pico variant. Each size
		// is the number of enabled channels that yielded data, so it is at most two.
		int out = 0;
		if ( !read ) {
			out = getGroupCount();
		} else {
			if ( hasRowsFor( false ) ) {
				if ( pico ) {
					out = picoReadMargins.size();
				} else {
					out = tapReadMargins.size();
				}
			} else {
				if ( pico ) {
					out = picoReadIter.size();
				} else {
					out = tapReadIter.size();
				}
			}
		}

		return out;
	}

	@Override
	public int getGroupCount() {
		// Zero unless some channel has pairwise data; otherwise the size of the tap write list,
		// margin or iteration by the cached tap mode.
		if ( isPairwise() ) {
			if ( tapMode ) {
				return tapWriteMargins.size();
			} else {
				return tapWriteIter.size();
			}
		}
		return 0;
	}

	@Override
	public int getItemCount( boolean read, boolean totalWidth ) {
		// Null before onPrepare and after cleanup, when no lengths exist.
		if ( maxValues == null )
			return 0;

		// read picks the read row, and totalWidth picks its first slot, which pico points fill,
		// instead of the tap slot. Example: after a read pico point with upper 30 and lower 10,
		// getItemCount(true, true) gives 64.
		ArrayList<Integer> values = ( read ) ? maxValues.get( 0 ) : maxValues.get( 1 );
		return ( totalWidth ) ? values.get( 0 ) : values.get( 1 );
	}

	@Override
	public ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>> getRowLists(
			int index, boolean readMode ) {
		// Here readMode chooses the pico list when true and the tap list when false, not read or
		// write. Indexes follow list order rather than channel numbers, and an index out of range
		// gives null.
		int size = ( readMode ) ? picoReadMargins.size() : tapReadMargins.size();
		if ( index >= 0 && index < size ) {
			return ( readMode ) ? picoReadMargins.get( index )
					: tapReadMargins.get( index );
		}

		return null;
	}

	@Override
	public ArrayList<PreferenceEntry<Integer, Integer, Integer>> getRowList( int index,
			boolean readMode ) {
		// Same pico-or-tap choice as getRowLists, over the iteration lists.
		int size = ( readMode ) ? picoReadIter.size() : tapReadIter.size();
		if ( index >= 0 && index < size ) {
			return ( readMode ) ? picoReadIter.get( index ) : tapReadIter.get( index );
		}
		return null;
	}

	@Override
	public ArrayList<PreferenceEntry<Integer, Integer, Integer>> getRow( int slot,
			int rowIndex ) {
		// rowIndex is not used. The slot picks a whole write list: pico while the optional tab
		// shows margins, tap otherwise.
		if ( slot >= 0 && slot < CHANNEL_COUNT ) {
			boolean showingMargins = isShowingMargins();
			if ( showingMargins && picoWriteMargins != null ) {
				return picoWriteMargins.get( slot );
			} else if ( !showingMargins && tapWriteMargins != null ) {
				return tapWriteMargins.get( slot );
			}
		}
		return null;
	}

	@Override
	public ArrayList<PreferenceEntry<Integer, Integer, Integer>> getGroupRow( int slot,
			int rowIndex ) {
		// Same choice as getRow, over the write iteration lists.
		if ( slot >= 0 && slot < CHANNEL_COUNT ) {
			boolean showingMargins = isShowingMargins();

			if ( showingMargins && picoWriteIter != null ) {
				return picoWriteIter.get( slot );
			} else if ( !showingMargins && tapWriteIter != null ) {
				return tapWriteIter.get( slot );
			}
		}
		return null;
	}

	private PreferenceEntry<Integer, Integer, Integer> nextMarginPoint(
			IntegerIterator upper, IntegerIterator lower, IntegerIterator scaler ) {
		// A missing or exhausted iterator gives null, which callers log and skip, so a short array
		// leaves its list shorter instead of padding it.
		if ( upper == null || lower == null || scaler == null || !upper.hasNext()
				|| !lower.hasNext() || !scaler.hasNext() )
			return null;

		// Each call advances all three iterators by one, which keeps the arrays aligned by
		// position.
		int data1 = upper.next();
		int data2 = lower.next();
		int data3 = scaler.next();

		// Stored in the order upper, scaler, lower, so getFirst is upper and getThird is lower;
		// updateMaxValue adds these two.
		PreferenceEntry<Integer, Integer, Integer> coord = new PreferenceEntry<Integer, Integer, Integer>(
				data1, data3, data2 );
		return coord;
	}

	private boolean hasReadData() {
		// True if either channel has read data; a missing model gives false.
		boolean out = false;
		if ( dataModel != null ) {
			for ( int i = 0; i < CHANNEL_COUNT; i++ ) {
				if ( dataModel.hasReadData( i ) ) {
					out = true;
					break;
				}
			}
		}

		return out;
	}

	@Override
	protected void refreshState() {
		tapMode = dataModel.isTapMode();
		// Only channel 0 decides the flag: read data is rebuilt with the flag true if channel 0 is
		// enabled that way, otherwise with false, and nothing is rebuilt when neither holds.
		if ( dataModel.isChannelEnabled( 0, true, true ) ) {
			applyState( true, false );
		} else if ( dataModel.isChannelEnabled( 0, true, false ) ) {
			applyState( false, false );
		}
	}

	@Override
	public boolean isShowingMargins() {
		// False until initLayout has created the chart model.
		if ( marginModel == null )
			return false;
		return marginModel.isOptionalSelected();
	}

	// Grows the chart length of the given read/write and pico/tap slot when a point exceeds it
	private void updateMaxValue( boolean read, boolean nibbleMode,
			PreferenceEntry<Integer, Integer, Integer> coord ) {
		// Row 0 is read and row 1 write; within a row, slot 0 is pico and slot 1 is tap.
		ArrayList<Integer> maxList = ( read ) ? maxValues.get( 0 ) : maxValues.get( 1 );
		int currentMax = ( nibbleMode ) ? maxList.get( 0 ) : maxList.get( 1 );
		// The length a point needs is its upper plus its lower value.
		int itemTotal = coord.getFirst() + coord.getThird();
		if ( itemTotal > currentMax ) {
			// For a positive total, 2 to the power exponent plus one is the next power of two
			// strictly above it: 40 has exponent 5 and becomes 64, and 64 has exponent 6 and
			// becomes 128. Lengths only grow here.
			int exponent = Math.getExponent( itemTotal );
			double ceiling = Math.pow( 2, exponent + 1 );
			if ( ceiling > itemTotal ) {
				itemTotal = (int) ceiling;
			} else {
				if ( exponent > 2 ) {
					double marginLen = Math.pow( 2, exponent - 2 );
					itemTotal += (int) marginLen;
				}
			}
			AppEnvironment.printWithOptions( "Max is changed on " + ( read ? "READ" : "WRITE" )
					+ " ==> " + itemTotal, true, true );

			maxList.set( ( nibbleMode ) ? 0 : 1, itemTotal );
			maxValues.set( ( read ) ? 0 : 1, maxList );
		}
	}

	// Rebuilds the read margin lists for every enabled channel
	@Override
	protected void applyState( boolean read, boolean invertUnused ) {
		// The lists are cleared and the read lengths zeroed before any early return, so with no
		// enabled channel the chart is left empty with length zero.
		tapMode = dataModel.isTapMode();
		picoReadMargins.clear();
		tapReadMargins.clear();
		picoReadIter.clear();
		tapReadIter.clear();
		resetChart( true );

		if ( dataModel == null )
			return;

		int actualCount = 0;
		// Counts enabled channels. The loops below then query only the numbers of the enabled
		// channels.
		for ( int chl = 0; chl < CHANNEL_COUNT; chl++ ) {
			// The read argument is only the flag passed to isChannelEnabled and getReadMargins;
			// results go to the read lists whatever its value.
			if ( dataModel.isChannelEnabled( chl, true, read ) ) {
				actualCount++;
			}
		}
		if ( actualCount <= 0 )
			return;

		IntArray upper = new IntArray();
		IntArray lower = new IntArray();
		IntArray scaler = new IntArray();
		int nibbleCount = dataModel.getNibbleCount();
		int byteCount = dataModel.getByteCount();

		// New lists sized to the enabled-channel count replace the ones just cleared.
		picoReadMargins = new ArrayList<ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>>(
				actualCount );
		tapReadMargins = new ArrayList<ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>>(
				actualCount );
		picoReadIter = new ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>(
				actualCount );
		tapReadIter = new ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>(
				actualCount );

		ArrayList<ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>> masterMarginList;

		masterMarginList = new ArrayList<ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>>(
				nibbleCount );

		// Tap mode builds nested lists per channel; the other branch builds one flat list per
		// channel.
		if ( tapMode ) {//margins mode
			for ( int freq = 0; freq < CHANNEL_COUNT; freq++ ) {
				if ( !dataModel.isChannelEnabled( freq, true, read ) )
					continue;

				upper.clear();
				lower.clear();
				scaler.clear();

				// The last flag true fills the tap variant, and !invertUnused is passed straight
				// through to the model.
				dataModel.getReadMargins( freq, read, !invertUnused, upper, lower, scaler, true );
				if ( !upper.isEmpty() && !lower.isEmpty() && !scaler.isEmpty() ) {
					IntegerIterator upperIter = upper.getIterator();
					IntegerIterator lowerIter = lower.getIterator();
					IntegerIterator widthIter = scaler.getIterator();

					ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>> nibbleList = new ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>(
							nibbleCount );
					// Points are taken nibble by nibble: with nibbleCount 2 and byteCount 4, the
					// fifth point read lands in nibble 1 at position 0.
					for ( int nibble = 0; nibble < nibbleCount; nibble++ ) {
						ArrayList<PreferenceEntry<Integer, Integer, Integer>> byteList = new ArrayList<PreferenceEntry<Integer, Integer, Integer>>(
								byteCount );
						for ( int nibbleIndex = 0; nibbleIndex < byteCount; nibbleIndex++ ) {
							PreferenceEntry<Integer, Integer, Integer> coord = nextMarginPoint(
									upperIter, lowerIter, widthIter );
							if ( coord == null ) {
								System.out.println(
										"READ Tap mode Nibble loop: margins iter data is corrupted" );
							} else {
								// Tap points widen the tap slot of the read row; pico points below
								// widen the pico slot.
								updateMaxValue( true, false, coord );
								byteList.add( coord );
							}
						}

						if ( byteList == null || byteList.isEmpty() ) {
							System.out.println(
									"READ Tap mode Byte loop: margins iter data is corrupted" );
						} else {
							nibbleList.add( byteList );
						}
					}

					if ( nibbleList == null || nibbleList.isEmpty() ) {
						System.out.println(
								"READ Tap mode Freq loop: margins iter data is corrupted" );
					} else {
						// A channel whose arrays come back empty adds no entry, so list index and
						// channel number can differ: with channel 0 disabled, channel 1's data
						// sits at index 0.
						tapReadMargins.add( nibbleList );
					}
				}

				upper.clear();
				lower.clear();
				scaler.clear();
				// The same query with the last flag false fills the pico variant.
				dataModel.getReadMargins( freq, read, !invertUnused, upper, lower, scaler, false );
				if ( !upper.isEmpty() && !lower.isEmpty() && !scaler.isEmpty() ) {
					IntegerIterator upperIter = upper.getIterator();
					IntegerIterator lowerIter = lower.getIterator();
					IntegerIterator widthIter = scaler.getIterator();

					ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>> nibbleList = new ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>(
							nibbleCount );
					for ( int nibble = 0; nibble < nibbleCount; nibble++ ) {
						ArrayList<PreferenceEntry<Integer, Integer, Integer>> byteList = new ArrayList<PreferenceEntry<Integer, Integer, Integer>>(
								byteCount );
						for ( int nibbleIndex = 0; nibbleIndex < byteCount; nibbleIndex++ ) {
							PreferenceEntry<Integer, Integer, Integer> coord = nextMarginPoint(
									upperIter, lowerIter, widthIter );
							if ( coord == null ) {
								System.out.println(
										"READ Pico mode Nibble loop: margins iter data is corrupted" );
							} else {
								updateMaxValue( true, true, coord );
								byteList.add( coord );
							}
						}

						if ( byteList == null || byteList.isEmpty() ) {
							System.out.println(
									"READ Pico mode Byte loop: margins iter data is corrupted" );
						} else {
							nibbleList.add( byteList );
						}
					}

					if ( nibbleList == null || nibbleList.isEmpty() ) {
						System.out.println(
								"READ Pico mode Freq loop: margins iter data is corrupted" );
					} else {
						picoReadMargins.add( nibbleList );
					}
				}
			}

		} else {//iteration mode
			for ( int freq = 0; freq < CHANNEL_COUNT; freq++ ) {
				if ( !dataModel.isChannelEnabled( freq, true, read ) )
					continue;

				upper.clear();
				lower.clear();
				scaler.clear();
				dataModel.getReadMargins( freq, read, !invertUnused, upper, lower, scaler, true );
				if ( !upper.isEmpty() && !lower.isEmpty() && !scaler.isEmpty() ) {
					IntegerIterator upperIter = upper.getIterator();
					IntegerIterator lowerIter = lower.getIterator();
					IntegerIterator widthIter = scaler.getIterator();

					ArrayList<PreferenceEntry<Integer, Integer, Integer>> nibbleList = new ArrayList<PreferenceEntry<Integer, Integer, Integer>>(
							byteCount );
					// Iteration mode reads byteCount points per channel and ignores nibbleCount.
					for ( int index = 0; index < byteCount; index++ ) {
						PreferenceEntry<Integer, Integer, Integer> coord = nextMarginPoint(
								upperIter, lowerIter, widthIter );
						if ( coord == null ) {
							System.out.println(
									"READ Tap mode Nibble loop: iter data is corrupted" );
						} else {
							updateMaxValue( true, false, coord );
							nibbleList.add( coord );
						}
					}

					if ( nibbleList == null || nibbleList.isEmpty() ) {
						System.out.println( "READ Tap mode Byte loop: iter data is corrupted" );
					} else {
						tapReadIter.add( nibbleList );
					}
				}

				upper.clear();
				lower.clear();
				scaler.clear();
				dataModel.getReadMargins( freq, read, !invertUnused, upper, lower, scaler, false );
				if ( !upper.isEmpty() && !lower.isEmpty() && !scaler.isEmpty() ) {
					IntegerIterator upperIter = upper.getIterator();
					IntegerIterator lowerIter = lower.getIterator();
					IntegerIterator widthIter = scaler.getIterator();

					ArrayList<PreferenceEntry<Integer, Integer, Integer>> nibbleList = new ArrayList<PreferenceEntry<Integer, Integer, Integer>>(
							byteCount );
					for ( int index = 0; index < byteCount; index++ ) {
						PreferenceEntry<Integer, Integer, Integer> coord = nextMarginPoint(
								upperIter, lowerIter, widthIter );
						if ( coord == null ) {
							System.out.println(
									"READ Pico mode Nibble loop: iter data is corrupted" );
						} else {
							updateMaxValue( true, true, coord );
							nibbleList.add( coord );
						}
					}

					if ( nibbleList == null || nibbleList.isEmpty() ) {
						System.out.println( "READ Pico mode Byte loop: iter data is corrupted" );
					} else {
						picoReadIter.add( nibbleList );
					}
				}
			}
		}

		// Reached only when at least one channel is enabled; the earlier returns leave namePrefix
		// unchanged.
		namePrefix = getTitle();
	}

	@Override
	protected void refreshPairwise() {
		tapMode = dataModel.isTapMode();
		// Mirrors refreshState for write data: channel 0 decides whether nibbleMode is true or
		// false, and nothing is rebuilt if it is enabled for neither.
		if ( dataModel.isChannelEnabled( 0, false, true ) ) {
			applyPairwise( true );
		} else if ( dataModel.isChannelEnabled( 0, false, false ) ) {
			applyPairwise( false );
		}
	}

	// Rebuilds the write (pairwise) margin lists for every enabled channel
	@Override
	public void applyPairwise( boolean nibbleMode ) {
		tapMode = dataModel.isTapMode();
		// The write lengths are zeroed before the early returns, as in applyState.
		tapWriteMargins.clear();
		picoWriteMargins.clear();
		tapWriteIter.clear();
		picoWriteIter.clear();
		resetChart( false );

		if ( dataModel == null )
			return;

		int actualCount = 0;
		for ( int chl = 0; chl < CHANNEL_COUNT; chl++ ) {
			// nibbleMode is the flag passed to isChannelEnabled and getWriteMargins; results go to
			// the write lists either way.
			if ( dataModel.isChannelEnabled( chl, false, nibbleMode ) ) {
				actualCount++;
			}
		}
		if ( actualCount <= 0 )
			return;
		IntArray upper = new IntArray();
		IntArray lower = new IntArray();
		IntArray scaler = new IntArray();
		int nibbleCount = dataModel.getNibbleCount();
		int byteCount = dataModel.getByteCount();

		// Only the tap write lists are reallocated; the pico write lists stay the instances just
		// cleared.
		tapWriteMargins = new ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>(
				actualCount );
		tapWriteIter = new ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>(
				actualCount );
		if ( tapMode ) {
			for ( int chl = 0; chl < CHANNEL_COUNT; chl++ ) {
				if ( !dataModel.isChannelEnabled( chl, false, nibbleMode ) )
					continue;

				upper = new IntArray();
				lower = new IntArray();
				scaler = new IntArray();
				// Tap mode takes nibbleCount points per channel into one flat list; the flag true
				// fills the tap variant here, and false below fills the pico variant, each from
				// new arrays.
				dataModel.getWriteMargins( chl, nibbleMode, upper, lower, scaler, true );
				if ( !upper.isEmpty() && !lower.isEmpty() && !scaler.isEmpty() ) {
					IntegerIterator upperIter = upper.getIterator();
					IntegerIterator lowerIter = lower.getIterator();
					IntegerIterator widthIter = scaler.getIterator();

					ArrayList<PreferenceEntry<Integer, Integer, Integer>> byteList = new ArrayList<PreferenceEntry<Integer, Integer, Integer>>(
							nibbleCount );
					for ( int index = 0; index < nibbleCount; index++ ) {
						PreferenceEntry<Integer, Integer, Integer> coord = nextMarginPoint(
								upperIter, lowerIter, widthIter );
						if ( coord == null ) {
							System.out.println(
									"WRITE Tap mode Byte loop: iter data is corrupted" );
						} else {
							updateMaxValue( false, false, coord );
							byteList.add( coord );
						}
					}
					if ( byteList == null || byteList.isEmpty() ) {
						System.out.println( "WRITE Tap mode: byte array data is empty" );
					} else {
						tapWriteMargins.add( byteList );
					}
				}

				upper = new IntArray();
				lower = new IntArray();
				scaler = new IntArray();
				dataModel.getWriteMargins( chl, nibbleMode, upper, lower, scaler, false );
				if ( !upper.isEmpty() && !lower.isEmpty() && !scaler.isEmpty() ) {
					IntegerIterator upperIter = upper.getIterator();
					IntegerIterator lowerIter = lower.getIterator();
					IntegerIterator widthIter = scaler.getIterator();

					ArrayList<PreferenceEntry<Integer, Integer, Integer>> byteList = new ArrayList<PreferenceEntry<Integer, Integer, Integer>>(
							nibbleCount );
					for ( int index = 0; index < nibbleCount; index++ ) {
						PreferenceEntry<Integer, Integer, Integer> coord = nextMarginPoint(
								upperIter, lowerIter, widthIter );
						if ( coord == null ) {
							System.out.println(
									"WRITE Pico mode Byte loop: iter data is corrupted" );
						} else {
							updateMaxValue( false, true, coord );
							byteList.add( coord );
						}
					}
					if ( byteList == null || byteList.isEmpty() ) {
						System.out.println( "WRITE Pico mode: byte array data is empty" );
					} else {
						picoWriteMargins.add( byteList );
					}
				}
			}

		} else {
			// Iteration mode takes byteCount points per channel instead of nibbleCount.
			for ( int chl = 0; chl < CHANNEL_COUNT; chl++ ) {
				if ( !dataModel.isChannelEnabled( chl, false, nibbleMode ) )
					continue;

				upper.clear();
				lower.clear();
				scaler.clear();
				dataModel.getWriteMargins( chl, nibbleMode, upper, lower, scaler, true );
				if ( !upper.isEmpty() && !lower.isEmpty() && !scaler.isEmpty() ) {
					IntegerIterator upperIter = upper.getIterator();
					IntegerIterator lowerIter = lower.getIterator();
					IntegerIterator widthIter = scaler.getIterator();

					ArrayList<PreferenceEntry<Integer, Integer, Integer>> list = new ArrayList<PreferenceEntry<Integer, Integer, Integer>>(
							byteCount );
					for ( int index = 0; index < byteCount; index++ ) {
						PreferenceEntry<Integer, Integer, Integer> coord = nextMarginPoint(
								upperIter, lowerIter, widthIter );
						if ( coord == null ) {
							System.out.println( "WRITE mode Nibble loop: iter data is corrupted" );
						} else {
							updateMaxValue( false, false, coord );
							list.add( coord );
						}
					}

					if ( list == null || list.isEmpty() ) {
						System.out.println( "WRITE mode: nibble array data is empty" );
					} else {
						tapWriteIter.add( list );
					}
				}

				upper.clear();
				lower.clear();
				scaler.clear();
				dataModel.getWriteMargins( chl, nibbleMode, upper, lower, scaler, false );
				if ( !upper.isEmpty() && !lower.isEmpty() && !scaler.isEmpty() ) {
					IntegerIterator upperIter = upper.getIterator();
					IntegerIterator lowerIter = lower.getIterator();
					IntegerIterator widthIter = scaler.getIterator();

					ArrayList<PreferenceEntry<Integer, Integer, Integer>> list = new ArrayList<PreferenceEntry<Integer, Integer, Integer>>(
							byteCount );
					for ( int index = 0; index < byteCount; index++ ) {
						PreferenceEntry<Integer, Integer, Integer> coord = nextMarginPoint(
								upperIter, lowerIter, widthIter );
						if ( coord == null ) {
							System.out.println( "WRITE mode Nibble loop: iter data is corrupted" );
						} else {
							updateMaxValue( false, true, coord );
							list.add( coord );
						}
					}

					if ( list == null || list.isEmpty() ) {
						System.out.println( "WRITE mode: nibble array data is empty" );
					} else {
						picoWriteIter.add( list );
					}
				}
			}
		}
	}


	@Override
	public void cleanup() {
		// The parent teardown runs first, then every list and the length table are dropped; from
		// then on getItemCount returns 0.
		super.cleanup();

		readStages = null;
		writeStages = null;

		picoReadMargins = null;
		tapReadMargins = null;
		picoReadIter = null;
		tapReadIter = null;
		tapWriteMargins = null;
		picoWriteMargins = null;
		tapWriteIter = null;
		picoWriteIter = null;
		maxValues = null;
	}

	public void refreshCalibration() {
		// leftStatus is set by initModel; before that the refresh is skipped.
		if ( leftStatus != null )
			( (StatusView) leftStatus ).refresh();
	}
}
