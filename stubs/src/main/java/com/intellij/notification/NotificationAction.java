// Stand-in for the host's com.intellij.notification.NotificationAction: only the members this project calls.
package com.intellij.notification;

import com.intellij.openapi.actionSystem.AnAction;

/** An action shown on a notification. */
public abstract class NotificationAction extends AnAction {
}
