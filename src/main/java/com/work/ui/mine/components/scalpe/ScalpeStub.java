/*
 * Declares an empty final class in this package with no declared members.
 */
package com.work.ui.mine.components.scalpe;

public final class ScalpeStub {
}
