package com.ixlatix.list;

/**
 * Only the element type of a list that is never filled.
 */
public class ListCameraInfo {
}
