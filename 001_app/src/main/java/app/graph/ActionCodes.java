/*
 * Integer codes for panel actions: none 0, pan 1, zoom 2, select 3.
 */
package app.graph;

public interface ActionCodes {
   int ACTION_NONE = 0;
   int ACTION_PAN = 1;
   int ACTION_ZOOM = 2;
   int ACTION_SELECT = 3;
}
