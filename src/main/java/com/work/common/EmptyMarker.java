package com.work.common;

/**
 * 空的标记类
 */
public final class EmptyMarker {
}
