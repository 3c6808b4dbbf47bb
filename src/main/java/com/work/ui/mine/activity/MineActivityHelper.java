/*
 * Declares a final class with no members, so it holds no code or state of its own.
 */
package com.work.ui.mine.activity;

public final class MineActivityHelper {


}
