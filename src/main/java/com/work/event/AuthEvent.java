/*
 * Fieldless event class; its type alone carries the signal.
 */
package com.work.event;

public class AuthEvent {
}
