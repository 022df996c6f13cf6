/*
 * Delivers one event to every non-null subscriber listed under the event's name in an
 * EventDispatcher, iterating over a snapshot of that list.
 */
package unnamed;

import java.util.LinkedList;

public final class EventDispatchRunnable implements Runnable {

   public final EventDispatcher bus;

   public final AppEvent event;

   @Override
   public final void run() {
      EventDispatcher bus = this.bus;
      AppEvent event = this.event;

      if (event == null) {
         throw new IllegalArgumentException("event must not be null!");
      }
      String eventName = event.name;
      LinkedList<EventSubscriber> subscribers = bus.subscribers.get(eventName);
      if (subscribers == null) {
         // Re-reads under the interned name's monitor, since equal names share one interned string
         // and so one lock; a list still absent means nobody subscribed under that name.
         synchronized (eventName.intern()) {
            subscribers = bus.subscribers.get(eventName);
            if (subscribers == null) {
               return;
            }
         }
      }

      // The array copy lets subscribers change the list during delivery without disturbing this
      // loop.
      for (Object subscriber : subscribers.toArray()) {
         if (subscriber != null) {
            ((EventSubscriber) subscriber).onEvent(event);
         }
      }
   }

   public EventDispatchRunnable(EventDispatcher bus, SimpleEvent event) {
      this.bus = bus;
      this.event = event;
   }

}
