/*
 * Declares twelve named transformer constants, with Default listed first.
 */
package com.cyvolix.loongsbanner.transformers;

/**
 * Transpormer常量
 */
public enum Transformer {
    Default,
    Alpha,
    Rotate,
    Cube,
    Flip,
    Accordion,
    ZoomFade,
    ZoomCenter,
    ZoomStack,
    Stack,
    Depth,
    Zoom;
}
