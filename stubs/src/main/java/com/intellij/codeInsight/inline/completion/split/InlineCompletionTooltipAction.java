// Stand-in for the host's InlineCompletionTooltipAction: only the members this project calls.
package com.intellij.codeInsight.inline.completion.split;

import com.intellij.openapi.actionSystem.DataContext;

/** An action of the inline completion tooltip, run on the backend. */
public interface InlineCompletionTooltipAction {
  void perform(DataContext dataContext);
}
