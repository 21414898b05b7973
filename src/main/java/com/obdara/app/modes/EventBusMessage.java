/*
 * A message sent over EventBus: flag1 names its kind, and mapData carries string key-value
 * details.
 */
package com.obdara.app.modes;

import java.util.Map;

public class EventBusMessage {
    public String flag1;
    private Map<String, String> mapData;

    public Map<String, String> getMapData() {
        return mapData;
    }

    public void setMapData(Map<String, String> mapData) {
        this.mapData = mapData;
    }
}
