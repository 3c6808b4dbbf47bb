/*
 * Callbacks from both privacy dialogs: `onAgree` before the consent flag is stored, `onExit` on
 * refusal.
 */
package com.work.components.privacy;

public interface PrivacyListener {
       void onAgree();
       void onExit();
}
