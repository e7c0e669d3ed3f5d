// Stand-in for the host's LoadingDecorator: a content panel that shows a loading text over it while loading.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.BorderLayout;

public class LoadingDecorator {
  private final JPanel panel = new JPanel(new BorderLayout());
  private final JComponent content;
  private final JLabel loadingLabel = new JLabel();

  public LoadingDecorator(JComponent content, Disposable parent, int startDelayMs) {
    this.content = content;
    panel.add(content, BorderLayout.CENTER);
  }

  public JComponent getComponent() {
    return panel;
  }

  public void setLoadingText(String text) {
    loadingLabel.setText(text);
  }

  /**
   * The content is swapped out at once. The host lays the text over the content after the start
   * delay.
   */
  public void startLoading(boolean takeSnapshot) {
    panel.remove(content);
    panel.add(loadingLabel, BorderLayout.CENTER);
    panel.revalidate();
  }

  public void stopLoading() {
    panel.remove(loadingLabel);
    panel.add(content, BorderLayout.CENTER);
    panel.revalidate();
  }
}
