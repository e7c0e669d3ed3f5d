// Stand-in for the host's com.intellij.openapi.util.text.HtmlBuilder: only the members this project calls.
package com.intellij.openapi.util.text;

public class HtmlBuilder {
}
