/*
 * Event value that EventDispatcher delivers to each ClusterEventListener: an int type taken from
 * the EVENT_TYPE constants, the source that raised it, an optional object, an active flag and a
 * phase. The type and source are fixed by the constructor, while the object, active flag and phase
 * can change afterwards. isSyncRequest combines the active flag with the phase, so an event marked
 * by deactivate or begin is not taken as a finished change. EventDispatcher.nameOf reads this
 * class's declared fields by reflection to turn a type number back into a constant name.
 */
package ui.frmwork.event;

public class FrameworkEvent implements TypedEvent {

	/**
	 * Values that getType reports; nameOf maps each value to the field name that holds it, so a
	 * duplicate value would report whichever field is put into its map last. The numbers have gaps
	 * and are not strictly ascending (293 comes before 289).
	 */
	public static final int EVENT_TYPE_1 = 1;
    public static final int EVENT_TYPE_2 = 2;
    public static final int EVENT_TYPE_3 = 3;
    public static final int EVENT_TYPE_5 = 5;
    public static final int EVENT_TYPE_7 = 7;
    public static final int EVENT_TYPE_41 = 41;
    public static final int EVENT_TYPE_42 = 42;
    public static final int EVENT_TYPE_51 = 51;
    public static final int EVENT_TYPE_53 = 53;
    public static final int EVENT_TYPE_80 = 80;
    public static final int EVENT_TYPE_81 = 81;
    public static final int EVENT_TYPE_82 = 82;
    public static final int EVENT_TYPE_84 = 84;
    public static final int EVENT_TYPE_85 = 85;
    public static final int EVENT_TYPE_90 = 90;
    public static final int EVENT_TYPE_91 = 91;
    public static final int EVENT_TYPE_92 = 92;
    public static final int EVENT_TYPE_100 = 100;
    public static final int EVENT_TYPE_101 = 101;
    public static final int EVENT_TYPE_102 = 102;
    public static final int EVENT_TYPE_103 = 103;
    public static final int EVENT_TYPE_108 = 108;
    public static final int EVENT_TYPE_120 = 120;
    public static final int EVENT_TYPE_121 = 121;
    public static final int EVENT_TYPE_122 = 122;
    public static final int EVENT_TYPE_123 = 123;
    public static final int EVENT_TYPE_130 = 130;
    public static final int EVENT_TYPE_131 = 131;
    public static final int EVENT_TYPE_132 = 132;
    public static final int EVENT_TYPE_133 = 133;
    public static final int EVENT_TYPE_134 = 134;
    public static final int EVENT_TYPE_135 = 135;
    public static final int EVENT_TYPE_143 = 143;
    public static final int EVENT_TYPE_154 = 154;
    public static final int EVENT_TYPE_155 = 155;
    public static final int EVENT_TYPE_156 = 156;
    public static final int EVENT_TYPE_157 = 157;
    public static final int EVENT_TYPE_158 = 158;
    public static final int EVENT_TYPE_159 = 159;
    public static final int EVENT_TYPE_160 = 160;
    public static final int EVENT_TYPE_161 = 161;
    public static final int EVENT_TYPE_165 = 165;
    public static final int EVENT_TYPE_170 = 170;
    public static final int EVENT_TYPE_171 = 171;
    public static final int EVENT_TYPE_172 = 172;
    public static final int EVENT_TYPE_200 = 200;
    public static final int EVENT_TYPE_201 = 201;
    public static final int EVENT_TYPE_202 = 202;
    public static final int EVENT_TYPE_203 = 203;
    public static final int EVENT_TYPE_205 = 205;
    public static final int EVENT_TYPE_221 = 221;
    public static final int EVENT_TYPE_225 = 225;
    public static final int EVENT_TYPE_226 = 226;
    public static final int EVENT_TYPE_227 = 227;
    public static final int EVENT_TYPE_228 = 228;
    public static final int EVENT_TYPE_245 = 245;
    public static final int EVENT_TYPE_246 = 246;
    public static final int EVENT_TYPE_260 = 260;
    public static final int EVENT_TYPE_270 = 270;
    public static final int EVENT_TYPE_275 = 275;
    public static final int EVENT_TYPE_281 = 281;
    public static final int EVENT_TYPE_282 = 282;
    public static final int EVENT_TYPE_283 = 283;
    public static final int EVENT_TYPE_284 = 284;
    public static final int EVENT_TYPE_285 = 285;
    public static final int EVENT_TYPE_286 = 286;
    public static final int EVENT_TYPE_287 = 287;
    public static final int EVENT_TYPE_288 = 288;
    public static final int EVENT_TYPE_293 = 293;
    public static final int EVENT_TYPE_289 = 289;
    public static final int EVENT_TYPE_291 = 291;
    public static final int EVENT_TYPE_292 = 292;
    public static final int EVENT_TYPE_295 = 295;
    public static final int EVENT_TYPE_296 = 296;
    public static final int EVENT_TYPE_297 = 297;
    public static final int EVENT_TYPE_300 = 300;
    public static final int EVENT_TYPE_301 = 301;
    public static final int EVENT_TYPE_302 = 302;
    public static final int EVENT_TYPE_303 = 303;
    public static final int EVENT_TYPE_304 = 304;
    public static final int EVENT_TYPE_305 = 305;
    public static final int EVENT_TYPE_306 = 306;
    public static final int EVENT_TYPE_307 = 307;
    public static final int EVENT_TYPE_308 = 308;
    public static final int EVENT_TYPE_309 = 309;
    public static final int EVENT_TYPE_310 = 310;
    public static final int EVENT_TYPE_390 = 390;
    public static final int EVENT_TYPE_391 = 391;
    public static final int EVENT_TYPE_399 = 399;
    public static final int EVENT_TYPE_402 = 402;
    public static final int EVENT_TYPE_500 = 500;
    public static final int EVENT_TYPE_501 = 501;
    public static final int EVENT_TYPE_502 = 502;
    public static final int EVENT_TYPE_503 = 503;
    public static final int EVENT_TYPE_504 = 504;
    public static final int EVENT_TYPE_505 = 505;
    public static final int EVENT_TYPE_506 = 506;
    public static final int EVENT_TYPE_507 = 507;
    public static final int EVENT_TYPE_508 = 508;
    public static final int EVENT_TYPE_509 = 509;
    public static final int EVENT_TYPE_510 = 510;
    public static final int EVENT_TYPE_511 = 511;
    public static final int EVENT_TYPE_512 = 512;
    public static final int EVENT_TYPE_513 = 513;
    public static final int EVENT_TYPE_514 = 514;
    public static final int EVENT_TYPE_515 = 515;
    public static final int EVENT_TYPE_516 = 516;
    public static final int EVENT_TYPE_517 = 517;
    public static final int EVENT_TYPE_518 = 518;
    public static final int EVENT_TYPE_519 = 519;
    public static final int EVENT_TYPE_520 = 520;
    public static final int EVENT_TYPE_521 = 521;
    public static final int EVENT_TYPE_522 = 522;
    public static final int EVENT_TYPE_523 = 523;
    public static final int EVENT_TYPE_524 = 524;
    public static final int EVENT_TYPE_525 = 525;
    public static final int EVENT_TYPE_526 = 526;
    public static final int EVENT_TYPE_527 = 527;
    public static final int EVENT_TYPE_528 = 528;
    public static final int EVENT_TYPE_529 = 529;
    public static final int EVENT_TYPE_530 = 530;
    public static final int EVENT_TYPE_531 = 531;

	/**
	 * Set only by the constructors and never changed afterwards.
	 */
	private int type;
	/**
	 * Either constructor accepts null here; hasSource tests for that case, while
	 * EventDispatcher.dispatch asserts a non-null source.
	 */
	private Object source;
	/**
	 * True after construction; only activate and deactivate change it, and isSyncRequest requires
	 * it.
	 */
	private boolean active;
	/**
	 * Null from the two-argument constructor; setObject can replace it at any time.
	 */
	private Object object;
	/**
	 * PHASE_NONE for a plain event; PHASE_BEGIN or PHASE_END while a change is bracketed.
	 */
	private int phase = PHASE_NONE;
	/**
	 * Private, so callers move the phase only through begin and end, and nothing sets it back to
	 * PHASE_NONE.
	 */
	private static final int PHASE_NONE = 0;
	private static final int PHASE_BEGIN = 1;
	private static final int PHASE_END = 2;
	 
	/**
	 * Starts active, with no object and in PHASE_NONE, so isSyncRequest is true until deactivate
	 * or begin is called.
	 */
	public FrameworkEvent(int _type, Object _source) {
	  this.type   = _type;
	  this.source = _source;
	  this.object = null;
	  this.active = true;
	}
  
	/**
	 * Same starting state as the two-argument form, with an initial object that may be null.
	 */
	public FrameworkEvent(int _type, Object _source, Object _object) {
	  this.type   = _type;
	  this.source = _source;
	  this.object = _object;
	  this.active = true;
	}
	
	public int getType() {
	  return this.type;
	}
	 
	public Object getSource() {
	  return source;
	}
	
	public boolean hasSource() {
	  return this.source != null;
	}
	
	public boolean hasObject() {
	  return this.object != null;
	}
	
	public Object getObject() {
	  return this.object;
	}
	 
	public void setObject(Object _object) {
	   this.object = _object;
	}
	 
	public boolean isActive() {
	  return this.active;
	}
	
	public boolean isInactive() {
	  return !isActive();
	}
	 
	/**
	 * Makes isSyncRequest false in every phase until activate is called.
	 */
	public void deactivate() {
	  this.active = false;
	}
	 
	public void activate() {
	  this.active = true;
	}
	
	/**
	 * Marks the event as the notice before a change; the holder fires it again after end().
	 */
	public void begin() {
	  // Once begin has run, isApplied becomes true again only through end.
	  this.phase = PHASE_BEGIN;
	}

	/**
	 * Marks the event as the notice after the change was made.
	 */
	public void end() {
	  // Calling end without begin gives the same isApplied result as a plain event.
	  this.phase = PHASE_END;
	}

	/**
	 * True unless the event is the notice before a change (see begin): a plain event reports a
	 * change already made.
	 */
	public boolean isApplied() {
	  // PHASE_NONE and PHASE_END both count as applied; only PHASE_BEGIN gives false.
	  return this.phase != PHASE_BEGIN;
	}

	/**
	 * True for an active event that reports a finished change, which the other views follow.
	 */
	public boolean isSyncRequest() {
	  // Example: a new event gives true; after begin it gives false; after end it gives true
	  // again; after deactivate it gives false whatever the phase.
	  return isActive() && isApplied();
	}

	/**
	 * Always false, because no member of this class marks an event as consumed.
	 */
	public boolean isConsumed() {
	  return false;
	}

}
