/*
 * Single-method callback interfaces for store events. Store holds at most one of each, and
 * StoreMonitor fans each out to many subscribers.
 */
package appdata.android.lib.store;

public class StoreEvents
{
  public interface NewEntry<K>
  {
    public void onNewEntry(K key);
  }

  public interface Get<K>
  {
    public void onGet(K key);
  }

  public interface Missing<K>
  {
    public void onMissing(K key);
  }

  public interface Put<K, V>
  {
    public void onPut(K key, V value);
  }

  public interface Remove<K, V>
  {
    public void onRemove(K key, V val);
  }

}
