// Stand-in for the host's TextEditorWithPreview: only the members this project calls.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.editor.Editor;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.GridLayout;

/** A text editor with a preview beside it and a toolbar above both; the layout shows or hides the preview. */
public class TextEditorWithPreview implements TextEditor {
  /**
   * Lacks the host's preview-only layout, SHOW_PREVIEW.
   */
  public enum Layout { SHOW_EDITOR, SHOW_EDITOR_AND_PREVIEW }

  private final TextEditor editor;
  private final FileEditor preview;
  private Layout layout;
  private JComponent component;

  /** The stand-in keeps the default layout only: it has no split orientation or second layout to switch to. */
  public TextEditorWithPreview(TextEditor editor, FileEditor preview, String editorName, Layout defaultLayout,
                               boolean isVerticalSplit, Layout secondLayout) {
    this.editor = editor;
    this.preview = preview;
    this.layout = defaultLayout;
  }

  @Override
  public JComponent getComponent() {
    if (component == null) {
      JPanel editors = new JPanel(new GridLayout(1, 0));
      editors.add(editor.getComponent());
      editors.add(preview.getComponent());
      component = new JPanel(new BorderLayout());
      component.add(createToolbar().getComponent(), BorderLayout.NORTH);
      component.add(editors, BorderLayout.CENTER);
      setLayout(layout);
    }
    return component;
  }

  protected ActionToolbar createToolbar() {
    return ActionManager.getInstance().createActionToolbar("TextEditorWithPreview", new DefaultActionGroup(), true);
  }

  public void setLayout(Layout layout) {
    this.layout = layout;
    preview.getComponent().setVisible(layout == Layout.SHOW_EDITOR_AND_PREVIEW);
  }

  @Override
  public Editor getEditor() {
    return editor.getEditor();
  }

  public FileEditor getPreviewEditor() {
    return preview;
  }

  @Override
  public void dispose() {
    editor.dispose();
    preview.dispose();
  }
}
