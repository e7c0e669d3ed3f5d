package com.jetbrains.php.eval.scratch;

import com.intellij.internal.statistic.eventLog.FeatureUsageLogger;
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileEditor.FileEditorProvider;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.eval.Php3v4lInterpretersService;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.SwingUtilities;
import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.*;

class PhpEvalScratchFileEditorWithPreviewTest {
  private Project project;
  private PhpEvalScratchFileEditorWithPreview editor;
  private AnAction[] toolbarActions;

  @BeforeEach
  void openScratch(@TempDir Path dir) throws Exception {
    project = ProjectManager.getInstance().loadAndOpenProject(dir.toString());
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("a.eval.php"), "<?php echo PHP_VERSION;").toString());
    FileEditorProvider provider = new ExtensionPointName<FileEditorProvider>("com.intellij.fileEditorProvider").getExtensionList().stream()
      .filter(p -> p.accept(project, file)).findFirst().orElseThrow();
    editor = (PhpEvalScratchFileEditorWithPreview)provider.createEditor(project, file);
    toolbarActions = toolbar(editor.getComponent()).getActionGroup().getChildren(null);
  }

  private static ActionToolbar toolbar(Component component) {
    if (component instanceof ActionToolbar toolbar) return toolbar;
    // Depth-first search of the component tree; returns null when no toolbar is found.
    for (Component child : component instanceof Container c ? c.getComponents() : new Component[0]) {
      ActionToolbar found = toolbar(child);
      if (found != null) return found;
    }
    return null;
  }

  private static void waitFor(BooleanSupplier condition) throws Exception {
    // Polls for up to 10 s. Each round flushes the UI event queue, so work posted with invokeLater
    // gets to run.
    for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(10)) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
      SwingUtilities.invokeAndWait(() -> { });
    }
  }

  @Test
  void choosingAVersionInTheComboSetsTheEditorsVersion() throws Exception {
    // Index 1 of the toolbar is the version combo, and index 0 is the run action.
    PhpEvalVersionsToRunComboBoxAction combo = (PhpEvalVersionsToRunComboBoxAction)toolbarActions[1];
    ActionGroup popup = combo.createPopupActionGroup(editor.getComponent(), null);
    // The versions arrive asynchronously. More than two children means the version groups have
    // been added.
    waitFor(() -> popup.getChildren(null).length > 2);

    Php3v4lInterpretersService.Php3v4lInterpreterVersion newest =
      Php3v4lInterpretersService.Companion.getFALLBACK_GROUPS().get(0).getMembers().get(0);
    // Child 2 is the first version group, and its first member is chosen.
    AnAction choice = ((ActionGroup)popup.getChildren(null)[2]).getChildren(null)[0];
    AnActionEvent event = new AnActionEvent(project);
    choice.actionPerformed(event);
    assertSame(newest, editor.getVersion());
    assertEquals(newest.getLabel(), event.getPresentation().getText());
  }

  @Test
  void aRunLogsTheChosenVersionInTheCollectorsGroupAndShowsWhyItGaveNoOutput() throws Exception {
    CounterUsagesCollector collector =
      new ExtensionPointName<CounterUsagesCollector>("com.intellij.statistics.counterUsagesCollector").getExtensionList().get(0);
    // An EOL version is logged as "eol" instead of its id.
    editor.setVersion(PhpEvalVersionsToRunComboBoxAction.EOL_VERSION);
    toolbarActions[0].actionPerformed(new AnActionEvent(project));

    List<FeatureUsageLogger.Event> events = FeatureUsageLogger.getLoggedEvents();
    FeatureUsageLogger.Event last = events.get(events.size() - 1);
    assertEquals(collector.getGroup().getId(), last.groupId());
    assertEquals("action.executed", last.eventId());
    assertEquals(Map.of("version", "eol"), last.data());

    waitFor(() -> !editor.isWaitingForResponse());
    // The run gave no result, so no link is set.
    assertNull(editor.getCurrentUrl());
    assertTrue(((TextEditor)editor.getPreviewEditor()).getEditor().getDocument().getText().contains("3v4l.org is not reachable"));
  }
}
