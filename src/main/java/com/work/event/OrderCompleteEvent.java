/*
 * Fieldless event class whose type alone is the signal.
 */
package com.work.event;

public class OrderCompleteEvent {
}
