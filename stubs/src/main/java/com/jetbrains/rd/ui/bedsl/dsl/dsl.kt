// Stand-in for the host's protocol UI builder functions (com.jetbrains.rd.ui.bedsl.dsl): only the members this project calls.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

fun scrollablePanel(scrollbarPolicy: BeScrollbarPolicy, init: () -> BeControl): BeControl = init()

fun verticalGrid(init: VerticalGridBuilder.() -> Unit): BeControl = BeControl().also { VerticalGridBuilder().init() }

fun verticalGrid(id: String, init: SpanGridBuilder.() -> Unit): BeControl = BeControl().also { SpanGridBuilder().init() }

fun label(text: String): BeControl = BeControl()

fun label(property: IProperty<String>, lifetime: Lifetime): BeControl = BeControl()

fun checkbox(text: String, property: IProperty<Boolean?>, lifetime: Lifetime): BeControl = BeControl()

fun textBox(property: IProperty<String>, lifetime: Lifetime): BeControl = BeControl()

fun <T> combobox(property: IProperty<T>, lifetime: Lifetime, values: List<T>, render: (T) -> BeControl): BeControl =
  BeControl().also { values.forEach { render(it) } }

fun <T : BeControl> T.withMargin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): T = this

fun <T : BeControl> T.withCustomTextStyle(style: BeFontStyle): T = this

fun <T : BeControl> T.withMinSize(width: Int): T = this

fun <T : BeControl> T.withMaxSize(width: Int): T = this

fun <T : BeControl> T.withValidationRule(lifetime: Lifetime, rule: (String) -> ValidationCheckResult): T = this
