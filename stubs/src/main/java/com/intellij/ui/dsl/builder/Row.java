// Stand-in for the host's Row (Kotlin UI DSL): only the members this project calls.
package com.intellij.ui.dsl.builder;

import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.components.fields.ExpandableTextField;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.FlowLayout;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

/** One line of a form: its label, then its cells left to right. */
public class Row {
  private final JPanel component = new JPanel(new FlowLayout(FlowLayout.LEFT));

  public Row(String label) {
    if (label != null) component.add(new JLabel(label));
  }

  public JPanel getComponent() {
    return component;
  }

  public <T extends JComponent> Cell<T> cell(T component) {
    this.component.add(component);
    return new Cell<>(component, this);
  }

  /** A radio button of the enclosing buttons group, standing for [value]. */
  public Cell<javax.swing.JRadioButton> radioButton(String text, Object value) {
    javax.swing.JRadioButton button = new javax.swing.JRadioButton(text);
    ButtonsGroup group = ButtonsGroup.current.get();
    if (group != null) group.add(button, value);
    return cell(button);
  }

  public Cell<JLabel> icon(javax.swing.Icon icon) {
    return cell(new JLabel(icon));
  }

  /**
   * The title is ignored in this stub, unlike the host, which gives it to the file chooser dialog.
   */
  public Cell<TextFieldWithBrowseButton> textFieldWithBrowseButton(String browseDialogTitle) {
    return textFieldWithBrowseButton();
  }

  public Cell<com.intellij.ui.components.ActionLink> link(String text, kotlin.jvm.functions.Function1<? super java.awt.event.ActionEvent, kotlin.Unit> action) {
    return cell(new com.intellij.ui.components.ActionLink(text, action::invoke));
  }

  public Cell<JLabel> comment(String text) {
    return label(text);
  }

  /** The stand-in keeps the same gap everywhere. */
  public Row topGap(TopGap gap) {
    return this;
  }

  public Cell<JBTextField> textField() {
    return cell(new JBTextField());
  }

  public <T> Cell<ComboBox<T>> comboBox(Collection<? extends T> items) {
    ComboBox<T> comboBox = new ComboBox<>();
    for (T item : items) comboBox.addItem(item);
    return cell(comboBox);
  }

  public Cell<JBCheckBox> checkBox(String text) {
    return cell(new JBCheckBox(text));
  }

  public Cell<JLabel> label(String text) {
    return cell(new JLabel(text));
  }

  public Cell<TextFieldWithBrowseButton> textFieldWithBrowseButton() {
    return cell(new TextFieldWithBrowseButton());
  }

  public Cell<ExpandableTextField> expandableTextField(Function<? super String, ? extends List<String>> parser,
                                                       Function<? super List<String>, String> joiner) {
    return cell(new ExpandableTextField(parser, joiner));
  }

  public Cell<com.intellij.ui.components.JBTextArea> textArea() {
    return cell(new com.intellij.ui.components.JBTextArea());
  }

  /** Shows the row only while the property is true. */
  public Row visibleIf(com.intellij.openapi.observable.properties.ObservableProperty<Boolean> property) {
    component.setVisible(property.get());
    property.afterChange(component::setVisible);
    return this;
  }

  /** The stand-in lays out every row alike. */
  public Row layout(RowLayout layout) {
    return this;
  }
}
