package com.intellij.cwm.plugin.common.toolbar

import com.intellij.openapi.util.text.StringUtil
import com.jetbrains.codeWithMe.model.RdUserModel

/** How the session's users are named in the toolbar and its popups. */
object CodeWithMeUsersGroup {
  fun getName(user: RdUserModel): String = user.name

  /** The addition shown after a user's name. */
  fun getAdditionText(user: RdUserModel, addition: String): String = "($addition)"

  /**
   * Only the HTML form escapes the name. The addition text goes in as given, so it must already be
   * safe as markup.
   */
  fun getNameWithInfo(user: RdUserModel, additionText: String, html: Boolean): String =
    if (html) "<html><b>${StringUtil.escapeXmlEntities(getName(user))}</b> $additionText</html>" else "${getName(user)} $additionText"
}
