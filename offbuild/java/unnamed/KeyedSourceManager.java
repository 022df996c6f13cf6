/*
 * Keeps child media sources in a map keyed by integer, each with its own caller and listener, and
 * fans lifecycle changes out to them. attachSource registers the listener on the handler and
 * prepares the source with the scheduler and session id. It disables the new source at once when
 * no caller is active. onEnable and onDisable reach every stored entry, while onRelease releases
 * each source, removes its listeners and clears the map.
 */
package unnamed;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public abstract class KeyedSourceManager extends BaseSource {

    public final HashMap entries;

    public Handler handler;
    public TransferTracker scheduler;
    public abstract PeriodKey transform(Object o, PeriodKey periodKey);
    public abstract void bindSource(Object o, MediaSourceNode source, SourceTimeline timeline);

    public final void attachSource(Integer key, MediaSourceNode source) {
        // A key can be attached only once, and a repeated key fails this check.
        Checks.checkArgument(!entries.containsKey(key));
        SourceCaller caller = new SourceCaller(this, key);
        MediaLoadListenerSet listener = new MediaLoadListenerSet(this, key);
        entries.put(key, new SourceEntry(source, caller, listener));
        Handler handler = this.handler;
        // getClass only forces a null check, so handler must be set before any source is attached.
        handler.getClass();
        source.addListener(handler, listener);
        Handler handler2 = this.handler;
        handler2.getClass();
        source.addSecondaryListener(handler2, listener);
        // sessionId must be set as well, or attaching fails here before the source is prepared.
        Checks.checkNotNull(this.sessionId);
        source.prepare(caller, this.scheduler, this.sessionId);
        // a newly attached source stays disabled while no caller is active
        if (activeCallers.isEmpty()) {
            source.disable(caller);
        }
    }

    public KeyedSourceManager() {
        this.entries = new HashMap();
    }

    @Override
    public final void onDisable() {
        for (SourceEntry value : (Collection<SourceEntry>) this.entries.values()) {
            value.source.disable(value.caller);
        }
    }

    @Override
    public void onRelease() {
        Iterator it =  this.entries.values().iterator();
        while (it.hasNext()) {
            SourceEntry value = (SourceEntry) it.next();
            MediaSourceNode source = value.source;
            SourceCaller caller = value.caller;
            source.release(caller);
            MediaLoadListenerSet listener = value.listener;
            source.removeListener(listener);
            source.removeSecondaryListener(listener);
        }
        this.entries.clear();
    }

    @Override
    public final void onEnable() {
        for (SourceEntry value : (Collection<SourceEntry>) this.entries.values()) {
            value.source.enable(value.caller);
        }
    }


}
