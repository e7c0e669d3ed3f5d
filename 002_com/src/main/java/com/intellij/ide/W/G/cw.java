package com.intellij.ide.W.G;

import com.intellij.ide.W.T;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import java.io.File;
import java.util.Collection;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;

/**
 * The licence environment of a remote host whose product has no plugin of its own (ci is the one for a matching
 * plugin). Its behaviour is reached by key.
 */
public class cw extends cC {
  public cw(T host, String productCode, int stamp, String title, Object version, Collection entries, String label,
            Future projectFuture, BiConsumer<? super Project, Boolean> onSuccess,
            BiConsumer<? super Project, ? super LicensingFacade> onLicensed, short keyHigh, File dataFile,
            long keyLow) {
    super(new D(() -> null), (long) keyHigh << 48 | keyLow << 16 >>> 16);
  }
}
