// Stand-in for the host's com.intellij.notification.NotificationAction: only the members this project calls.
package com.intellij.notification;

public class NotificationAction {
}
