// Stand-in for the host's GenericDomValue: only the members this project calls.
package com.intellij.util.xml;

import com.intellij.psi.xml.XmlTag;

public interface GenericDomValue<T> {
  String getStringValue();

  void setStringValue(String value);

  XmlTag getXmlTag();
}
