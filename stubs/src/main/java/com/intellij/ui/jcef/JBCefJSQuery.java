// Stand-in for the host's JBCefJSQuery: a query from page script to handlers; with no browser engine no page ever sends one.
package com.intellij.ui.jcef;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public final class JBCefJSQuery implements Disposable {
  private static final AtomicInteger lastId = new AtomicInteger();

  private final String functionName = "cefQuery_" + lastId.incrementAndGet();
  private final List<Function<? super String, ? extends Response>> handlers = new CopyOnWriteArrayList<>();

  private JBCefJSQuery() { }

  public static JBCefJSQuery create(JBCefBrowserBase browser) {
    JBCefJSQuery query = new JBCefJSQuery();
    Disposer.register(browser, query);
    return query;
  }

  public void addHandler(Function<? super String, ? extends Response> handler) {
    handlers.add(handler);
  }

  /** The script that sends the value of the given script expression to this query's handlers. */
  public String inject(String queryResult) {
    return "window." + functionName + "({request: '' + " + queryResult + "});";
  }

  @Override
  public void dispose() {
    handlers.clear();
  }

  public static class Response {
    private final String response;

    public Response(String response) {
      this.response = response;
    }

    public String response() {
      return response;
    }
  }
}
