/*
 * Turns a Store's single listener slot per event into many subscribers. On construction it
 * registers four dispatcher callbacks with the store; the store invokes them under its own lock,
 * and each one walks the matching subscriber list. Put events go first to global put subscribers
 * and then to subscribers registered for that exact key. NewEntry events are not routed, since the
 * monitor passes null for that slot. Subscriber lists are copy-on-write, so a dispatch loop
 * iterates a snapshot and is not disturbed by concurrent add or remove calls.
 */
package appdata.android.lib.store;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class StoreMonitor<K, V>
{
  private final Store<K, V> store;
  private final List<StoreEvents.Get<K>> getListeners = Lists.newCopyOnWriteArrayList();
  private final List<StoreEvents.Missing<K>> missingListeners = Lists.newCopyOnWriteArrayList();
  private final List<StoreEvents.Put<K,V>> putListeners = Lists.newCopyOnWriteArrayList();
  private final List<StoreEvents.Remove<K,V>> removeListeners = Lists.newCopyOnWriteArrayList();
  /**
   * Per-key put subscribers. A key's list is created on first use and stays in the map even once
   * it is emptied.
   */
  private final Map<K, List<StoreEvents.Put<K,V>>> entryPutListeners = Maps.newConcurrentMap();

  private StoreEvents.Get<K> onGet = new StoreEvents.Get<K>()
  {
    @Override
    public void onGet(K key)
    {
      // Runs on the thread calling Store.get while that thread holds the store's lock, as do the
      // other dispatchers.
      for (StoreEvents.Get<K> listener : getListeners)
      {
        listener.onGet(key);
      }
    }
  };

  private StoreEvents.Missing<K> onMissing = new StoreEvents.Missing<K>()
  {
    @Override
    public void onMissing(K key)
    {
      for (StoreEvents.Missing<K> listener : missingListeners)
      {
        listener.onMissing(key);
      }

    }
  };


  private StoreEvents.Put<K, V> onPut = new StoreEvents.Put<K, V>()
  {
    @Override
    public void onPut(K key, V value)
    {
      for (StoreEvents.Put<K,V> listener : putListeners)
      {
        listener.onPut(key, value);
      }

      // Only keys equal to the written key trigger per-key subscribers. A key without a list is
      // skipped.
      if(entryPutListeners.containsKey(key))
      {
        for (StoreEvents.Put<K,V> listener : entryPutListeners.get(key))
        {
          listener.onPut(key, value);
        }
      }
    }
  };

  private StoreEvents.Remove<K, V> onRemove = new StoreEvents.Remove<K, V>()
  {
    @Override
    public void onRemove(K key, V val)
    {
      for (StoreEvents.Remove<K,V> listener : removeListeners)
      {
        listener.onRemove(key, val);
      }
    }
  };


  public StoreMonitor(Store<K, V> store)
  {
    this.store = store;
    // The dispatcher fields are initialized before this constructor body runs, so the store
    // receives non-null callbacks.
    store.setListeners(null, onGet, onMissing, onPut, onRemove);
  }

  public synchronized void addGetListener(StoreEvents.Get<K> getListener)
  {
    getListeners.add(getListener);
  }

  public synchronized void removeGetListener(StoreEvents.Get<K> getListener)
  {
    getListeners.remove(getListener);
  }

  public synchronized void addMissingListener(StoreEvents.Missing<K> missingListener)
  {
    missingListeners.add(missingListener);
  }

  public synchronized void removeMissingListener(StoreEvents.Missing<K> missingListener)
  {
    missingListeners.remove(missingListener);
  }

  public synchronized void addPutListener(StoreEvents.Put<K,V> putListener)
  {
    putListeners.add(putListener);
  }

  public synchronized void removePutListener(StoreEvents.Put<K,V> putListener)
  {
    putListeners.remove(putListener);
  }

  public synchronized void addRemoveListener(StoreEvents.Remove<K,V> removeListener)
  {
    removeListeners.add(removeListener);
  }

  public synchronized void removeRemoveListener(StoreEvents.Remove<K,V> removeListener)
  {
    removeListeners.remove(removeListener);
  }

  public synchronized void addEntryPutListener(K key, StoreEvents.Put<K,V> putListener)
  {
    getPutListeners(key).add(putListener);
  }

  public synchronized void removeEntryPutListener(K key, StoreEvents.Put<K,V> putListener)
  {
    // For a key never registered, this creates an empty list before removing from it.
    getPutListeners(key).remove(putListener);
  }

  /**
   * Check-then-create is atomic only because every caller is synchronized on the monitor.
   */
  private List<StoreEvents.Put<K,V>> getPutListeners(K key)
  {
    if( ! entryPutListeners.containsKey(key))
    {
      entryPutListeners.put(key, Lists.<StoreEvents.Put<K,V>>newCopyOnWriteArrayList());
    }
    return entryPutListeners.get(key);
  }
}
