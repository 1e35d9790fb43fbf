package com.daltevel.event;

/**
 * Posted on the EventBus when the donation screen that was opened before a navigation closes.
 */
public class StartNavigationEvent {
}
