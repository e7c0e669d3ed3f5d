// Stand-in for the host's UI-automation model BeSizingType: only the members this project calls.
package com.jetbrains.ide.model.uiautomation;

/** How a grid cell is sized: to its content, or to the room left. */
public enum BeSizingType {
  Fit,
  Fill
}
