// Stand-in for the JSON plug-in's JsonFile: its values, read with Jackson's streaming parser.
package com.intellij.json.psi;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.PsiFileImpl;

import java.io.IOException;

public class JsonFile extends PsiFileImpl {
  private static final JsonFactory factory = new JsonFactory();
  private JsonValue topLevelValue;

  public JsonFile(Project project, VirtualFile file, String text) {
    super(project, file, text);
    try (JsonParser parser = factory.createParser(text)) {
      if (parser.nextToken() != null) {
        topLevelValue = parseValue(parser, this);
        children.add(topLevelValue);
      }
    }
    catch (IOException e) {
      // Invalid JSON leaves no value here, unlike the host's error-tolerant PSI, which keeps a
      // partial tree.
      topLevelValue = null;
      children.clear();
    }
  }

  /** The file's value, or null for a file that is not JSON. */
  public JsonValue getTopLevelValue() {
    return topLevelValue;
  }

  private JsonValue parseValue(JsonParser parser, PsiElement parent) throws IOException {
    int start = (int)parser.currentTokenLocation().getCharOffset();
    JsonToken token = parser.currentToken();
    if (token == JsonToken.START_OBJECT) {
      JsonObject object = new JsonObject(this, parent, start);
      while (parser.nextToken() == JsonToken.FIELD_NAME) {
        JsonProperty property = new JsonProperty(this, object, (int)parser.currentTokenLocation().getCharOffset(), parser.currentName());
        parser.nextToken();
        property.setValue(parseValue(parser, property));
        object.addChild(property);
      }
      object.setEndOffset((int)parser.currentLocation().getCharOffset());
      return object;
    }
    if (token == JsonToken.START_ARRAY) {
      JsonArray array = new JsonArray(this, parent, start);
      while (parser.nextToken() != JsonToken.END_ARRAY) array.addChild(parseValue(parser, array));
      array.setEndOffset((int)parser.currentLocation().getCharOffset());
      return array;
    }
    String text = parser.getText();
    int end = (int)parser.currentLocation().getCharOffset();
    return token == JsonToken.VALUE_STRING ? new JsonStringLiteral(this, parent, start, end, text) : new JsonValue(this, parent, start, end);
  }
}
