/*
 * Thread-safe key/value container that reports reads, misses, writes and removals to one optional
 * listener per event kind. All public methods synchronize on the instance, and the map itself is
 * concurrent. Each store builds its own StoreMonitor during field initialization. The monitor
 * installs its fan-out dispatchers through setListeners, so callers subscribe through monitor()
 * rather than by calling setListeners directly. Subclasses mostly just fix the key and value
 * types.
 */
package appdata.android.lib.store;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibException;
import appdata.android.lib.core.journal.JournalChannel;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nullable;

public class Store<K, V>
{
  private StoreEvents.NewEntry<K> newEntryListener;
  private StoreEvents.Get<K> getListener;
  private StoreEvents.Missing<K> missingListener;
  private StoreEvents.Put<K,V> putListener;
  private StoreEvents.Remove<K,V> removeListener;
  /**
   * The channel name is built from the runtime subclass, e.g. RayStore gives "store.raystore".
   */
  protected final JournalChannel Lg = Ablib.journal().lgChannel("store." + getClass().getSimpleName().toLowerCase());

  /**
   * The StoreMonitor constructor calls setListeners on this store, so after construction the
   * listener fields hold the monitor's dispatchers. A later setListeners call would disconnect the
   * monitor.
   */
  private final StoreMonitor<K, V> monitor = new StoreMonitor<K, V>(this);
  private final Map<K, V> store = Maps.newConcurrentMap();

  public Store()
  {
  }

  public StoreMonitor<K, V> monitor()
  {
    return monitor;
  }

  public synchronized void setListeners(@Nullable StoreEvents.NewEntry<K> newEntryListener,
                                        @Nullable StoreEvents.Get<K> getListener,
                                        @Nullable StoreEvents.Missing<K> missingListener,
                                        @Nullable StoreEvents.Put<K,V> putListener,
                                        @Nullable StoreEvents.Remove<K,V> removeListener)
  {
    this.newEntryListener = newEntryListener;
    this.getListener = getListener;
    this.missingListener = missingListener;
    this.putListener = putListener;
    this.removeListener = removeListener;
  }

  public synchronized boolean  put(K key, V value)
  {
    final V previous = store.put(key, value);
    if(putListener != null)
    {
      putListener.onPut(key, value);
    }
    // Put listeners fire on every call. The result is true only for a new key or a value that
    // differs by equals, e.g. put("a",1) twice returns true and then false.
    return previous == null || ! previous.equals(value);
  }

  @Nullable
  public synchronized V get(K key)
  {
    if(getListener != null)
    {
      // The get listener fires before the lookup, for hits and misses alike.
      getListener.onGet(key);
    }

    V val = store.get(key);
    // A null result counts as missing, so the missing listener fires exactly when no value is
    // stored.
    if(val == null && missingListener != null)
    {
      missingListener.onMissing(key);
    }
    return val;
  }

  public synchronized V getOr(K key, V defaultValue)
  {
    // Goes through get, so a miss still notifies the get and missing listeners before the default
    // is returned.
    final V val = get(key);
    return val != null ? val : defaultValue;
  }

  public synchronized V getOrThrow(K key) throws AblibException
  {
    // Absent keys throw here before get runs, so neither the get nor the missing listener is
    // notified for them.
    if( ! store.containsKey(key))
    {
      throw new AblibException("key.not.set:" + key.toString());
    }
    return get(key);
  }

  public synchronized boolean contains(K key)
  {
    return store.containsKey(key);
  }

  public synchronized boolean remove(K key)
  {
    final V val = store.remove(key);
    // Remove listeners fire only when a value was actually removed. Removing an absent key returns
    // false silently.
    if(val != null)
    {
      if (removeListener != null)
      {
        removeListener.onRemove(key, val);
      }
      return true;
    }
    return false;
  }

  public synchronized Collection<V> getValues()
  {
    // Returns the map's live values view rather than a copy, so later changes show through it. The
    // lock covers only fetching the view.
    return store.values();
  }

  public synchronized void clear()
  {
    // Clearing notifies no remove listeners.
    store.clear();
  }
}
