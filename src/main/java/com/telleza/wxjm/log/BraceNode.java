package com.telleza.wxjm.log;

import android.text.SpannableStringBuilder;

import java.util.Map;

/**
 * Handles literal brace characters. This class is used when the template includes an escaped brace {{.
 *
 */
class BraceNode extends TemplateNode {

    /**
     * Turns the two-character "{{" into one "{". Later offsets therefore count a length of 1.
     */
    BraceNode(TemplateNode parent) {
        super(parent);
    }

    @Override
    void apply(SpannableStringBuilder out, Map<String, CharSequence> values) {
        final int offset = getOffset();
        out.replace(offset, offset + 2, "{");
    }

    @Override
    int getLength() {
        return 1;
    }
}
