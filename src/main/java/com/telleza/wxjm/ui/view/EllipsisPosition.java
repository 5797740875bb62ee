package com.telleza.wxjm.ui.view;

/**
 * Specifies the position at which the ellipsis should appear.
 */
public enum EllipsisPosition {
    ELLIPSIS_AT_START,
    ELLIPSIS_AT_END
}
