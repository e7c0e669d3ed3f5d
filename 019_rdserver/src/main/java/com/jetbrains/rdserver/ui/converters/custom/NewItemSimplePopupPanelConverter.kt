/*
 * Converts a new-item popup panel into a remote UI model by walking its Swing children
 * depth-first, converting each one, and picking out the first text box and first tree grid among
 * the results. With a grid of two or more rows it returns a vertical grid with the text box above
 * the list. Enter in the text box and a double click on the list both fire the panel's apply
 * action, and Up and Down in the text box move the list selection with wrap-around. Otherwise it
 * returns the text box alone, the grid alone, or a fallback label. The companion object unpacks a
 * string table once in init, and decodeString decodes entries from it on demand and caches them.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeScrollSettings
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.ui.bedsl.withCustomShortcut
import com.jetbrains.rd.ui.bedsl.withDoubleClick
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.ui.bedsl.extensions.descendants
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions

import javax.swing.JComponent

import kotlin.sequences.filterIsInstance
import kotlin.sequences.firstOrNull
import kotlin.sequences.flatten
import kotlin.sequences.map
import kotlin.sequences.toList

class NewItemSimplePopupPanelConverter : RdConverter<NewItemSimplePopupPanel> {
  override fun convert(component: NewItemSimplePopupPanel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // The chain is lazy, so each firstOrNull below walks it from the start and stops at its first
    // match; every converted child adds its own model descendants.
    val descendants = TreeTraverse.descendantsDfs<JComponent>(component) { it.components.mapNotNull { child -> child as? JComponent }.asSequence() }
      .map { toBeModel(it, trackOptions, lifetime).descendants() }
      .flatten()
    val textBox: BeTextBox? = descendants.filterIsInstance(BeTextBox::class.java).firstOrNull()
    textBox?.validationStyle?.set(ValidationStyle.InnerBorder)
    val list: BeTreeGrid? = descendants.filterIsInstance(BeTreeGrid::class.java).firstOrNull()


    // Enter in the text box fires the panel's apply action with a null argument; wrappedTextBox is
    // null when no text box was found.
    val wrappedTextBox = textBox?.withCustomShortcut(lifetime, CommonShortcuts.ENTER, true) { component.applyAction.consume(null) }
    // A missing grid, or a grid with fewer than two top-level rows, gets no list navigation.
    if (list == null || list.fakeRoot.children.isEmpty() || list.fakeRoot.children.size == 1) {
      // In that case the text box is shown alone, or, when there is none, a label whose bundle key
      // comes from decodeString.
      return wrappedTextBox ?: label(SplitBackendBundle.message(decodeString(1192179536, 1192194117, 72865312357473L.toInt())))
    }
    // With a usable grid but no text box, the grid is returned without Enter, arrow or
    // double-click handling.
    if (wrappedTextBox == null) {
      return list
    }

    with(list.configuration) {
      // Keeps the selected row in view while the arrow handlers below move the selection.
      autoScroll.set(BeScrollSettings.AUTOSCROLL_TO_SELECTION)
    }


    // Captured once, so rows added to the grid later are not reached by the arrow handlers.
    val listElements = list.descendantsOfType(BeTreeGridLine::class.java).toList()

    wrappedTextBox
      .withCustomShortcut(lifetime, CommonShortcuts.getMoveUp(), true) {
        // With no row selected, selIndex is -1 and the key press changes nothing.
        val selIndex = listElements.indexOfFirst { it.isSelected.value }
        if (selIndex >= 0) {
          listElements[selIndex].isSelected.value = false
          // Moving up wraps from the first row to the last: with 3 rows, index 0 goes to 2.
          listElements[if (selIndex == 0) listElements.size - 1 else selIndex - 1].isSelected.value = true
        }
      }
      .withCustomShortcut(lifetime, CommonShortcuts.getMoveDown(), true) {
        val selIndex = listElements.indexOfFirst { it.isSelected.value }
        if (selIndex >= 0) {
          listElements[selIndex].isSelected.value = false
          // Moving down wraps from the last row to the first: with 3 rows, index 2 goes to 0.
          listElements[if (selIndex == listElements.size - 1) 0 else selIndex + 1].isSelected.value = true
        }
      }
    // A double click on the list applies, like Enter in the text box.
    val wrapped = list.withDoubleClick(lifetime) { component.applyAction.consume(null) }
    return verticalGrid {
      row { wrappedTextBox }
      row { wrapped }
    }
  }

  companion object {
    // Encoded strings, unpacked from the packed data in init
    private val encodedStrings: Array<String?>
    // Strings already decoded, filled on first use
    private val decodedStrings: Array<String?>

    /**
     * Both encodedStrings and decodedStrings have 11 slots, and decodeString indexes both, so the
     * two sizes must match.
     */
    init {
      val table = arrayOfNulls<String>(11)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var segmentLength = 9
      var key = 58
      var position = -1
      var secondBlob = false
      while (true) {
        // Position starts at -1 so that this increment lands on the first character of the
        // segment.
        position++
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        for (j in chars.indices) {
          // The mask repeats every 7 characters; at j = 8 it is 3, so the character is XORed with
          // 58 xor 3 = 57.
          val mask = when (j % 7) {
            0 -> 15
            1 -> 3
            2 -> 56
            3 -> 90
            4 -> 99
            5 -> 86
            else -> 90
          }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
        }
        table[count++] = String(chars).intern()
        // After a segment, the character that follows gives the next segment's length, and the
        // next pass steps over it.
        position += segmentLength
        if (position < blobLength) {
          segmentLength = blob[position].code
          continue
        }
        // The loop ends after the second blob is used up; the first time through, it switches to
        // the second blob with its own segment length and key.
        if (secondBlob) break
        secondBlob = true
        blob = ""
        blobLength = blob.length
        segmentLength = 2
        key = 3
        position = -1
      }
      encodedStrings = table
      decodedStrings = arrayOfNulls(11)
    }

    /**
     * Returns the cached value when there is one; otherwise it decodes the entry once, interns it
     * and stores it for later calls.
     */
    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // Only selector and salt pick the slot, and the result must fall within the 11 table
      // entries, or the array access throws.
      val index = (selector xor salt xor 0xb35) and 0xffff
      decodedStrings[index]?.let { return it }
      // The `!!` throws if init left this slot empty.
      val chars = encodedStrings[index]!!.toCharArray()
      // The low byte of the entry's first character picks an offset from this fixed table.
      val offset = when (chars[0].code and 0xff) {
        0 -> 51; 1 -> 201; 2 -> 140; 3 -> 20; 4 -> 248; 5 -> 184; 6 -> 6; 7 -> 148
        8 -> 81; 9 -> 169; 10 -> 104; 11 -> 198; 12 -> 52; 13 -> 237; 14 -> 44; 15 -> 126
        16 -> 205; 17 -> 254; 18 -> 180; 19 -> 56; 20 -> 92; 21 -> 17; 22 -> 96; 23 -> 231
        24 -> 66; 25 -> 227; 26 -> 162; 27 -> 199; 28 -> 30; 29 -> 181; 30 -> 37; 31 -> 48
        32 -> 112; 33 -> 0; 34 -> 146; 35 -> 113; 36 -> 68; 37 -> 182; 38 -> 157; 39 -> 159
        40 -> 153; 41 -> 214; 42 -> 71; 43 -> 24; 44 -> 102; 45 -> 175; 46 -> 3; 47 -> 133
        48 -> 11; 49 -> 84; 50 -> 115; 51 -> 73; 52 -> 252; 53 -> 160; 54 -> 147; 55 -> 41
        56 -> 34; 57 -> 130; 58 -> 59; 59 -> 234; 60 -> 249; 61 -> 7; 62 -> 239; 63 -> 212
        64 -> 158; 65 -> 202; 66 -> 209; 67 -> 35; 68 -> 221; 69 -> 85; 70 -> 22; 71 -> 77
        72 -> 116; 73 -> 222; 74 -> 83; 75 -> 168; 76 -> 95; 77 -> 87; 78 -> 111; 79 -> 46
        80 -> 240; 81 -> 155; 82 -> 176; 83 -> 8; 84 -> 164; 85 -> 185; 86 -> 210; 87 -> 79
        88 -> 219; 89 -> 129; 90 -> 18; 91 -> 26; 92 -> 89; 93 -> 82; 94 -> 117; 95 -> 125
        96 -> 151; 97 -> 245; 98 -> 97; 99 -> 150; 100 -> 47; 101 -> 4; 102 -> 243; 103 -> 27
        104 -> 76; 105 -> 196; 106 -> 255; 107 -> 145; 108 -> 173; 109 -> 178; 110 -> 171; 111 -> 138
        112 -> 31; 113 -> 32; 114 -> 229; 115 -> 190; 116 -> 235; 117 -> 105; 118 -> 43; 119 -> 58
        120 -> 166; 121 -> 241; 122 -> 143; 123 -> 110; 124 -> 192; 125 -> 253; 126 -> 28; 127 -> 42
        128 -> 183; 129 -> 206; 130 -> 208; 131 -> 2; 132 -> 101; 133 -> 94; 134 -> 15; 135 -> 137
        136 -> 9; 137 -> 123; 138 -> 211; 139 -> 142; 140 -> 50; 141 -> 40; 142 -> 5; 143 -> 186
        144 -> 200; 145 -> 86; 146 -> 98; 147 -> 38; 148 -> 204; 149 -> 29; 150 -> 177; 151 -> 118
        152 -> 108; 153 -> 78; 154 -> 21; 155 -> 188; 156 -> 197; 157 -> 1; 158 -> 107; 159 -> 144
        160 -> 128; 161 -> 187; 162 -> 19; 163 -> 224; 164 -> 39; 165 -> 131; 166 -> 161; 167 -> 114
        168 -> 109; 169 -> 12; 170 -> 72; 171 -> 74; 172 -> 45; 173 -> 152; 174 -> 154; 175 -> 228
        176 -> 242; 177 -> 65; 178 -> 195; 179 -> 14; 180 -> 64; 181 -> 121; 182 -> 216; 183 -> 55
        184 -> 124; 185 -> 189; 186 -> 80; 187 -> 127; 188 -> 179; 189 -> 63; 190 -> 194; 191 -> 141
        192 -> 213; 193 -> 165; 194 -> 220; 195 -> 167; 196 -> 244; 197 -> 163; 198 -> 57; 199 -> 36
        200 -> 16; 201 -> 10; 202 -> 103; 203 -> 13; 204 -> 215; 205 -> 223; 206 -> 172; 207 -> 106
        208 -> 25; 209 -> 132; 210 -> 54; 211 -> 236; 212 -> 99; 213 -> 217; 214 -> 93; 215 -> 136
        216 -> 246; 217 -> 250; 218 -> 49; 219 -> 60; 220 -> 135; 221 -> 69; 222 -> 134; 223 -> 218
        224 -> 67; 225 -> 120; 226 -> 251; 227 -> 226; 228 -> 100; 229 -> 122; 230 -> 23; 231 -> 156
        232 -> 225; 233 -> 119; 234 -> 170; 235 -> 230; 236 -> 238; 237 -> 191; 238 -> 193; 239 -> 61
        240 -> 62; 241 -> 33; 242 -> 75; 243 -> 88; 244 -> 233; 245 -> 91; 246 -> 70; 247 -> 247
        248 -> 139; 249 -> 232; 250 -> 203; 251 -> 149; 252 -> 53; 253 -> 207; 254 -> 90
        else -> 174
      }
      val mixed = seed xor salt
      // Subtracting the offset can go negative, so 256 is added: a low byte of 10 with offset 51
      // gives 215.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd-position key comes the same way from the second byte of seed xor salt.
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Each key rotates right by 3 bits within 8 bits and is then XORed with the character
          // just decoded, so every output character depends on the ones before it at the same
          // parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interning makes repeated lookups return the same String instance, which is stored in the
      // cache.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
