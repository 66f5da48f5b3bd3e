package com.galberia.lightdelight.events;

/**
 * Posted on EventBus to the overlay. The type is one of BaseOverlay's codes: 4576 colour alpha,
 * 3278 step, 8757 brightness, 5674 colour.
 */
public class ColorChangedEvent {
    private final int type;
    private final int value;

    public ColorChangedEvent(int type, int value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
