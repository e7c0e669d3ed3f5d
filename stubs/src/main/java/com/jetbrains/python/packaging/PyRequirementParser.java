// Stand-in for the Python plug-in's PyRequirementParser: reads requirement lines such as
// {@code requests[socks]>=2.0,<3 ; python_version > "3"}; options, URLs and comments are skipped.
package com.jetbrains.python.packaging;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PyRequirementParser {
  private static final Pattern NAME = Pattern.compile("([A-Za-z0-9][A-Za-z0-9._-]*)\\s*(\\[[^]]*])?\\s*(.*)");
  private static final Pattern SPEC = Pattern.compile("\\s*(===|==|~=|!=|>=|<=|>|<)\\s*(\\S+)\\s*");

  private PyRequirementParser() { }

  public static PyRequirement fromLine(String line) {
    String text = line.replaceFirst("(^|\\s)#.*", "").replaceFirst(";.*", "").trim();
    Matcher name = NAME.matcher(text);
    if (text.isEmpty() || text.startsWith("-") || !name.matches()) return null;
    List<PyRequirementVersionSpec> specs = new ArrayList<>();
    String rest = name.group(3).trim();
    if (!rest.isEmpty()) {
      for (String part : rest.split(",")) {
        Matcher spec = SPEC.matcher(part);
        if (!spec.matches()) return null;
        specs.add(new PyRequirementVersionSpec(spec.group(1), spec.group(2)));
      }
    }
    return new PyRequirement(name.group(1), specs);
  }

  public static List<PyRequirement> fromText(String text) {
    List<PyRequirement> result = new ArrayList<>();
    for (String line : text.split("\\R")) {
      PyRequirement requirement = fromLine(line);
      if (requirement != null) result.add(requirement);
    }
    return result;
  }
}
