package ui.frmwork;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import ui.data.common.NativeObject;
import ui.frmwork.cluster.ClusterRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.event.GuiEventType;
import ui.frmwork.event.NativeEventDispatcher;
import ui.frmwork.event.TclEventType;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;

/**
 * Singleton registry for HTCL Events.
 * Listeners can be added and removed. This includes filtering for 
 * GuiEventType and the related key. HTCL Events are a unique combination
 * of GuiEventType and key (Long value).
 */
public class ConfigRegistry
{
   //--Singleton and factory
   private ConfigRegistry()
   {
      // Deferred listeners run first, on the thread that fires the event. Immediate listeners run
      // in a second pass, on the Swing thread in GUI mode; see fireTclEvent.
      deferredListeners = new HashMap<GuiEventType, HashMap<Long, NativeEventDispatcher>>();
      immediateListeners = new HashMap<GuiEventType, HashMap<Long, NativeEventDispatcher>>();
      
      // register as listener for all HTCL Events 
      ui.data.common.utils.addJavaTclListener(this);
   }
   
   /**
    * Get the singleton instance for the Config Registry.
    * @return
    */
   public static ConfigRegistry getInstance()
   {
      // The instance is created on first call. The constructor registers with the native event
      // source, so a second instance would receive every event again.
      if (instance == null)
      {
         instance = new ConfigRegistry();
      }
      
      return instance;
   }
   
   //--registration
         
   /**
    * Register a listener for all Scripting Language (HTcl) Events which
    * reference the NativeObject for the given type.
    * 
    * @param type
    * @param obj Null specifies that this Listener is valid for <b>any</b> object.
    * @param listener
    */
   public void addListener(GuiEventType type, NativeObject obj, FrameworkListener listener)
   {
      // Registrations without an explicit mode go to the immediate listeners.
      addListener(type, obj, listener, true);
   }
   
   /**
    * Same as addListener(type, key, listener, true).
    * @param type
    * @param key c pointer as Long value
    * @param listener
    */
   public void addListener(GuiEventType type, long key, FrameworkListener listener)
   {
      addListener(type, key, listener, true);
   }
   
   /**
    * Registers the listener for the events of the type about the object, which the caller holds
    * under a wider type (a project context, the block design of a container): an object of the
    * design database keys them by its handle, as in addListener(type, NativeObject, listener) (any
    * other object fails the cast); null registers for any object.
    */
   public void addListener(GuiEventType type, Object obj, FrameworkListener listener)
   {
      addListener(type, (NativeObject) obj, listener);
   }
   
   /**
    * Registers the listener for every event: each type of TclEventType and ConfigEventType, for
    * any object, delivered in the immediate pass. removeListener drops it again.
    */
   public void addListener(FrameworkListener listener)
   {
      for (TclEventType type : TclEventType.values())
         addListener(type, 0, listener, true);
      for (ConfigEventType type : ConfigEventType.values())
         addListener(type, 0, listener, true);
   }
   
   /**
    * Callbacks queued by addCallback. They run after the listeners of the same pass and are
    * discarded when a global listener takes the event.
    */
   private List<Pair<FrameworkListener, ConfigNotification>> deferredCallbacks = new ArrayList();
   private List<Pair<FrameworkListener, ConfigNotification>> immediateCallbacks = new ArrayList();
   
   //--members
   /**
    * Map from {@link GuiEventType} to the dispatchers per key. 
    */
   private HashMap<GuiEventType, HashMap<Long, NativeEventDispatcher>> deferredListeners;

   private HashMap<GuiEventType, HashMap<Long, NativeEventDispatcher>> immediateListeners;
   
   private static ConfigRegistry instance;
   
   // DEBUG 
   private HashMap<GuiEventType, Integer> eventCounts = new HashMap(); 

   /**
    * First element starts suspension and second element ends it. With a null second element,
    * events of the first type are only dropped and suspension never starts.
    */
   private List<Pair<GuiEventType, GuiEventType>> suspendPairs = new ArrayList();

   private boolean suspended;

   private FrameworkListener globalListener;
   
   public void addSuspendPair(GuiEventType startType, GuiEventType endType)
   {
      suspendPairs.add(new Pair(startType, endType));
   }
   
   public void addSuspendType(GuiEventType anyType)
   {
      suspendPairs.add(new Pair(anyType, null));
   }
   
   public void removeSuspendPair(GuiEventType startType, GuiEventType endType)
   {
      // Removes an entry equal to a pair of the same types, so the arguments must match those
      // given when adding.
      suspendPairs.remove(new Pair(startType, endType));
   }
   
   public void removeSuspendType(GuiEventType anyType)
   {
      suspendPairs.remove(new Pair(anyType, null));
   }
   
   /**
    * Registers the listener for the object's key, or for any object if obj is null.
    * @param type
    * @param obj
    * @param listener
    */
   public void addListener(GuiEventType type, NativeObject obj, FrameworkListener listener, boolean isImmediate)
   {
      HashMap<GuiEventType, HashMap<Long, NativeEventDispatcher>> targetListeners = isImmediate ? immediateListeners : deferredListeners;
      // A null object registers under key 0, which dispatchEvent treats as matching every key of
      // that event type.
      if (obj != null)
      {
         addListenerTo(type, obj.getHandle(), listener, targetListeners);
      } else {
         addListenerTo(type, 0, listener, targetListeners);
      }
   }
   
   public void addListener(GuiEventType type, long key, FrameworkListener listener, boolean isImmediate)
   {
      HashMap<GuiEventType, HashMap<Long, NativeEventDispatcher>> targetListeners = isImmediate ? immediateListeners : deferredListeners;
      addListenerTo(type, key, listener, targetListeners);
   }
   
   private void addListenerTo(GuiEventType type, long key, FrameworkListener listener, HashMap<GuiEventType, HashMap<Long, NativeEventDispatcher>> targetListeners)
   {
      HashMap<Long, NativeEventDispatcher> listenerMap;
      listenerMap = targetListeners.get(type);
      // The first registration for a type creates its key map.
      if (listenerMap == null)
      {
         listenerMap = new HashMap<Long, NativeEventDispatcher>();
         listenerMap.put(key, new NativeEventDispatcher());
         targetListeners.put(type, listenerMap);
      }
      
      NativeEventDispatcher dispatcher = listenerMap.get(key);
      if (dispatcher == null)
      {
         dispatcher = new NativeEventDispatcher();
         listenerMap.put(key, dispatcher);
      }
      dispatcher.addListener(listener);
   }
   
   /**
    * Remove any references to a Listener. 
    * @param listener
    */
   public void removeListener(FrameworkListener listener)
   {
      // The listener is removed from every dispatcher of both modes. Emptied dispatchers and maps
      // are kept.
      removeListenerFrom(listener, deferredListeners);
      removeListenerFrom(listener, immediateListeners);
   }
   
   private void removeListenerFrom(FrameworkListener listener, HashMap<GuiEventType, HashMap<Long, NativeEventDispatcher>> targetListeners)
   {
      // remove any references of the given listener
      Iterator iter = targetListeners.values().iterator();
      while (iter.hasNext())
      {
         HashMap<Long, NativeEventDispatcher> listenerMap = (HashMap<Long, NativeEventDispatcher>)iter.next();
         for (NativeEventDispatcher dispatcher : listenerMap.values())
         {
            dispatcher.removeListener(listener);
         }
         
      }
      
   }
   
   /**
    * Removes any listener references for the given {@link NativeObject}.
    * @param obj
    */
   public void removeObject(NativeObject obj)
   {
      if (obj == null)
         return;
      removeObjectFrom(obj, deferredListeners);
      removeObjectFrom(obj, immediateListeners);
   }
   
   private void removeObjectFrom(NativeObject obj, HashMap<GuiEventType, HashMap<Long, NativeEventDispatcher>> targetListeners)
   {
      if (obj == null)
         return;
      long key = obj.getHandle();
      Iterator iter = targetListeners.values().iterator();
      // iterate through all listenerlists for a given HTCL Event
      while (iter.hasNext())
      {
         HashMap<Long, NativeEventDispatcher> listenerMap = (HashMap<Long, NativeEventDispatcher>)iter.next();
         // Drops the whole dispatcher for this handle under every event type, together with all of
         // its listeners.
         listenerMap.remove(key);
      }
   }
   
   /**
    * Removes the listener from the dispatchers registered for the object's key.
    * @param obj
    * @param listener
    */
   public void removeObjectListener(NativeObject obj, FrameworkListener listener)
   {
      // obj must not be null here, unlike removeObject.
      removeKeyListener(obj.getHandle(), listener);
   }
   
   public void removeKeyListener(long key, FrameworkListener listener)
   {
      if (listener == null)
         return;
      removeKeyListenerFrom(key, listener, deferredListeners);
      removeKeyListenerFrom(key, listener, immediateListeners);
   }
   
   private void removeKeyListenerFrom(long key, FrameworkListener listener, HashMap<GuiEventType, HashMap<Long, NativeEventDispatcher>> targetListeners)
   {
      if (listener == null)
         return;
      Iterator iter = targetListeners.values().iterator();
      // iterate through all listenerlists for a given HTCL Event
      while (iter.hasNext())
      {
         HashMap<Long, NativeEventDispatcher> listenerMap = (HashMap<Long, NativeEventDispatcher>)iter.next();
         // for each listener list, get Dispatcher with given key
         NativeEventDispatcher dispatcher = listenerMap.get(key);
         if (dispatcher != null)
            dispatcher.removeListener(listener);
      }
   }
   
   //--Main Observer
   
   /**
    * Dispatches a native HTCL event to the registered listeners. If
    * isImmediateDispatch is set, the immediate listeners and callbacks are
    * used and a global listener, if set, takes the event instead of them;
    * otherwise the deferred listeners and callbacks are used.
    * Events are skipped while the registry is suspended.
    * 
    * @param nativeEvent Pointer to the Native HTCL Event
    * @param isImmediateDispatch
    */
   public void dispatchEvent(long nativeEvent, boolean isImmediateDispatch)
   {
      // The flag stays true for the whole dispatch, and every return path resets it.
      AppEnvironment.setEventDispatching(true);
      
      ConfigNotification configEvent = new ConfigNotification(nativeEvent);
      
      int type = ui.data.common.utils.GuiEventBase_getType(nativeEvent);
      // While suspended, every event is dropped. An event of any pair's end type clears the flag
      // but is itself dropped in this pass. fireTclEvent runs the deferred pass first, so the end
      // event clears the flag there and is then delivered in the immediate pass.
      if (suspended)
      {
         for (Pair<GuiEventType, GuiEventType> pair : suspendPairs)
         {
            if (configEvent.getEventType() == pair.getSecond())
            {
               suspended = false;
            }
         }
         AppEnvironment.setEventDispatching(false);
         return;
      }
      
      // A start-type event is dropped. When its pair has an end type, this also suspends the
      // registry, so the immediate pass of the same event is dropped too.
      for (Pair<GuiEventType, GuiEventType> pair : suspendPairs)
      {
         if (configEvent.getEventType() == pair.getFirst())
         {
            if (pair.getSecond() != null)
               suspended = true;
            
            AppEnvironment.setEventDispatching(false);
            return;
         }
      }
      
      GuiEventType eventType = ConfigNotification.fromType(type);
      
      // Events are logged except PROPERTY_SET and an event string equal to the last script
      // comment.
      if (eventType != null && eventType instanceof ConfigEventType)
      { 
         String evStr = "TclEventType: " + eventType;
         String lastcomment = RobotScriptWriter.getLastComment();
         if (eventType == ConfigEventType.PROPERTY_SET || (StringUtils2.isValid(lastcomment) && evStr.equals(lastcomment)))
         {
            // skip, if the type is property_set, or if the last comment equals the event string, 
            // log event string is skipped
         }
         else
            AppEnvironment.log(evStr);
      }
      
      // short cut, side step the event system and notify the registered application wide config
      //    listener
      if (isImmediateDispatch && globalListener != null)
      {
         globalListener.onEvent(configEvent);
         deferredCallbacks.clear();
         immediateCallbacks.clear();
         AppEnvironment.setEventDispatching(false);
         return;
      }
      
      HashMap<GuiEventType, HashMap<Long, NativeEventDispatcher>> targetListeners = isImmediateDispatch ? immediateListeners : deferredListeners;
      List<Pair<FrameworkListener, ConfigNotification>> callbacksToExecute = isImmediateDispatch ? immediateCallbacks : deferredCallbacks;
      HashMap<Long, NativeEventDispatcher> listenerMap;
      NativeEventDispatcher dispatcher;
      
      // double dispatch for all listeners for a given key
      // 1st for key, 2nd for key==0
      // This enables adding of listeners implicitly to all objects for a given HTCL Event.
      listenerMap = targetListeners.get(eventType);
      if (listenerMap != null)
      {
         long key = ui.data.common.utils.GuiEventBase_getKey(nativeEvent);
         //--dispatch for given instance
         dispatcher = listenerMap.get(key);
         if (dispatcher != null)
            dispatcher.dispatch(configEvent);
         //--dispatch for any instance if it has not already been dispatched for
         if (key != 0)
         {
            dispatcher = listenerMap.get(Long.valueOf(0));
            if (dispatcher != null)
               dispatcher.dispatch(configEvent);
         }
         
         // Callbacks run only when the event type has a listener map. Otherwise they stay queued
         // for a later event. Callbacks added while running execute in another round, and the loop
         // ends only after a round adds none.
         while (callbacksToExecute.size() > 0)
         {
            // Iterate over a copy so callbacks can add to the queue during the loop.
            List<Pair<FrameworkListener, ConfigNotification>> executing = new ArrayList(callbacksToExecute);
            callbacksToExecute.clear();
            for (Pair<FrameworkListener, ConfigNotification> pair : executing)
            {
               pair.getFirst().onEvent(pair.getSecond());
            }
         }
      }
      
      AppEnvironment.setEventDispatching(false);
   }
   
   public void setSuspended(boolean suspended)
   {
      this.suspended = suspended;
   }
   
   private void logEvent(long event)
   {
      ConfigNotification htclEvent = new ConfigNotification(event);
      if (htclEvent.getEventType() != TclEventType.UNKNOWN
            && (AppEnvironment.isDebugEnabled() || AppEnvironment.isTclScriptMode()))
      {
         // DEBUG : dump all fired events with count
         Integer last = Integer.valueOf(0);
         // This guards the counts map, because events can arrive on threads other than the Swing
         // thread.
         synchronized (this)
         {
            last = eventCounts.get(htclEvent.getEventType());
            if (last == null)
               last = 0;
            eventCounts.put(htclEvent.getEventType(), (last = last + 1));
         }
         String cnt = " (" + last + ") ";
         
         if (htclEvent.getEventType() == TclEventType.COMMAND_START
               || htclEvent.getEventType() == TclEventType.COMMAND_FINISH)
         {
            // print the name of the command
            String commandName = tcltasksi.get_task_name(htclEvent.getPrimaryData());
            if (!AppEnvironment.isOverrideUser02())
               AppEnvironment.printLine("***  " + htclEvent.getEventType() + cnt + " *** " + commandName);
         }
         else
         {
            String t = htclEvent.isNotPost() ? "BEFORE" : "AFTER";
            if (!AppEnvironment.isOverrideUser02())
               AppEnvironment.printLine("***  " + htclEvent.getEventType() + cnt + " *** " + t);
         }
      }
      
      // Type 0 is reported as an event without a type.
      if (ui.data.common.utils.GuiEventBase_getType(event) == 0)
      {
         System.err.println("HTclEventBroker.handleTclEvent, type is null");
      }
   }
   
   /**
    * Entry function for all HTCL Events. Called natively.
    * They are processed synchronously and in the thread of execution.
    * Therefore we need to call them from the AWT / Swing thread if
    * Listeners require this.
    * @param event Pointer to the Native HTCL Event
    * @return 1, if error, 0 if ok
    */
   public int fireTclEvent(long event)
   {
      // Returns 1 on failure, 0 otherwise. UNKNOWN events return 0 without any dispatch.
      int result = 0;
      try
      {
         logEvent(event);
         ConfigNotification htclEvent = new ConfigNotification(event);
         
         // if type is unknown, no need to process
         if (htclEvent.getEventType() == TclEventType.UNKNOWN)
            return result;
         
         // The deferred pass always runs first, on the calling thread.
         dispatchEvent(event, false);
         
         // Off the Swing thread in GUI mode, the immediate pass moves to the Swing thread, and
         // invokeAndWait blocks the caller until it finishes. It is skipped when no immediate
         // listener exists; a global listener alone does not count.
         if (AppEnvironment.isGuiMode() && !SwingUtilities.isEventDispatchThread())
         {
            try
            {
               // fast lookup if listeners exist
               boolean listenersWaiting = hasListeners(htclEvent);
               if (listenersWaiting)
               {
                  SwingUtilities.invokeAndWait(() -> 
                  { 
                     try
                     {
                        // Failures in the immediate pass are only logged to debug and do not
                        // change the result.
                        dispatchEvent(event, true); 
                     }
                     catch (Throwable t)
                     {
                        AppEnvironment.debug(t);
                     }
                  });
               }
            }
            catch (InterruptedException ex)
            {
               result = 1;
            }
            catch (InvocationTargetException e)
            {
               AppEnvironment.logError(e);
               result = 1;
            }
         }
         else
         {
            dispatchEvent(event, true);
         }
      }
      catch (Throwable t)
      {
         AppEnvironment.debug(t);
         result = 1;
      }
     
      return result;
   }

   public void setGlobalListener(FrameworkListener globalListener)
   {
      this.globalListener = globalListener;
   }

   public void addCallback(ConfigNotification configEvent, FrameworkListener listener)
   {
      addCallback(configEvent, true, listener);
   }
   
   public void addCallback(ConfigNotification configEvent, boolean isImmediateDispatch, FrameworkListener listener)
   {
      Pair<FrameworkListener, ConfigNotification> pair = new Pair(listener, configEvent);
      // The flag selects which pass runs the callback. The two-argument form uses the immediate
      // pass.
      if (isImmediateDispatch)
      {
         immediateCallbacks.add(pair);
      }
      else
      {
         deferredCallbacks.add(pair);
      }
   }
   
   private void clearKeyFrom(long key, HashMap<GuiEventType, HashMap<Long, NativeEventDispatcher>> listeners)
   {
      NativeEventDispatcher dispatcher;
      // Collects the dispatchers still registered under the key, per event type, for the warning.
      // The maps themselves are not changed.
      HashMap<GuiEventType, NativeEventDispatcher> leaks = new HashMap();

      for (Map.Entry<GuiEventType, HashMap<Long, NativeEventDispatcher>> entry : listeners.entrySet())

      {
         GuiEventType eventType = entry.getKey();
         HashMap<Long, NativeEventDispatcher> listenerMap = entry.getValue();
         
         dispatcher = listenerMap.get(key);
         if (dispatcher != null)
         {
            // collect dispatchers still registered for the deleted key
            leaks.put(eventType, dispatcher);
         }
      }
      
      String warning = describeLeaks(leaks);
      // A warning appears only if some dispatcher for the key still has listeners.
      if (!warning.isEmpty())
      {
         if (AppEnvironment.isGuiSession())
            AppEnvironment.logWarning(warning);
         else
            AppEnvironment.logWithEcho(warning, true, false);
      }
   }

   /**
    * @param key             - NativeObject Key (cPtr) whose listeners is to be cleared
    */
   public void clearKeyListeners(long key)
   {
      // Key 0 is the wildcard entry and is never reported.
      if (key == 0)
         return;
      
      clearKeyFrom(key, immediateListeners);
      clearKeyFrom(key, deferredListeners);
   }

   private boolean hasListeners(ConfigNotification htclEvent)
   {
      // Only immediate listeners are checked, under any key including the wildcard.
      HashMap<Long, NativeEventDispatcher> keyMap = immediateListeners.get(htclEvent.getEventType());
      if (keyMap != null)
      {
         for (NativeEventDispatcher dispatcher : keyMap.values())
         {
            if (dispatcher.getListenerCount() > 0)
               return true;
         }
      }
      
      return false;
   }
   
   private String describeLeaks(HashMap<GuiEventType, NativeEventDispatcher> leaks)
   {
      String warning = "";
      for (Map.Entry<GuiEventType, NativeEventDispatcher> entry : leaks.entrySet())
      {
         GuiEventType eventType = entry.getKey();
         NativeEventDispatcher dispatcher = entry.getValue();
         String listenerClasses = dispatcher.describeListeners();
         if (!listenerClasses.isEmpty())
         {
            // The header is written once, before the first entry.
            if (warning.isEmpty())
               warning += "Found deleted key in HTclEventBroker. Verify if the classes listed here call cleanup()\n";
            
            warning += "HTclEvent: " + eventType.toString();
            warning += "   Classes: " + listenerClasses + "\n";
         }
      }
      
      return warning;
   }

   /**
    * The number of events of each type fired so far (counted while debugging or in Tcl script
    * mode), as the event report shows them.
    */
   public synchronized Map<GuiEventType, Integer> getEventCounts()
   {
      return new HashMap<GuiEventType, Integer>(eventCounts);
   }

   //--Other names of the registration methods, as the listeners call them

   public static ConfigRegistry getNotifier()
   {
      return getInstance();
   }

   public static ConfigRegistry getEventBus()
   {
      return getInstance();
   }

   public static ConfigRegistry getEventManager()
   {
      return getInstance();
   }

   public static ConfigRegistry getRegistry()
   {
      return getInstance();
   }

   public static ConfigRegistry getNotifications()
   {
      return getInstance();
   }

   public static ConfigRegistry getConfiguration()
   {
      return getInstance();
   }

   public static ConfigRegistry getCurrentFrameworkInstance()
   {
      return getInstance();
   }

   public void register(GuiEventType type, NativeObject obj, FrameworkListener listener)
   {
      addListener(type, obj, listener);
   }

   public void register(GuiEventType type, long key, FrameworkListener listener)
   {
      addListener(type, key, listener);
   }

   /**
    * Registers the listener for the framework events of the application (ClusterRegistry): the
    * Java events that the run manager and the views post, as against the native events above.
    */
   public void register(ClusterEventListener listener)
   {
      ClusterRegistry.getListeners().addListener(listener);
   }

   public void register(GuiEventType type, NativeObject obj, FrameworkListener listener, boolean isImmediate)
   {
      addListener(type, obj, listener, isImmediate);
   }

   public void subscribe(GuiEventType type, NativeObject obj, FrameworkListener listener)
   {
      addListener(type, obj, listener);
   }

   public void registerListener(GuiEventType type, NativeObject obj, FrameworkListener listener)
   {
      addListener(type, obj, listener);
   }

   public void addConfigListener(GuiEventType type, NativeObject obj, FrameworkListener listener)
   {
      addListener(type, obj, listener);
   }

   public void unregister(FrameworkListener listener)
   {
      removeListener(listener);
   }

   public void unregisterAll(FrameworkListener listener)
   {
      removeListener(listener);
   }

   public void unsubscribeAll(FrameworkListener listener)
   {
      removeListener(listener);
   }

   public void unregisterListener(FrameworkListener listener)
   {
      removeListener(listener);
   }

   public void removeConfigListener(FrameworkListener listener)
   {
      removeListener(listener);
   }

   /** Drops every listener registered for the object; see removeObject. */
   public void releaseProject(NativeObject obj)
   {
      removeObject(obj);
   }
   /** Queues the listener to receive the event in the next immediate pass; see addCallback. */
   public void dispatch(ConfigNotification configEvent, FrameworkListener listener)
   {
      addCallback(configEvent, listener);
   }

   /**
    * Runs the callback once the listeners of the event have had it: it is queued as a callback of
    * the immediate pass (see addCallback), which runs after the event's listeners.
    */
   public void whenDone(ConfigNotification configEvent, Runnable callback)
   {
      addCallback(configEvent, event -> callback.run());
   }

   /** Registers the listener for the events of the type; see addListener. */
   public void fire(GuiEventType type, NativeObject obj, FrameworkListener listener, boolean isImmediate)
   {
      addListener(type, obj, listener, isImmediate);
   }

   /** Drops every dispatcher registered for the key, with all of its listeners. */
   public void unsubscribeSource(long key)
   {
      for (HashMap<Long, NativeEventDispatcher> listenerMap : deferredListeners.values())
         listenerMap.remove(key);
      for (HashMap<Long, NativeEventDispatcher> listenerMap : immediateListeners.values())
         listenerMap.remove(key);
   }

   /** Drops the callbacks of the deferred pass that are queued for the listener. */
   public void removeDeferredCallbacks(FrameworkListener listener)
   {
      deferredCallbacks.removeIf(pair -> pair.getFirst() == listener);
   }

   /**
    * Delivers the callbacks queued for the deferred pass now, without waiting for the next event;
    * callbacks queued while they run are delivered too.
    */
   public static void update()
   {
      ConfigRegistry registry = getInstance();
      while (registry.deferredCallbacks.size() > 0)
      {
         List<Pair<FrameworkListener, ConfigNotification>> executing = new ArrayList(registry.deferredCallbacks);
         registry.deferredCallbacks.clear();
         for (Pair<FrameworkListener, ConfigNotification> pair : executing)
         {
            pair.getFirst().onEvent(pair.getSecond());
         }
      }
   }
}
