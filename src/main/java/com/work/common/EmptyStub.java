package com.work.common;

/**
 * 空的占位类
 */
public final class EmptyStub {
}
