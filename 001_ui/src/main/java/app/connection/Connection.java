package app.connection;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

import ui.aie.array.layout.ArrayLayout;
import ui.aie.array.layout.Tile;
import fpga.aie.ArrayElementType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.utils.collections.tuples.Pair;
import ui.utils.collections.tuples.PreferenceEntry;

/**
 * This class represents a connection edge between two tiles in an AIE array layout including their directions and channels.
 */
public class Connection implements DataObject {
	private Tile start;
	private Tile end;
	private int startChannel;
	private int endChannel;
	private Direction startDirection;
	private Direction endDirection;

	public Connection (Tile start, Tile end) {
		this.start = start;
		this.end = end;
	}
	
	public Connection (StreamSwitch start, Direction dir) {
		this.start = start;
		this.startDirection = dir;
	}
	
	
	public Tile getStart() {
		return start;
	}

	public Tile getEnd() {
		return end;
	}
	
	public PreferenceEntry<Tile, Direction, Integer> getEndEntry() {
		return new PreferenceEntry<>(end, endDirection, endChannel);
	}
	
	public PreferenceEntry<Tile, Direction, Integer> getStartEntry() {
		return new PreferenceEntry<>(start, startDirection, startChannel);
	}
	
	public int getStartChannel() {
		return startChannel;
	}

	public Direction getStartDirection() {
		return startDirection;
	}

	public int getEndChannel() {
		return endChannel;
	}
	
	public Direction getEndDirection() {
		return endDirection;
	}

	public boolean isSameTile() {
		if (start instanceof StreamSwitch && end instanceof StreamSwitch) {
			return (start.getRow() == end.getRow() && start.getCol() == end.getCol());
		} 
		return false;			
	}
	
	public void setStartDirection(Direction startDirection) {
		this.startDirection = startDirection;
	}

	public void setEndDirection(Direction endDirection) {
		this.endDirection = endDirection;
	}

	/** Connection constructor that builds a connection between two pins from their names.
	 * The name starting with "M_" becomes the start of the connection.
	 */
	public Connection (String sourceName, String sinkName) {
		// The "M_" name becomes the start of the connection. When neither name starts with "M_",
		// the sink name becomes the start and the source name the end.
		if (sourceName.startsWith("M_")) {
			start = parseTile(sourceName);
			end = parseTile(sinkName);
			startChannel = parseChannel(sourceName);
			endChannel = parseChannel(sinkName);
			startDirection = parseDirection(sourceName);
			endDirection = parseDirection(sinkName);
		} else {
			start = parseTile(sinkName);
			end = parseTile(sourceName);
			startChannel = parseChannel(sinkName);
			endChannel = parseChannel(sourceName);
			startDirection = parseDirection(sinkName);
			endDirection = parseDirection(sourceName);
		}
	}
	
	/**
	 * One or more line segments, as rectangles of zero width or height, for connections
	 * without an end: from a control or DMA tile to its stream switch, or from a stream switch
	 * to the switches below and to the right of it.
	 */
	public ArrayList<Rectangle> getSegmentRects(ArrayLayout layout) {
		int x = 0, start2end, end2start;
		Rectangle siteRect=null, siteRect2=null;
		StreamSwitch siteSwitch;
		StreamSwitch siteSwitch2;
		ArrayList<Rectangle> rects = new ArrayList<>();

		if (start instanceof CtrlTile || end instanceof CtrlTile) {
			// AIE control tile with source or sink
			CtrlTile startCtrl = (start instanceof CtrlTile) ? (CtrlTile)start : (CtrlTile)end;
			Rectangle ctrlRect = startCtrl.computeBounds(layout);
			
			// Only connections with no end get the control-to-switch segment. It runs from the
			// bottom of the control box straight down to the top of its switch.
			if (end == null) {
				// just the segment between the control box and the stream switch
				siteSwitch2 = new StreamSwitch(startCtrl.getCol(), startCtrl.getRow());
				siteRect2 = siteSwitch2.computeBounds(layout);
				start2end = ctrlRect.y+ctrlRect.height;
				end2start = siteRect2.y;
				x = ctrlRect.x + ctrlRect.width/2;
				rects.add(new Rectangle(x, start2end, 0, end2start-start2end));
			}
		}
		
		if (start instanceof DmaTile || end instanceof DmaTile) {
			// DMA tile with source or sink
			DmaTile startDma = (start instanceof DmaTile) ? (DmaTile)start : (DmaTile)end;
			Rectangle dmaRect = startDma.computeBounds(layout);
			siteSwitch2 = new StreamSwitch(startDma.getCol(), startDma.getRow());
			
			if (end == null) {
				// just the segment between the DMA box and the stream switch
				siteRect2 = siteSwitch2.computeBounds(layout);
				start2end = dmaRect.y+dmaRect.height;
				end2start = siteRect2.y;
				x = dmaRect.x + dmaRect.width/2;
				rects.add(new Rectangle(x, start2end, 0, end2start-start2end));
			}
		}
		
		if ((start instanceof StreamSwitch || end instanceof StreamSwitch) && end == null) {
			// Assumes start is a stream switch whenever end is null, since the cast fails
			// otherwise.
			siteSwitch = (StreamSwitch) start;
			siteRect = siteSwitch.computeBounds(layout);
	
			// The last row and the last column draw no outgoing segment, because there is no
			// neighbour there.
			if (siteSwitch.getRow() < layout.getRowCount()-1) {
				// The shim row draws its segment centred. Other rows draw it midway between the
				// DMA and stream boxes, as getPaths does.
				if (siteSwitch.getRow() == -1) {
					// centered on the stream switch
					x = siteRect.x + siteRect.width/2;
				} else {
					// midway in the space between the DMA and the AIE stream boxes
					DmaTile dma = new DmaTile(siteSwitch.getCol(), siteSwitch.getRow());
					Rectangle dmaRect = dma.computeBounds(layout);
					AieStream stream = new AieStream(siteSwitch.getCol(), siteSwitch.getRow());
					Rectangle streamRect = stream.computeBounds(layout);
					if (dmaRect.x > streamRect.x) {
						x = streamRect.x + streamRect.width + ((dmaRect.x - (streamRect.x + streamRect.width))/2);
					} else {
						x = dmaRect.x + dmaRect.width + ((streamRect.x - (dmaRect.x + dmaRect.width))/2);
					}
				}
				// Vertical segment to the stream switch of the next row
				siteSwitch2 = new StreamSwitch(siteSwitch.getCol(), siteSwitch.getRow()+1);
				siteRect2 = siteSwitch2.computeBounds(layout);
				// The height spans from the top of this switch to the bottom of the switch in the
				// next row.
				rects.add(new Rectangle(x, siteRect.y, 0, (siteRect2.y+siteRect2.height)-siteRect.y));
			}
			if (siteSwitch.getCol() < layout.getColumnCount()-1) {
				// Draw a segment from the stream switch to the next one to the right.
				siteSwitch2 = new StreamSwitch(siteSwitch.getCol()+1, siteSwitch.getRow());
				siteRect2 = siteSwitch2.computeBounds(layout);
				// The horizontal segment runs at the switch mid-height from this switch's right
				// edge to the left edge of the next switch.
				rects.add(new Rectangle(siteRect.x+siteRect.width, siteRect.y + siteRect.height/2,
						siteRect2.x-(siteRect.x+siteRect.width), 0));
			}	
		}
		return rects;
	}
	
	public boolean isStartDirect() {
		// The cast in the last clause is reached only for a SOUTH start. It needs start to be a
		// StreamSwitch then.
		return getStart() instanceof AieStream || getStart() instanceof DmaTile
				|| getStart() instanceof CtrlTile
				|| Direction.SOUTH.equals(getStartDirection()) && ((StreamSwitch) getStart()).isShimRow();
	}
	
	public boolean isEndDirect() {
		// Unlike isStartDirect, a control tile at the end does not count as direct.
		return getEnd() instanceof AieStream || getEnd() instanceof DmaTile
				|| Direction.SOUTH.equals(getEndDirection()) && ((StreamSwitch)getEnd()).isShimRow();
	}
	
	/**
	 * Creates a list of Pairs of start and end points to build the line segments of the ports connection.
	 * The paths are derived from the geometry of the layout.
	 */
	public ArrayList<Pair<Point,Point>> getPaths(ArrayLayout layout) {
		DmaTile startDma;
		ArrayList <Pair<Point,Point>> segments = new ArrayList<>();
		
		if (start instanceof CtrlTile) {
			// AIE control tile to its stream switch
			CtrlTile startCtrl = (CtrlTile)start;
			Rectangle ctrlRect = startCtrl.computeBounds(layout);
			Point startPt = new Point(ctrlRect.x+ctrlRect.width/2, ctrlRect.y+ctrlRect.height);
			StreamSwitch endSwitch = new StreamSwitch(startCtrl.getCol(), startCtrl.getRow());
			Rectangle endSwitchRect = endSwitch.computeBounds(layout);
			Point endPt = new Point(ctrlRect.x+ctrlRect.width/2, endSwitchRect.y);
			segments.add(new Pair<Point,Point>(startPt, endPt));
			return segments;
		}
		
		if (start instanceof DmaTile) {
			// DMA tile to its stream switch
			startDma = (DmaTile)start;
			Rectangle dmaRect = startDma.computeBounds(layout);
			Point startPt = new Point(dmaRect.x+dmaRect.width/2, dmaRect.y+dmaRect.height);
			StreamSwitch siteSwitch = new StreamSwitch(startDma.getCol(), startDma.getRow());
			Rectangle endSwitchRect = siteSwitch.computeBounds(layout);
			Point endPt = new Point(dmaRect.x+dmaRect.width/2, endSwitchRect.y);
			segments.add(new Pair<Point,Point>(startPt, endPt));
			return segments;
		}

		if (start instanceof StreamSwitch) {
			StreamSwitch sw1 = (StreamSwitch) start;
			// A switch with no neighbour in the start direction gives an empty list. Only EAST and
			// NORTH make a segment, and other directions also give an empty list.
			StreamSwitch sw2 = layout.getNeighbor(sw1, startDirection);
			if (sw2 == null) {
				return segments;
			}
			Rectangle sw1Rect = sw1.computeBounds(layout);
			Rectangle sw2Rect = sw2.computeBounds(layout);

			if (startDirection.equals(Direction.EAST)) {
				// horizontal segment to the neighbouring switch
				int y = sw1Rect.y+sw1Rect.height/2;
				segments.add(new Pair<>(new Point(sw1Rect.x+sw1Rect.width, y),
											new Point(sw2Rect.x, y)));
			}
			else if (startDirection.equals(Direction.NORTH)) {
				// vertical segment to the neighbouring switch
				int greaterX;
				// The shim row (-1) centres the vertical segment on the switch, matching
				// getSegmentRects.
				if (sw1.getRow() == -1) {
					greaterX = sw1Rect.x + sw1Rect.width/2;
				} else {
					DmaTile dma = new DmaTile(sw1.getCol(), sw1.getRow());
					Rectangle dmaRect = dma.computeBounds(layout);
					AieStream stream = new AieStream(sw1.getCol(), sw1.getRow());
					Rectangle streamRect = stream.computeBounds(layout);
					if (dmaRect.x > streamRect.x) {
						greaterX = streamRect.x + streamRect.width + ((dmaRect.x - (streamRect.x + streamRect.width))/2);
					} else {
						greaterX = dmaRect.x + dmaRect.width + ((streamRect.x - (dmaRect.x + dmaRect.width))/2);								
					}
				}
				segments.add(new Pair<>(new Point(greaterX, sw1Rect.y), new Point(greaterX, sw2Rect.y+sw2Rect.height)));
			}
			return segments;
		}
		return segments;
	}
	
	
	/** Create a label box and its text for one end of a connection.
	 * The box has its corner at the end point of the wire on the given tile.
	 */
	private Pair<Rectangle,String> makeLabel(Tile tile, int portNum, Direction dir, boolean isStart, ArrayLayout layout, ArrayModel model) {
		int portIndex;
		int gap;
		Point start;
		Rectangle textBox;
		Rectangle tileRect = tile.computeBounds(layout);
		
		if (tile instanceof DmaTile) {
			portIndex = model.getPortIndex((DmaTile) tile, isStart, portNum);
			// DMA ports split the DMA width into port count + 1 steps, matching the wire x in
			// getWires. The label is a fifth of the box height, capped at the step so labels never
			// overlap.
			gap = tileRect.width / (model.getPortCount((DmaTile) tile)+1);
			start = new Point(tileRect.x + gap*(portIndex+1), tileRect.y+tileRect.height);
			int labelSize = tileRect.height/5;
			if (labelSize > gap) {
				labelSize = gap; // don't overlap the next dma label
			}
			// The negative width puts the label to the left of the port point, under the DMA box.
			// Drawing code must normalise the rectangle.
			textBox = new Rectangle(start.x, start.y, -labelSize, labelSize);
			return new Pair<Rectangle,String>(textBox, Integer.toString(portNum));
			
		} else if (tile instanceof AieStream) {
			// Uses whichever end of this connection is the AIE stream, not the tile argument.
			AieStream tile2 = (this.start instanceof AieStream) ? (AieStream)this.start : (AieStream)this.end;
			Rectangle streamRect = tile2.computeBounds(layout);
			CtrlTile ctrl = new CtrlTile(tile2.getCol(), tile2.getRow());
			Rectangle ctrlRect = ctrl.computeBounds(layout);
			int portNum1 = (this.start instanceof AieStream) ? startChannel : endChannel;
			boolean leftSide = ctrlRect.x - streamRect.x > (streamRect.x + streamRect.width) - (ctrlRect.x+ctrlRect.width);
			int gapSize;
			if (leftSide) {
				// in or out is on the left side of the stream so control is on the right side
				gapSize = (ctrlRect.x-streamRect.x) / (model.getPortCount(tile2)+2);
			} else {
				gapSize = ((streamRect.x + streamRect.width)-(ctrlRect.x+ctrlRect.width)) / (model.getPortCount(tile2)+2);
			}
			portIndex = model.getPortIndex(tile2, isStart, portNum1);
			int xx;
			if (leftSide) {
				xx = streamRect.x + gapSize * (portIndex+2);
			} else {
				xx = ctrlRect.x + ctrlRect.width + gapSize * (portIndex+1);
			}
			start = new Point(xx, streamRect.y + streamRect.height);
			// The label is twice the minimum gap, capped at the port spacing.
			int gla = layout.getMinGap()*2;  // label size, limited by the gap between ports
			if (gla > gapSize) {
				gla = gapSize;
			}
			textBox = new Rectangle(start.x, start.y, -gla, gla);
			return new Pair<Rectangle,String>(textBox, Integer.toString(portNum));
			
		} else if (tile instanceof StreamSwitch) {
			// start point is a corner of label's bounding box depending on which side of switch to go
			StreamSwitch ssTile = new StreamSwitch(tile.getCol(), tile.getRow());
			start = makeSitePoint(ssTile, dir, portNum, isStart, layout, model);
			int gla = layout.getMinGap()/2; // label size
			// The label corner sits on the wire end. The signs of width and height place the box
			// outside the matching side of the switch.
			if (dir.equals(Direction.NORTH) || dir.equals(Direction.WEST)) {
				textBox = new Rectangle(start.x, start.y, -gla, -gla);
				
			} else if (dir.equals(Direction.SOUTH)) {
				textBox = new Rectangle(start.x, start.y, -gla, gla);
				
			} else {
				textBox = new Rectangle(start.x, start.y, gla, -gla);
			}
			return new Pair<Rectangle,String>(textBox, Integer.toString(portNum));
		} else if (tile instanceof FifoSite) {
			Rectangle fifoBox = new Rectangle(tileRect.x + tileRect.width/20, tileRect.y+tileRect.height-tileRect.height/4,
					tileRect.width/2, tileRect.height/4);
			return new Pair<Rectangle,String>(fifoBox, "FIFO"+Integer.toString(portNum));
		}
		// Returns null for tile types with no label.
		return null;
	}
	
	public ArrayList<Pair<Rectangle,String>> getLabelBoxes(ArrayLayout layout, ArrayModel model) {
		ArrayList<Pair<Rectangle,String>> labelBoxes = new ArrayList<>();
			
		if (start instanceof DmaTile || end instanceof DmaTile) {
			DmaTile dmaTile = ((start instanceof DmaTile)) ? (DmaTile)start : (DmaTile)end;
			// The tile came from start when start is a DMA, so this is true exactly when the DMA
			// is the start.
			boolean isStart = start.equals(dmaTile);
			int portNum1 = (start instanceof DmaTile) ? startChannel : endChannel;
			labelBoxes.add(makeLabel(dmaTile, portNum1, null, isStart, layout, model));
			return labelBoxes;
			
		} else if ((start instanceof AieStream && end instanceof AieStream) ||
				(!(start instanceof AieStream) && !(end instanceof AieStream))) {
			// Two different switches get a label at each end. A switch looped back to itself falls
			// through to the checks below.
			if (!start.equals(end) && (start instanceof StreamSwitch && end instanceof StreamSwitch)) {		
				labelBoxes.add(makeLabel(start, startChannel, startDirection, true, layout, model));
				labelBoxes.add(makeLabel(end, endChannel, endDirection, false, layout, model));
				return labelBoxes;
			} else if ((Direction.SOUTH.equals(startDirection) || Direction.SOUTH.equals(endDirection)) && 
						(start.getRow() == -1 && end.getRow() == -1)) {
				if (Direction.SOUTH.equals(startDirection)) {
					labelBoxes.add(makeLabel(start, startChannel, startDirection, true, layout, model));
				} else if (Direction.SOUTH.equals(endDirection)) {
					labelBoxes.add(makeLabel(end, endChannel, endDirection, false, layout, model));
				}
				return labelBoxes;
			} else if (start instanceof FifoSite) {
				FifoSite fifoSite = (FifoSite) start;
				labelBoxes.add(makeLabel(fifoSite, fifoSite.getId(), null, true, layout, model));		
			}
			// Both FIFO labels pass isStart as true. makeLabel ignores that flag for FIFO sites.
			if (end instanceof FifoSite) {
				FifoSite fifoSite = (FifoSite) end;
				labelBoxes.add(makeLabel(fifoSite, fifoSite.getId(), null, true, layout, model));
			}
			return labelBoxes;
		}
			
		// Exactly one end is an AIE stream
		AieStream tile;	// AIE stream tile
		boolean isStart = true;
		if (start instanceof AieStream) {
			tile = (AieStream) start;
			// The tile was just taken from start, so this is always true here and always false in
			// the else branch.
			isStart = start.equals(tile);
		} else {
			tile = (AieStream) end;
			isStart = start.equals(tile);
		}
		int portNum2;
		portNum2 = (start instanceof AieStream) ? startChannel : endChannel;
		labelBoxes.add(makeLabel(tile, portNum2, null, isStart, layout, model));
		return labelBoxes;
	}

	/**
	 * Create a list of Pair points that make up one or more line segments to represent the port connection.
	 * The points of each pair are ordered in the direction of the connection.
	 */
	public ArrayList<Pair<Point,Point>> getWires(ArrayLayout layout, ArrayModel model) {
		ArrayList<Pair<Point,Point>> segments = new ArrayList<>();
		if (start instanceof DmaTile || end instanceof DmaTile) {
			DmaTile tile = (start instanceof DmaTile) ? (DmaTile)start : (DmaTile)end;
			Rectangle dmaRect = tile.computeBounds(layout);
			boolean isStart = start.equals(tile);
			int portNum1 = (start instanceof DmaTile) ? startChannel : endChannel;
			StreamSwitch ssTile = new StreamSwitch(tile.getCol(), tile.getRow());
			Rectangle ssRect = ssTile.computeBounds(layout);
			// Vertical wire between the DMA port and the stream switch
			int gap = dmaRect.width / (model.getPortCount(tile) + 1);
			int dmaPortIndex = model.getPortIndex(tile, isStart, portNum1);
			Point swPt = new Point(dmaRect.x + gap*(dmaPortIndex+1), ssRect.y);
			Point dmaPt = new Point(dmaRect.x + gap*(dmaPortIndex+1), dmaRect.y+dmaRect.height);
			if (isStart) {
				segments.add(new Pair<>(swPt, dmaPt));
			} else {
				segments.add(new Pair<>(dmaPt, swPt));
			}
			if (start instanceof StreamSwitch || end instanceof StreamSwitch) {
				// The wire ends at the edge of the switch
				Direction dir = isStart ? endDirection : startDirection;
				int portNum = isStart ? endChannel : startChannel;
				Point switchPoint = makeSitePoint(ssTile, dir, portNum, !isStart, layout, model);
				if (isStart) {
					segments.add(new Pair<>(switchPoint, swPt));
				} else {
					segments.add(new Pair<>(swPt, switchPoint));
				}
			} else if (start instanceof CtrlTile || end instanceof CtrlTile) {
				// AIE Control tile
				CtrlTile ctrlTile = (start instanceof CtrlTile) ? (CtrlTile)start : (CtrlTile)end;
				Rectangle ctrlRect = ctrlTile.computeBounds(layout);
				// Control tiles are always placed as port 0.
				int portNum = 0;
				int gla = ctrlRect.width / (model.getPortCount(ctrlTile) + 1);
				int portIndex = model.getPortIndex(ctrlTile, !isStart, portNum);
				int gx = ctrlRect.x + gla*(portIndex+1);
				Point leftTop = new Point(gx, ssRect.y);
				Point leftBot = new Point(gx, ctrlRect.y+ctrlRect.height);
				if (!isStart) {
					segments.add(new Pair<>(swPt, leftTop));
					segments.add(new Pair<>(leftTop, leftBot));
				} else {
					segments.add(new Pair<>(leftBot, leftTop));
					segments.add(new Pair<>(leftTop, swPt));
				}
				
			} else if (start instanceof FifoSite || end instanceof FifoSite)  {
				FifoSite tile2 = (start instanceof FifoSite) ? (FifoSite)start : (FifoSite)end;
				Rectangle rect = tile2.computeBounds(layout);
				// Inwards from center of FIFO
				Point center = new Point(rect.x + rect.width/2, rect.y + rect.height/2);
				if (isStart) {
					segments.add(new Pair<>(center, swPt));
				} else {
					segments.add(new Pair<>(swPt, center));
				}
			} else if (start instanceof AieStream || end instanceof AieStream) {
				AieStream tile2 = (start instanceof AieStream) ? (AieStream)start : (AieStream)end;
				portNum1 = (start instanceof AieStream) ? startChannel : endChannel;
				// The flag is true when the stream is the start. The AIE port point is taken from
				// the matching end of the pair.
				Pair<Point,Point> endPoints = makeStreamPoints(model, layout, tile2, portNum1, start instanceof AieStream);
				Point aiePortPoint = (start instanceof AieStream) ? endPoints.getFirst() : endPoints.getSecond();
				segments.add(endPoints);
				if (!isStart) {
					segments.add(new Pair<>(swPt, aiePortPoint));
				} else {
					segments.add(new Pair<>(aiePortPoint, swPt));
				}
			}
				
		} else if (start instanceof FifoSite && end instanceof FifoSite && startChannel != endChannel) {
			Rectangle startRect = start.computeBounds(layout);
			Rectangle endRect = end.computeBounds(layout);
			// From middle of one FIFO site to middle of the other FIFO site
			Point startPt = new Point(startRect.x + (startRect.width>>1), startRect.y + (startRect.height>>1));
			Point endPt = new Point(endRect.x + (endRect.width>>1), endRect.y + (endRect.height>>1));
			segments.add(new Pair<>(startPt, endPt));
			
		} else if ((!(start instanceof FifoSite) && !(end instanceof FifoSite)) ||
				(!(start instanceof StreamSwitch) && !(end instanceof StreamSwitch))) {
			if (start instanceof AieStream && end instanceof AieStream) {
				// Make a sequence of line segments that go around the AIE tile
				AieStream inTile = (AieStream) start;
				Rectangle sRect = inTile.computeBounds(layout);
				AieStream outTile = (AieStream) end;
				Rectangle eRect = outTile.computeBounds(layout);
				// Stream ports in one row are joined by a loop over the tile's top, half a gap
				// above it. Markers sit a tenth of the width in from the side facing the other
				// port.
				if (inTile.getRow() == outTile.getRow()) {
					// This is a simple wrap around the AIE tile's top
					ArrayTile atile = new ArrayTile(inTile.getCol(), inTile.getRow());
					Rectangle tileRect = atile.computeBounds(layout);
					int y = tileRect.y - layout.getGapSize()/2;
					int sx, ex;
					if (sRect.x < eRect.x) {
						// going left to right, markers are on right of stream
						sx = sRect.x + sRect.width - sRect.width/10;
						ex = eRect.x + eRect.width/10;
					} else {
						sx = sRect.x + sRect.width/10;
						ex = eRect.x + eRect.width - eRect.width/10;
					}
					Point startLoc = new Point(sx, sRect.y);
					segments.add(new Pair<>(startLoc, new Point(sx, y)));
					segments.add(new Pair<>(new Point(sx, y), new Point(ex, y)));
					Point endLoc = new Point(ex, eRect.y);
					segments.add(new Pair<>(new Point(ex, y), endLoc));
					
				} else {
					// The wire goes above the start tile, along its side and above the end tile
					int x1, x2, x4;
					// The vertical leg runs left of the tiles in column 0 and right of them
					// otherwise, half a gap out. The wire keeps inside the array on the left edge.
					boolean firstCol = inTile.getCol() == 0;
					if (firstCol) {
						x1 = sRect.x + sRect.width/10;
						x4 = eRect.x + eRect.width/10;
					} else {
						x1 = sRect.x + sRect.width - sRect.width/10;
						x4 = eRect.x + eRect.width - eRect.width/10;
					}
					ArrayTile atile1 = new ArrayTile(inTile.getCol(), inTile.getRow());
					ArrayTile atile2 = new ArrayTile(outTile.getCol(), outTile.getRow());
					Rectangle tileRect1 = atile1.computeBounds(layout);
					Rectangle tileRect2 = atile2.computeBounds(layout);
					if (firstCol) {
						x2 = tileRect1.x - layout.getGapSize()/2;	// left of the tiles
					} else {
						x2 = tileRect1.x + tileRect1.width + layout.getGapSize()/2;	// right of the tiles
					}
					int y1 = tileRect1.y - layout.getGapSize()/2;	// above the start tile
					int y2 = tileRect2.y - layout.getGapSize()/2;	// above the end tile
					segments.add(new Pair<>(new Point(x1, sRect.y), new Point(x1, y1)));
					segments.add(new Pair<>(new Point(x1, y1), new Point(x2, y1)));
					segments.add(new Pair<>(new Point(x2, y1), new Point(x2, y2)));
					segments.add(new Pair<>(new Point(x2, y2), new Point(x4, y2)));
					segments.add(new Pair<>(new Point(x4, y2), new Point(x4, eRect.y)));
				}
				
			} else if (start instanceof AieStream || end instanceof AieStream) {
				AieStream tile2;	// AIE stream tile
				boolean isStart1 = true;
				if (start instanceof AieStream) {
					tile2 = (AieStream) start;
					isStart1 = start.equals(tile2);
				} else {
					tile2 = (AieStream) end;
					isStart1 = start.equals(tile2);
				}
				
				int portNum2;
				portNum2 = (start instanceof AieStream) ? startChannel : endChannel;
				Pair<Point,Point> endPoints = makeStreamPoints(model, layout, tile2, portNum2, isStart1);
				// makeStreamPoints puts the switch end first when isStart1 is true, so the AIE
				// port point is the other end.
				Point aiePortPoint = isStart1 ? endPoints.getFirst() : endPoints.getSecond();
				segments.add(endPoints);
				// If the other end is a stream switch or FIFO, provide a path from one port to the other
				if ((start instanceof StreamSwitch || end instanceof StreamSwitch)) {
					Direction dir1 = isStart1 ? endDirection : startDirection;
					int portNum =  isStart1 ? endChannel : startChannel;
					StreamSwitch ssTile1 = new StreamSwitch(tile2.getCol(), tile2.getRow());
					Point switchPoint = makeSitePoint(ssTile1, dir1, portNum, !isStart1, layout, model);
					if (isStart1) {
						segments.add(new Pair<>(switchPoint, aiePortPoint));
					} else {
						segments.add(new Pair<>(aiePortPoint, switchPoint));
					}
					
				} else if ((start instanceof FifoSite || end instanceof FifoSite)) {
					FifoSite fifoTile = (start instanceof FifoSite) ? (FifoSite)start : (FifoSite)end;
					Rectangle rect = fifoTile.computeBounds(layout);
					Point mid = new Point(rect.x + rect.width/2, rect.y + rect.height/2);
					if (isStart1) {
						segments.add(new Pair<>(mid, aiePortPoint));
					} else {
						segments.add(new Pair<>(aiePortPoint, mid));
					}
				}
				
			} else if ((start instanceof CtrlTile || end instanceof CtrlTile)) {
				CtrlTile ctile = (start instanceof CtrlTile) ? (CtrlTile)start : (CtrlTile)end;
				Rectangle ctrlRect = ctile.computeBounds(layout);
				boolean isStart1 = start.equals(ctile);
				int portNum2 = 0;
				int gla2 = ctrlRect.width / (model.getPortCount(ctile)+1);
				int portIndex2 = model.getPortIndex(ctile, isStart1, portNum2);
				int gx2 = ctrlRect.x + gla2*(portIndex2+1);
				Rectangle ssRect = new StreamSwitch(ctile.getCol(), ctile.getRow()).computeBounds(layout);
				Point switchPoint = new Point(gx2, ssRect.y);
				Point aiePortPoint = new Point(gx2, ctrlRect.y+ctrlRect.height);
				if (isStart1) {
					segments.add(new Pair<>(switchPoint, aiePortPoint));
				} else {
					segments.add(new Pair<>(aiePortPoint, switchPoint));
				}
				// If the other end is a stream switch or FIFO, provide a path from one port to the other
				if ((start instanceof StreamSwitch || end instanceof StreamSwitch)) {
					Direction dir1 = isStart1 ? endDirection : startDirection;
					int portNum =  isStart1 ? endChannel : startChannel;
					StreamSwitch ssTile1 = new StreamSwitch(ctile.getCol(), ctile.getRow());
					Point switchPoint1 = makeSitePoint(ssTile1, dir1, portNum, !isStart1, layout, model);
					if (isStart1) {
						segments.add(new Pair<>(switchPoint1, switchPoint));
					} else {
						segments.add(new Pair<>(switchPoint, switchPoint1));
					}
					
				} else if ((start instanceof FifoSite || end instanceof FifoSite)) {
					// Checks end first, the reverse of the DMA branch. A FIFO at both ends picks
					// the end one.
					FifoSite fifoTile = (end instanceof FifoSite) ? (FifoSite)end : (FifoSite)start;
					Rectangle rect = fifoTile.computeBounds(layout);
					Point mid = new Point(rect.x + rect.width/2, rect.y + rect.height/2);
					if (isStart1) {
						segments.add(new Pair<>(mid, switchPoint));
					} else {
						segments.add(new Pair<>(switchPoint, mid));
					}
				}

			} else if (start instanceof StreamSwitch && end instanceof StreamSwitch) {
				// The wire start and end from the combination of port direction and port number
				Point startPt = makeSitePoint((StreamSwitch)start, startDirection, startChannel, true, layout, model);
				Point endPt = makeSitePoint((StreamSwitch)end, endDirection, endChannel, false, layout, model);
				// A switch looped to itself has its segment reversed, running from the end port to
				// the start port.
				if (start.equals(end)) {
					segments.add(new Pair<>(endPt, startPt));
				} else {
					segments.add(new Pair<>(startPt, endPt));
				}
			}
			
		} else {
			// A FIFO site and the stream switch of the same site
			FifoSite fifoTile = (start instanceof FifoSite) ? (FifoSite)start : (FifoSite)end;
			// The FIFO's own switch is built from its column and row. isStart is true when that
			// switch is the start of this connection.
			StreamSwitch streamTile = new StreamSwitch(fifoTile.getCol(), fifoTile.getRow());
			boolean isStart = streamTile.equals(start);
			Point switchPoint = makeSitePoint(streamTile, isStart ? startDirection : endDirection,
					isStart ? startChannel : endChannel, isStart, layout, model);
			Rectangle rect = fifoTile.computeBounds(layout);
			// From middle of FIFO site to end of switch
			Point mid = new Point(rect.x + (rect.width>>1), rect.y + (rect.height>>1));
			if (isStart) {
				segments.add(new Pair<>(mid, switchPoint));
			} else {
				segments.add(new Pair<>(switchPoint, mid));
			}
		}
		return segments;
	}

	/** Make the points of the vertical wire between an AIE stream port and the stream switch.
	 * The first point is the switch side when isStart is set, else the stream side.
	 */
	private Pair<Point,Point> makeStreamPoints (ArrayModel model, ArrayLayout layout, AieStream tile2, int portNum2, boolean isStart) {
		Rectangle ssRect;
		int portIndex;
		boolean leftSide;
		int gla;
		
		Rectangle streamRect = tile2.computeBounds(layout);
		CtrlTile ctrl = new CtrlTile(tile2.getCol(), tile2.getRow());
		Rectangle ctrlRect = ctrl.computeBounds(layout);
		// The stream side left free by the control box holds the ports. This is compared with the
		// same test in makeLabel so that wires and labels line up.
		leftSide = ctrlRect.x - streamRect.x > (streamRect.x + streamRect.width) - (ctrlRect.x+ctrlRect.width);
		if (leftSide) {
			// in or out is on the left side of the stream so control is on the right side
			gla = (ctrlRect.x-streamRect.x) / (model.getPortCount(tile2)+2);
		} else {
			gla = ((streamRect.x + streamRect.width)-(ctrlRect.x+ctrlRect.width)) / (model.getPortCount(tile2)+2);
		}
		portIndex = model.getPortIndex(tile2, isStart, portNum2);
		int gx;
		if (leftSide) {
			gx = streamRect.x + gla * (portIndex+2);
		} else {
			gx = ctrlRect.x + ctrlRect.width + gla * (portIndex+1);
		}
		ssRect = new StreamSwitch(tile2.getCol(), tile2.getRow()).computeBounds(layout);
		Point swPt = new Point(gx, ssRect.y);
		Point steamLoc = new Point(gx, streamRect.y+streamRect.height);
		// The pair is ordered switch to stream when isStart is true, otherwise stream to switch.
		return new Pair<> (isStart ? swPt : steamLoc, isStart ? steamLoc : swPt);
	}

	/** Make the point where a port wire meets the side of the stream switch box given by the direction.
	 */
	private Point makeSitePoint(StreamSwitch ssTile, Direction dir, int portNum, boolean isStart, ArrayLayout layout, ArrayModel model) {
		// Position of this port among the ports on one side of the switch, and the count of ports
		// on that side. Together they space the ports evenly along that side.
		int portIndex = model.getSidePortIndex(ssTile, dir, portNum, isStart);
		// Number of ports in the direction, determines the number of shares of the side contributed by each port
		int numPortsInDir = model.getSidePortCount(ssTile, dir);
		Rectangle ssRect = ssTile.computeBounds(layout);
		Point start;
		
		if (dir.equals(Direction.NORTH) || dir.equals(Direction.SOUTH)) {
			Rectangle dmaRect, streamRect;
			// The shim row (-1), and the south side of row 0, both take their horizontal span from
			// the DMA and stream boxes of row 0. A south port otherwise uses the row below, row -
			// 1.
			if (ssTile.getRow() == -1 || (ssTile.getRow() == 0 && dir.equals(Direction.SOUTH))) {
				// Use the DMA and AIE stream boxes of row 0
				dmaRect = new DmaTile(ssTile.getCol(), 0).computeBounds(layout);
				streamRect = new AieStream(ssTile.getCol(), 0).computeBounds(layout);				
			} else {
				if (dir.equals(Direction.NORTH)) {
					dmaRect = new DmaTile(ssTile.getCol(), ssTile.getRow()).computeBounds(layout);
					streamRect = new AieStream(ssTile.getCol(), ssTile.getRow()).computeBounds(layout);						
				} else {
					dmaRect = new DmaTile(ssTile.getCol(), ssTile.getRow()-1).computeBounds(layout);
					streamRect = new AieStream(ssTile.getCol(), ssTile.getRow()-1).computeBounds(layout);						
				}									
			}
			if (ssTile.getRow() == -1 && dir.equals(Direction.SOUTH)) {
				// shrink both boxes by a third of the stream width on each side
				dmaRect.grow(-streamRect.width/3, 0);
				streamRect.grow(-streamRect.width/3, 0);
			}
			int x, gla;
			// the ports share the space between the DMA and the AIE stream boxes
			if (dmaRect.x < streamRect.x) {
				// The dma is to the left of the stream
				x = dmaRect.x + dmaRect.width;
				// The gap between the boxes splits into numPortsInDir+1 equal steps, and port i
				// sits at step i+1. For example a gap of 40 with 3 ports gives steps of 10, so the
				// ports sit at +10, +20 and +30.
				gla = (streamRect.x - (dmaRect.x + dmaRect.width)) / (numPortsInDir+1);
			} else {
				// The dma is to the right of the stream
				x = streamRect.x + streamRect.width;
				gla = (dmaRect.x - (streamRect.x + streamRect.width)) / (numPortsInDir+1);
			}
			int y = dir.equals(Direction.NORTH) ? ssRect.y : ssRect.y+ssRect.height;
			start = new Point(x + gla*(portIndex+1), y);

		} else {
			int x = dir.equals(Direction.WEST) ? ssRect.x : ssRect.x+ssRect.width;
			// East and west ports split the switch height the same way. For example a height of 60
			// with 2 ports puts them at y+20 and y+40.
			int gla = ssRect.height / (numPortsInDir+1);
			int y =  ssRect.y + gla*(portIndex+1);
			start = new Point(x, y);
		}
		return start;
	}
	
	/** Parse the channel number that follows "_ch" in the name, or -1 if there is none.
	 */
	private int parseChannel(String name) {
		// Channel is the number between "_ch" and the next underscore. For example "X_ch3_Y" gives
		// 3. A "_ch" at index 0 is not found because the test needs ind > 0.
		int ind = name.indexOf("_ch");
		int portNum = -1;
		if (ind > 0) {
			// Throws StringIndexOutOfBoundsException when no underscore follows "_ch", and
			// NumberFormatException when the text between them is not a number.
			portNum = Integer.parseInt(name.substring(ind+3, name.indexOf("_",ind+1)));
		}
		return portNum;
	}
	
	/** Find the direction in the name String.
	 * Search for an underscore followed by a direction, so the pattern is "_NORTH", "_EAST",
	 * "_SOUTH" or "_WEST". If the direction is none of those then return null.
	 */
	private Direction parseDirection(String name) {
		// The first match wins in the order EAST, WEST, SOUTH, NORTH. A name holding two direction
		// words returns the earlier one in that order.
		if (name.contains("_EAST")) return Direction.EAST;
		else if (name.contains("_WEST")) return Direction.WEST;
		else if (name.contains("_SOUTH")) return Direction.SOUTH;
		else if (name.contains("_NORTH")) return Direction.NORTH;
		return null;
	}
	
	/** Parse the name for a src or sink for a connection.
	 */
	private Tile parseTile(String name) {
		int col;
		// Shim names carry no row, so shim tiles keep row -1. Row -1 is the shim row tested
		// elsewhere in this class.
		int row = -1;
		if (name.contains("_SHIM")) {
			// The column is read from after the last 'C' to the end of the name. For example a
			// name ending "C7" gives column 7.
			col = Integer.parseInt(name.substring(name.lastIndexOf('C')+1));
		} else {
			// For other names the column runs from after the last 'C' to the last underscore, and
			// the row from after the last 'R' to the end. For example "..._C2_R3" gives column 2
			// and row 3.
			col = Integer.parseInt(name.substring(name.lastIndexOf('C')+1, name.lastIndexOf('_')));
			row = Integer.parseInt(name.substring(name.lastIndexOf('R')+1));
		}
		// The "_AIE" test must come before the "_DMA" test and the others. A name holding several
		// markers becomes the first type matched.
		if (name.contains("_AIE_IN") || name.contains("AIE_OUT")) {
			return new AieStream(col, row);
		} else if (name.contains("_CTRL")) {
			return new CtrlTile(col, row);
		} else if (name.contains("_FIFO")) {
			// A FIFO site keeps its "_ch" channel as its id. getLabelBoxes uses this id for the
			// label text.
			return new FifoSite(col, row, parseChannel(name)); 
		} else if (name.contains("_DMA")) {
			return new DmaTile(col, row); 
		} else {
			return new StreamSwitch(col, row);
		}
	}

	@Override
	public String getName() {
		// Casts both tiles to DataObject, so each tile type must implement it. The end is null for
		// connections built from a switch and a direction, which name the start direction instead.
		return "Connection " + startChannel + " from " + ((DataObject)start).getName() + " to "
				+ (end != null ? ((DataObject)end).getName() : String.valueOf(startDirection));
	}


	@Override
	public String getDisplayName(Object key) {
		return getName();
	}


	@Override
	public BlockKind getType() {
		return ArrayElementType.FRANK_AIE_SITE_CONNECTION;
	}


	@Override
	public String getTypeName() {
		return getType().getName();
	}


	@Override
	public String getDescription(boolean html) {
		return "";
	}
	
	@Override
	public boolean equals(Object o) {
		// Two connections are equal only when both channels, both directions and both tiles match,
		// with null matching null.
		if (!(o instanceof Connection)) {
			return false;
		}
		return (startChannel == ((Connection)o).startChannel &&
				endChannel == ((Connection)o).endChannel &&
				((((Connection)o).startDirection == null && startDirection == null) ||
				(startDirection != null && startDirection.equals(((Connection)o).startDirection))) &&
				((((Connection)o).endDirection == null && endDirection == null) ||
				(endDirection != null && endDirection.equals(((Connection)o).endDirection))) &&
				((((Connection)o).start == null && start == null) || 
				(start != null && start.equals(((Connection)o).start))) &&
				((((Connection)o).end == null && end == null) || 
				(end != null && end.equals(((Connection)o).end))));
	}
	
	@Override
	public int hashCode() {
		// Hashes only the start tile, or the end tile when start is null, so equal connections
		// share a hash. Throws a NullPointerException when both tiles are null.
		return start != null ? start.hashCode() : end.hashCode();
	}
}
