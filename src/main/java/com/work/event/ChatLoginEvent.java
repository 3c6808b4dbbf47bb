/*
 * Carries no fields; the class type itself is the whole message.
 */
package com.work.event;

public class ChatLoginEvent {

}
