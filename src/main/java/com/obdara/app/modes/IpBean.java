/*
 * An empty class; it has no fields or methods.
 */
package com.obdara.app.modes;

public class IpBean {}
