// Stand-in for the host's SaveAndSyncHandler: the stand-in host never syncs external changes, so their count stays.
package com.intellij.ide;

import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.SimpleModificationTracker;

public class SaveAndSyncHandler {
  private static final SaveAndSyncHandler instance = new SaveAndSyncHandler();
  private final SimpleModificationTracker externalChanges = new SimpleModificationTracker();

  public static SaveAndSyncHandler getInstance() {
    return instance;
  }

  public ModificationTracker getExternalChangesTracker() {
    return externalChanges;
  }

  /** A request to save the settings, of all components or of the changed ones. */
  public static final class SaveTask {
    private final boolean forceSavingAllSettings;

    public SaveTask(boolean forceSavingAllSettings) {
      this.forceSavingAllSettings = forceSavingAllSettings;
    }

    public boolean getForceSavingAllSettings() {
      return forceSavingAllSettings;
    }
  }
}
