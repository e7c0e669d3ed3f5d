/*
 * Declares a counter statistics group "php.eval.run" with one event, "action.executed", that
 * records a version string. The field's validation rule accepts either one of a fixed set of ids
 * or anything that matches the named version regexp. The fixed set holds the ids of every member
 * of the service's fallback groups, followed by the ids of the two special combo entries.
 * logAction writes a single event.
 */
package com.jetbrains.php.eval.scratch;

import com.intellij.internal.statistic.eventLog.EventLogGroup;
import com.intellij.internal.statistic.eventLog.events.EventId1;
import com.intellij.internal.statistic.eventLog.events.StringEventField;
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector;
import com.jetbrains.php.eval.Php3v4lInterpretersService;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

public class PhpEvalVersionFeatureUsageCollector extends CounterUsagesCollector {
  public static final EventLogGroup GROUP = new EventLogGroup("php.eval.run", 3);

  private static final StringEventField VERSION = new StringEventField("version") {
    @Override
    public @NotNull List<String> getValidationRule() {
      // For fallback members with ids 8.3.1 and 8.2.0, this builds "8.3.1|8.2.0|" followed by the
      // ids of the two special entries, all joined with a bar.
      String versions = Stream.concat(getVersions(),
                                      Stream.of(PhpEvalVersionsToRunComboBoxAction.ALL_VERSIONS,
                                                PhpEvalVersionsToRunComboBoxAction.EOL_VERSION))
        .map(Php3v4lInterpretersService.Php3v4lInterpreterVersion::getId).collect(Collectors.joining("|"));
      return List.of("{enum:" + versions + "}", "{regexp#version}");
    }
  };

  private static @NotNull Stream<Php3v4lInterpretersService.@NotNull Php3v4lInterpreterVersion> getVersions() {
    return Php3v4lInterpretersService.Companion.getFALLBACK_GROUPS()
      .stream()
      .flatMap(group -> group.getMembers().stream());
  }

  /**
   * Static fields initialise in the order they are written, so GROUP and VERSION already exist
   * when this registration runs.
   */
  public static final EventId1<String> EVAL_RUN = GROUP.registerEvent("action.executed", VERSION);

  @Override
  public EventLogGroup getGroup() {
    return GROUP;
  }

  /**
   * Callers pass the version id that is to be recorded.
   */
  public static void logAction(@NotNull String version) {
    EVAL_RUN.log(version);
  }
}
