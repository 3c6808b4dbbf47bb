/*
 * Supplies a wheel view with its item count and the display text for each index.
 */
package com.work.components.datePicker.wheelview;

/**
 * WheelAdapter，提供item的数据
 */
public interface WheelAdapter {

    /**
     * 返回Item的总项数
     */
    int getItemsCount();

    /**
     * 返回指定索引对应的Item数据
     */
    String getItem(int index);

    int getMaximumLength();
}
