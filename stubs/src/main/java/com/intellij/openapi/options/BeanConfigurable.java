// Stand-in for the host's BeanConfigurable: a settings page of check boxes bound to a bean's getters and setters.
package com.intellij.openapi.options;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class BeanConfigurable<T> implements UnnamedConfigurable {
  private record CheckBoxField(JCheckBox checkBox, Supplier<Boolean> getter, Consumer<Boolean> setter) { }

  private final T instance;
  private final List<CheckBoxField> fields = new ArrayList<>();

  protected BeanConfigurable(T beanInstance) {
    instance = beanInstance;
  }

  protected T getInstance() {
    return instance;
  }

  protected void checkBox(String title, Supplier<Boolean> getter, Consumer<Boolean> setter) {
    fields.add(new CheckBoxField(new JCheckBox(title), getter, setter));
  }

  @Override
  public JComponent createComponent() {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    for (CheckBoxField field : fields) panel.add(field.checkBox());
    reset();
    return panel;
  }

  @Override
  public boolean isModified() {
    for (CheckBoxField field : fields) {
      if (field.checkBox().isSelected() != field.getter().get()) return true;
    }
    return false;
  }

  @Override
  public void apply() {
    for (CheckBoxField field : fields) field.setter().accept(field.checkBox().isSelected());
  }

  @Override
  public void reset() {
    for (CheckBoxField field : fields) field.checkBox().setSelected(field.getter().get());
  }
}
