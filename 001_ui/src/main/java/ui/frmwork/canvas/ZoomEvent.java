/*
 * Describes a change to a view: its kind (one of the KIND constants), a location of any type, and
 * a zoom factor, which the three-argument constructor sets to 1.0. Every field can be changed
 * after construction through its setter.
 */
package ui.frmwork.canvas;

import java.util.EventObject;

public class ZoomEvent extends EventObject {

	public static final int KIND_PAN = 0;
	public static final int KIND_ZOOM = 1;
	public static final int KIND_SCROLL = 2;
	public static final int KIND_SELECT = 3;

	protected int kind;
	protected Object location;
	protected float zoomFactor;		// 1.0 by default


	public ZoomEvent(Object source, int kind, Object location) {
		this(source, kind, location, 1.0f);
	}

	public ZoomEvent(Object source, int kind, Object location, float zoomFactor) {
		super(source);
		this.kind = kind;
		this.location = location;
		this.zoomFactor = zoomFactor;
	}


	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public Object getLocation() {
		return location;
	}

	public void setLocation(Object location) {
		this.location = location;
	}

	public float getZoomFactor() {
		return zoomFactor;
	}

	public void setZoomFactor(float zoomFactor) {
		this.zoomFactor = zoomFactor;
	}

}
