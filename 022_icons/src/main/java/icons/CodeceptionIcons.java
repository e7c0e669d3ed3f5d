/*
 * Holds one icon constant, loaded once at class initialization through the IntelliJ platform icon
 * manager.
 */
package icons;

import com.intellij.ui.IconManager;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

final public class CodeceptionIcons {

    @NotNull
    public static final Icon Codeception = load("icons/codeception.svg", 765937627, 0);

    private static @NotNull Icon load(final @NotNull String path, int cacheKey, int flags) {
        // Resolves the path with this class's own class loader, so the SVG must be on that
        // loader's classpath.
        return IconManager.getInstance().loadRasterizedIcon(path, CodeceptionIcons.class.getClassLoader(), cacheKey, flags);
    }

}
