package com.intellij.javascript.nodejs.npm.registry;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.intellij.javascript.nodejs.npm.AvailablePackageVersions;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import org.jetbrains.concurrency.AsyncPromise;
import org.jetbrains.concurrency.Promise;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The versions of packages on the public npm registry, fetched over HTTP and cached; the registry's
 * address is the system property {@code npm.registry.url} where it is set.
 */
public final class NpmRegistryService {
  private static final Logger LOG = Logger.getInstance(NpmRegistryService.class);
  private static final String REGISTRY_URL = System.getProperty("npm.registry.url", "https://registry.npmjs.org/");

  /**
   * Only successfully parsed answers are stored. A failed fetch leaves any earlier entry in place.
   */
  private final Map<String, AvailablePackageVersions> cache = new ConcurrentHashMap<>();

  public static NpmRegistryService getInstance() {
    return ApplicationManager.getApplication().getService(NpmRegistryService.class);
  }

  /**
   * Null until a fetch of that package has succeeded.
   */
  public AvailablePackageVersions getCachedPackageVersions(String packageName) {
    return cache.get(packageName);
  }

  /** Fetches the versions on a pooled thread; the promise gives null when they can't be had. */
  public Promise<AvailablePackageVersions> asyncUpdateAndGetPackageVersions(String packageName) {
    AsyncPromise<AvailablePackageVersions> promise = new AsyncPromise<>();
    ApplicationManager.getApplication().executeOnPooledThread(() -> {
      AvailablePackageVersions versions = null;
      try {
        String base = REGISTRY_URL.endsWith("/") ? REGISTRY_URL : REGISTRY_URL + "/";
        // Scoped names keep one path segment: "@scope/name" is sent as "@scope%2fname".
        HttpRequest request = HttpRequest.newBuilder(URI.create(base + packageName.replace("/", "%2f")))
          .timeout(Duration.ofSeconds(10)).GET().build();
        HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        // Any other status gives null and leaves the cache unchanged.
        if (response.statusCode() == HttpURLConnection.HTTP_OK) {
          JsonElement root = JsonParser.parseString(response.body());
          if (root.isJsonObject()) {
            versions = AvailablePackageVersions.parseFromPackageMetadata(root.getAsJsonObject());
            cache.put(packageName, versions);
          }
        }
      }
      catch (Exception e) {
        LOG.info("Failed to get versions of " + packageName, e);
      }
      promise.setResult(versions);
    });
    return promise;
  }
}
