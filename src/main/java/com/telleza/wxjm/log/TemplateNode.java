package com.telleza.wxjm.log;

import android.text.SpannableStringBuilder;

import java.util.Map;

/**
 * A node in the template: plain text, a "{key}" placeholder, or an escaped brace "{{".
 *
 */
abstract class TemplateNode {
    /**
     * Nodes form a singly linked chain. Each constructor links itself after its parent.
     */
    TemplateNode next;

    private final TemplateNode parent;

    protected TemplateNode(TemplateNode parent) {
        this.parent = parent;

        if (parent != null) {
            this.parent.next = this;
        }
    }

    abstract void apply(SpannableStringBuilder out, Map<String, CharSequence> values);

    abstract int getLength();

    /**
     * Offset equals the sum of earlier nodes' current lengths. Nodes must be applied head first so
     * that already-replaced lengths are used.
     */
    final int getOffset() {
        final int offset = parent == null ? 0 : parent.getOffset() + parent.getLength();
        return offset;
    }
}
