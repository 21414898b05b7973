package com.obdara.app.utils;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A first-in, first-out queue.
 */
public class StringQueue<T> extends ConcurrentLinkedQueue<T> {
}
