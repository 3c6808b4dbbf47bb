/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.work.common;

class MobclickAgent {
}
