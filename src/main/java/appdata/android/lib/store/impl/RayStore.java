/*
 * Store of Status per state id, with helpers to read, create and update.
 */
package appdata.android.lib.store.impl;

import appdata.android.api.Status;
import appdata.android.lib.store.Store;

public class RayStore extends Store<Object, Status>
{
  public Status getRay(Object stateId)
  {
    // An unknown id yields ignored("new") without storing it, and the missing listeners still
    // fire.
    return getOr(stateId, Status.ignored("new"));
  }

  public Status create(Object stateId)
  {
    put(stateId, Status.inProgress());
    // Returns a fresh inProgress() result instead of the instance that was stored.
    return Status.inProgress();
  }

  public void update(Object stateId, Status status)
  {
    put(stateId, status);
  }
}
