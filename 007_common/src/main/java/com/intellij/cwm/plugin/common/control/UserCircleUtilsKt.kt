/*
 * Helpers for a panel of user circles in a shared session: getUsersForCirclePanel picks at most
 * three users to show, getUserCountForUserPane and createMoreUsersIconText size and label the
 * overflow, and the click handlers toggle following, open a per-user action popup or show a
 * balloon asking others to follow. Each handler gets UserManager from the project and reads its
 * me, lead or host state when it is called. Visible texts are bundle messages whose keys come from
 * decryptString, which decodes encryptedStrings entries on first use and caches them in
 * decryptedStrings.
 */
@file:JvmName("UserCircleUtilsKt")

package com.intellij.cwm.plugin.common.control

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.cwm.plugin.common.toolbar.CodeWithMeUsersGroup
import com.intellij.cwm.plugin.common.toolbar.createActionGroup
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.host
import com.intellij.cwm.plugin.common.users.isMe
import com.intellij.ide.DataManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.util.NlsActions
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.GotItComponentBuilder
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector

// Encoded string table, decoded in chunks when the file is loaded.
private val encryptedStrings: Array<String?> = run {
  // Holds 19 entries, filled in order through count; decryptString indexes the same 19 slots.
  val result = arrayOfNulls<String>(19)
  var count = 0
  var data = ""
  var dataLength = data.length
  var chunkLength = 16
  var pos = -1
  var mask = 22
  var secondPart = false
  // Each pass copies chunkLength chars after pos and XORs each with mask xor a salt that cycles
  // through seven values by position; the char right after a chunk gives the next chunk's length.
  while (true) {
    pos++
    val chars = data.substring(pos, pos + chunkLength).toCharArray()
    var j = 0
    do {
      val salt = when (j % 7) {
        0 -> 126
        1 -> 70
        2 -> 119
        3 -> 44
        4 -> 111
        5 -> 103
        else -> 105
      }
      chars[j] = (chars[j].code xor (mask xor salt)).toChar()
      j++
    } while (j < chars.size)
    result[count++] = String(chars).intern()
    pos += chunkLength
    if (pos < dataLength) {
      chunkLength = data[pos].code
      continue
    }
    // When the first data runs out, the loop restarts once over a second data with its own first
    // length and mask, and running out again ends it.
    if (secondPart) break
    data = ""
    dataLength = data.length
    chunkLength = 11
    pos = -1
    mask = 118
    secondPart = true
  }
  result
}

// Lazily filled cache of decoded strings.
private val decryptedStrings: Array<String?> = arrayOfNulls(19)

/**
 * Maps id and key to a slot and decodes it only on the first request, so later calls with the same
 * slot return the cached interned string.
 */
private fun decryptString(id: Int, seed: Int, key: Int): String {
  // Only the low 16 bits are kept, and the result must fall in 0..18 or the array access throws.
  val index = (id xor key xor 0xffff8877.toInt()) and 0xffff
  if (decryptedStrings[index] == null) {
    val chars = encryptedStrings[index]!!.toCharArray()
    // The low byte of the first encoded char picks a shift from a 256-entry table, and any other
    // value falls to the else branch.
    val shift = when (chars[0].code and 0xff) {
      0 -> 113
      1 -> 161
      2 -> 189
      3 -> 145
      4 -> 249
      5 -> 146
      6 -> 195
      7 -> 240
      8 -> 1
      9 -> 144
      10 -> 61
      11 -> 193
      12 -> 247
      13 -> 85
      14 -> 127
      15 -> 18
      16 -> 101
      17 -> 54
      18 -> 149
      19 -> 50
      20 -> 244
      21 -> 122
      22 -> 136
      23 -> 152
      24 -> 138
      25 -> 25
      26 -> 35
      27 -> 215
      28 -> 185
      29 -> 190
      30 -> 80
      31 -> 53
      32 -> 153
      33 -> 48
      34 -> 24
      35 -> 11
      36 -> 194
      37 -> 98
      38 -> 41
      39 -> 142
      40 -> 204
      41 -> 230
      42 -> 125
      43 -> 130
      44 -> 187
      45 -> 221
      46 -> 222
      47 -> 114
      48 -> 26
      49 -> 163
      50 -> 73
      51 -> 0
      52 -> 229
      53 -> 106
      54 -> 8
      55 -> 141
      56 -> 137
      57 -> 116
      58 -> 177
      59 -> 28
      60 -> 102
      61 -> 162
      62 -> 97
      63 -> 233
      64 -> 111
      65 -> 170
      66 -> 103
      67 -> 23
      68 -> 84
      69 -> 237
      70 -> 31
      71 -> 129
      72 -> 27
      73 -> 121
      74 -> 94
      75 -> 167
      76 -> 100
      77 -> 191
      78 -> 205
      79 -> 34
      80 -> 2
      81 -> 110
      82 -> 69
      83 -> 43
      84 -> 140
      85 -> 245
      86 -> 135
      87 -> 234
      88 -> 200
      89 -> 57
      90 -> 159
      91 -> 76
      92 -> 168
      93 -> 196
      94 -> 3
      95 -> 42
      96 -> 81
      97 -> 58
      98 -> 231
      99 -> 242
      100 -> 218
      101 -> 107
      102 -> 223
      103 -> 120
      104 -> 166
      105 -> 143
      106 -> 16
      107 -> 29
      108 -> 115
      109 -> 104
      110 -> 151
      111 -> 9
      112 -> 253
      113 -> 131
      114 -> 169
      115 -> 124
      116 -> 139
      117 -> 112
      118 -> 132
      119 -> 87
      120 -> 179
      121 -> 118
      122 -> 134
      123 -> 182
      124 -> 239
      125 -> 15
      126 -> 226
      127 -> 40
      128 -> 155
      129 -> 6
      130 -> 38
      131 -> 67
      132 -> 186
      133 -> 220
      134 -> 126
      135 -> 51
      136 -> 33
      137 -> 20
      138 -> 255
      139 -> 184
      140 -> 63
      141 -> 202
      142 -> 92
      143 -> 154
      144 -> 7
      145 -> 60
      146 -> 91
      147 -> 37
      148 -> 79
      149 -> 22
      150 -> 30
      151 -> 4
      152 -> 157
      153 -> 181
      154 -> 17
      155 -> 45
      156 -> 89
      157 -> 93
      158 -> 164
      159 -> 148
      160 -> 78
      161 -> 5
      162 -> 13
      163 -> 188
      164 -> 55
      165 -> 238
      166 -> 56
      167 -> 232
      168 -> 44
      169 -> 150
      170 -> 147
      171 -> 86
      172 -> 216
      173 -> 99
      174 -> 212
      175 -> 68
      176 -> 235
      177 -> 88
      178 -> 59
      179 -> 241
      180 -> 228
      181 -> 201
      182 -> 203
      183 -> 246
      184 -> 70
      185 -> 176
      186 -> 158
      187 -> 10
      188 -> 14
      189 -> 117
      190 -> 175
      191 -> 62
      192 -> 224
      193 -> 243
      194 -> 183
      195 -> 52
      196 -> 199
      197 -> 174
      198 -> 19
      199 -> 165
      200 -> 156
      201 -> 250
      202 -> 252
      203 -> 180
      204 -> 32
      205 -> 236
      206 -> 74
      207 -> 64
      208 -> 95
      209 -> 75
      210 -> 192
      211 -> 219
      212 -> 171
      213 -> 160
      214 -> 207
      215 -> 77
      216 -> 82
      217 -> 105
      218 -> 217
      219 -> 12
      220 -> 123
      221 -> 109
      222 -> 39
      223 -> 198
      224 -> 90
      225 -> 209
      226 -> 133
      227 -> 173
      228 -> 72
      229 -> 71
      230 -> 49
      231 -> 213
      232 -> 46
      233 -> 227
      234 -> 197
      235 -> 36
      236 -> 21
      237 -> 206
      238 -> 254
      239 -> 47
      240 -> 214
      241 -> 172
      242 -> 83
      243 -> 210
      244 -> 128
      245 -> 108
      246 -> 208
      247 -> 251
      248 -> 66
      249 -> 225
      250 -> 211
      251 -> 178
      252 -> 248
      253 -> 65
      254 -> 96
      else -> 119
    }
    val mixed = seed xor key
    // The low byte of seed xor key, minus the shift and wrapped into 0..255, seeds the mask for
    // even positions; for example, 16 minus 40 gives -24, then 232.
    var evenMask = (mixed and 0xff) - shift
    if (evenMask < 0) {
      evenMask += 256
    }
    // The second byte of seed xor key seeds the odd-position mask the same way.
    var oddMask = ((mixed and 0xffff) ushr 8) - shift
    if (oddMask < 0) {
      oddMask += 256
    }
    // After each char is decoded, its mask is rotated right by three bits within a byte and XORed
    // with the decoded char, so each output depends on every earlier char of the same parity; for
    // example, rotating 1 gives 32.
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenMask).toChar()
        evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor oddMask).toChar()
        oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[j].code) and 0xff
      }
    }
    decryptedStrings[index] = String(chars).intern()
  }
  return decryptedStrings[index]!!
}

/**
 * Builds three slots, first seeded from the previous order, then overwritten from slot 0 by me
 * (new UI only), the host and the lead, and last filled from connectedUsers.
 */
fun getUsersForCirclePanel(prevVisibleUsers: List<RdUserModel>, userManager: UserManager): List<RdUserModel> {
  val connectedUsers = userManager.getConnectedUsers()
  // Keeps earlier circles in their order, dropping anyone no longer connected, though me is always
  // kept.
  val prevConnectedUsers = prevVisibleUsers.filter { (it.isMe || it in connectedUsers) }
  val newVisibleUsers = MutableList<RdUserModel?>(3) { if (it < prevConnectedUsers.size) prevConnectedUsers[it] else null }
  var currentUserIt = 0
  if (ExperimentalUI.isNewUI()) {
    userManager.me.value?.let { newVisibleUsers[currentUserIt++] = it }
  }
  userManager.host?.let { newVisibleUsers[currentUserIt++] = it }

  val lead = userManager.lead.value
  // The lead is added only when connected and not already in a slot.
  if (lead != null && !newVisibleUsers.contains(lead) && lead in connectedUsers) {
    newVisibleUsers[currentUserIt++] = lead
  }

  var foreignFirstUser = 0
  // Occupied slots are skipped without using a user; users already placed are skipped without
  // filling a slot. For example, old UI, host H, no lead, no previous users and connected [A, B,
  // C] gives [H, A, B].
  while (currentUserIt in newVisibleUsers.indices && foreignFirstUser in connectedUsers.indices) {
    if (newVisibleUsers[currentUserIt] != null) {
      currentUserIt++
      continue
    }
    val nextUser = connectedUsers[foreignFirstUser]
    if (!newVisibleUsers.contains(nextUser)) {
      newVisibleUsers[currentUserIt++] = nextUser
    }
    foreignFirstUser++
  }
  // Empty slots are dropped, so the list can hold fewer than three users.
  return newVisibleUsers.filterNotNull()
}

internal fun showMakeEveryoneFollowYouPopup(project: Project, point: RelativePoint) {
  val userManager = UserManager.getInstance(project)
  // Without a current user there is nothing to show, so the call quietly returns.
  val me = userManager.me.value ?: return

  // The balloon's only action is this link, which asks the other users to follow me.
  GotItComponentBuilder {
    link(CodeWithMeCommonBundle.message(decryptString(1198373010 + 9762, 1198373010 + 15014, 137076977850067L.toInt()))) {
      userManager.requestOtherToFollow()
    }
  }
    .withHeader(CodeWithMeUsersGroup.getNameWithInfo(me, CodeWithMeUsersGroup.getAdditionText(me,
      CodeWithMeCommonBundle.message(decryptString(-1106492940 - -32565, -1106492940 - -30540, 78096496806234L.toInt()))), false))
    .showButton(false)
    .build(project) {
      // No close button is shown, so the balloon closes on a click outside or on the link.
      setHideOnClickOutside(true)
      setShowCallout(false)
      setHideOnLinkClick(true)
    }
    .show(point, Balloon.Position.below)
}

internal fun toggleCircleFollowState(project: Project, user: RdUserModel) {
  val userManager = UserManager.getInstance(project)
  // Clicking the circle of the user already being followed stops following; any other user is
  // first jumped to and then followed.
  if (userManager.lead.value == user) {
    CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCircleLeftClickStop(user)
    userManager.stopFollowingOrSync()
  }
  else {
    CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCircleLeftClickStart(user)
    userManager.jumpTo(user)
    userManager.startFollowing(user)
  }
}

internal fun circleShowUserGroupPopup(project: Project, user: RdUserModel, point: RelativePoint) {
  CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCircleRightClick(user)
  // The actions come from the user's action group, titled with the user's name, in the data
  // context of the clicked component.
  val actionGroup = UserManager.getInstance(project).createActionGroup(user)
  val name = CodeWithMeUsersGroup.getName(user)
  val popup = JBPopupFactory.getInstance().createActionGroupPopup(
    name,
    actionGroup,
    DataManager.getInstance().getDataContext(point.originalComponent), null, false)
  popup.show(point)
}

internal fun getCircleTooltipText(lead: RdUserModel?, user: RdUserModel): String {
  // Branches are checked in order, so if me is also the lead, the text for me wins.
  return when {
    user.isMe -> CodeWithMeCommonBundle.message(decryptString(1968877532, -1968878095, 4305883309986L.toInt()))
    lead == user -> CodeWithMeCommonBundle.message(decryptString(1968877535, 1968889574, 4305883309986L.toInt()))
    else -> CodeWithMeCommonBundle.message(decryptString(1968877534, -1968886723, 4305883309986L.toInt()))
  }
}

internal fun getUserCountForUserPane(userManager: UserManager): Int {
  return when {
    // Adds one while the new UI is on and sessionEnabled is true; getUsersForCirclePanel likewise
    // gives me a slot only under the new UI.
    ExperimentalUI.isNewUI() &&
    userManager.sessionEnabled.value -> userManager.getConnectedUsers().size + 1
    else -> userManager.getConnectedUsers().size
  }
}

@NlsActions.ActionText
internal fun createMoreUsersIconText(moreUsers: Int): String {
  // The count must be positive; the assert runs only when JVM assertions are enabled.
  assert(moreUsers > 0) { decryptString(-1544659950 - -32041, -1544618131, 81713297445185L.toInt()) }
  return when {
    // A count above 9 gets one fixed text, which does not go through the bundle; 1 to 9 become
    // their own digit, so 4 gives "4".
    moreUsers > 9 -> decryptString(-1544659950 - -32038, -1544622217, 81713297445185L.toInt())
    else -> "$moreUsers"
  }
}
