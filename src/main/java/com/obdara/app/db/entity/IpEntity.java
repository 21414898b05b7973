/*
 * Immutable holder for one IP address string read from the ip table.
 */
package com.obdara.app.db.entity;

/**
 * One stored IP address.
 */
public class IpEntity {
    private final String ip;

    public IpEntity(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}
