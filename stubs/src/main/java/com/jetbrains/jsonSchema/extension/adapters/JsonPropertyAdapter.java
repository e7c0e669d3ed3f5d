// Stand-in for the JSON-schema support's JsonPropertyAdapter: only the members this project calls.
package com.jetbrains.jsonSchema.extension.adapters;

public interface JsonPropertyAdapter {
  String getName();
}
