/*
 * Converts a Swing JComboBox into a remote combo-box control model, picking an editable or a
 * non-editable variant from the component's current editability. Each model item is drawn through
 * the combo's own cell renderer into a separate control, and selections made remotely are written
 * back to the Swing component between the optional beforeModelChange and afterModelChange hooks.
 * For non-editable combos, a list-data listener tied to the lifetime can rebuild the remote item
 * list whenever the Swing model changes. A client property drives the validation state, another
 * can strip the border, and their names and values come from a string table in the companion that
 * is decoded lazily and cached.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithValidationOnProperty
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil

import java.awt.Component

import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

/**
 * Holds no per-instance state, so one instance can convert any number of combos whose items are of
 * type T.
 */
class JComboBoxConverter<T> : RdConverter<JComboBox<T>> {

  /**
   * Editability is read only once here, so a combo that becomes editable later keeps the variant
   * chosen now.
   */
  override fun convert(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val control: BeControlWithValidationOnProperty = if (!component.isEditable) {
      getNonEditable(component, lifetime, trackOptions)
    }
    else {
      getEditable(component, lifetime, trackOptions)
    }

    // The enabled flag is copied from the Swing component before the generic property tracking is
    // attached.
    control.enabled.set(component.isEnabled)
    ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(component, trackOptions, control, lifetime)

    // Two specific property values map to error and warning and null maps to passed; any other
    // value matches no branch and leaves the previous validation result in place.
    ComponentPropertiesTrackerUtil.trackComponentNamedProperty(component, decodeString(785371440 - 18042, -785371440 - -19466, 26835741038958L.toInt()), trackOptions, lifetime) {
      when (it) {
        decodeString(211809120 + 26666, 211809120 + 16324, 33238963718230L.toInt()) -> control.validationResult.set(ValidationResult(ValidationStates.validationError))
        decodeString(211809120 + 26661, -211809120 - 6993, 33238963718230L.toInt()) -> control.validationResult.set(ValidationResult(ValidationStates.validationWarning))
        null -> control.validationResult.set(ValidationResult(ValidationStates.validationPassed))
      }
    }

    // Only a property value equal to true removes the border; null or any other value keeps it,
    // and the wrapped control is returned instead of the original.
    val removeBorder = component.getClientProperty(decodeString(785371440 - 18047, 785371440 - 7423, 26835741038958L.toInt())) == true
    if (removeBorder) {
      return control.withBorder(BeEmptyBorder())
    }

    return control
  }

  /**
   * The items are converted once, with no model listener, so later changes to the Swing model are
   * not pushed for editable combos; the editor component is converted as a separate model.
   */
  private fun getEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeEditorComboBox {
    val items = component.convertEditableItems(trackOptions, lifetime)
    val editorModel = toBeModel(component.editor.editorComponent, trackOptions, lifetime)

    return BeEditorComboBox(editorModel).apply {
      values.addAll(items)

      validationStyle.set(ValidationStyle.Border)

      // The subscription ends with the lifetime, and each remote index change is written to the
      // Swing selection.
      selectedIndex.change.advise(lifetime) { i ->
        onEditableIndexChanged(trackOptions, component, i)
      }
    }
  }

  /**
   * The initial selection falls back in order: the item at selectedIndex, then the first item,
   * then the renderer's output for a null value. For example, selectedIndex -1 with three items
   * gives the first item, and an empty model gives the null render.
   */
  private fun getNonEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeComboBox {
    // Declared as var because refresh reassigns it, and the selection lambda captures the variable
    // itself, so indexOf always searches the latest list.
    var items = component.convertNonEditableItems(trackOptions, lifetime)
    val selectedComponent = items.getOrNull(component.selectedIndex)
    ?: items.firstOrNull()
    ?: toBeModel(
      component.renderer.getListCellRendererComponent(JList(), null, 0, false, false),
      trackOptions,
      lifetime
    )
    val control = combobox(
      lifetime,
      items,
      selectedComponent,
      "",
      { i -> onNonEditableValueChanged(trackOptions, component, items, i) },
      { i -> selectedControl(i) }
    )
    // Without componentChangeTrack no listener is added, and the remote list stays as first
    // converted.
    if (trackOptions.componentChangeTrack) {
      // Keeps the remote item list in sync with the Swing model
      val dataListener = object : ListDataListener {
        override fun intervalAdded(e: ListDataEvent?) = refresh()
        override fun intervalRemoved(e: ListDataEvent?) = refresh()
        override fun contentsChanged(e: ListDataEvent?) = refresh()

        // Every event, whatever its interval, re-renders the whole model and replaces all remote
        // values; the remote selection is not touched here.
        private fun refresh() {
          val newItems = component.convertNonEditableItems(trackOptions, lifetime)
          items = newItems
          control.values.clear()
          control.values.addAll(newItems)
        }
      }
      // The listener is added now only if the lifetime is still alive, and it is removed when the
      // lifetime terminates.
      lifetime.bracketIfAlive(
        { component.model.addListDataListener(dataListener) },
        { component.model.removeListDataListener(dataListener) }
      )
    }


    return control
  }

  /**
   * Maps indices 0 until size in order, so an empty model yields an empty list and positions match
   * the Swing model.
   */
  private fun <R> JComboBox<T>.convertItems(itemsConverter: (T, Int) -> R): List<R> {
    return (0 until this.model.size).map { index ->
      itemsConverter(
        this.model.getElementAt(index),
        index
      )
    }
  }

  /**
   * Each item is rendered into a fresh JList as unselected and unfocused, and is converted with a
   * TrackOptions built from the same session and false; the !! throws if the renderer returns
   * null.
   */
  private fun JComboBox<T>.convertEditableItems(trackOptions: TrackOptions, lifetime: Lifetime): List<BeControl> {
    return convertItems { item, index ->
      toBeModel(
        renderer.getListCellRendererComponent(JList(), item, index, false, false)!!,
        TrackOptions(trackOptions.session, false),
        lifetime
      )
    }
  }

  /**
   * Unlike the non-editable path, this does not check modelChangeTrack, so the write always
   * happens between the hooks.
   */
  private fun onEditableIndexChanged(trackOptions: TrackOptions, component: JComboBox<T>, index: Int) {
    trackOptions.beforeModelChange?.invoke()
    component.selectedIndex = index
    trackOptions.afterModelChange?.invoke()
  }

  private fun JComboBox<T>.convertNonEditableItems(trackOptions: TrackOptions, lifetime: Lifetime): List<BeControl> {
    return convertItems { item, index ->
      toBeModel(
        renderer.getListCellRendererComponent(JList(), item, index, false, false)!!,
        TrackOptions(trackOptions.session, false),
        lifetime
      )
    }
  }

  /**
   * When modelChangeTrack is false it returns before either hook runs. The target is the
   * provider's JComboBox if it supplies one, otherwise the converted component; a control not
   * found in items gives index -1, which clears the Swing selection.
   */
  private fun onNonEditableValueChanged(trackOptions: TrackOptions, component: JComboBox<T>, items: List<BeControl>, control: BeControl) {
    if (!trackOptions.modelChangeTrack) return
    trackOptions.beforeModelChange?.invoke()
    val selectedComponent = trackOptions.modelChangeComponentProvider?.invoke() as? JComboBox<T> ?: component
    selectedComponent.selectedIndex = items.indexOf(control)
    trackOptions.afterModelChange?.invoke()
  }

  private fun selectedControl(it: BeControl): BeControl {
    return it
  }

  /**
   * encodedStrings is filled once in init, and decodedStrings is the cache with the same 11 slots.
   */
  companion object {
    // Per-character masks applied while unpacking the string table
    private val CHUNK_KEYS = intArrayOf(66, 12, 29, 9, 57, 46, 42)

    // Key offsets selected by the first character of an encoded string
    private val KEY_OFFSETS = intArrayOf(
      32, 210, 124, 160, 232, 36, 202, 192, 58, 13,
      18, 186, 174, 243, 234, 239, 129, 142, 240, 215,
      178, 113, 163, 21, 159, 141, 209, 146, 201, 120,
      44, 219, 253, 217, 27, 116, 241, 70, 166, 190,
      244, 30, 237, 216, 189, 206, 104, 94, 67, 245,
      73, 167, 242, 34, 39, 214, 226, 137, 238, 6,
      61, 172, 7, 43, 125, 199, 62, 42, 218, 89,
      188, 47, 173, 130, 51, 220, 187, 126, 4, 153,
      106, 161, 181, 77, 81, 46, 138, 179, 17, 78,
      25, 208, 63, 76, 175, 109, 230, 29, 229, 250,
      194, 71, 133, 135, 54, 53, 91, 139, 224, 150,
      183, 169, 110, 111, 48, 211, 204, 162, 152, 176,
      171, 155, 57, 184, 5, 40, 8, 96, 236, 72,
      79, 102, 147, 75, 97, 101, 148, 227, 100, 212,
      222, 38, 107, 65, 98, 207, 108, 254, 37, 35,
      193, 195, 41, 15, 22, 197, 223, 95, 157, 168,
      228, 0, 149, 86, 205, 127, 115, 177, 3, 66,
      83, 165, 255, 24, 246, 56, 213, 185, 84, 26,
      20, 14, 180, 82, 33, 131, 203, 191, 9, 118,
      136, 151, 231, 140, 144, 69, 60, 103, 88, 121,
      158, 19, 200, 87, 235, 154, 23, 52, 59, 93,
      92, 170, 49, 182, 28, 134, 119, 143, 132, 251,
      55, 128, 122, 198, 196, 64, 74, 225, 80, 90,
      114, 45, 16, 12, 2, 105, 31, 117, 68, 145,
      11, 247, 248, 252, 164, 123, 156, 85, 50, 99,
      10, 221, 112, 1, 233, 249
    )

    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    /**
     * The second unpack continues at the slot count returned by the first, so the two tables fill
     * consecutive slots.
     */
    init {
      val strings = arrayOfNulls<String>(11)
      val count = unpack("", 9, 100, strings, 0)
      unpack("", 2, 122, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(11)
    }

    // Splits a length-prefixed table into masked chunks and stores them from the given position on
    private fun unpack(data: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var chunkLength = firstLength
      var position = -1
      val length = data.length
      while (true) {
        position++
        target[count++] = unmask(data.substring(position, position + chunkLength), mask)
        position += chunkLength
        if (position >= length) return count
        chunkLength = data[position].code
      }
    }

    private fun unmask(chunk: String, mask: Int): String {
      val chars = chunk.toCharArray()
      var j = 0
      do {
        // Each character is XORed with mask XOR a key that cycles through the seven CHUNK_KEYS by
        // position.
        chars[j] = (chars[j].code xor (mask xor CHUNK_KEYS[j % 7])).toChar()
        j++
      } while (j < chars.size)
      return String(chars).intern()
    }

    // Decodes an entry of the string table on first use and caches it
    private fun decodeString(index: Int, seed: Int, salt: Int): String {
      // The slot is taken from index XOR salt XOR a fixed constant, masked to 16 bits, and it must
      // land in 0..10 to index the tables.
      val slot = ((index xor salt) xor 0x53db) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The low byte of the first encoded character selects one of the 256 offsets.
      val offset = KEY_OFFSETS[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Each key comes from a byte of seed XOR salt minus the offset, wrapped into 0..255; for
      // example, a byte of 10 with offset 30 gives -20, which becomes 236.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate keys. After each character, its key is rotated right
      // by 3 within 8 bits and XORed with the decoded character, so decoding must run from the
      // first character in order.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The decoded string is interned and cached, so later calls with the same slot return it at
      // once.
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }

}
