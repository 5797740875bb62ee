/*
 * A template segment that stays as written. apply leaves the output untouched, and getLength
 * reports the segment's length, so each following node's offset, summed through its parents, lands
 * after this text.
 */
package com.telleza.wxjm.log;

import android.text.SpannableStringBuilder;

import java.util.Map;

/**
 * Renders the literal/raw parts of a template.
 *
 */
class PaddingNode extends TemplateNode {
    private final int length;

    PaddingNode(TemplateNode parent, int segmentLength) {
        super(parent);
        length = segmentLength;
    }

    @Override
    void apply(SpannableStringBuilder out, Map<String, CharSequence> values) {
        // No-op.
    }

    @Override
    int getLength() {
        return length;
    }
}
