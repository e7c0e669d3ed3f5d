// Stand-in for the npm command-line tool, which a fresh machine lacks: the commands this project runs
// ("config list", "info", "search"), with the settings of the folder's .npmrc and the registry asked over HTTP.
package com.intellij.javascript.nodejs.npm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.intellij.execution.process.ProcessOutput;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.HttpTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NpmCli {
  private static final String DEFAULT_REGISTRY = "https://registry.npmjs.org/";

  private NpmCli() { }

  /** Runs "npm &lt;arguments&gt;" in the folder and gives what it prints. */
  public static ProcessOutput run(Path workingDirectory, List<String> arguments, int timeoutMillis) {
    List<String> words = new ArrayList<>();
    Map<String, String> options = new LinkedHashMap<>();
    for (String argument : arguments) {
      if (argument.startsWith("--")) {
        int eq = argument.indexOf('=');
        options.put(eq < 0 ? argument.substring(2) : argument.substring(2, eq), eq < 0 ? "true" : argument.substring(eq + 1));
      }
      else words.add(argument);
    }
    Map<String, String> config = readConfig(workingDirectory);
    try {
      if (words.equals(List.of("config", "list"))) {
        // The settings are always printed as JSON here, while npm prints "config list" as
        // ini-style text unless given --json.
        return ok(new Gson().toJson(config));
      }
      if (words.size() == 2 && words.get(0).equals("info")) {
        // A --registry option is ignored here for info, though npm honours it.
        return info(config, words.get(1), timeoutMillis);
      }
      if (words.size() == 2 && words.get(0).equals("search")) {
        return search(options.getOrDefault("registry", config.get("registry")), words.get(1), timeoutMillis);
      }
      return failed("Unknown command: npm " + String.join(" ", arguments));
    }
    catch (HttpTimeoutException e) {
      return new ProcessOutput("", e.toString(), -1, true, false);
    }
    catch (IOException | InterruptedException | RuntimeException e) {
      return failed(e.toString());
    }
  }

  /** The settings of the folder's .npmrc ("key=value" lines), with the public registry where none is set. */
  private static Map<String, String> readConfig(Path workingDirectory) {
    Map<String, String> config = new LinkedHashMap<>();
    // Only this folder's .npmrc is read here; npm also reads the user and global npmrc files and
    // npm_config_ environment variables.
    Path npmrc = workingDirectory.resolve(".npmrc");
    try {
      if (Files.isRegularFile(npmrc)) {
        for (String line : Files.readAllLines(npmrc)) {
          String trimmed = line.trim();
          int eq = trimmed.indexOf('=');
          if (trimmed.isEmpty() || trimmed.startsWith("#") || trimmed.startsWith(";") || eq < 0) continue;
          config.put(trimmed.substring(0, eq).trim(), trimmed.substring(eq + 1).trim());
        }
      }
    }
    catch (IOException ignored) {
    }
    config.putIfAbsent("registry", DEFAULT_REGISTRY);
    return config;
  }

  private static ProcessOutput info(Map<String, String> config, String packageName, int timeoutMillis)
    throws IOException, InterruptedException {
    int slash = packageName.indexOf('/');
    String scope = packageName.startsWith("@") && slash > 0 ? packageName.substring(0, slash) : null;
    String registry = scope != null && config.containsKey(scope + ":registry") ? config.get(scope + ":registry") : config.get("registry");
    HttpResponse<String> response = get(withSlash(registry) + packageName.replace("/", "%2f"), timeoutMillis);
    if (response.statusCode() == HttpURLConnection.HTTP_NOT_FOUND) return failed("npm error code E404\nnpm error 404 Not Found - " + packageName);
    if (response.statusCode() != HttpURLConnection.HTTP_OK) return failed("npm error code E" + response.statusCode());
    return ok(response.body());
  }

  private static ProcessOutput search(String registry, String text, int timeoutMillis) throws IOException, InterruptedException {
    HttpResponse<String> response =
      get(withSlash(registry) + "-/v1/search?size=20&text=" + URLEncoder.encode(text, StandardCharsets.UTF_8), timeoutMillis);
    if (response.statusCode() != HttpURLConnection.HTTP_OK) return failed("npm error code E" + response.statusCode());
    JsonArray result = new JsonArray();
    JsonElement objects = JsonParser.parseString(response.body()).getAsJsonObject().get("objects");
    if (objects != null && objects.isJsonArray()) {
      for (JsonElement object : objects.getAsJsonArray()) {
        JsonElement pkg = object.isJsonObject() ? object.getAsJsonObject().get("package") : null;
        if (pkg instanceof JsonObject) result.add(pkg);
      }
    }
    return ok(result.toString());
  }

  private static HttpResponse<String> get(String url, int timeoutMillis) throws IOException, InterruptedException {
    Duration timeout = Duration.ofMillis(timeoutMillis > 0 ? timeoutMillis : Integer.MAX_VALUE);
    HttpClient client = HttpClient.newBuilder().connectTimeout(timeout).build();
    return client.send(HttpRequest.newBuilder(URI.create(url)).timeout(timeout).GET().build(), HttpResponse.BodyHandlers.ofString());
  }

  private static String withSlash(String registry) {
    return registry.endsWith("/") ? registry : registry + "/";
  }

  private static ProcessOutput ok(String stdout) {
    return new ProcessOutput(stdout, "", 0, false, false);
  }

  private static ProcessOutput failed(String stderr) {
    return new ProcessOutput("", stderr, 1, false, false);
  }
}
