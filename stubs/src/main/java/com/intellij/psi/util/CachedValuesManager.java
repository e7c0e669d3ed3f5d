// Stand-in for the host's CachedValuesManager: a value is computed again once a modification tracker it depends on has moved.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.UserDataHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CachedValuesManager {
  private static final CachedValuesManager instance = new CachedValuesManager();

  private CachedValuesManager() { }
  private static final Map<CachedValueProvider<?>, Key<CachedValue<?>>> providerKeys = new ConcurrentHashMap<>();

  public static CachedValuesManager getManager(Project project) {
    // One shared manager whatever the project, and trackValue is ignored.
    return instance;
  }

  public <T> CachedValue<T> createCachedValue(CachedValueProvider<T> provider, boolean trackValue) {
    return new CachedValue<>() {
      private CachedValueProvider.Result<T> result;
      private long stamp = -1;

      @Override
      public synchronized T getValue() {
        if (result == null || stamp != stamp(result.getDependencyItems())) {
          result = provider.compute();
          stamp = stamp(result.getDependencyItems());
        }
        return result.getValue();
      }
    };
  }

  /** The value cached on the holder under the provider, computed again when its trackers move. */
  @SuppressWarnings("unchecked")
  public <T> T getCachedValue(UserDataHolder dataHolder, CachedValueProvider<T> provider) {
    Key<CachedValue<?>> key = providerKeys.computeIfAbsent(provider, p -> Key.create("CachedValue " + p.getClass().getName()));
    return getCachedValue(dataHolder, (Key<CachedValue<T>>)(Key<?>)key, provider);
  }

  public static <T> T getCachedValue(UserDataHolder dataHolder, Key<CachedValue<T>> key, CachedValueProvider<T> provider) {
    CachedValue<T> value;
    synchronized (dataHolder) {
      value = dataHolder.getUserData(key);
      if (value == null) {
        value = instance.createCachedValue(provider, false);
        dataHolder.putUserData(key, value);
      }
    }
    return value.getValue();
  }

  private static long stamp(Object[] dependencies) {
    long result = 0;
    for (Object dependency : dependencies) {
      // Only ModificationTracker dependencies count, so other dependencies that IntelliJ tracks
      // never cause a recompute here.
      if (dependency instanceof ModificationTracker tracker) result = result * 31 + tracker.getModificationCount();
    }
    return result;
  }

  /** Computed each time on the element, whose user data the stand-in PSI may not keep. */
  public static <T> T getCachedValue(PsiElement element, CachedValueProvider<T> provider) {
    return provider.compute().getValue();
  }
}
