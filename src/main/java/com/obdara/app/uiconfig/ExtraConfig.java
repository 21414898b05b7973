package com.obdara.app.uiconfig;

/**
 * Additional settings; nothing reads one yet.
 */
public class ExtraConfig {
}
